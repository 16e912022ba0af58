/*
 * Runs a daily sign-in dialog that fills in today's week, month and day, signs the user in over
 * HTTP, and then moves through panels: the sign button, a signed-in prize summary, and a scratch
 * card over one gift layout. The sign-in response is kept in one field, and every later step reads
 * it. setView fills the prize texts from it, setGiftView picks the gift layout from its is_prize
 * flag, and uploadPrizeStatus sends status 1 when the scratch card reports onShow and 0 when the
 * dialog is closed. Callers set the listener and call setData, and the panel switches then happen
 * from onViewClicked.
 */
package com.drabera.japan.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.discover.sign.OnSignInListener;
import com.drabera.japan.discover.sign.PrizeListActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.SignInSuccessResponseBean;
import com.drabera.japan.http.param.discover.SignInRequestBean;
import com.drabera.japan.http.param.discover.UploadPrizeStatusRequestBean;
import com.drabera.japan.ui.CustomDatePicker;
import com.drabera.japan.ui.GuaGuaKaView;
import com.drabera.japan.util.DateFormatUtils;
import com.lib.image.loader.glide.GlideImageLoader;

public class SignInDialog extends BaseDialog {

    @BindView(R.id.signBtn)
    ImageView signBtn;
    @BindView(R.id.guaguaka)
    GuaGuaKaView guaguaka;
    @BindView(R.id.takeGiftLayout)
    LinearLayout takeGiftLayout;
    @BindView(R.id.giftOneTitle)
    TextView giftOneTitle;
    @BindView(R.id.giftOneLayout)
    LinearLayout giftOneLayout;
    @BindView(R.id.giftTwoLayout)
    LinearLayout giftTwoLayout;
    @BindView(R.id.xingzTitle)
    TextView xingzTitle;
    @BindView(R.id.starImg1)
    ImageView starImg1;
    @BindView(R.id.starImg2)
    ImageView starImg2;
    @BindView(R.id.starImg3)
    ImageView starImg3;
    @BindView(R.id.starImg4)
    ImageView starImg4;
    @BindView(R.id.starImg5)
    ImageView starImg5;
    @BindView(R.id.xingzText)
    TextView xingzText;
    @BindView(R.id.giftThreeLayout)
    LinearLayout giftThreeLayout;
    @BindView(R.id.weekText)
    TextView weekText;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.weatherImg)
    ImageView weatherImg;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.singnStatusImg)
    ImageView singnStatusImg;
    @BindView(R.id.giftTwoImg)
    ImageView giftTwoImg;
    @BindView(R.id.giftTwoText)
    TextView giftTwoText;

    /**
     * Built by initDatePicker, which is called from the third case of setGiftView; the setBtn
     * click calls show on it.
     */
    private CustomDatePicker mDatePicker;

    /**
     * Result of the last successful sign-in, null until then; setView and uploadPrizeStatus both
     * do nothing while it is null.
     */
    private SignInSuccessResponseBean signInSuccessResponseBean;

    public void setOnSignInListener(OnSignInListener onSignInListener) {
        this.onSignInListener = onSignInListener;
    }

    /**
     * Optional; setView notifies it after each successful sign-in response, and only when it is
     * non-null.
     */
    private OnSignInListener onSignInListener;

    public SignInDialog(@NonNull Page page) {
        super(page);

        // Tapping outside does not dismiss the dialog, so the closeImg path, which sends status 0
        // before dismissing, is the dialog's own way out.
        setCanceledOnTouchOutside(false);
    }

    private void initDatePicker() {

        // Picker range runs from the start of 1900 up to the moment the picker is built.
        long beginTimestamp = DateFormatUtils.str2Long("1900-01-01", false);
        long endTimestamp = System.currentTimeMillis();


        mDatePicker = new CustomDatePicker(page.context(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }


    @Override
    protected void initView(View rootView) {

        // Starts in the unsigned state: every panel view is hidden, then only the sign button is
        // shown and the signed status image stays hidden.
        hideAllView();
        signBtn.setVisibility(View.VISIBLE);
        singnStatusImg.setVisibility(View.GONE);

        // Each onShow from the scratch card tries to send status 1; once one upload has succeeded,
        // the guards in uploadPrizeStatus make later calls return early.
        guaguaka.setOnScratchCoveragelistener(new GuaGuaKaView.OnScratchCoveragelistener() {
            @Override
            public void onShow() {
                uploadPrizeStatus(1);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_in_dialog_layout;
    }

    /**
     * Fills the date header before show, so the week, month and day are set when the dialog
     * appears.
     */
    public void setData() {

        setDateInfo();

        show();
    }

    /**
     * One handler serves all five clickable views. closeImg sends status 0 and dismisses, signBtn
     * starts the network sign-in, takeGiftBtn switches to the scratch card, giftOneGetBtn opens
     * the prize list activity, and setBtn opens the date picker at the current time.
     */
    @OnClick({R.id.signBtn, R.id.takeGiftBtn, R.id.giftOneGetBtn, R.id.setBtn, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                uploadPrizeStatus(0);
                dismiss();
                break;

            case R.id.signBtn:
                setSignSuccessView();
                break;
            case R.id.takeGiftBtn:
                setGuaGuaKaView();
                break;
            case R.id.giftOneGetBtn: {
                Intent intent = new Intent(page.activity(), PrizeListActivity.class);
                page.activity().startActivity(intent);
            }
            break;
            case R.id.setBtn:
                mDatePicker.show(System.currentTimeMillis());
                break;
        }
    }

    /**
     * Hides the six views that make up the panel flow; the status image, date header and text
     * views keep their current state.
     */
    public void hideAllView() {

        signBtn.setVisibility(View.GONE);
        guaguaka.setVisibility(View.GONE);
        takeGiftLayout.setVisibility(View.GONE);

        giftOneLayout.setVisibility(View.GONE);
        giftTwoLayout.setVisibility(View.GONE);
        giftThreeLayout.setVisibility(View.GONE);
    }

    public void setSignSuccessView() {

        // The loading indicator is hidden in both callbacks, so it stays up only while the request
        // is pending.
        MyApplication.loadingDefault(page.activity());

        HttpApi.discover().signIn(page, new SignInRequestBean(), new HttpCallback<SignInSuccessResponseBean>() {
            @Override
            public void onSuccess(int code, String msg, SignInSuccessResponseBean data) {
                page.showSuccessToast(msg);
                MyApplication.hideLoading();
                // Stored before setView runs, because setView, setGiftView and uploadPrizeStatus
                // read only this field.
                signInSuccessResponseBean = data;
                setView();

            }

            @Override
            public void onFailed(HttpError httpError) {
                MyApplication.hideLoading();
                page.showFailToast(httpError.getErrMessage());
            }
        });
    }

    /**
     * Set only after the server accepts a status upload. Once it is true, every later call returns
     * at once; a failed upload leaves it false, so a later trigger can try again.
     */
    private boolean isUpload = false;


    public void uploadPrizeStatus(int value) {

        // Guards run in order: already uploaded, no sign-in yet, no prize (is_prize 0), or blank
        // prize pid. Any one of them returns without a request; for example, closing before
        // signing in finds a null bean and sends nothing.
        if (isUpload) {
            return;
        }

        if (signInSuccessResponseBean == null) {
            return;
        }

        if (signInSuccessResponseBean.getIs_prize() == 0) {
            return;
        }

        if (StringUtil.isBlank(signInSuccessResponseBean.getPrize_data().getPid())) {
            return;
        }

        UploadPrizeStatusRequestBean param = new UploadPrizeStatusRequestBean();
        param.setPid(signInSuccessResponseBean.getPrize_data().getPid());
        param.setValue(value);

        HttpApi.discover().uploadPrizeStatus(page, param, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                isUpload = true;
            }

            // Failure is silent: no toast is shown and isUpload stays false.
            @Override
            public void onFailed(HttpError httpError) {

            }
        });


    }

    /**
     * Switches to the signed-in panel by hiding the flow views, showing the status image and the
     * take-gift layout, and notifying the listener. It then fills the gift texts. With is_prize 1,
     * only giftOneTitle gets the prize title. Any other value shows giftTwoImg only when img_src
     * is not blank, loads the image into it through loadImageCorner, and puts the prize message in
     * giftTwoText.
     */
    public void setView() {
        if (signInSuccessResponseBean != null) {

            hideAllView();
            singnStatusImg.setVisibility(View.VISIBLE);
            takeGiftLayout.setVisibility(View.VISIBLE);

            if (onSignInListener != null) {
                onSignInListener.onSignSuccess();
            }

            if (signInSuccessResponseBean.getIs_prize() == 1) {
                giftOneTitle.setText(signInSuccessResponseBean.getPrize_data().getTitle());
            } else {
                giftTwoImg.setVisibility(StringUtil.isBlank(signInSuccessResponseBean.getPrize_data().getImg_src()) ? View.GONE : View.VISIBLE);
                GlideImageLoader.loadImageCorner(page, signInSuccessResponseBean.getPrize_data().getImg_src(), giftTwoImg);
                giftTwoText.setText(signInSuccessResponseBean.getPrize_data().getMsg());
            }

        }
    }

    public void setGuaGuaKaView() {

        // hideAllView runs first, so among the panel views only the scratch card and the one
        // layout chosen by setGiftView end up visible.
        hideAllView();
        guaguaka.setVisibility(View.VISIBLE);

        setGiftView();

    }

    public void setGiftView() {

        int type = 1;

        // Maps is_prize to a layout type. A value of 1 gives type 1 and giftOneLayout; any other
        // value gives type 2 and giftTwoLayout. For example, is_prize 0 leads to type 2.
        type = signInSuccessResponseBean.getIs_prize() == 1 ? 1 : 2;

        switch (type) {
            case 1:
                giftOneLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                giftTwoLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Builds the picker and resets the star row before giftThreeLayout is shown.
                initDatePicker();
                setXingXInfo();
                giftThreeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void setDateInfo() {
        String week = DateFormatUtils.getNewWeek();
        weekText.setText(week);
        // Month number gets the 月 suffix; the day is zero-padded to two digits, so 7 becomes "07"
        // while 12 stays "12".
        monthText.setText(DateFormatUtils.getNewMonth() + "月");
        int day = DateFormatUtils.getToDay();
        String dayStr = day > 9 ? String.valueOf(day) : ("0" + day);
        dayText.setText(dayStr);


        //1 晴
        //2 多云
        //3 雨
        //4 阴
        int weatherType = 1;

        switch (weatherType) {
            case 1:
                //clear
                weatherImg.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_weather_clear_icon));
                break;
            case 2:
                //cloudy
                weatherImg.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_weather_cloudy_icon));
                break;

            case 3:
                //rain
                weatherImg.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_weather_rain_icon));
                break;

            case 4:
                //shade
                weatherImg.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_weather_shade_icon));
                break;
        }

    }


    /**
     * 设置星座信息：清空文字，点亮第一颗星
     */
    private void setXingXInfo() {
        xingzTitle.setText("");
        xingzText.setText("");


        starImg1.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_star_select_icon));
        starImg2.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_star_unselect_icon));
        starImg3.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_star_unselect_icon));
        starImg4.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_star_unselect_icon));
        starImg5.setImageDrawable(ConvertUtil.getDrawable(page.context(), R.mipmap.sign_in_dialog_star_unselect_icon));
    }
}
