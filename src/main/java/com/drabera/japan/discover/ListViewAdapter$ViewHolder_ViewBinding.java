/*
 * Connects ViewHolder's five fields (icon, title, content, date and view count) to the views with
 * matching ids in the news row layout. Each lookup is a required-view lookup, so a missing id
 * fails at construction. unbind sets the fields and the target to null, and calling it a second
 * time throws IllegalStateException.
 */
package com.drabera.japan.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;

public class ListViewAdapter$ViewHolder_ViewBinding<T extends ListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.newIconImg = Utils.findRequiredViewAsType(source, R.id.newIconImg, "field 'newIconImg'", ImageView.class);
    target.newTitle = Utils.findRequiredViewAsType(source, R.id.newTitle, "field 'newTitle'", TextView.class);
    target.newContent = Utils.findRequiredViewAsType(source, R.id.newContent, "field 'newContent'", TextView.class);
    target.newDate = Utils.findRequiredViewAsType(source, R.id.newDate, "field 'newDate'", TextView.class);
    target.lookNum = Utils.findRequiredViewAsType(source, R.id.lookNum, "field 'lookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newIconImg = null;
    target.newTitle = null;
    target.newContent = null;
    target.newDate = null;
    target.lookNum = null;

    this.target = null;
  }
}
