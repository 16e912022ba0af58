/*
 * Connects the views of ErrorSelectStepSubjectHolder to its fields. The constructor looks up each
 * required view by id in the source view and assigns it with the expected type, and unbind clears
 * those same fields. The holder is kept in target so unbind can reach it, and a second unbind is
 * refused.
 */
package com.drabera.japan.my.wordbook.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.SelectStepSubjectItemView;

public class ErrorSelectStepSubjectHolder_ViewBinding<T extends ErrorSelectStepSubjectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ErrorSelectStepSubjectHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type. A layout that lacks any of these ten ids therefore cannot be bound.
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
    // target doubles as the bound flag. Null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Dropping the reference after the fields are nulled marks this binding as cleared.
    this.target = null;
  }
}
