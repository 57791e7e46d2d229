/* Stand-in for Google Play services maps, which no registry here serves: it renders no map. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
