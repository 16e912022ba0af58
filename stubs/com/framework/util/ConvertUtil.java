// Stand-in for the app maker's unpublished framework library: com.framework.util.ConvertUtil.
package com.framework.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

/**
 * JSON (fastjson), unit, image and store-page helpers.
 */
public class ConvertUtil {

    public static <T> T toObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, Feature.OrderedField);
    }

    public static <T> T toObject(String json, Type type) {
        return JSON.parseObject(json, type, Feature.OrderedField);
    }

    /** data is a JSON array text, or an object whose JSON text is an array. */
    public static <T> List<T> toList(Object data, Class<T> clazz) {
        String json = data instanceof String ? (String) data : JSON.toJSONString(data);
        return JSON.parseArray(json, clazz);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Decodes a base64 image; null when the text is null or no image. */
    public static Bitmap stringToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file's bytes as base64 (no line breaks); null when it cannot be read. */
    public static String imageToBase64(File file) {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the store page of packageName, in the store app marketPackage when given. */
    public static void toMarket(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (marketPackage != null && !marketPackage.isEmpty()) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.Log("ConvertUtil", "no store app: " + e);
        }
    }
}
