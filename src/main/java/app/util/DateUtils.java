package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import app.navigation.FragmentAggregator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers the screens share: the network check before a request, storage permission, dates. */
public final class DateUtils {
    private DateUtils() {
    }

    /** True while activity is usable: not null, not finishing, not destroyed. */
    public static boolean isActivityReady(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when the device has a network that reaches the internet. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            return true;
        }
        return false;
    }

    /**
     * Runs action (if any) when the device is online; offline, the aggregator shows the network
     * connection error screen instead. Nothing happens once the activity is gone.
     */
    public static void execute(Activity activity, FragmentAggregator aggregator, Runnable action) {
        if (!isActivityReady(activity)) {
            return;
        }
        if (isConnected(activity)) {
            if (action != null) {
                action.run();
            }
        } else if (aggregator != null) {
            aggregator.showConnectionError();
        }
    }

    /** Files go to the app's own external dir: no permission is needed from API 29 on. */
    public static boolean hasStoragePermission(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Re-formats a date text (e.g. "20240105", "yyyyMMdd" to "MM/dd(EEE)" gives "01/05(金)"); "" when it does not parse. */
    public static String convert(String value, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.JAPAN).parse(value);
            return date == null ? "" : new SimpleDateFormat(toPattern, Locale.JAPAN).format(date);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    /** A time of day from "HHmmss" digits, as the server sends it in a number (90500 is 09:05:00); null when it does not parse. */
    public static Date parseTime(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder(value.replace(":", "").trim());
        while (digits.length() < 6) {
            digits.insert(0, '0');
        }
        try {
            return new SimpleDateFormat("HHmmss", Locale.JAPAN).parse(digits.toString());
        } catch (ParseException e) {
            return null;
        }
    }

    /** "HH:mm", or "" for null. */
    public static String formatTime(Date time) {
        return time == null ? "" : new SimpleDateFormat("HH:mm", Locale.JAPAN).format(time);
    }

    /** A server time in epoch seconds (as text) as "yyyy/MM/dd HH:mm"; "" when it is not a number. */
    public static String formatDateTime(String epochSeconds) {
        try {
            long seconds = Long.parseLong(epochSeconds.trim());
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(new Date(seconds * 1000L));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
