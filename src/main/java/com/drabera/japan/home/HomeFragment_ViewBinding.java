/*
 * Connects HomeFragment's annotated fields to views in its inflated layout and routes the
 * start-study button's clicks to onViewClicked. The constructor does every lookup at once and
 * fails if a required view is missing or has another type. unbind reverses this by clearing the
 * fields and the button listener, and it works only once per binding.
 */
package com.drabera.japan.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.ui.MyRadarChart;
import com.drabera.japan.ui.ResizableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button that got a listener, so unbind can detach it after the fragment's field is
   * cleared.
   */
  private View view2131689814;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myRadarChat = Utils.findRequiredViewAsType(source, R.id.myRadarChat, "field 'myRadarChat'", MyRadarChart.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.startStudyBtn, "field 'startStudyBtn' and method 'onViewClicked'");
    target.startStudyBtn = Utils.castView(view, R.id.startStudyBtn, "field 'startStudyBtn'", ImageView.class);
    view2131689814 = view;
    // A debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.advertImg = Utils.findRequiredViewAsType(source, R.id.home_advert_img, "field 'advertImg'", ResizableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRadarChat = null;
    target.progressText = null;
    target.viewPager = null;
    target.startStudyBtn = null;
    target.refreshLayout = null;
    target.gridView = null;
    target.advertImg = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view2131689814.setOnClickListener(null);
    view2131689814 = null;

    this.target = null;
  }
}
