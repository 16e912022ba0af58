package com.drabera.japan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.drabera.japan.base.push.JpushRegisterHelper;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.entity.word.WordResultBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.sound.AudioHelper;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.util.Utils;

/**
 * Application: runs the start-up every screen relies on (preferences, HTTP, push, audio focus)
 * and keeps the app-wide state and the shared loading indicator.
 */
public class MyApplication extends Application {
    public static MyApplication app;
    private static Dialog loadingDialog;
    private int statusHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SPApi.init(this);
        HttpApi.init(this, Utils.getAppMetaData(this, "MTA_CHANNEL"));
        JpushRegisterHelper.init(this);
        AudioHelper.init(this);
        imgPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    /**
     * Shows the loading indicator over the given activity; a previous one is closed first.
     */
    public static void loadingDefault(Activity activity) {
        initLoadingView(activity);
        if (loadingDialog != null && !activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the loading indicator for the given activity without showing it.
     */
    public static void initLoadingView(Activity activity) {
        hideLoading();
        if (activity == null) {
            return;
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = new ProgressBar(activity);
        loadingDialog.setContentView(progressBar);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadingDialog = null;
        }
    }

    public void showSuccessToast(String text) {
        CustomToast.INSTANCE.showToast(this, text, CustomToast.TOAST_ICON_STATUS_SUCCESS);
    }

    public void showFailToast(String text) {
        CustomToast.INSTANCE.showToast(this, text, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    /**
     * The avatar the profile hands on to the medal screen.
     */
    private String user_img_src;

    public String getUser_img_src() {
        return user_img_src;
    }

    public void setUser_img_src(String user_img_src) {
        this.user_img_src = user_img_src;
    }

    /**
     * Folder where the app saves pictures for the gallery.
     */
    public String imgPath;

    /** The result of the word level just played, handed from the game page to WordResultActivity. */
    private WordResultBean wordResultBean;

    public WordResultBean getWordResultBean() {
        return wordResultBean;
    }

    public void setWordResultBean(WordResultBean wordResultBean) {
        this.wordResultBean = wordResultBean;
    }
}
