/*
 * Connects RetrievePassWordActivity's annotated fields to views found in a source hierarchy, and
 * undoes that in unbind. The constructor looks up each view by id and stores it in the target's
 * field. For the five clickable views it attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked and keeps the view in a field so the listener can be removed later. unbind
 * nulls every target field, detaches those five listeners and clears target, so a second call
 * throws IllegalStateException.
 */
package com.drabera.japan.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.ToolBarTitleView;

public class RetrievePassWordActivity_ViewBinding<T extends RetrievePassWordActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * This and the four fields below keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131689678;

  private View view2131689672;

  private View view2131689780;

  private View view2131689782;

  private View view2131689676;

  @UiThread
  public RetrievePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source; the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ToolBarTitleView.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phoneEd, "field 'phoneEd'", EditText.class);
    target.verificationEd = Utils.findRequiredViewAsType(source, R.id.verificationEd, "field 'verificationEd'", EditText.class);
    // The description names both the field and the click method, because this view is needed for
    // both.
    view = Utils.findRequiredView(source, R.id.getVerificationBtn, "field 'getVerificationBtn' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.getVerificationBtn = Utils.castView(view, R.id.getVerificationBtn, "field 'getVerificationBtn'", TextView.class);
    view2131689678 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, then forwards the view
    // to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.newPassWordEd = Utils.findRequiredViewAsType(source, R.id.newPassWordEd, "field 'newPassWordEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookNewPassImg, "field 'lookNewPassImg' and method 'onViewClicked'");
    target.lookNewPassImg = Utils.castView(view, R.id.lookNewPassImg, "field 'lookNewPassImg'", ImageView.class);
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passAffirmWordEd = Utils.findRequiredViewAsType(source, R.id.passAffirmWordEd, "field 'passAffirmWordEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookAffirmPassImg, "field 'lookAffirmPassImg' and method 'onViewClicked'");
    target.lookAffirmPassImg = Utils.castView(view, R.id.lookAffirmPassImg, "field 'lookAffirmPassImg'", ImageView.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finshBtn, "field 'finshBtn' and method 'onViewClicked'");
    target.finshBtn = Utils.castView(view, R.id.finshBtn, "field 'finshBtn'", TextView.class);
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passWordLayout = Utils.findRequiredViewAsType(source, R.id.passWordLayout, "field 'passWordLayout'", LinearLayout.class);
    target.errTips = Utils.findRequiredViewAsType(source, R.id.errTips, "field 'errTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.phoneEd = null;
    target.verificationEd = null;
    target.getVerificationBtn = null;
    target.nextBtn = null;
    target.phoneLayout = null;
    target.newPassWordEd = null;
    target.lookNewPassImg = null;
    target.passAffirmWordEd = null;
    target.lookAffirmPassImg = null;
    target.finshBtn = null;
    target.passWordLayout = null;
    target.errTips = null;

    // Removing each listener drops the reference the anonymous listener holds to target through
    // the view.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
