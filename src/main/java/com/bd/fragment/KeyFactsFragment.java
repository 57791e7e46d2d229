/*
 * Shows Key Facts HTML fetched from the server in a WebView. onCreateView starts the request with
 * RestClient.getKeyFact and shows an offline notice when there is no connection, and setHtml later
 * loads a response into the WebView. While attached, the fragment switches MainActivity's toolbar
 * to back navigation, and it restores the menu navigation on detach.
 */
package com.bd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.utils.NetInfo;
import com.bd.utils.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyFactsFragment extends Fragment{

    public static KeyFactsFragment instance = null;
    WebView wvKeyFacts;
    RestClient restClient;
    TextView tvKeyFactIntetnetStatus;
    String TAG = "KeyFactsFragment";

    public static KeyFactsFragment getInstance() {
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
        View view = inflater.inflate(R.layout.fragment_key_facts, container, false);
        tvKeyFactIntetnetStatus=view.findViewById(R.id.tvKeyFactIntetnetStatus);
        restClient = new RestClient(getActivity());
        wvKeyFacts = view.findViewById(R.id.wvKeyFacts);
        wvKeyFacts.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the layout background shows through the page.
        wvKeyFacts.setBackgroundColor(Color.TRANSPARENT);
        // The request is sent even when offline, and the notice below shows connectivity only at
        // the moment the view is created.
        restClient.getKeyFact();
        if(!NetInfo.isOnline(getActivity()))
            tvKeyFactIntetnetStatus.setVisibility(View.VISIBLE);
        else
            tvKeyFactIntetnetStatus.setVisibility(View.GONE);
        return view;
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
     * A missing "html_content" key gives an empty string and so a blank page. The null base URL
     * leaves relative links in the HTML with no origin to resolve against.
     */
    public void setHtml(JSONObject response) throws JSONException {
        String htmlResponse = response.optString("html_content");
        wvKeyFacts.loadDataWithBaseURL(null, htmlResponse, "text/html", "UTF-8", null);
        Log.d(TAG,"Result getKeyFact: "+htmlResponse);
    }
}
