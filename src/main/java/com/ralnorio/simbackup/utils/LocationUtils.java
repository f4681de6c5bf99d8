/*
 * A caller sets a listener, then calls initLocation. That call checks the location permissions,
 * picks the last position already known to the system and reverse-geocodes it on a worker thread.
 * The city name is then posted to the main thread. Every step that fails ends the call without
 * telling the listener.
 */
package com.ralnorio.simbackup.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Finds the city of the device's last known position (network, then GPS provider) and hands its
 * name to the listener on the main thread. Without a location permission or a known position
 * nothing is reported.
 */
public class LocationUtils {
    /**
     * One eager instance for the process, so all callers share the single listener below; the last
     * one set wins.
     */
    private static final LocationUtils sInstance = new LocationUtils();

    private OnLocationListener mListener;

    public interface OnLocationListener {
        void onLocationChanged(String city);
    }

    public static LocationUtils getSingleton() {
        return sInstance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    @SuppressLint("MissingPermission")
    public void initLocation(Context context) {
        Context app = context.getApplicationContext();
        // Either location permission is enough; the method returns only when both are denied.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location location = null;
        // Network is tried first; GPS is asked only when network is disabled or knew no position.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (location == null && manager.isProviderEnabled(provider)) {
                // No new fix is requested, so the position may be old, or null if the provider
                // never had one.
                location = manager.getLastKnownLocation(provider);
            }
        }
        if (location == null) {
            return;
        }
        final Location found = location;
        // The geocoder may ask a server, so it runs off the main thread.
        new Thread(() -> {
            String city = null;
            try {
                // Locale.CHINA gives place names in Chinese; only the best single match is asked
                // for.
                List<Address> addresses = new Geocoder(app, Locale.CHINA).getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    // getLocality can be null for addresses without a city, which ends in nothing
                    // being reported.
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(city)) {
                return;
            }
            final String result = city;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The listener is read when the post runs, not when the lookup started, so a
                // listener set or cleared in between decides who gets the city.
                if (mListener != null) {
                    mListener.onLocationChanged(result);
                }
            });
        }).start();
    }
}
