/*
 * Sums and empties the app's internal and external cache folders. getAllCacheSize and
 * clearAllCache both walk the pair that cacheDirs returns. The size path recurses through sizeOf,
 * and formatSize turns the total into a short text. The clearing path recurses through delete.
 * getInstance builds a new object on each call, holding nothing but the application context, so
 * calls share no state.
 */
package com.drabera.japan.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's caches (the internal and the external cache folder): their size for display, and
 * clearing them.
 */
public class CacheUtil {
    private final Context context;

    private CacheUtil(Context context) {
        // Keeping the application context instead of the one passed in means the object never
        // holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static CacheUtil getInstance(Context context) {
        return new CacheUtil(context);
    }

    /**
     * Total size of the cache folders, e.g. "0B", "512B", "1.25KB", "3.40MB".
     */
    public String getAllCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public void clearAllCache() {
        for (File dir : cacheDirs()) {
            // getExternalCacheDir can return null when external storage is unavailable, and
            // listFiles returns null for a folder it cannot read; either way that folder is passed
            // over.
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private File[] cacheDirs() {
        // The second entry may be null, which sizeOf and clearAllCache both allow for.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable folder gives null here and so counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete does not remove a non-empty folder; for a plain
        // file listFiles is null, so it is deleted at once.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Example: 3565158 bytes is 3481.6 KB, which is at least 1024, so it is divided once more
        // to 3.40 and shown as "3.40MB". The loop stops at GB, so 2048 GB shows as "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
