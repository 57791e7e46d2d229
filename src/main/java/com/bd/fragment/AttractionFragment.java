/*
 * Shows attraction content as HTML in a WebView and requests it through RestClient as soon as the
 * view is built. The public setHtml takes the JSON response and loads its "html_content" field
 * into the WebView. getInstance exposes the most recently created fragment so the response can
 * reach it. A status text shows when the device is offline, and the toolbar is in back-navigation
 * mode while the fragment is attached.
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

public class AttractionFragment extends Fragment {
    public static AttractionFragment instance = null;
    RestClient restClient;
    WebView wvAttraction;
    String TAG = "AttractionFragment";
    TextView tvAttractionIntetnetStatus;

    public static AttractionFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each new fragment overwrites this, and nothing here resets it, so it may point to a
        // fragment whose view is gone.
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attraction, container, false);
        tvAttractionIntetnetStatus = view.findViewById(R.id.tvAttractionIntetnetStatus);
        restClient = new RestClient(getActivity());
        wvAttraction = view.findViewById(R.id.wvAttraction);
        wvAttraction.getSettings().setJavaScriptEnabled(true);
        wvAttraction.setBackgroundColor(Color.TRANSPARENT);
        // The request is sent even when offline; connectivity only decides whether the status text
        // is visible.
        restClient.getAttractionList();
        if (!NetInfo.isOnline(getActivity())) {
            tvAttractionIntetnetStatus.setVisibility(View.VISIBLE);
        } else {
            tvAttractionIntetnetStatus.setVisibility(View.GONE);
        }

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

    public void setHtml(JSONObject response) throws JSONException {
        // optString returns an empty string for a missing key, so the WebView then shows a blank
        // page instead of throwing.
        String htmlResponse = response.optString("html_content");
        wvAttraction.loadDataWithBaseURL(null, htmlResponse, "text/html", "UTF-8", null);
        Log.d(TAG, "Result getKeyFact: " + htmlResponse);

    }
}
