package com.drabera.japan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabera.japan.base.web.MyWebView;
import com.drabera.japan.base.web.WebViewAgreementActivity;
import com.framework.page.Page;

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
     * The text as a link that opens the agreement of the given type (1 user agreement, 2 privacy
     * terms) in WebViewAgreementActivity, titled with the text without its 《》.
     */
    public static SpannableString getOnCickSpan(final Page page, TextView textView, final String text, final int type) {
        textView.setHighlightColor(Color.TRANSPARENT);
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(page.context(), WebViewAgreementActivity.class);
                intent.putExtra(MyWebView.EXTRA_TYPE, type);
                intent.putExtra(MyWebView.EXTRA_TITLE, text.replace("《", "").replace("》", ""));
                page.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FB7C76"));
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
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
