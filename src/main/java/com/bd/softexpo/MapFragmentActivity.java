/*
 * Shows the venue from the shared AppUtils.appSettings on a Google map. onCreate fills the toolbar
 * and the venue name and address views, then requests the map asynchronously. When the map
 * arrives, onMapReady parses the venue's "lat,lng" setting, adds a pin marker with the name and
 * address, and zooms to it. The settings are read in both callbacks, so they must be loaded before
 * this activity starts.
 */
package com.bd.softexpo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bd.utils.AppUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * An activity that displays a map showing the venue from the app settings.
 */
public class MapFragmentActivity extends FragmentActivity implements OnMapReadyCallback {
    public static String TAG = MapFragmentActivity.class.getSimpleName();
    /**
     * Null until onMapReady assigns it, so only code running after that callback may use it.
     */
    private GoogleMap mMap;
    Toolbar toolbar_venu;
    TextView toolbar_venu_title, textVenuAddress, tvLocationTitleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venu_map_fragment);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        // The map is not available yet; this activity's onMapReady receives it later, so all
        // marker and camera work lives there.
        mapFragment.getMapAsync(this);
        toolbar_venu = findViewById(R.id.toolbar_venu);
        toolbar_venu.setNavigationIcon(R.drawable.ic_back);
        toolbar_venu_title = findViewById(R.id.toolbar_venu_title);
        tvLocationTitleMap = findViewById(R.id.tvLocationTitleMap);
        textVenuAddress = findViewById(R.id.textVenuAddress);

        // Both views start blank so nothing shows when the venue address is empty.
        tvLocationTitleMap.setText("");
        textVenuAddress.setText("");

        Log.d("getAppSettings","Name: "+AppUtils.appSettings.getVenue_name()+
                " Address:"+AppUtils.appSettings.getVenue_address());

        // The venue name is shown only when an address exists; with an empty address both views
        // stay blank.
        if (!AppUtils.appSettings.getVenue_address().equals("")) {
            tvLocationTitleMap.setText(AppUtils.appSettings.getVenue_name());
            textVenuAddress.setText(AppUtils.appSettings.getVenue_address());
        }

        toolbar_venu.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (!AppUtils.appSettings.getVenue_lat_long().equals("")) {
            // Splits on commas and expects latitude first and longitude second, e.g. "23.8,90.4"
            // gives lat 23.8 and lng 90.4.
            StringTokenizer st = new StringTokenizer(AppUtils.appSettings.getVenue_lat_long(), ",");
            List<String> itemList = new ArrayList<>();

            while (st.hasMoreTokens()) {
                itemList.add(st.nextToken());
            }

            double lat = Double.parseDouble(itemList.get(0));
            double lng = Double.parseDouble(itemList.get(1));
            LatLng venue = new LatLng(lat,lng);
            Marker venueMarker =  mMap.addMarker(new MarkerOptions().position(venue).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)).title(AppUtils.appSettings.getVenue_name()));
            venueMarker.setSnippet(AppUtils.appSettings.getVenue_address());
            mMap.moveCamera(CameraUpdateFactory.newLatLng(venue));
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // The instant move centres the venue, then the animation zooms in to level 12 around
            // it.
            mMap.animateCamera( CameraUpdateFactory.newLatLngZoom(venue , 12.0f) );
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the title is set again each time the activity returns to the
        // foreground.
        toolbar_venu_title.setText("Venue");
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        Log.d("MapFragment", "onBackPressed");
    }
}
