/*
 * Lists speakers in a RecyclerView and adds a toolbar search that filters the list. onCreateView
 * starts the speaker request through RestClient, and initUI builds the list around the
 * speakersList field, which is given to the adapter. populateSpeakersData later refills that same
 * list from a JSON response and notifies the adapter. openSpeakerDetails opens the detail screen
 * for one speaker, but only when online. While attached, the fragment switches MainActivity's
 * toolbar to back navigation, and it restores the menu navigation on detach.
 */
package com.bd.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.Toast;

import com.bd.adapter.SpeakersListAdapter;
import com.bd.model.SpeakerList;
import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.softexpo.SpeakersDetailsActivity;
import com.bd.utils.NetInfo;
import com.bd.utils.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakersFragment extends Fragment {

    public static SpeakersFragment instance = null;
    String TAG = "SpeakersFragment";
    RecyclerView rclvSpeakersList;
    RestClient restClient;
    SpeakersListAdapter speakerAdapter;
    /**
     * Created once per fragment and handed to the adapter in initUI. It is cleared and refilled in
     * place rather than reassigned.
     */
    List<SpeakerList> speakersList = new ArrayList<>();
    TextView tvSpeakerIntetnetStatus;
    private Menu menu;
    private SearchView searchView;

    public static SpeakersFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        instance=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skeakers, container, false);

        restClient = new RestClient(getActivity());
        restClient.getAllSpeakerList();
        initUI(view);
        return view;
    }

    private  void initUI(View view){
        tvSpeakerIntetnetStatus =view.findViewById(R.id.tvSpeakerIntetnetStatus);
        rclvSpeakersList = view.findViewById(R.id.rclvSpeakersList);
        speakerAdapter = new SpeakersListAdapter(speakersList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rclvSpeakersList.setLayoutManager(mLayoutManager);
        rclvSpeakersList.setItemAnimator(new DefaultItemAnimator());
        rclvSpeakersList.setAdapter(speakerAdapter);
        // When offline, the notice slides in with a bottom-to-top animation; when online, it is
        // removed from the layout.
        if(!NetInfo.isOnline(getActivity()) == true) {
            tvSpeakerIntetnetStatus.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top_anim_text);
            tvSpeakerIntetnetStatus.setAnimation(anim);
        }
        else
            tvSpeakerIntetnetStatus.setVisibility(View.GONE);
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

    /**
     * Rebuilds the speaker list from the "seminar_list" array of a response. The list is cleared
     * first, so a missing array leaves the screen empty rather than showing old entries; an array
     * of three objects adds three SpeakerList items in array order. Constructor arguments are
     * passed by position. getJSONObject throws JSONException for an element that is not an object,
     * and that exception passes to the caller.
     */
    public void populateSpeakersData( JSONObject response )throws JSONException
    {
        JSONArray jsonArray = response.optJSONArray("seminar_list");
        if(jsonArray != null) {
            Log.d(TAG,"1. getAllSpeakerList: "+jsonArray.toString());
        }

        speakersList.clear();
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Log.d(TAG,"2. getAllSpeakerList: "+jsonObj.toString());
                SpeakerList speakerObj = new SpeakerList( jsonObj.optString("speaker_id"),
                        jsonObj.optString("speaker_venue"),
                        jsonObj.optString("speaker_designation"),
                        jsonObj.optString("speaker_organizations"),
                        jsonObj.optString("speaker_photo"));
                speakersList.add(speakerObj);
                Log.d(TAG,"getAllSpeakerList: " + jsonObj.optString("speaker_venue"));
            }
        }
        speakerAdapter.notifyDataSetChanged();
    }

    /**
     * Offline, only a toast appears and nothing opens. Online, the speaker's id goes to the detail
     * activity under the "speaker_id" extra.
     */
    public void openSpeakerDetails(SpeakerList speakers){
        if(!NetInfo.isOnline(getActivity()) == true) {
            Toast.makeText(getActivity(), getString(R.string.internetNotFound),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent(MainActivity.getInstance(), SpeakersDetailsActivity.class);
            intent.putExtra("speaker_id", speakers.getSpeakerId());
            startActivity(intent);
        }
    }

    /**
     * Clears any menu items already present before inflating the speaker menu, so only its items
     * show while this fragment is active. It then connects the SearchView to the adapter's filter.
     * Both a submit and every text change run the filter, so results update while typing.
     * Returning false leaves the SearchView's default handling in place.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        this.menu=menu;
        getActivity().getMenuInflater().inflate(R.menu.menu_speakeer, menu);
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the width limit, so the expanded search field can fill the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                speakerAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                speakerAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item is consumed here because its SearchView action view handles the
        // interaction itself.
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
