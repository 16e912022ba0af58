/*
 * Binds WordTTLGameResultDiaolg's score, tip and star views from the inflated source view and
 * routes taps on closeImg to its onViewClicked. unbind reverses each of these steps and can
 * succeed only once.
 */
package com.drabera.japan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class WordTTLGameResultDiaolg_ViewBinding<T extends WordTTLGameResultDiaolg> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on the close view.
   */
  private View view2131689713;

  @UiThread
  public WordTTLGameResultDiaolg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.starImg = Utils.findRequiredViewAsType(source, R.id.starImg, "field 'starImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    view2131689713 = view;
    // A debouncing listener, so a rapid repeat tap on close is dropped instead of reaching
    // onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scoreText = null;
    target.tipText = null;
    target.starImg = null;

    view2131689713.setOnClickListener(null);
    view2131689713 = null;

    this.target = null;
  }
}
