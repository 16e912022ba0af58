package com.drabera.japan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small app-wide helpers.
 */
public class Utils {

    /**
     * Reads a string meta-data value of the application from the manifest; null when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads an image (URL, file or data URL) into the view cropped to a circle.
     */
    public static void loadCircleBitmap(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The same circle load as loadCircleBitmap; both forms are called.
     */
    public static void loadCircleBitmap2(String url, Context context, ImageView imageView) {
        loadCircleBitmap(url, context, imageView);
    }

    /**
     * Opens the installed app of the given package at its start screen; nothing when it is not
     * installed.
     */
    public static void openAppByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
