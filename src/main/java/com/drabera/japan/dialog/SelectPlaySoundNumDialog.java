/*
 * Lets the user pick an auto-play frequency of 1, 2 or 3 in a full-screen dialog. The choice is
 * stored through SPApi.user() and sent to the server. setData reads the stored value to highlight
 * the current option and then shows the dialog. Tapping an option saves it, recolors the three
 * options, shows a toast, uploads the value and dismisses. Tapping rootLayout only dismisses.
 */
package com.drabera.japan.dialog;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseFullScreenDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.sharepreference.SPApi;

public class SelectPlaySoundNumDialog extends BaseFullScreenDialog {


    @BindView(R.id.oneText)
    TextView oneText;
    @BindView(R.id.twoText)
    TextView twoText;
    @BindView(R.id.threeText)
    TextView threeText;

    public SelectPlaySoundNumDialog(@NonNull Page page) {
        super(page);
        // Set again in setData, so every showing keeps tap-outside dismissal.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView(View rootView) {
    }

    public void setData(){
        // Highlighting goes through setPlaySoundNum, which also writes the read value back to
        // storage. A stored value other than 1 to 3 leaves all three options in the unselected
        // color.
        setPlaySoundNum(SPApi.user().getAutoPlayFrequency());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_play_sound_num_dialog_layout;
    }

    @OnClick({R.id.oneText, R.id.twoText, R.id.threeText, R.id.rootLayout})
    public void onViewClicked(View view) {
        // Checked before the switch so that a background tap skips the toast and the upload.
        if(view.getId() == R.id.rootLayout){
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.oneText:
                setPlaySoundNum(1);
                break;
            case R.id.twoText:
                setPlaySoundNum(2);
                break;
            case R.id.threeText:
                setPlaySoundNum(3);
                break;
        }
        // Runs for every option tap, even when the chosen value equals the one already stored.
        page.showSuccessToast("修改成功");
        uploadUserInfo();
        dismiss();
    }

    /**
     * Saves num and recolors the options. The option equal to num gets the first color and the
     * others get the second. For example, num 2 colors only twoText with the first color.
     */
    private void setPlaySoundNum(int num){
        SPApi.user().setAutoPlayFrequency(num);
        oneText.setTextColor(num == 1 ? Color.parseColor("#fffb7c76") : Color.parseColor("#ff999999"));
        twoText.setTextColor(num == 2 ? Color.parseColor("#fffb7c76") : Color.parseColor("#ff999999"));
        threeText.setTextColor(num == 3 ? Color.parseColor("#fffb7c76") : Color.parseColor("#ff999999"));
    }
    
    // 修改 用户信息
    public void uploadUserInfo(){

        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        // Reads back the value that setPlaySoundNum just stored and sends it as a string, so 3
        // becomes "3".
        requestBean.setAuto_play_frequency(String.valueOf(SPApi.user().getAutoPlayFrequency()));
        HttpApi.user().completeUserInfo(page, requestBean, new HttpCallback<UploadUserInfoResponseBean>() {
            // Both callbacks are empty. The local value stays set whatever the upload result is.
            @Override
            public void onSuccess(int code, String msg, UploadUserInfoResponseBean data) {
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }
}
