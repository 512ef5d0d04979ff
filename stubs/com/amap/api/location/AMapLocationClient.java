// Stand-in for the AMap location client (an outside location service; the served SDK reaches for its own servers
// and fails inside Robolectric's package manager): reports the device's last known location, if it has one.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && listener != null) {
                    listener.onLocationChanged(new AMapLocation(last));
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: nothing to report
        }
    }
}
