/*
 * Connects CsItemHolder's three view fields to the views with matching ids in the item layout, and
 * clears them again. The constructor looks up each id in source; the required-view lookup fails if
 * an id is missing. unbind sets the fields and the stored target to null, so a second unbind
 * throws IllegalStateException.
 */
package com.drabera.japan.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class HeaderRecyclerListAdapter$CsItemHolder_ViewBinding<T extends HeaderRecyclerListAdapter.CsItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderRecyclerListAdapter$CsItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.studyImage = Utils.findRequiredViewAsType(source, R.id.studyImage, "field 'studyImage'", ImageView.class);
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studyImage = null;
    target.leftView = null;
    target.rightView = null;

    this.target = null;
  }
}
