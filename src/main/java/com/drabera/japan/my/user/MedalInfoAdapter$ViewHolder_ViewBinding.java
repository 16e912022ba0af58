/*
 * Binds the one medal field of MedalInfoAdapter.ViewHolder to its MedalItemView under a source
 * view and nulls it on unbind. A second unbind throws because target is already null.
 */
package com.drabera.japan.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.MedalItemView;

public class MedalInfoAdapter$ViewHolder_ViewBinding<T extends MedalInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MedalInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if there is no R.id.medal view of type MedalItemView.
    target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", MedalItemView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.medal = null;

    this.target = null;
  }
}
