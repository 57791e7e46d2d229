/*
 * Opens StreamingActivity from Home's watch-live tile and checks the stream rows, a thumbnail's
 * image request and the player intent, then the empty case. Screens.serve replaces the running
 * server, so the second test swaps in data with no streams after Home has loaded and before the
 * streaming screen asks for it.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bd.stubserver.ApiServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamingTest {

    @Test
    public void listsTheStreamsAndPlaysOne() throws Exception {
        MainActivity main = Screens.home();
        main.findViewById(R.id.tvbtnHomeWatchLive).performClick();
        StreamingActivity live = Screens.next(main, StreamingActivity.class);
        final RecyclerView list = live.findViewById(R.id.rcvLiveStreaming);
        Screens.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, live.findViewById(R.id.tvEmptyStreaming).getVisibility());

        View row = list.getChildAt(1);
        assertEquals("Closing Panel Live", Screens.texts(row).get(0));
        SimpleDraweeView thumb = row.findViewById(R.id.imvYoutubeThumb);
        // The thumbnail URL is checked by building a controller for the expected address and
        // comparing the two image requests.
        assertTrue(((PipelineDraweeController) thumb.getController()).isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse("http://127.0.0.1:8089/img/v2.png")).build()));

        row.findViewById(R.id.btnYoutube_player).performClick();
        Intent player = shadowOf(live).getNextStartedActivity();
        // The play button passes the stream's video id as the "video_id" extra.
        assertEquals("vid0002", player.getStringExtra("video_id"));
    }

    @Test
    public void withNoStreamsOnlyStatusZeroShowsTheServersMessage() throws Exception {
        MainActivity main = Screens.home();
        JsonObject data = ApiServer.loadData();
        // Only live_streams is replaced with an empty array; the rest of the shipped data stays as
        // served.
        data.add("live_streams", new JsonArray());
        Screens.serve(data);
        main.findViewById(R.id.tvbtnHomeWatchLive).performClick();
        final StreamingActivity live = Screens.next(main, StreamingActivity.class);
        final View empty = live.findViewById(R.id.tvEmptyStreaming);
        Screens.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No live streaming right now.", Screens.text(live, R.id.tvEmptyStreaming));

        // With status "1" and an empty list, the empty text stays hidden even though a message is
        // present.
        live.setLiveStreaming(new JSONObject("{\"status\": \"1\", \"msg\": \"Later\", \"streaming_urls\": []}"));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
