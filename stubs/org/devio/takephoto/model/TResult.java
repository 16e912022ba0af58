// Stand-in for TakePhoto's org.devio.takephoto.model.TResult (library not served here).
package org.devio.takephoto.model;

import java.util.ArrayList;

/**
 * The photos of one pick.
 */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    /** The first photo; null when none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
