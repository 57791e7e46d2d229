/*
 * Checks the venue screen, MapFragmentActivity, first with settings from the server and then with
 * settings placed directly in AppUtils.appSettings. map() asks the map fragment for its GoogleMap
 * and idles the looper so the callback has run, then returns the map for marker and camera checks.
 * The second test builds the screen twice, once with a coordinate string that has empty parts and
 * once with default settings.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bd.model.AppSettings;
import com.bd.utils.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VenueTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Screens.home();
    }

    @Test
    public void showsTheVenueAndAMarkerOnIt() {
        main.selectNavigationItem(3);
        MapFragmentActivity venue = Screens.next(main, MapFragmentActivity.class);
        assertEquals("Bangabandhu International Conference Center", Screens.text(venue, R.id.tvLocationTitleMap));
        assertEquals("Agargaon, Sher-e-Bangla Nagar, Dhaka 1207", Screens.text(venue, R.id.textVenuAddress));
        GoogleMap map = map(venue);
        Marker marker = map.getMarkers().get(0);
        // Latitude and longitude come from the server's settings and are compared to within 1e-9.
        assertEquals(23.7775, marker.getPosition().latitude, 1e-9);
        assertEquals(90.3775, marker.getPosition().longitude, 1e-9);
        assertEquals("Bangabandhu International Conference Center", marker.getTitle());
        assertEquals("Agargaon, Sher-e-Bangla Nagar, Dhaka 1207", marker.getSnippet());
        // The camera is centred on the marker at zoom level 12.
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
        assertEquals(12f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void latLngSkipsEmptyPartsAndNoAddressLeavesTheTextsBlank() {
        // The ninth argument holds the coordinates; empty parts between commas are skipped, so
        // ",23.81,,90.41" gives latitude 23.81 and longitude 90.41, while the empty title and
        // address arguments leave both texts blank.
        AppUtils.appSettings = new AppSettings("", "", "", "", "", "Hall", "", "", ",23.81,,90.41", "", "", "");
        MapFragmentActivity venue = Robolectric.setupActivity(MapFragmentActivity.class);
        assertEquals("", Screens.text(venue, R.id.tvLocationTitleMap));
        assertEquals("", Screens.text(venue, R.id.textVenuAddress));
        Marker marker = map(venue).getMarkers().get(0);
        assertEquals(23.81, marker.getPosition().latitude, 1e-9);
        assertEquals(90.41, marker.getPosition().longitude, 1e-9);

        // Default settings carry no coordinates, so no marker is added to the map.
        AppUtils.appSettings = new AppSettings();
        assertTrue(map(Robolectric.setupActivity(MapFragmentActivity.class)).getMarkers().isEmpty());
    }

    /** The map that the venue screen's map fragment hands out, once the screen has had it. */
    private static GoogleMap map(MapFragmentActivity venue) {
        // A one-element array lets the anonymous callback store the map, since a local it captures
        // must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) venue.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        // Idling lets a posted callback run before map[0] is read; if the callback never runs,
        // null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
