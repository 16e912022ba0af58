/*
 * Binds BindPhoneActivity's annotated fields to views in the given root and sends clicks on both
 * buttons to onViewClicked through debouncing listeners. Each lookup throws if the id is missing
 * or the view has the wrong type, and the quoted description goes into the message. unbind nulls
 * every assigned field and detaches both listeners. A second unbind call throws because target is
 * already null.
 */
package com.drabera.japan.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabera.japan.R;
import com.drabera.japan.ui.ToolBarTitleView;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners installed on these two views.
     */
    private View nextBtnView;
    private View finshBtnView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phoneEd, "field 'phoneEd'", EditText.class);
        // One view serves as both the nextBtn field and the click source, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
        nextBtnView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap does not
        // trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputPhoneLayout = Utils.findRequiredViewAsType(source, R.id.inputPhoneLayout, "field 'inputPhoneLayout'", LinearLayout.class);
        target.showPhoneText = Utils.findRequiredViewAsType(source, R.id.showPhoneText, "field 'showPhoneText'", TextView.class);
        target.verificationCodeEd = Utils.findRequiredViewAsType(source, R.id.verificationCodeEd, "field 'verificationCodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.finshBtn, "field 'finshBtn' and method 'onViewClicked'");
        target.finshBtn = Utils.castView(view, R.id.finshBtn, "field 'finshBtn'", TextView.class);
        finshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputVerificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputVerificationCodeLayout, "field 'inputVerificationCodeLayout'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ToolBarTitleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneEd = null;
        target.nextBtn = null;
        target.inputPhoneLayout = null;
        target.showPhoneText = null;
        target.verificationCodeEd = null;
        target.finshBtn = null;
        target.inputVerificationCodeLayout = null;
        target.title = null;


        // Listeners are cleared before the references are dropped, so these views no longer hold
        // callbacks into the activity.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        finshBtnView.setOnClickListener(null);
        finshBtnView = null;

        this.target = null;
    }
}
