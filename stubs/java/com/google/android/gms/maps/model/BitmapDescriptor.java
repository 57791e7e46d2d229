/* Stand-in for Google Play services maps, which no registry here serves: it renders no map. An icon, named by its drawable resource. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
