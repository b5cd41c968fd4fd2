// Stand-in for AMap location (com.amap.api.location, not served by any registry). The setting
// `amap_location` (a Java system property, "latitude,longitude" in GCJ-02) gives the fix where this machine
// has no location service; without it the stand-in hands on to the system LocationManager. A fix is the newest last-known location of the enabled providers (GPS only if the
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
        String setting = System.getProperty(SETTING);
        if (setting != null && !setting.trim().isEmpty()) {
            target.onLocationChanged(fromSetting(setting));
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

    static final String SETTING = "amap_location";

    /** "latitude,longitude"; anything else is reported as a failed fix. */
    static AMapLocation fromSetting(String setting) {
        String[] parts = setting.split(",");
        try {
            Location location = new Location("setting");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return new AMapLocation(location);
        } catch (RuntimeException e) {
            return new AMapLocation("setting", AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
