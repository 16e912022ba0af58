/*
 * Fills the three view fields of an AddWordBookAdapter.ViewHolder from its row view and clears
 * them again on unbind. Each view is looked up by id and type, so a missing view or a wrong widget
 * class fails at bind time. unbind nulls the fields and the target, and a second call throws.
 */
package com.drabera.japan.my.learningtarget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class AddWordBookAdapter$ViewHolder_ViewBinding<T extends AddWordBookAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddWordBookAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bookTitleText = Utils.findRequiredViewAsType(source, R.id.bookTitleText, "field 'bookTitleText'", TextView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.bookImg, "field 'bookImg'", ImageView.class);
    target.addStatusText = Utils.findRequiredViewAsType(source, R.id.addStatusText, "field 'addStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookTitleText = null;
    target.bookImg = null;
    target.addStatusText = null;

    this.target = null;
  }
}
