/*
 * Shows the registration page in a WebView under a toolbar with a back arrow: onCreate binds the
 * views, sets up the toolbar, then loads the URL taken from AppUtils.appSettings.
 */
package com.bd.softexpo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bd.utils.AppUtils;

/**
 * "Get my pass": the registration page named by the settings' registration_url.
 */
public class RegistrationActivity extends AppCompatActivity {
    Toolbar toolbarRegistration;
    TextView toolbar_title_registration;
    WebView wvRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        toolbarRegistration = findViewById(R.id.toolbarRegistration);
        toolbar_title_registration = findViewById(R.id.toolbar_title_registration);
        wvRegistration = findViewById(R.id.wvRegistration);
        setSupportActionBar(toolbarRegistration);
        backToolbarNavigation();
        toolbar_title_registration.setText("Get My Pass");

        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        // The next line reads AppUtils.appSettings, so the settings must be loaded before this
        // screen opens.
        wvRegistration.getSettings().setJavaScriptEnabled(true);
        wvRegistration.loadUrl(AppUtils.appSettings.getRegistration_url());
    }

    /**
     * The arrow's click calls onBackPressed, which finishes this activity. setSupportActionBar
     * must run first, because getSupportActionBar is read here.
     */
    public void backToolbarNavigation() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbarRegistration.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
