/*
 * Shows the seminars a speaker takes part in, one row each with the day number, title, venue, time
 * range and month. The date is expected in a form like "Mon, 05 Mar". getDateFromDateTime takes
 * "05" from it and getLastWord takes "Mar". The rows have no click handling.
 */
package com.bd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.model.SpeakInSeminar;
import com.bd.softexpo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpeakInSeminarListAdapter extends RecyclerView.Adapter<SpeakInSeminarListAdapter.MyViewHolder> {

    private List<SpeakInSeminar> speakInSeminarList;
    String home = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSpeakInSeminarDate, tvSpeakInSeminarTitle, tvSpeakInSeminarHallName, tvSpeakInSeminarTime, tvSpeakInSeminarDate;
        View viewSpeakInSeminarLine;
        RelativeLayout rlvSpeakInSeminarClick;

        public MyViewHolder(View view) {
            super(view);
            txtSpeakInSeminarDate = view.findViewById(R.id.txtSpeakInSeminarDate);
            tvSpeakInSeminarTitle = view.findViewById(R.id.tvSpeakInSeminarTitle);
            tvSpeakInSeminarHallName = view.findViewById(R.id.tvSpeakInSeminarHallName);
            tvSpeakInSeminarTime = view.findViewById(R.id.tvSpeakInSeminarTime);
            viewSpeakInSeminarLine = view.findViewById(R.id.viewSpeakInSeminarLine);
            rlvSpeakInSeminarClick = view.findViewById(R.id.rlvSpeakInSeminarClick);
            tvSpeakInSeminarDate = view.findViewById(R.id.tvSpeakInSeminarListDate);
        }
    }


    public SpeakInSeminarListAdapter(List<SpeakInSeminar> speakInSeminarList, String home) {
        this.speakInSeminarList = speakInSeminarList;
        this.home = home;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_speak_in_seminar_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Each position indexes the list given to the constructor directly, because this adapter
        // has no filter.
        final SpeakInSeminar speakInSeminar = speakInSeminarList.get(position);
        // A date that does not fit "EEE, dd MMM" returns "", which empties the day label, so a
        // recycled row keeps no earlier day.
        if (!getDateFromDateTime(speakInSeminar.getSeminarDate()).equals("")) {
            // getDateFromDateTime is called a second time here with the same input, so it returns
            // the same non-empty day.
            try {
                holder.txtSpeakInSeminarDate.setText(getDateFromDateTime(speakInSeminar.getSeminarDate()));
            } catch (Exception e) {
            }
        } else {
            holder.txtSpeakInSeminarDate.setText("");
        }
        holder.tvSpeakInSeminarTitle.setText(speakInSeminar.getSeminarTitle());
        holder.tvSpeakInSeminarHallName.setText(speakInSeminar.getSeminarVenue());
        // Start "10:00" and end "11:30" give "10:00 ~ 11:30".
        holder.tvSpeakInSeminarTime.setText(speakInSeminar.getStartTime() + " ~ " + speakInSeminar.getEndTime());
        // For "Mon, 05 Mar" this shows "Mar", the text after the last space.
        holder.tvSpeakInSeminarDate.setText(getLastWord(speakInSeminar.getSeminarDate()));


        // The divider line is hidden under the last row only and shown on every other row, which
        // resets recycled rows.
        if (position == speakInSeminarList.size() - 1) {
            holder.viewSpeakInSeminarLine.setVisibility(View.GONE);
        } else {
            holder.viewSpeakInSeminarLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return speakInSeminarList.size();
    }

    // Returns the day of month ("dd") from a date like "Mon, 05 Mar", or "" if it cannot be parsed.
    public String getDateFromDateTime(String seminarDate) {
        // Stays "" when parsing fails, and the caller treats that as no day.
        String date = "";
        // Names like "Tue" or "Nov" come from the server in English, whatever the device's language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH);
        try {
            // DateFormat.parse(String) needs only the start of the text to match, so "Mon, 05 Mar
            // 2019" still parses and the trailing year is ignored. With no year in the pattern,
            // the parsed date falls in 1970.
            Date newDate = format.parse(seminarDate);
            // "dd" always writes two digits, so the 5th comes out as "05".
            SimpleDateFormat format1 = new SimpleDateFormat("dd");
            date = format1.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getLastWord(String stringValue) {
        // When there is no space, lastIndexOf returns -1 and the +1 makes it 0, so the whole
        // string is returned. For "Mon, 05 Mar" it returns "Mar".
        return stringValue.substring(stringValue.lastIndexOf(" ") + 1);
    }
}
