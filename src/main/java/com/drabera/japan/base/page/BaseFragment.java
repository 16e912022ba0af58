/*
 * Works like BaseActivity, but tied to the fragment's view. Views are bound in onCreateView, set
 * up in onViewCreated, and requests are cancelled and views unbound in onDestroyView. MainActivity
 * hides tabs rather than removing them, so a tab's view, and its loadData, normally survive tab
 * switches. context, activity and getIntent return null while the fragment is detached.
 */
package com.drabera.japan.base.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabera.japan.http.HttpApi;
import com.drabera.japan.ui.CustomToast;
import com.framework.page.Page;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Base of every tab and page fragment: inflates getContentViewId, binds the views, then runs
 * initView, initListener and loadData. The host calls onShow when the fragment becomes the
 * visible tab.
 */
public abstract class BaseFragment extends Fragment implements Page {
    /**
     * Replaced on each new view and released in onDestroyView.
     */
    private Unbinder unbinder;
    private StatusLayoutManager statusLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached to container; the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returned the bound view, so the bound fields are ready for
        // initView.
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void loadData() {
    }

    /**
     * Called by the host when this fragment's tab is shown.
     */
    public void onShow() {
    }

    @Override
    public void onDestroyView() {
        // Cancelled when the view goes, not when the fragment goes, since the fragment can outlive
        // its view.
        HttpApi.cancelRequest(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Context context() {
        // Null while the fragment is not attached.
        return getContext();
    }

    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public Intent getIntent() {
        // Null when detached; otherwise it is the host activity's intent, so callers reading
        // extras must check for null.
        return getActivity() == null ? null : getActivity().getIntent();
    }

    @Override
    public void showToast(String text, int status) {
        // Skipped while detached, because the toast needs a context.
        if (getContext() != null) {
            CustomToast.INSTANCE.showToast(getContext(), text, status);
        }
    }

    @Override
    public void showFailToast(String text) {
        showToast(text, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    @Override
    public void showSuccessToast(String text) {
        showToast(text, CustomToast.TOAST_ICON_STATUS_SUCCESS);
    }

    protected void initDefultStatusLayout(View contentView, OnStatusChildClickListener listener) {
        // Same as in BaseActivity: it replaces any earlier manager for this fragment.
        statusLayoutManager = new StatusLayoutManager.Builder(contentView)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    /**
     * Does nothing until initDefultStatusLayout has run.
     */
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
