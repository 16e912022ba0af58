// Stand-in for the app maker's unpublished framework library: com.framework.page.Page.
package com.framework.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A screen the app code works through: its activities and fragments implement it.
 */
public interface Page {

    Context context();

    /** The hosting activity; null once a fragment is detached. */
    Activity activity();

    void startActivity(Intent intent);

    Intent getIntent();

    void showToast(String msg, int status);

    void showSuccessToast(String msg);

    void showFailToast(String msg);
}
