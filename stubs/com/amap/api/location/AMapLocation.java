// Stand-in for the AMap location result: a platform location; the city name needs AMap's geocoding servers, so it
// is empty here.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return "";
    }
}
