/*
 * Sets up process-wide state once in onCreate: it stores the application context, builds the
 * database helper from it and registers a connectivity receiver. Static getters then hand these to
 * the rest of the app, and the GPS tracker is built on its first request. The remaining static
 * methods return fixed strings and device facts for the login requests.
 */
package com.lornevik.smartstudentmodified;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.network.NetworkReceiver;
import com.lornevik.smartstudentmodified.utils.GPSTracker;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The application: holds the database helper, the application context, the GPS tracker and the
 * device facts that the login requests send.
 */
public class MainApplication extends Application {

    /**
     * Null until onCreate runs; every static reader of the context depends on that order.
     */
    private static Context _context;
    public static Dbhelper dbhelper;
    public static GPSTracker gpsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // the preferences read through this context; WebserviceConstants reads the app type from
        // them when it is first touched, so this comes first
        _context = getApplicationContext();
        dbhelper = new Dbhelper(_context);
        // a receiver named in the manifest no longer hears connectivity changes
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext() {
        return _context;
    }

    /** The GPS tracker, made on first use; null while there is no context. */
    public static GPSTracker GetGps() {
        // Both checks matter: the tracker is built at most once, and never before onCreate has set
        // the context.
        if (gpsTracker == null && _context != null)
            gpsTracker = new GPSTracker(_context);
        return gpsTracker;
    }

    public static String getMethod() {
        return "App";
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static String getDeviceDetails() {
        // For example, manufacturer M and model N give "M N".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPlatformOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getIPAddress() {
        try {
            // Walks the interfaces and their addresses in the order the system lists them and
            // returns the first IPv4 address that is not loopback; loopback and IPv6 addresses are
            // skipped.
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // no interface to read: send none
        }
        // Reached when no such address exists or reading the interfaces threw, so callers get an
        // empty string rather than null.
        return "";
    }
}
