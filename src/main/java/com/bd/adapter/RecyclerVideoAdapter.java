/*
 * Lists videos as rows with a title and a thumbnail, and a play button opens the row's video in
 * the YouTube standalone player. Each holder registers itself once as the play button's listener
 * and reads the row's video only when clicked. Because the click casts ctx to Activity, the
 * context given to the constructor must be an Activity.
 */
package com.bd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.model.LiveStreaming;
import com.bd.softexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.List;

public class RecyclerVideoAdapter extends RecyclerView.Adapter<RecyclerVideoAdapter.VideoInfoHolder> {


    Context ctx;
     /**
      * The empty list is replaced by the list passed to the constructor.
      */
     List<LiveStreaming> liveStreamings = new  ArrayList<>();

    public RecyclerVideoAdapter(Context c, List<LiveStreaming> liveStreamings) {
        ctx=c;


            this.liveStreamings = liveStreamings;

    }

    @Override
    public RecyclerVideoAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_youtube_videos, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, int position) {


        LiveStreaming liveStreaming = liveStreamings.get(position);
        holder.tvLiveMatchSubTitle.setText(liveStreaming.getTitle());
        // The thumbnail string is passed as a URI to the SimpleDraweeView, which loads the image
        // itself.
        Uri uri= Uri.parse(liveStreaming.getVideo_thumb());
        holder.imvYoutubeThumb.setImageURI(uri);

    }

    @Override
    public int getItemCount() {
        return liveStreamings.size();
    }


    public class VideoInfoHolder  extends RecyclerView.ViewHolder implements  View.OnClickListener{
        TextView tvLiveMatchSubTitle;
        SimpleDraweeView imvYoutubeThumb;
        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.btnYoutube_player);
            // The listener is set once, when the holder is created, not on each bind, so it must
            // look up the video at click time.
            playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            tvLiveMatchSubTitle = itemView.findViewById(R.id.tvLiveMatchSubTitle);
            imvYoutubeThumb = itemView.findViewById(R.id.imvYoutubeThumb);
        }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the position the row shows now, so a recycled holder opens
            // the video it currently displays. The player intent also needs the key string
            // resource and the video id.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity)ctx,  ctx.getString(R.string.google_maps_key),
                   liveStreamings.get(getLayoutPosition()).getYoutube_video_id());
            ctx.startActivity(intent);
        }
    }
}
