package com.drabera.japan.util;

import android.app.Activity;
import android.net.Uri;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the camera or the album for a photo screen; the photo comes back to its takeSuccess. Photos are cut to a
 * square (an avatar) unless setShear(false).
 */
public class TakePhotoHelper {
    private final Activity activity;
    private final TakePhoto takePhoto;
    private int limit = 1;

    public TakePhotoHelper(Activity activity, TakePhoto takePhoto) {
        this.activity = activity;
        this.takePhoto = takePhoto;
        takePhoto.setCropSquare(true);
    }

    public void setShear(boolean shear) {
        takePhoto.setCropSquare(shear);
    }

    /**
     * How many photos may still be added. Each pick here gives one photo, so below 1 nothing opens.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Takes a photo into the app's cache dir. */
    public void openCamera() {
        if (limit < 1) {
            return;
        }
        File file = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        takePhoto.onPickFromCapture(Uri.fromFile(file));
    }

    public void openAlbum() {
        if (limit < 1) {
            return;
        }
        takePhoto.onPickFromGallery();
    }

    /** The square copy when the photo was cut, else the photo itself. */
    public File getCompressImageUrl(TImage image) {
        return new File(image.getCompressPath() != null ? image.getCompressPath() : image.getOriginalPath());
    }

    public List<File> getOriginalImageUrls(ArrayList<TImage> images) {
        List<File> files = new ArrayList<>();
        for (TImage image : images) {
            files.add(new File(image.getOriginalPath()));
        }
        return files;
    }
}
