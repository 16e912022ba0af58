package com.drabera.japan.base.page;

import android.content.Intent;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

/**
 * A screen that picks photos: the picked photo comes back to takeSuccess, a cancel or failure to takeFail.
 */
public abstract class BaseSelectPhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }
}
