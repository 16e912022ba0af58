/*
 * Binds the header views and list of a WordSortFragment from its inflated layout, then clears them
 * again. The constructor finds each view by id in source and assigns it to the fragment's
 * package-visible field. unbind nulls the same five fields and then target, so the fragment no
 * longer holds views after that point.
 */
package com.drabera.japan.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.NiceImageView;

public class WordSortFragment_ViewBinding<T extends WordSortFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WordSortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.mySortText = Utils.findRequiredViewAsType(source, R.id.mySortText, "field 'mySortText'", TextView.class);
    target.myPhotoImg = Utils.findRequiredViewAsType(source, R.id.myPhotoImg, "field 'myPhotoImg'", NiceImageView.class);
    target.myNickText = Utils.findRequiredViewAsType(source, R.id.myNickText, "field 'myNickText'", TextView.class);
    target.myLevelText = Utils.findRequiredViewAsType(source, R.id.myLevelText, "field 'myLevelText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mySortText = null;
    target.myPhotoImg = null;
    target.myNickText = null;
    target.myLevelText = null;
    target.listView = null;

    this.target = null;
  }
}
