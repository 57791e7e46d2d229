/*
 * Shows the exhibitor list with a search box in the toolbar. onCreateView sends the list request,
 * then initUI binds exhibitorList to an ExhibitorListAdapter. populateExhibitorsData later
 * rebuilds that same list from the JSON response and notifies the adapter. Query text typed or
 * submitted in the SearchView goes to the adapter's filter. onResume puts the toolbar back into
 * back-navigation mode titled "Exhibitors", and getInstance returns the latest created fragment.
 */
package com.bd.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bd.adapter.ExhibitorListAdapter;
import com.bd.model.Exhibitor;
import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.utils.NetInfo;
import com.bd.utils.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searchable list of exhibitors, filled by populateExhibitorsData from the exhibitor list response.
 */
public class ExhibitorsFragment extends Fragment {
    public static ExhibitorsFragment instance = null;
    RestClient restClient;
    String TAG = "ExhibitorsFragment";
    ExhibitorListAdapter exhibitorListAdapter;
    /**
     * populateExhibitorsData clears and refills this same instance, the one handed to the adapter
     * in initUI, rather than assigning a new list.
     */
    List<Exhibitor> exhibitorList = new ArrayList<>();
    private Menu menu;
    private SearchView searchView;
    RecyclerView rclvExhibitorList;
    TextView tvExhibitorIntetnetStatus;

    public static ExhibitorsFragment getInstance() {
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
        View view = inflater.inflate(R.layout.fragment_exhibitor, container, false);
        restClient = new RestClient(getActivity());
        // The request goes out before initUI builds the adapter. populateExhibitorsData calls
        // exhibitorListAdapter, so it depends on the adapter existing by the time the response is
        // handled.
        restClient.getExhibitorList();
        initUI(view);


        return view;
    }

    private void initUI(View view) {
        tvExhibitorIntetnetStatus = view.findViewById(R.id.tvExhibitorIntetnetStatus);
        rclvExhibitorList = view.findViewById(R.id.rclvExhibitorList);
        FragmentManager fragmentManager = getFragmentManager();
        // The fragment manager is passed to the adapter along with the shared list.
        exhibitorListAdapter = new ExhibitorListAdapter(exhibitorList, fragmentManager);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rclvExhibitorList.setLayoutManager(mLayoutManager);
        rclvExhibitorList.setItemAnimator(new DefaultItemAnimator());
        rclvExhibitorList.setAdapter(exhibitorListAdapter);

        // Being offline only reveals the status text with a bottom-to-top animation; the request
        // has already been sent either way.
        if (!NetInfo.isOnline(getActivity())) {
            tvExhibitorIntetnetStatus.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top_anim_text);
            tvExhibitorIntetnetStatus.setAnimation(anim);
        } else {
            tvExhibitorIntetnetStatus.setVisibility(View.GONE);
        }

        Log.d(TAG, "getExhibitorList: initUI...........................");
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

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to this fragment, so a title set elsewhere, such as the
        // company name from the details screen, is replaced by "Exhibitors".
        MainActivity.getInstance().backToolbarNavigation();
        MainActivity.getInstance().setToolbarTitleFromOthers("Exhibitors");
    }

    public void populateExhibitorsData(JSONObject response) throws JSONException {
        JSONArray jsonArray = response.optJSONArray("exhibitor_list");
        if (jsonArray != null) {
            Log.d(TAG, "1. getExhibitorList: " + jsonArray.toString());
        }
        // The list is cleared before the null check, so a response without "exhibitor_list"
        // empties the displayed list.
        exhibitorList.clear();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                // Each entry takes five fields, and a missing one becomes an empty string.
                // getJSONObject throws JSONException if an element is not an object.
                Exhibitor exhibitorObj = new Exhibitor(jsonObj.optString("exhibitor_id"), jsonObj.optString("company_name"), jsonObj.optString("logo"), jsonObj.optString("web_address"), jsonObj.optString("stall_no"));
                exhibitorList.add(exhibitorObj);
                Log.d(TAG, "getExhibitorList: " + jsonObj.optString("speakerVenue"));
            }
        }
        // This is needed because the list was changed in place rather than through the adapter.
        exhibitorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or other fragments, so only the exhibitor menu is
        // shown.
        menu.clear();
        this.menu = menu;
        getActivity().getMenuInflater().inflate(R.menu.menu_exhibitor, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Both submit and every text change filter the adapter, so results update while typing.
        // Returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                exhibitorListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                exhibitorListAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Returning true marks the search item as handled, so it is not passed on to other
            // handlers.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
