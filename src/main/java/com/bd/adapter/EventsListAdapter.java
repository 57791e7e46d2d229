package com.bd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.fragment.HomeFragment;
import com.bd.model.SeminarList;
import com.bd.softexpo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows SeminarList rows in row_event_item views. A tap opens event details through HomeFragment's
 * shared instance.
 */
public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.MyViewHolder> {

    private List<SeminarList> seminarLists;
    String home = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtEventDate, tvEventTitle, tvEventHallName, tvEventTime, tvEventDate;
        View viewEventsLine;
        RelativeLayout rlvEventClick;

        public MyViewHolder(View view) {
            super(view);
            txtEventDate = view.findViewById(R.id.txtEventDate);
            tvEventTitle = view.findViewById(R.id.tvEventTitle);
            tvEventHallName = view.findViewById(R.id.tvEventHallName);
            tvEventTime = view.findViewById(R.id.tvEventTime);
            viewEventsLine = view.findViewById(R.id.viewEventsLine);
            rlvEventClick = view.findViewById(R.id.rlvEventClick);
            tvEventDate = view.findViewById(R.id.tvEventListDate);
        }
    }


    public EventsListAdapter(List<SeminarList> seminarLists, String home) {
        this.seminarLists = seminarLists;
        this.home = home;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SeminarList seminar = seminarLists.get(position);

        // The day label is set when the date parses as "EEE, dd MMM". Otherwise it is emptied, so a
        // recycled row keeps no earlier seminar's day.
        if (!getDateFromDateTime(seminar.getSeminarDate()).equals("")) {
            try {
                holder.txtEventDate.setText(getDateFromDateTime(seminar.getSeminarDate()));
            } catch (Exception e) {
            }
        } else {
            holder.txtEventDate.setText("");
        }
        holder.tvEventTitle.setText(seminar.getSeminarTitle());
        holder.tvEventHallName.setText(seminar.getSeminarVenue());
        holder.tvEventTime.setText(seminar.getStartTime() + " ~ " + seminar.getEndTime());
        // This shows the last space-separated word of the date. For example, "Mon, 05 Mar" gives
        // "Mar".
        holder.tvEventDate.setText(getLastWord(seminar.getSeminarDate()));

        // The divider is hidden only under the last row. The else branch is needed because holders
        // are recycled and may arrive with the divider hidden.
        if (position == seminarLists.size() - 1) {
            holder.viewEventsLine.setVisibility(View.GONE);
        } else {
            holder.viewEventsLine.setVisibility(View.VISIBLE);
        }


        holder.rlvEventClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The seminar id is looked up using the position captured when the row was bound.
                HomeFragment.getInstance().eventDetailsActivity(seminarLists.get(position).getSeminarId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return seminarLists.size();
    }

    // Returns the day of month ("dd") from a date like "Mon, 05 Mar", or "" if it cannot be parsed.
    public String getDateFromDateTime(String seminarDate) {
        String date = "";
        // The server writes weekday and month names in English, whatever the device's language.
        // Because the pattern has no year, the parsed date falls in 1970, but only the day is read
        // from it.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH);
        try {
            Date newDate = format.parse(seminarDate);
            SimpleDateFormat format1 = new SimpleDateFormat("dd");
            date = format1.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns the text after the last space, or the whole string when it has no space, because
     * lastIndexOf gives -1.
     */
    public String getLastWord(String stringValue) {
        return stringValue.substring(stringValue.lastIndexOf(" ") + 1);
    }

}
