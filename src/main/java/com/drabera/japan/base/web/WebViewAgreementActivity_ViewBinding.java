/*
 * Binds the toolbar title view and the web view of a WebViewAgreementActivity to views found in
 * source by id, and fails if either is missing or has the wrong type. unbind clears both fields
 * again.
 */
package com.drabera.japan.base.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.ToolBarTitleView;

public class WebViewAgreementActivity_ViewBinding<T extends WebViewAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolBarTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolBarTitleView'", ToolBarTitleView.class);
    target.xWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'xWebView'", XWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarTitleView = null;
    target.xWebView = null;

    this.target = null;
  }
}
