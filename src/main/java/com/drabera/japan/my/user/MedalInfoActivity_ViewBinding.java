/*
 * Connects MedalInfoActivity's @BindView fields to views under a source view and clears them
 * again. The constructor looks up each id and casts the view to the field's type. unbind nulls the
 * same eight fields and drops the target, so it can succeed only once per binding.
 */
package com.drabera.japan.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.ui.MyListView;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.ui.ToolBarTitleView;

public class MedalInfoActivity_ViewBinding<T extends MedalInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MedalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up here rather than as a later null pointer.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ToolBarTitleView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", NiceImageView.class);
    target.medalImg = Utils.findRequiredViewAsType(source, R.id.medalImg, "field 'medalImg'", ImageView.class);
    target.medalText = Utils.findRequiredViewAsType(source, R.id.medalText, "field 'medalText'", TextView.class);
    target.wordText = Utils.findRequiredViewAsType(source, R.id.wordText, "field 'wordText'", TextView.class);
    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'wordLayout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.userPhoto = null;
    target.medalImg = null;
    target.medalText = null;
    target.wordText = null;
    target.wordLayout = null;
    target.gridView = null;
    target.listView = null;

    this.target = null;
  }
}
