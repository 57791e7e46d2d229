/*
 * Shows an event's speakers as a grid of cells, each with a photo and a name. Tapping a cell
 * passes that speaker to the EventsDetailsActivity instance, which opens the speaker's details.
 * The constructor takes an EventsDetailsActivity, but the click goes through the static
 * getInstance rather than the stored field.
 */
package com.bd.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bd.model.SpeakerList;
import com.bd.softexpo.EventsDetailsActivity;
import com.bd.softexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SpeakerGridViewAdapter extends RecyclerView.Adapter<SpeakerGridViewAdapter.MyViewHolder> {

    private Activity activity;
    List<SpeakerList> speakerLists = new ArrayList<SpeakerList>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEventSpeakerName;
        public SimpleDraweeView imvSpeakerDetailsPhoto;
        public LinearLayout llSpeakerEventDetails;

        public MyViewHolder(View view) {
            super(view);
            tvEventSpeakerName = view.findViewById(R.id.tvEventSpeakerName);
            imvSpeakerDetailsPhoto = view.findViewById(R.id.imvSpeakerDetailsPhoto);
            llSpeakerEventDetails = view.findViewById(R.id.llSpeakerEventDetails);

        }
    }


    public SpeakerGridViewAdapter(EventsDetailsActivity activity, List<SpeakerList> speakerLists) {
        this.activity = activity;
        this.speakerLists = speakerLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_speaker_grid, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvEventSpeakerName.setText(speakerLists.get(position).getSpeakerName());

        // The photo string is passed as a URI to the SimpleDraweeView, which loads the image
        // itself.
        Uri uri= Uri.parse(speakerLists.get(position).getSpeakerPhoto());
        holder.imvSpeakerDetailsPhoto.setImageURI(uri);

        // The position is captured at bind time, so the speaker that opens is the one at that
        // index of speakerLists when the tap happens.
        holder.llSpeakerEventDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventsDetailsActivity.getInstance().openSpeakerDetails(speakerLists.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return speakerLists.size();
    }

}
