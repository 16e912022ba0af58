// Stand-in for the app maker's unpublished image library: com.lib.image.loader.glide.GlideImageLoader (hands on to Glide 4.9.0).
package com.lib.image.loader.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.ViewUtil;

/**
 * Loads images by URL into views with Glide. Nothing is loaded for a finished page.
 * Radii are in dp.
 */
public class GlideImageLoader {
    /** Corner radius of loadImageCorner(page, url, view). */
    private static final int DEFAULT_RADIUS = 5;

    /** Plain load (GIFs animate). */
    public static void loadImageView(Page page, String url, ImageView imageView) {
        if (!ViewUtil.isFinishedPage(page)) {
            Glide.with(page.context()).load(url).into(imageView);
        }
    }

    /** Rounded corners of the default radius. */
    public static void loadImageCorner(Page page, String url, ImageView imageView) {
        loadImageCorner(page, url, imageView, DEFAULT_RADIUS);
    }

    /** Rounded corners of the given radius; 0 = none (the view rounds itself). */
    public static void loadImageCorner(Page page, String url, ImageView imageView, int radius) {
        if (radius <= 0) {
            loadImageView(page, url, imageView);
        } else if (!ViewUtil.isFinishedPage(page)) {
            Glide.with(page.context()).load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtil.dip2px(page.context(), radius))))
                    .into(imageView);
        }
    }

    /** Cropped to the view's shape, then rounded with the given radius. */
    public static void loadImageCustomCorner(Page page, String url, ImageView imageView, int radius) {
        if (!ViewUtil.isFinishedPage(page)) {
            Glide.with(page.context()).load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(ConvertUtil.dip2px(page.context(), radius))))
                    .into(imageView);
        }
    }

    /** Loads the URL as an animated GIF. */
    public static void loadImageViewDynamicGif(Page page, String url, ImageView imageView) {
        if (!ViewUtil.isFinishedPage(page)) {
            Glide.with(page.context()).asGif().load(url).into(imageView);
        }
    }
}
