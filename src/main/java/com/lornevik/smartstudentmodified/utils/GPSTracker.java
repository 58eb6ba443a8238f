/*
 * Gives a position using only the fixes already cached by the LocationManager; no updates are ever
 * requested. So there is a position only if some provider has already fixed one. The constructor
 * keeps the application context rather than the one it is given and reads once. Later reads that
 * find nothing keep the earlier fix, so a position, once seen, is never cleared. The coordinate
 * getters return what the latest read stored and do no reading themselves, so canGetLocation()
 * must be called first for fresh values.
 */
package com.lornevik.smartstudentmodified.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * The device's position from the LocationManager's last known locations (GPS, then network, then
 * any other provider; the newest fix wins). Each canGetLocation() looks again, so a tracker kept
 * for a long time follows the device. Without the location permission, or before any fix, there
 * is no location: canGetLocation() is false and the coordinates are 0.
 */
public class GPSTracker {

    private final Context context;
    private Location location;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        // Falls back to the given context if it has no application context; a null context leaves
        // every read empty.
        this.context = app != null ? app : context;
        getLocation();
    }

    /** Reads the newest last known location; returns it, or null when none is known. */
    private Location getLocation() {
        Location best = null;
        if (context != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                best = newer(best, lastKnown(manager, LocationManager.GPS_PROVIDER));
                best = newer(best, lastKnown(manager, LocationManager.NETWORK_PROVIDER));
                // Other enabled providers, such as the passive one, are consulted only when
                // neither GPS nor network has a fix.
                if (best == null) {
                    List<String> providers = manager.getProviders(true);
                    if (providers != null) {
                        for (String provider : providers) {
                            best = newer(best, lastKnown(manager, provider));
                        }
                    }
                }
            }
        }
        // A read that finds nothing leaves the earlier location and coordinates as they were.
        if (best != null) {
            location = best;
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
        return location;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            // A disabled provider is skipped even if it has an old fix cached.
            if (manager.isProviderEnabled(provider)) {
                return manager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            // no location permission
        } catch (IllegalArgumentException e) {
            // no such provider on this device
        }
        return null;
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // A tie keeps a; because GPS is read before network, a GPS fix wins over a network fix
        // with the same time.
        return b.getTime() > a.getTime() ? b : a;
    }

    /** True when a location is known (looks for a newer one first). */
    public boolean canGetLocation() {
        getLocation();
        return location != null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
