/*
 * Binds the three text fields of MedalLevelInfoAdapter.ViewHolder, which hold a medal's count,
 * level and name, to views under a source view, and nulls them on unbind. The target reference
 * also serves as the bound flag, so unbind throws once it is null.
 */
package com.drabera.japan.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class MedalLevelInfoAdapter$ViewHolder_ViewBinding<T extends MedalLevelInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MedalLevelInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numText = null;
    target.levelText = null;
    target.nameText = null;

    this.target = null;
  }
}
