/*
 * Shows a consent dialog on first launch, with two tappable agreement links in its body text.
 * showDialog fills the text and shows the dialog only while SPApi reports first-in. Cancel only
 * shows a toast, so confirm, which changes the stored first-in state and dismisses, is the only
 * way to close it.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.util.Utils;

public class AgreementDialog extends BaseDialog {
  @BindView(R.id.content)
  TextView content;
  public AgreementDialog(@NonNull Page page) {
    super(page);
    // Minimum width is 80% of the screen width; for example, a 1080 px screen gives 864.
    setMinimumWidth((int) (ConvertUtil.getScreenWidth(page.context()) * 0.8f));
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  @Override
  protected void initView(View rootView) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.agreement_dialog_layout;
  }


  public void showDialog() {
    if (SPApi.app().isFirstIn()) {
      initView();
      show();
    }

  }

  public void initView() {

    content.append("您可通过阅读");
    content.append(Utils.getOnCickSpan(page,content,"《用户协议》",1));
    content.append("和");
    content.append(Utils.getOnCickSpan(page,content,"《隐私条款》",2));
    content.append("了解详细信息");
    // Without LinkMovementMethod the clickable spans would still render but would not receive
    // taps.
    content.setMovementMethod(LinkMovementMethod.getInstance());

  }
  @OnClick({R.id.cancleBtn, R.id.confirmBtn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancleBtn:
        // Does not dismiss; with cancel and outside touch both disabled, the dialog stays until
        // confirmed.
        page.showFailToast("您需要同意后才可以继续使用日语助手提供的服务");
        break;
      case R.id.confirmBtn:
        SPApi.app().setFirstInState(-1);
        dismiss();
        break;
    }
  }
}
