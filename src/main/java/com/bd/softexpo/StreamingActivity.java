/*
 * Shows a vertical list of live-stream entries. onCreate binds the toolbar and views and starts
 * the RestClient request. setLiveStreaming parses "streaming_urls" into LiveStreaming items, hands
 * them to a new RecyclerVideoAdapter, and shows the server's message when the status is "0" and no
 * entries exist. busyDialog and busyDiaogInVissible share the dialog field to show and dismiss a
 * busy overlay.
 */
package com.bd.softexpo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bd.adapter.RecyclerVideoAdapter;
import com.bd.model.LiveStreaming;
import com.bd.utils.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the live-stream entries that setLiveStreaming receives, with a message when the server
 * reports none.
 */
public class StreamingActivity extends AppCompatActivity implements RestClient.BusyScreen {

    Context context;
    Toolbar toolbar_streaming;
    TextView toolbar_streaming_title,tvLocationTitle,tvEmptyStreaming;

    /**
     * Set to the newest created screen in onCreate; getInstance returns null before that.
     */
    public static StreamingActivity instance = null;
    RecyclerView recyclerView;
    /**
     * Entries accumulate here across calls to setLiveStreaming; the list is never cleared.
     */
    private List<LiveStreaming> liveStreamings = new ArrayList<>();

    RestClient restClient;
    Dialog dialog;

    public static StreamingActivity getInstance(){
        return  instance;
    }
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity);
        instance = this;
        context = this;

        toolbar_streaming                           = findViewById(R.id.toolbar_streaming);
        toolbar_streaming_title                     = findViewById(R.id.toolbar_streaming_title);
        setSupportActionBar(toolbar_streaming);

        tvLocationTitle = findViewById(R.id.textVenuAddress);
        tvEmptyStreaming = findViewById(R.id.tvEmptyStreaming);

        backToolbarNavigation();

        restClient = new RestClient(this);
        restClient.getLiveStreaming();

        recyclerView = findViewById(R.id.rcvLiveStreaming);
        // Tells the RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);




    }

    @Override
    public void onResume(){
        super.onResume();
        // The title is set on every resume, not only on creation.
        toolbar_streaming_title.setText("Live Streaming");
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    public void backToolbarNavigation() {
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar_streaming.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        catch ( Exception ex ) {}
    }


    /**
     * getJSONArray and getString throw JSONException when "streaming_urls", "status" or "msg" is
     * missing, and getJSONObject(i) throws for a non-object entry. Fields inside each entry use
     * optString, which gives "" when absent.
     */
    public void setLiveStreaming(JSONObject response) throws JSONException {
        JSONArray jsonArray                 = response.getJSONArray("streaming_urls");
        String status                       = response.getString("status");
        String message                      = response.getString("msg");

        for ( int i = 0; i< jsonArray.length(); i++){
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            LiveStreaming liveStreaming = new LiveStreaming(jsonObj.optString("live_stream_id"),
                                            jsonObj.optString("youtube_video_id"),
                                            jsonObj.optString("title"),
                                            jsonObj.optString("video_thumb"));

            liveStreamings.add(liveStreaming);

        }
        Log.d("YoutubeVideo",liveStreamings.size()+"" +" "+ status +" "+message);

        setRecyclerView(liveStreamings);
        // For example, status "0" with no entries shows msg; status "1" with no entries, or any
        // status with entries, hides the text.
        if ( status.equals("0") && liveStreamings.size() == 0 ){
            tvEmptyStreaming.setVisibility(View.VISIBLE);
            tvEmptyStreaming.setText(message);
        }else{
            tvEmptyStreaming.setVisibility(View.GONE);
        }
    }

    public void setRecyclerView(List<LiveStreaming> liveStreamings){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // A new adapter each call, built over the full accumulated list.
        RecyclerVideoAdapter rcAdapter = new RecyclerVideoAdapter(this, liveStreamings);
        recyclerView.setAdapter(rcAdapter);
    }

    public void busyDiaogInVissible(){
        if( dialog!=null)
            dialog.dismiss();
    }

    /**
     * Same busy overlay as the speaker screen: full-screen, translucent, built from busylayout,
     * cancelable by back and outside touch only when cancel is true.
     */
    public void busyDialog(Context c, boolean cancel, String b) {
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);

        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        TextView dialogtext = dialog.findViewById(R.id.busytextview);
        dialogtext.setText("" + b);
        dialogtext.setTextColor(Color.WHITE);
        dialog.show();
    }
}
