/*
 * Butter Knife binding for ErrorWordListAdapter.ViewHolder. The constructor finds the number text,
 * the word text and the delete button in the row view, and wires a debounced click on the button
 * to onViewClicked. unbind nulls those fields and detaches the click listener.
 */
package com.drabera.japan.my.wordbook.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class ErrorWordListAdapter$ViewHolder_ViewBinding<T extends ErrorWordListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View delectBtnView;

  @UiThread
  public ErrorWordListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.wordText = Utils.findRequiredViewAsType(source, R.id.wordText, "field 'wordText'", TextView.class);
    View view;
    // The button is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.delectBtn, "method 'onViewClicked'");
    delectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numText = null;
    target.wordText = null;

    delectBtnView.setOnClickListener(null);
    delectBtnView = null;

    this.target = null;
  }
}
