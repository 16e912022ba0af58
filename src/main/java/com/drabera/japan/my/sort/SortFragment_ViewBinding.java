/*
 * Binds fifteen view fields of SortFragment from its inflated layout and clears them on unbind.
 * Each lookup uses findRequiredViewAsType, which fails during construction if the id is missing or
 * the view is of another type, naming the field in the message. The constructor assigns every
 * field on target. unbind nulls the same set and then target itself, so only one unbind is
 * possible; a second call throws IllegalStateException. Each @BindView field in SortFragment needs
 * a matching line in both the constructor and unbind.
 */
package com.drabera.japan.my.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.NiceImageView;

public class SortFragment_ViewBinding<T extends SortFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public SortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Views are resolved against source, the fragment's inflated root, in the order the fields are
    // listed.
    target.twoPhotoImg = Utils.findRequiredViewAsType(source, R.id.twoPhotoImg, "field 'twoPhotoImg'", NiceImageView.class);
    target.onePhotoImg = Utils.findRequiredViewAsType(source, R.id.onePhotoImg, "field 'onePhotoImg'", NiceImageView.class);
    target.threePhotoImg = Utils.findRequiredViewAsType(source, R.id.threePhotoImg, "field 'threePhotoImg'", NiceImageView.class);
    target.twoNickText = Utils.findRequiredViewAsType(source, R.id.twoNickText, "field 'twoNickText'", TextView.class);
    target.twoLevelText = Utils.findRequiredViewAsType(source, R.id.twoLevelText, "field 'twoLevelText'", TextView.class);
    target.oneNickText = Utils.findRequiredViewAsType(source, R.id.oneNickText, "field 'oneNickText'", TextView.class);
    target.oneLevelText = Utils.findRequiredViewAsType(source, R.id.oneLevelText, "field 'oneLevelText'", TextView.class);
    target.threeNickText = Utils.findRequiredViewAsType(source, R.id.threeNickText, "field 'threeNickText'", TextView.class);
    target.threeLevelText = Utils.findRequiredViewAsType(source, R.id.threeLevelText, "field 'threeLevelText'", TextView.class);
    target.mySortText = Utils.findRequiredViewAsType(source, R.id.mySortText, "field 'mySortText'", TextView.class);
    target.myPhotoImg = Utils.findRequiredViewAsType(source, R.id.myPhotoImg, "field 'myPhotoImg'", NiceImageView.class);
    target.myNickText = Utils.findRequiredViewAsType(source, R.id.myNickText, "field 'myNickText'", TextView.class);
    target.myLevelText = Utils.findRequiredViewAsType(source, R.id.myLevelText, "field 'myLevelText'", TextView.class);
    // listView gets its adapter in SortFragment.initView, so this binding has to exist before that
    // runs.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views of the discarded layout.
    target.twoPhotoImg = null;
    target.onePhotoImg = null;
    target.threePhotoImg = null;
    target.twoNickText = null;
    target.twoLevelText = null;
    target.oneNickText = null;
    target.oneLevelText = null;
    target.threeNickText = null;
    target.threeLevelText = null;
    target.mySortText = null;
    target.myPhotoImg = null;
    target.myNickText = null;
    target.myLevelText = null;
    target.listView = null;
    target.userLayout = null;

    // Marks the binding as cleared, which is what the null check at the top of unbind tests.
    this.target = null;
  }
}
