/*
 * Binds the four views of a ranking row into a SortAdapter.ViewHolder and clears them again. The
 * constructor looks up each id in source and fails if a view is missing or of another type. unbind
 * nulls the same fields and clears target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.drabera.japan.my.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.NiceImageView;

public class SortAdapter$ViewHolder_ViewBinding<T extends SortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sortText = Utils.findRequiredViewAsType(source, R.id.sortText, "field 'sortText'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photoImg, "field 'photoImg'", NiceImageView.class);
    target.nickText = Utils.findRequiredViewAsType(source, R.id.nickText, "field 'nickText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortText = null;
    target.photoImg = null;
    target.nickText = null;
    target.levelText = null;

    this.target = null;
  }
}
