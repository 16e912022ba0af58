/*
 * Binds the five views of one ranking row into a WordSortAdapter.ViewHolder, then clears them
 * again. The constructor looks up each view in the row's source view by id and stores it in the
 * holder's package-visible field. unbind sets those same fields to null and drops target.
 */
package com.drabera.japan.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.NiceImageView;

public class WordSortAdapter$ViewHolder_ViewBinding<T extends WordSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WordSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted field name only feeds that error message.
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sortText, "field 'sortText'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photoImg, "field 'photoImg'", NiceImageView.class);
    target.nickText = Utils.findRequiredViewAsType(source, R.id.nickText, "field 'nickText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.tipIcon = Utils.findRequiredViewAsType(source, R.id.tipIcon, "field 'tipIcon'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortText = null;
    target.photoImg = null;
    target.nickText = null;
    target.levelText = null;
    target.tipIcon = null;

    this.target = null;
  }
}
