/*
 * Lists speakers with a photo, name, designation and organisations, and lets a search string
 * narrow the rows. The filter builds matches on a worker thread, and publishResults swaps the
 * shown list on the main thread and refreshes every row. An empty query brings back the full list.
 * Tapping a row hands its speaker to the SpeakersFragment instance, which opens the speaker's
 * details.
 */
package com.bd.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.fragment.SpeakersFragment;
import com.bd.model.SpeakerList;
import com.bd.softexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * speakerList holds every speaker, and speakerListFiltered holds the rows shown. Positions
 * always refer to the shown list.
 */
public class SpeakersListAdapter extends RecyclerView.Adapter<SpeakersListAdapter.MyViewHolder> implements Filterable {

    private List<SpeakerList> speakerList;
    private List<SpeakerList> speakerListFiltered ;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSpeakerName, tvSpeakerDesignation, tvSpeakerDescription;
        SimpleDraweeView imvSpeakerPhoto;
        View viewSpeakerLine;
         RelativeLayout rlvSpeakerTop;

        public MyViewHolder(View view) {
            super(view);
            imvSpeakerPhoto = view.findViewById(R.id.imvSpeakerPhoto);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            tvSpeakerDesignation = view.findViewById(R.id.tvSpeakerDesignation);
            tvSpeakerDescription = view.findViewById(R.id.tvSpeakerDescription);
            viewSpeakerLine = view.findViewById(R.id.viewSpeakerLine);
            rlvSpeakerTop = view.findViewById(R.id.rlvSpeakerTop);
        }
    }


    public SpeakersListAdapter(List<SpeakerList> speakerList) {
        this.speakerList = speakerList;
        // Both fields refer to the same list object until the first filter result replaces this
        // one.
        this.speakerListFiltered = speakerList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_speaker, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SpeakerList speakers = speakerListFiltered.get(position);
        // The photo string is passed as a URI to the SimpleDraweeView, which loads the image
        // itself.
        Uri uri= Uri.parse(speakers.getSpeakerPhoto());
        holder.imvSpeakerPhoto.setImageURI(uri);
        holder.tvSpeakerName.setText(speakers.getSpeakerName());
        holder.tvSpeakerDesignation.setText(speakers.getSpeakerDesignation());
        // The description view shows the speaker's organisations.
        holder.tvSpeakerDescription.setText(speakers.getSpeakerOrganizations());

        // The divider is hidden only under the last shown row. For example, with 4 matches only
        // position 3 hides it, and the else branch restores it on recycled rows.
        if (position == speakerListFiltered.size() - 1) {
            holder.viewSpeakerLine.setVisibility(View.GONE);
        } else {
            holder.viewSpeakerLine.setVisibility(View.VISIBLE);
        }


        // The listener captures the speaker bound here, so a tap opens the row's speaker as of its
        // last bind.
        holder.rlvSpeakerTop.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpeakersFragment.getInstance().openSpeakerDetails(speakers);

            }
        });

    }

    @Override
    public int getItemCount() {
        return speakerListFiltered.size();
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the shown list changes only in publishResults.
                List<SpeakerList> matches;
                // An empty query returns the full list object itself, which undoes any earlier
                // search.
                if (charString.isEmpty()) {

                    matches = speakerList;
                } else {
                    List<SpeakerList> filteredList = new ArrayList<>();
                    for (SpeakerList row : speakerList) {
                        // The name matches case-insensitively, but the designation matches only
                        // as an exact-case substring. For example, "Dev" matches the designation
                        // "Senior Developer", while "dev" matches it only if the name also
                        // contains it.
                        if (row.getSpeakerName().toLowerCase().contains(charString.toLowerCase()) || row.getSpeakerDesignation().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Only values is filled, because publishResults reads nothing else.
                filterResults.values = matches;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged rebinds every row, so positions and the last-row divider
                // follow the new list.
                speakerListFiltered = (ArrayList<SpeakerList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
