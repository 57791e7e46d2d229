/* Stand-in for Google Play services maps, which no registry here serves: it renders no map. An icon; none is drawn. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
