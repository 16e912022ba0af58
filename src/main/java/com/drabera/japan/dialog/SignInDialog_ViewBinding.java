/*
 * Connects a SignInDialog to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching dialog field, and gives the five clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Those five views are also kept in this
 * binder's own fields, so unbind can detach their listeners before clearing every dialog field and
 * the target. The constructor must run before the dialog reads any bound field, and unbind works
 * only once per binder.
 */
package com.drabera.japan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.GuaGuaKaView;

public class SignInDialog_ViewBinding<T extends SignInDialog> implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the signBtn view so unbind can remove its listener; the next four fields do the same for
   * takeGiftBtn, giftOneGetBtn, setBtn and closeImg, in that order.
   */
  private View view2131690190;

  private View view2131690192;

  private View view2131690195;

  private View view2131690203;

  private View view2131689713;

  @UiThread
  public SignInDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // signBtn is both a field and a click target, so it is found once, cast into the field, and
    // then given a listener; the description string names both uses if the required view is
    // absent.
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", ImageView.class);
    view2131690190 = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so rapid repeat taps deliver one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call, so a view of the wrong class
    // fails here instead of at first use.
    target.guaguaka = Utils.findRequiredViewAsType(source, R.id.guaguaka, "field 'guaguaka'", GuaGuaKaView.class);
    target.takeGiftLayout = Utils.findRequiredViewAsType(source, R.id.takeGiftLayout, "field 'takeGiftLayout'", LinearLayout.class);
    target.giftOneTitle = Utils.findRequiredViewAsType(source, R.id.giftOneTitle, "field 'giftOneTitle'", TextView.class);
    target.giftOneLayout = Utils.findRequiredViewAsType(source, R.id.giftOneLayout, "field 'giftOneLayout'", LinearLayout.class);
    target.giftTwoLayout = Utils.findRequiredViewAsType(source, R.id.giftTwoLayout, "field 'giftTwoLayout'", LinearLayout.class);
    target.xingzTitle = Utils.findRequiredViewAsType(source, R.id.xingzTitle, "field 'xingzTitle'", TextView.class);
    target.starImg1 = Utils.findRequiredViewAsType(source, R.id.starImg1, "field 'starImg1'", ImageView.class);
    target.starImg2 = Utils.findRequiredViewAsType(source, R.id.starImg2, "field 'starImg2'", ImageView.class);
    target.starImg3 = Utils.findRequiredViewAsType(source, R.id.starImg3, "field 'starImg3'", ImageView.class);
    target.starImg4 = Utils.findRequiredViewAsType(source, R.id.starImg4, "field 'starImg4'", ImageView.class);
    target.starImg5 = Utils.findRequiredViewAsType(source, R.id.starImg5, "field 'starImg5'", ImageView.class);
    target.xingzText = Utils.findRequiredViewAsType(source, R.id.xingzText, "field 'xingzText'", TextView.class);
    target.giftThreeLayout = Utils.findRequiredViewAsType(source, R.id.giftThreeLayout, "field 'giftThreeLayout'", LinearLayout.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.weatherImg = Utils.findRequiredViewAsType(source, R.id.weatherImg, "field 'weatherImg'", ImageView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.singnStatusImg = Utils.findRequiredViewAsType(source, R.id.singnStatusImg, "field 'singnStatusImg'", ImageView.class);
    target.giftTwoImg = Utils.findRequiredViewAsType(source, R.id.giftTwoImg, "field 'giftTwoImg'", ImageView.class);
    target.giftTwoText = Utils.findRequiredViewAsType(source, R.id.giftTwoText, "field 'giftTwoText'", TextView.class);
    // takeGiftBtn, giftOneGetBtn, setBtn and closeImg have no field on the dialog; only their
    // listener is attached, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.takeGiftBtn, "method 'onViewClicked'");
    view2131690192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftOneGetBtn, "method 'onViewClicked'");
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setBtn, "method 'onViewClicked'");
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it holds the only reference to the
   * clickable views whose listeners need clearing.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the dialog from holding views after unbinding.
    target.signBtn = null;
    target.guaguaka = null;
    target.takeGiftLayout = null;
    target.giftOneTitle = null;
    target.giftOneLayout = null;
    target.giftTwoLayout = null;
    target.xingzTitle = null;
    target.starImg1 = null;
    target.starImg2 = null;
    target.starImg3 = null;
    target.starImg4 = null;
    target.starImg5 = null;
    target.xingzText = null;
    target.giftThreeLayout = null;
    target.weekText = null;
    target.monthText = null;
    target.weatherImg = null;
    target.dayText = null;
    target.singnStatusImg = null;
    target.giftTwoImg = null;
    target.giftTwoText = null;

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the dialog.
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690192.setOnClickListener(null);
    view2131690192 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;

    this.target = null;
  }
}
