/* Stand-in for Google Play services maps, which no registry here serves: there are no controls. */
package com.google.android.gms.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
