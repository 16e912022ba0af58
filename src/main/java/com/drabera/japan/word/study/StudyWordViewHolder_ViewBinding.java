/*
 * Connects a StudyWordViewHolder to its views: each annotated field is filled by looking up its id
 * in the source view, and clicks on the submit button and the play image both go to onViewClicked.
 * unbind undoes this and may run only once per binding.
 */
package com.drabera.japan.word.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;

import me.grantland.widget.AutofitTextView;

public class StudyWordViewHolder_ViewBinding<T extends StudyWordViewHolder> implements Unbinder {
  protected T target;

  /**
   * Play image view, kept only so unbind can remove its click listener.
   */
  private View view2131689921;

  /**
   * Submit button view, which serves both as the submitBtn field and as a click source.
   */
  private View view2131689982;

  @UiThread
  public StudyWordViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, so the layout
    // must contain every bound id.
    target.wordText = Utils.findRequiredViewAsType(source, R.id.wordText, "field 'wordText'", AutofitTextView.class);
    target.inputWordLayout = Utils.findRequiredViewAsType(source, R.id.inputWordLayout, "field 'inputWordLayout'", LinearLayout.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.errorImg, "field 'errorImg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    view2131689982 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.playImg, "method 'onViewClicked'");
    view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wordText = null;
    target.inputWordLayout = null;
    target.rightImg = null;
    target.errorImg = null;
    target.submitBtn = null;
    target.gridView = null;

    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;

    this.target = null;
  }
}
