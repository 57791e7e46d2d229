/*
 * Stand-in for the app's REST server: a small HTTP server on this machine that computes every
 * answer RestClient asks for from the records in api-data.json. Lists come from the records,
 * details are looked up by id, a seminar's speakers and a speaker's seminars are joined through
 * the seminars' speaker_ids, and dates are formatted from the stored yyyy-MM-dd date. An unknown
 * id or path gets a 404 answer with status 0 and a msg.
 */
package com.bd.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApiServer {

    private final JsonObject data;

    public ApiServer(JsonObject data) {
        this.data = data;
    }

    /** The records that ship beside this class. */
    public static JsonObject loadData() {
        return new Gson().fromJson(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Serves the answers under /api/ on the loopback address. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring("/api/".length());
                String query = exchange.getRequestURI().getQuery();
                String id = query != null && query.startsWith("id=") ? query.substring(3) : null;
                JsonObject answer;
                try {
                    answer = answer(path, id);
                } catch (RuntimeException e) {
                    answer = null;
                }
                byte[] body = (answer != null ? answer : error("No answer for " + exchange.getRequestURI()))
                        .toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer != null ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /** The answer for one request, or null for an unknown path or id. */
    JsonObject answer(String path, String id) {
        JsonObject answer = new JsonObject();
        if (path.equals("seminars")) {
            JsonArray list = new JsonArray();
            for (JsonElement seminar : data.getAsJsonArray("seminars")) {
                list.add(seminarRow(seminar.getAsJsonObject()));
            }
            answer.addProperty("status", 1);
            answer.addProperty("msg", "");
            answer.add("seminar_list", list);
            answer.add("app_settings", data.get("settings"));
        } else if (path.equals("seminar_details")) {
            JsonObject seminar = find("seminars", id);
            if (seminar == null) {
                return null;
            }
            JsonObject details = fields(seminar, "seminar_title", "title", "start_time", "start_time",
                    "end_time", "end_time", "seminar_venue", "venue", "seminar_details", "details",
                    "seminar_photo", "photo");
            details.addProperty("seminar_date", longDate(seminar.get("date").getAsString()));
            JsonArray speakers = new JsonArray();
            for (JsonElement speakerId : seminar.getAsJsonArray("speaker_ids")) {
                speakers.add(speakerRow(find("speakers", speakerId.getAsString())));
            }
            answer.add("seminar_details", details);
            answer.add("speakers", speakers);
        } else if (path.equals("speakers")) {
            JsonArray list = new JsonArray();
            for (JsonElement speaker : data.getAsJsonArray("speakers")) {
                list.add(speakerRow(speaker.getAsJsonObject()));
            }
            answer.add("seminar_list", list);
        } else if (path.equals("speaker_details")) {
            JsonObject speaker = find("speakers", id);
            if (speaker == null) {
                return null;
            }
            JsonObject details = speaker.deepCopy();
            details.add("speaker_id", details.remove("id"));
            details.add("speaker_name", details.remove("name"));
            details.add("speaker_photo", details.remove("photo"));
            JsonArray seminars = new JsonArray();
            for (JsonElement seminar : data.getAsJsonArray("seminars")) {
                if (seminar.getAsJsonObject().getAsJsonArray("speaker_ids").contains(speaker.get("id"))) {
                    seminars.add(seminarRow(seminar.getAsJsonObject()));
                }
            }
            answer.add("speaker_details", details);
            answer.add("speaks_in_seminars", seminars);
        } else if (path.equals("exhibitors")) {
            JsonArray list = new JsonArray();
            for (JsonElement exhibitor : data.getAsJsonArray("exhibitors")) {
                list.add(fields(exhibitor.getAsJsonObject(), "exhibitor_id", "id", "company_name", "company_name",
                        "logo", "logo", "web_address", "web_address", "stall_no", "stall_no"));
            }
            answer.add("exhibitor_list", list);
        } else if (path.equals("exhibitor_details")) {
            JsonObject exhibitor = find("exhibitors", id);
            if (exhibitor == null) {
                return null;
            }
            JsonObject profile = exhibitor.deepCopy();
            profile.remove("id");
            answer.add("exhibitor_profile", profile);
        } else if (path.equals("key_facts") || path.equals("attractions")) {
            answer.add("html_content", data.get(path));
        } else if (path.equals("about_us")) {
            answer.add("about_us_list", data.get("about_us"));
        } else if (path.equals("live_streaming")) {
            JsonArray streams = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("live_streams")) {
                JsonObject stream = element.getAsJsonObject().deepCopy();
                stream.add("live_stream_id", stream.remove("id"));
                streams.add(stream);
            }
            answer.addProperty("status", streams.size() == 0 ? "0" : "1");
            answer.addProperty("msg", streams.size() == 0 ? "No live streaming right now." : "");
            answer.add("streaming_urls", streams);
        } else {
            return null;
        }
        return answer;
    }

    private JsonObject find(String records, String id) {
        for (JsonElement record : data.getAsJsonArray(records)) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seminar as the lists show it: the date like "Sun, 12 Nov". */
    private static JsonObject seminarRow(JsonObject seminar) {
        JsonObject row = fields(seminar, "seminar_id", "id", "seminar_title", "title",
                "start_time", "start_time", "end_time", "end_time", "seminar_venue", "venue");
        row.addProperty("seminar_date",
                new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH).format(parse(seminar.get("date").getAsString())));
        return row;
    }

    /** A speaker as the lists show it; the name goes under speaker_venue. */
    private static JsonObject speakerRow(JsonObject speaker) {
        return fields(speaker, "speaker_id", "id", "speaker_venue", "name", "speaker_designation", "designation",
                "speaker_organizations", "organizations", "speaker_photo", "photo");
    }

    /** A new object with the record's fields, given as pairs: the answer's key, then the record's. */
    private static JsonObject fields(JsonObject record, String... keys) {
        JsonObject answer = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) {
            answer.add(keys[i], record.get(keys[i + 1]));
        }
        return answer;
    }

    /** "2017-11-12" as "12th Nov 2017, Sun". */
    static String longDate(String stored) {
        Date date = parse(stored);
        int day = Integer.parseInt(new SimpleDateFormat("d", Locale.ENGLISH).format(date));
        String suffix = day % 100 >= 11 && day % 100 <= 13 ? "th"
                : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
        return day + suffix + new SimpleDateFormat(" MMM yyyy, EEE", Locale.ENGLISH).format(date);
    }

    private static Date parse(String stored) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(stored);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Stored dates are yyyy-MM-dd: " + stored, e);
        }
    }

    private static JsonObject error(String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("status", 0);
        error.addProperty("msg", msg);
        return error;
    }
}
