/*
 * Connects WordBookActivity's annotated fields and click method to its layout. The constructor
 * looks up each id in source, casts the view to the field's type and stores it on the target. It
 * then attaches debounced click listeners to three views, and each one forwards to onViewClicked.
 * Those three views are kept in fields so unbind can detach their listeners. unbind clears every
 * field, removes the listeners and drops target, so a second call throws.
 */
package com.drabera.japan.my.wordbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drabera.japan.R;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.ui.CustomScrollViewPager;
import com.drabera.japan.ui.MySlidingDrawer;
import com.drabera.japan.ui.ToolBarTitleView;

public class WordBookActivity_ViewBinding<T extends WordBookActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View playSoundImgView;
  private View teaseBtnView;
  private View playSound2ImgView;

  @UiThread
  public WordBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has the wrong type. The layout must therefore contain every one of these ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomScrollViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ToolBarTitleView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.slidingdrawer = Utils.findRequiredViewAsType(source, R.id.slidingdrawer, "field 'slidingdrawer'", MySlidingDrawer.class);
    target.wordText = Utils.findRequiredViewAsType(source, R.id.wordText, "field 'wordText'", TextView.class);
    target.wordExplainText = Utils.findRequiredViewAsType(source, R.id.wordExplainText, "field 'wordExplainText'", TextView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lableText, "field 'lableText'", TextView.class);
    target.cnExplainText = Utils.findRequiredViewAsType(source, R.id.cnExplainText, "field 'cnExplainText'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", ToolBarTitleView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", XWebView.class);
    target.handleLayout = Utils.findRequiredViewAsType(source, R.id.handleLayout, "field 'handleLayout'", LinearLayout.class);
    target.lable2Text = Utils.findRequiredViewAsType(source, R.id.lable2Text, "field 'lable2Text'", TextView.class);
    target.jaExplain = Utils.findRequiredViewAsType(source, R.id.ja_explain, "field 'jaExplain'", TextView.class);
    target.cnExplain = Utils.findRequiredViewAsType(source, R.id.cn_explain, "field 'cnExplain'", TextView.class);
    target.jieshiLayout = Utils.findRequiredViewAsType(source, R.id.jieshiLayout, "field 'jieshiLayout'", LinearLayout.class);
    target.jaSentence = Utils.findRequiredViewAsType(source, R.id.ja_sentence, "field 'jaSentence'", TextView.class);
    target.cnSentence = Utils.findRequiredViewAsType(source, R.id.cn_sentence, "field 'cnSentence'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.exampleLayout = Utils.findRequiredViewAsType(source, R.id.exampleLayout, "field 'exampleLayout'", LinearLayout.class);
    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'wordLayout'", LinearLayout.class);
    // playSoundImg is both a field and a click target, so it is found once as a plain View and
    // then cast. The same reference serves the field, the listener and the unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.playSoundImg, "field 'playSoundImg' and method 'onViewClicked'");
    target.playSoundImg = Utils.castView(view, R.id.playSoundImg, "field 'playSoundImg'", ImageView.class);
    playSoundImgView = view;
    // The debouncing listener drops clicks that come too quickly after one already being handled,
    // which prevents double taps from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // teaseBtn and playSound2Img have no fields on the activity; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.teaseBtn, "method 'onViewClicked'");
    teaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playSound2Img, "method 'onViewClicked'");
    playSound2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references. Any later access to these
    // fields in the activity's callbacks finds null.
    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;
    target.emptyLayout = null;
    target.slidingdrawer = null;
    target.wordText = null;
    target.wordExplainText = null;
    target.lableText = null;
    target.cnExplainText = null;
    target.title2 = null;
    target.webview = null;
    target.handleLayout = null;
    target.lable2Text = null;
    target.jaExplain = null;
    target.cnExplain = null;
    target.jieshiLayout = null;
    target.jaSentence = null;
    target.cnSentence = null;
    target.contentLayout = null;
    target.exampleLayout = null;
    target.wordLayout = null;
    target.playSoundImg = null;

    // Removing the listeners breaks the link from the views back to target through the anonymous
    // listeners.
    playSoundImgView.setOnClickListener(null);
    playSoundImgView = null;
    teaseBtnView.setOnClickListener(null);
    teaseBtnView = null;
    playSound2ImgView.setOnClickListener(null);
    playSound2ImgView = null;

    // Cleared last, so the null check above rejects any further call.
    this.target = null;
  }
}
