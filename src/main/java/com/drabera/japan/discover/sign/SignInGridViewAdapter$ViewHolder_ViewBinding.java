/*
 * Binds and releases the ten views of a SignInGridViewAdapter.ViewHolder. The constructor looks up
 * each view by id in the inflated item view and stores it in the holder's field. unbind clears
 * every field and then the target, so a second call throws.
 */
package com.drabera.japan.discover.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class SignInGridViewAdapter$ViewHolder_ViewBinding<T extends SignInGridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignInGridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the item layout, so that layout must
    // contain every bound view.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    // The AsType lookups also cast the view, here to TextView or LinearLayout.
    target.newDayWordSize = Utils.findRequiredViewAsType(source, R.id.newDayWordSize, "field 'newDayWordSize'", TextView.class);
    target.newDayLayout = Utils.findRequiredViewAsType(source, R.id.newDayLayout, "field 'newDayLayout'", LinearLayout.class);
    target.signView = Utils.findRequiredView(source, R.id.signView, "field 'signView'");
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
    target.dayWordSize = Utils.findRequiredViewAsType(source, R.id.dayWordSize, "field 'dayWordSize'", TextView.class);
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.dayLayout, "field 'dayLayout'", LinearLayout.class);
    target.centerView = Utils.findRequiredView(source, R.id.centerView, "field 'centerView'");
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineView = null;
    target.leftView = null;
    target.rightView = null;
    target.newDayWordSize = null;
    target.newDayLayout = null;
    target.signView = null;
    target.dayNum = null;
    target.dayWordSize = null;
    target.dayLayout = null;
    target.centerView = null;

    // Clearing target is what makes the check above reject a repeated call.
    this.target = null;
  }
}
