// Stand-in for TakePhoto's org.devio.takephoto.app.TakePhoto (library not served here). It picks one photo through
// the system's own album or camera screen and copies it into the app's cache dir. The camera writes through the
// support FileProvider with authority "<package>.fileprovider", which the app's manifest declares.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks a photo for an activity, which hands its activity results on to {@link #onActivityResult}. The photo comes
 * back to the listener; a cancel or a failure comes back to takeFail.
 */
public class TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_CAPTURE = 1002;
    /** Side of the square copy at most, in pixels. */
    private static final int CROP_SIZE = 640;

    private final Activity activity;
    private final TakeResultListener listener;
    private File captureFile;
    private boolean cropSquare;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** With it on, each photo also gets a centred square copy, kept as its compressed path. */
    public void setCropSquare(boolean cropSquare) {
        this.cropSquare = cropSquare;
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    /**
     * @param outUri a file Uri where the camera writes the photo
     */
    public void onPickFromCapture(Uri outUri) {
        captureFile = new File(outUri.getPath());
        Uri target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(new TResult(images), "已取消");
            return;
        }
        try {
            File photo = requestCode == PICK_FROM_CAPTURE ? captureFile
                    : copyToCache(data == null ? null : data.getData());
            if (photo == null || photo.length() == 0) {
                throw new FileNotFoundException("no photo");
            }
            images.add(new TImage(photo.getPath(), cropSquare ? cropSquare(photo) : null));
            listener.takeSuccess(new TResult(images));
        } catch (IOException e) {
            listener.takeFail(new TResult(images), "图片获取失败");
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("no photo");
        }
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Writes the centred square of the photo, scaled to CROP_SIZE at most, as a JPEG next to it. */
    private String cropSquare(File photo) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + photo);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                side, side);
        int size = Math.min(side, CROP_SIZE);
        File file = new File(activity.getCacheDir(), "crop_" + photo.getName());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createScaledBitmap(square, size, size, true).compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return file.getPath();
    }

    /**
     * Told of a picked photo, or of a cancel or failure (with a message to show).
     */
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);
    }
}
