/*
 * Lists the seminars held on one date, taking the date string from the "position" argument. initUI
 * copies each matching entry of AppUtils.seminarLists into seminarListsByDate.
 * populateSeminarEventList then binds that list to the RecyclerView through a new
 * EventsListAdapter in "event" mode. Attaching switches MainActivity's toolbar to back navigation
 * and detaching restores menu navigation, and getInstance returns the latest created fragment.
 */
package com.bd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bd.adapter.EventsListAdapter;
import com.bd.model.SeminarList;
import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.utils.AppUtils;
import com.bd.utils.RestClient;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends Fragment {

    public static EventsFragment instance = null;
    RestClient restClient;

    RecyclerView rclvEventListByDate;
    EventsListAdapter mAdapter;
    List<SeminarList> seminarListsByDate = new ArrayList<>();

    public static EventsFragment getInstance() {
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_events, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        rclvEventListByDate = view.findViewById(R.id.rclvEventListByDate);
        Log.d("SelectedItem", "EventsFragment initUI================================");

        // The field survives view re-creation, so it is cleared first; without this a second
        // onCreateView would show each seminar twice.
        seminarListsByDate.clear();
        // Filtering runs only when both shared lists are non-empty; otherwise the list stays empty
        // and an empty RecyclerView is shown.
        if (AppUtils.seminarLists.size() != 0 && AppUtils.seminarDateList.size() != 0) {
            for (int i = 0; i < AppUtils.seminarLists.size(); i++) {
                // This is exact string equality, so a seminar matches only when its date text
                // equals the argument character for character.
                if (AppUtils.seminarLists.get(i).getSeminarDate().equals(getArguments().getString("position"))) {
                    seminarListsByDate.add(AppUtils.seminarLists.get(i));
                }
            }
        }
        populateSeminarEventList(seminarListsByDate);
    }


    public void populateSeminarEventList(List<SeminarList> seminarList) {
        // Each call creates a new adapter and layout manager, so calling this again replaces the
        // displayed list.
        mAdapter = new EventsListAdapter(seminarList, "event");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rclvEventListByDate.setLayoutManager(mLayoutManager);
        rclvEventListByDate.setItemAnimator(new DefaultItemAnimator());
        rclvEventListByDate.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainActivity.getInstance().backToolbarNavigation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MainActivity.getInstance().enableMenuNavigation();
    }
}
