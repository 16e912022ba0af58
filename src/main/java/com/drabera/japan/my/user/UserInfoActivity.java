/*
 * Shows and edits the user's profile: avatar, nickname, sex, birthday, city and current medal.
 * loadData fetches the profile into userInfoBean, and setView copies it into the views. Edits
 * after that change only the views, through dialogs, the date picker and two child screens whose
 * results arrive in onActivityResult. Saving reads the views back rather than userInfoBean, builds
 * a UserInfoRequestBean and posts it, then finishes on success. A photo taken with the camera or
 * picked from the album is shown at once and kept as base64 until the save.
 */
package com.drabera.japan.my.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseSelectPhotoActivity;
import com.drabera.japan.dialog.SelectPhotoDialog;
import com.drabera.japan.dialog.SelectSexDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.my.user.city.SelectCityActivity;
import com.drabera.japan.ui.CustomDatePicker;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.DateFormatUtils;
import com.drabera.japan.util.TakePhotoHelper;
import com.drabera.japan.util.Utils;
import com.lib.image.loader.glide.GlideImageLoader;

import java.io.File;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import org.devio.takephoto.model.TResult;

public class UserInfoActivity extends BaseSelectPhotoActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.photoImg)
    NiceImageView photoImg;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.cityText)
    TextView cityText;
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.backName)
    TextView backName;
    @BindView(R.id.backText)
    TextView backText;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;

    private SelectPhotoDialog selectPhotoDialog;
    private TakePhotoHelper takePhotoHelper;
    private SelectSexDialog selectSexDialog;
    private CustomDatePicker mDatePicker;

    /**
     * Base64 of the last compressed photo. It stays null until takeSuccess runs, and only then is
     * it sent as the new avatar.
     */
    private String base64Img;
    /**
     * Last profile loaded from the server. It is null before the first successful load, and edits
     * never update it.
     */
    private UserInfoBean userInfoBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectPhotoDialog = new SelectPhotoDialog(this);
        // The photo helper's results come back through takeSuccess and takeFail below.
        takePhotoHelper = new TakePhotoHelper(this, getTakePhoto());
        selectSexDialog = new SelectSexDialog(this);
        initDatePicker();
    }


    private void initDatePicker() {
        // Birthdays can be picked from 1900-01-01 up to the time the picker is built, so no future
        // date is offered.
        long beginTimestamp = DateFormatUtils.str2Long("1900-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The picked day is formatted as a date string and only shown; it is sent when the
                // user saves.
                birthdayText.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    @Override
    public void initListener() {
        selectPhotoDialog.setOnOpenClickListener(new SelectPhotoDialog.OnOpenClickListener() {
            @Override
            public void OnOpenCarem() {
                takePhotoHelper.openCamera();
            }

            @Override
            public void OnOpenAlbum() {
                takePhotoHelper.openAlbum();
            }
        });
        selectSexDialog.setOnSexClickListener(new SelectSexDialog.OnSexClickListener() {
            @Override
            public void onClick(int sex) {
                // A dialog value of 1 shows "男" (male), and any other value shows "女" (female).
                // This matches the mapping in setView and uploadUserInfo.
                sexText.setText(1 == sex ? "男" : "女");
            }
        });

        // Tapping the empty, error or custom child of the status layout reloads the profile
        // through loadData.
        initDefultStatusLayout(dataLayout, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                loadData();
            }
        });

        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void loadData() {
        getUserInfo();
    }

    public void getUserInfo() {
        // The status layout switches to loading first, and one of the callbacks below replaces it.
        showLoadLayout();
        HttpApi.user().getUserInfo(this, new BaseRequestBean(), new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoBean data) {

                // A missing body counts as a failure: the message is toasted, the error layout
                // shown, and userInfoBean left as it was.
                if (data == null) {
                    showFailToast(message);
                    showErrorLayout();
                } else {
                    userInfoBean = data;
                    setView();

                    showSuccessLayout();
                }

            }

            @Override
            public void onFailed(HttpError error) {
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * Copies userInfoBean into the views. Blank text fields are skipped, so whatever those views
     * already show stays.
     */
    public void setView() {
        if (userInfoBean != null) {
            if (!StringUtil.isBlank(userInfoBean.getUser_img_src())) {
                Utils.loadCircleBitmap(userInfoBean.getUser_img_src(), context(), photoImg);
            }
            if (!StringUtil.isBlank(userInfoBean.getNick_name())) {
                nickName.setText(userInfoBean.getNick_name());
            }
            // A user_sex of 2 shows "女", and every other value shows "男". uploadUserInfo maps "男"
            // back to 1, so any value other than 2 is saved as 1.
            sexText.setText(userInfoBean.getUser_sex() == 2 ? "女" : "男");
            // user_age holds the birthday string. It is shown in birthdayText, and the date picker
            // opens at it on the next tap.
            if (!StringUtil.isBlank(userInfoBean.getUser_age())){
                birthdayText.setText(userInfoBean.getUser_age());
            }
            if (!StringUtil.isBlank(userInfoBean.getCity())){
                cityText.setText(userInfoBean.getCity());
            }
            // The word total sits between "背词量" and "个", so a total of 120 shows "背词量120个".
            backText.setText("背词量" + userInfoBean.getUser_medal().getWord_total() + "个");
            backName.setText(userInfoBean.getUser_medal().getName());
            GlideImageLoader.loadImageCorner(this, userInfoBean.getUser_medal().getImg(), backIcon);

        }
    }

    /**
     * One handler serves every tappable row. Each case opens the editor for its field, or saves.
     */
    @OnClick({R.id.photoLayout, R.id.nickLayout, R.id.cityLayout, R.id.sexLayout, R.id.backTextLayout, R.id.birthdayLayout, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photoLayout:
                selectPhotoDialog.showDialog();
                break;
            case R.id.nickLayout:
                Intent nickIntent = new Intent(this, NikeNameActivity.class);
                // Expects userInfoBean to be loaded. Request code CHANGE_NICK_NAME routes the result
                // back to nickName in onActivityResult.
                nickIntent.putExtra("nickname", userInfoBean.getNick_name());
                startActivityForResult(nickIntent, RequestCodeAPI.CHANGE_NICK_NAME);
                break;
            case R.id.sexLayout:
                selectSexDialog.showDialog();
                break;
            case R.id.birthdayLayout:
                String date = birthdayText.getText().toString();
                // The picker opens at the birthday on screen, or at today's date when none is set
                // yet.
                mDatePicker.show(StringUtil.isBlank(date) ? DateFormatUtils.long2Str(System.currentTimeMillis(), false) : date);
                break;
            case R.id.cityLayout:
                Intent cityIntent = new Intent(this, SelectCityActivity.class);
                // Request code SELEC_CITY_CODE routes the result to cityText, read from
                // "SELECT_CITY_KEY".
                startActivityForResult(cityIntent, RequestCodeAPI.SELEC_CITY_CODE);
                break;
            case R.id.backTextLayout:
                // MedalInfoActivity reads the avatar URL from MyApplication.app, not from the
                // intent, so the URL is stored there first. An empty string makes that screen keep
                // its default avatar.
                Intent textIntent = new Intent(this, MedalInfoActivity.class);
                if (userInfoBean != null && !StringUtil.isBlank(userInfoBean.getUser_img_src())) {
                    MyApplication.app.setUser_img_src(userInfoBean.getUser_img_src());
                } else {
                    MyApplication.app.setUser_img_src("");
                }
                startActivity(textIntent);
                break;
            case R.id.saveBtn:
                uploadUserInfo();
                break;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        showToast(msg, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The preview and the upload both use the compressed file, so the avatar sent matches the
        // one shown.
        File photoFile = takePhotoHelper.getCompressImageUrl(result.getImage());
        Glide.with(this).load(photoFile).into(photoImg);
        // The photo is only stored here; uploadUserInfo is the one place that sends it.
        base64Img = ConvertUtil.imageToBase64(photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are used, so a cancelled child screen leaves the fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeAPI.CHANGE_NICK_NAME) {
               nickName.setText(data.getStringExtra(NikeNameActivity.NICK_NAME));
            }
            if (requestCode == RequestCodeAPI.SELEC_CITY_CODE) {
                cityText.setText(data.getStringExtra("SELECT_CITY_KEY"));
            }
        }
    }

    public void uploadUserInfo() {
        // The button stays disabled and a loading view shown until the request ends. onFailed
        // enables the button again, while onSuccess finishes the screen.
        saveBtn.setEnabled(false);
        MyApplication.loadingDefault(activity());
        UserInfoRequestBean bean = new UserInfoRequestBean();

        // Blank fields are not set on the bean at all, rather than being set to an empty string.
        String nickNameStr = nickName.getText().toString();
        if (!StringUtil.isBlank(nickNameStr)) {
            bean.setNick_name(nickNameStr);
        }
        String city = cityText.getText().toString();
        if (!StringUtil.isBlank(city)) {
            bean.setCity(city);
        }
        // Sex is read back from the text on screen: "男" sends 1, and anything else sends 2.
        bean.setUser_sex(sexText.getText().toString().equals("男") ? 1 : 2);

        String age = birthdayText.getText().toString();

        if (!StringUtil.isBlank(age)) {
            bean.setUser_age(age);
        }

        // The avatar is sent only if a new photo was taken or picked during this visit; otherwise
        // user_img_src stays unset.
        if (!StringUtil.isBlank(base64Img)) {
            bean.setUser_img_src(base64Img);
        }

        // The response body is never read; any success callback counts as a completed save.
        HttpApi.user().completeUserInfo(this, bean, new HttpCallback<UploadUserInfoResponseBean>() {
            @Override
            public void onSuccess(int code, String message, UploadUserInfoResponseBean data) {
                MyApplication.hideLoading();
                showSuccessToast("保存成功");
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                saveBtn.setEnabled(true);
                showFailToast(error.getErrMessage());
            }
        });
    }
}
