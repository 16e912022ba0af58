/*
 * Connects SelectStepSubjectHolder's fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source with Utils.findRequiredViewAsType, which throws when
 * the view is missing or has the wrong type, and assigns the result to the matching field. unbind
 * nulls those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.drabera.japan.home.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.SelectStepSubjectItemView;

public class SelectStepSubjectHolder_ViewBinding<T extends SelectStepSubjectHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public SelectStepSubjectHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the exception Utils throws when the view is absent, so the
    // error names the field that failed.
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
    target.addImageLayout = Utils.findRequiredViewAsType(source, R.id.addImageLayout, "field 'addImageLayout'", RelativeLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v_1, "field 'v1'", SelectStepSubjectItemView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v_2, "field 'v2'", SelectStepSubjectItemView.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v_3, "field 'v3'", SelectStepSubjectItemView.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v_4, "field 'v4'", SelectStepSubjectItemView.class);
    target.v5 = Utils.findRequiredViewAsType(source, R.id.v_5, "field 'v5'", SelectStepSubjectItemView.class);
    target.v6 = Utils.findRequiredViewAsType(source, R.id.v_6, "field 'v6'", SelectStepSubjectItemView.class);
    target.v7 = Utils.findRequiredViewAsType(source, R.id.v_7, "field 'v7'", SelectStepSubjectItemView.class);
    target.v8 = Utils.findRequiredViewAsType(source, R.id.v_8, "field 'v8'", SelectStepSubjectItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same ten fields the constructor set, so the holder stops referring to the layout's
    // views.
    target.tipsText = null;
    target.addImageLayout = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.v5 = null;
    target.v6 = null;
    target.v7 = null;
    target.v8 = null;

    this.target = null;
  }
}
