/*
 * Each screen extends this class and is a Page, so dialogs, adapters and HTTP code reach its
 * context, activity and toasts through one interface. The status layout is optional: the four show
 * methods do nothing until initDefultStatusLayout has run. The view binding made in onCreate is
 * released in onDestroy.
 */
package com.drabera.japan.base.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabera.japan.http.HttpApi;
import com.drabera.japan.ui.CustomToast;
import com.framework.page.Page;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Base of every screen: sets the content view from getContentViewId, binds the views, then runs
 * initView, initListener and loadData in that order. Pending requests of the page are cancelled
 * when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity implements Page {
    private Unbinder unbinder;
    /**
     * Null until initDefultStatusLayout runs; calling it again replaces the previous manager.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, because ButterKnife looks up the views in this content.
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        // initView comes first, so listeners and loadData find the views already set up.
        initListener();
        loadData();
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Pending requests of this page are cancelled before the views are unbound.
        HttpApi.cancelRequest(this);
        super.onDestroy();
        // Null when onCreate did not reach the bind, so unbind is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Context context() {
        // The activity serves as both context and activity for the Page interface.
        return this;
    }

    @Override
    public Activity activity() {
        return this;
    }

    /**
     * @param status CustomToast.TOAST_ICON_STATUS_SUCCESS (1) or TOAST_ICON_STATUS_FAIL (2)
     */
    @Override
    public void showToast(String text, int status) {
        CustomToast.INSTANCE.showToast(this, text, status);
    }

    @Override
    public void showFailToast(String text) {
        showToast(text, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    @Override
    public void showSuccessToast(String text) {
        showToast(text, CustomToast.TOAST_ICON_STATUS_SUCCESS);
    }

    /**
     * Puts the loading, error and empty layouts in place of the given content view.
     */
    protected void initDefultStatusLayout(View contentView, OnStatusChildClickListener listener) {
        // Built around contentView; the listener receives clicks on children of the status
        // layouts.
        statusLayoutManager = new StatusLayoutManager.Builder(contentView)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    public void showLoadLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showLoadingLayout();
    }

    public void showSuccessLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showSuccessLayout();
    }

    public void showErrorLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showErrorLayout();
    }

    public void showEmptyLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showEmptyLayout();
    }
}
