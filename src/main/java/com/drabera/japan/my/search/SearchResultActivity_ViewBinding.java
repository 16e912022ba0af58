/*
 * Binds the views of a search result layout into fields of a SearchResultActivity and sends clicks
 * on three of its views to the activity's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up each required view by id under the source view and casts it to the field's
 * type. The three clickable views are also kept in private fields so unbind can detach their
 * listeners. Each binding can be unbound once; a second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.drabera.japan.my.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.ui.ToolBarTitleView;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills; it is set to null at the end of unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other two
   * view fields.
   */
  private View playSoundImgView;

  private View teaseBtnView;

  private View playSound2ImgView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view has the wrong type, so layout and field types must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ToolBarTitleView.class);
    target.wordText = Utils.findRequiredViewAsType(source, R.id.wordText, "field 'wordText'", TextView.class);
    target.wordExplainText = Utils.findRequiredViewAsType(source, R.id.wordExplainText, "field 'wordExplainText'", TextView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lableText, "field 'lableText'", TextView.class);
    target.cnExplainText = Utils.findRequiredViewAsType(source, R.id.cnExplainText, "field 'cnExplainText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", XWebView.class);
    target.lable2Text = Utils.findRequiredViewAsType(source, R.id.lable2Text, "field 'lable2Text'", TextView.class);
    target.jaExplain = Utils.findRequiredViewAsType(source, R.id.ja_explain, "field 'jaExplain'", TextView.class);
    target.cnExplain = Utils.findRequiredViewAsType(source, R.id.cn_explain, "field 'cnExplain'", TextView.class);
    target.jieshiLayout = Utils.findRequiredViewAsType(source, R.id.jieshiLayout, "field 'jieshiLayout'", LinearLayout.class);
    target.jaSentence = Utils.findRequiredViewAsType(source, R.id.ja_sentence, "field 'jaSentence'", TextView.class);
    target.cnSentence = Utils.findRequiredViewAsType(source, R.id.cn_sentence, "field 'cnSentence'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.exampleLayout = Utils.findRequiredViewAsType(source, R.id.exampleLayout, "field 'exampleLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.playSoundImg, "method 'onViewClicked'");
    playSoundImgView = view;
    // All three listeners hand the clicked view to the same onViewClicked, which has to tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teaseBtn, "method 'onViewClicked'");
    teaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playSound2Img, "method 'onViewClicked'");
    playSound2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.wordText = null;
    target.wordExplainText = null;
    target.lableText = null;
    target.cnExplainText = null;
    target.webview = null;
    target.lable2Text = null;
    target.jaExplain = null;
    target.cnExplain = null;
    target.jieshiLayout = null;
    target.jaSentence = null;
    target.cnSentence = null;
    target.contentLayout = null;
    target.exampleLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // an activity that has been unbound.
    playSoundImgView.setOnClickListener(null);
    playSoundImgView = null;
    teaseBtnView.setOnClickListener(null);
    teaseBtnView = null;
    playSound2ImgView.setOnClickListener(null);
    playSound2ImgView = null;

    // Cleared last, so a later unbind hits the null check above instead of clearing fields again.
    this.target = null;
  }
}
