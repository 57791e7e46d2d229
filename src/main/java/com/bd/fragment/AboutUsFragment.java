/*
 * Displays one about-us entry as HTML in a WebView, picking it from AppUtils.aboutUsList by the
 * index in the "position" argument. Attaching switches MainActivity's toolbar to back navigation,
 * and detaching restores menu navigation.
 */
package com.bd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.utils.AppUtils;

public class AboutUsFragment extends Fragment {
WebView wvAboutUs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        wvAboutUs = view.findViewById(R.id.wvAboutUs);
        wvAboutUs.getSettings().setJavaScriptEnabled(true);
        // The "position" argument must be a decimal string within the list's bounds, so "2"
        // selects the third entry. The HTML is loaded with no base URL.
        wvAboutUs.loadDataWithBaseURL(null, AppUtils.aboutUsList.get(Integer.parseInt(getArguments().getString("position"))).getHtml_content(), "text/html", "UTF-8", null);
        wvAboutUs.setBackgroundColor(Color.TRANSPARENT);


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

}
