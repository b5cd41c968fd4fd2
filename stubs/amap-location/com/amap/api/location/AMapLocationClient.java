// Stand-in for AMap location (com.amap.api.location, not served by any registry): hands on to the system
// LocationManager. A fix is the newest last-known location of the enabled providers (GPS only if the
// option puts it first), else one fresh update; with no provider or no permission the listener gets an
// AMapLocation carrying the error code instead.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        AMapLocationListener target = listener;
        if (target == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                target.onLocationChanged(new AMapLocation(best));
                return;
            }
            String provider = option.isGpsFirst() && providers.contains(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER
                    : (providers.isEmpty() ? null : providers.get(0));
            if (provider == null) {
                target.onLocationChanged(new AMapLocation("none", AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
                return;
            }
            manager.requestSingleUpdate(provider, location -> target.onLocationChanged(new AMapLocation(location)),
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            target.onLocationChanged(new AMapLocation("none", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
