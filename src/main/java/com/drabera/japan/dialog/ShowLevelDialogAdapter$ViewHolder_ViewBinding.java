/*
 * Binds the four views of a ShowLevelDialogAdapter.ViewHolder from its item view, and clears them
 * again. The constructor looks up each view by id and assigns it to the matching holder field.
 * unbind sets those fields and the stored target to null.
 */
package com.drabera.japan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class ShowLevelDialogAdapter$ViewHolder_ViewBinding<T extends ShowLevelDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowLevelDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The
    // description string names the field in that error.
    target.kana = Utils.findRequiredViewAsType(source, R.id.kana, "field 'kana'", TextView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kana = null;
    target.word = null;
    target.pos = null;
    target.rootLayout = null;

    this.target = null;
  }
}
