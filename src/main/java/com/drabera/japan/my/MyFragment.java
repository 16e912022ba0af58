/*
 * Personal-center screen that shows the user's profile, settings badges and a study-tools grid,
 * and routes taps to the related screens. onResume and pull-to-refresh both call loadUserData,
 * which branches on login status. A logged-in user gets getUserInfo, which stores the profile in
 * userInfoBean and lets setView fill the header, copy settings into SPApi, and set the badge and
 * tools grid. A logged-out user gets getRecommendInfo, which parses a raw JSON string into the
 * same grid. Settings is opened for a result, and a RESULT_OK reply logs the user out and closes
 * the host activity.
 */
package com.drabera.japan.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.dialog.SelectPlaySoundNumDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.my.MyRecommendInfoBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.my.collect.CollectActivity;
import com.drabera.japan.my.learningtarget.SetLearningTargetActivity;
import com.drabera.japan.my.message.MessageActivity;
import com.drabera.japan.my.search.SearchActivity;
import com.drabera.japan.my.setting.SettingActivity;
import com.drabera.japan.my.sort.SortActivity;
import com.drabera.japan.my.tease.TeaseActivity;
import com.drabera.japan.my.user.UserInfoActivity;
import com.drabera.japan.my.wordbook.WordBookActivity;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.start.LoginRegisGuideActivity;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyFragment extends BaseFragment {

    @BindView(R.id.myTitle)
    ToolBarTitleView title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.userPhoto)
    NiceImageView userPhoto;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.sysMsgText)
    TextView sysMsgText;
    @BindView(R.id.pkOpenImg)
    ImageView pkOpenImg;
    @BindView(R.id.teaseText)
    TextView teaseText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.studyUtilLayout)
    LinearLayout studyUtilLayout;
    /**
     * Built once in initView; both loading paths call refresh on this same instance rather than
     * creating a new adapter.
     */
    private RecommendAdapter recommendAdapter;
    /**
     * Starts true and is flipped only by the pkOpenImg tap, where it picks the check icon.
     */
    private boolean isOpenPk = true;
    private SelectPlaySoundNumDialog selectPlaySoundNumDialog;
    /**
     * Null until getUserInfo succeeds with non-null data; getRecommendInfo never resets it. It is
     * read by setView and by the tease tap, which falls back to false while it is null.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recommendAdapter = new RecommendAdapter(this);
        gridView.setAdapter(recommendAdapter);
        // Built once and reused; each playSoundLayout tap calls setData on this instance.
        selectPlaySoundNumDialog = new SelectPlaySoundNumDialog(this);
        // Load-more is disabled, so pulling down only triggers onRefresh, which reruns
        // loadUserData.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Nothing is loaded here; onResume calls loadUserData each time the fragment resumes,
     * including the first time it is shown.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in screens opened from here show up on
        // return, and a login or logout switches the loading path.
        loadUserData();
    }

    /**
     * Checks login status at call time. In both branches, success and failure alike, the callback
     * calls finishRefresh, so a pending pull-to-refresh always stops.
     */
    public void loadUserData(){
        if (UserCenter.instance().getLoginStatus()) {//已经登录了
            getUserInfo();
        }else {//还没登录
            getRecommendInfo();
        }
    }

    @OnClick({R.id.phoneText,R.id.userPhoto,R.id.nickName,R.id.systemMsgLayout, R.id.errorLayout,R.id.collectLayout, R.id.sortLayout, R.id.pkOpenImg, R.id.playSoundLayout,
            R.id.studyLayout,R.id.teaseLayout,R.id.settingLayout,R.id.serviceLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneText:
            case R.id.userPhoto:
            case R.id.nickName:
                // Header taps check getLoginStatus directly rather than isLogin(this). A
                // logged-out user goes to the login guide instead of the profile.
                if (UserCenter.instance().getLoginStatus()) {//已经登录了
                    startActivity(new Intent(activity(), UserInfoActivity.class));
                } else {//还没登录
                    Intent intent = new Intent(activity(), LoginRegisGuideActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP: if the guide activity is already in the task, the
                    // activities above it are closed and that instance is reused instead of a
                    // second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.sortLayout:
                Intent sort = new Intent(activity(), SortActivity.class);
                startActivity(sort);
                break;
            case R.id.errorLayout:
                //检查是否已经登录
                if (UserCenter.instance().isLogin(this)) {
                    Intent error = new Intent(activity(), WordBookActivity.class);
                    startActivity(error);
                }
                break;
            case R.id.collectLayout:
                //检查是否已经登录
                if (UserCenter.instance().isLogin(this)) {
                    Intent collect = new Intent(activity(), CollectActivity.class);
                    startActivity(collect);
                }
                break;
            case R.id.pkOpenImg:
                // Starting from true, the first tap sets false and shows the unselected icon, and
                // the next tap restores the selected one.
                isOpenPk = !isOpenPk;
                pkOpenImg.setImageResource(isOpenPk ? R.mipmap.my_item_check_select_icon : R.mipmap.my_item_check_unselect_icon);
                break;
            case R.id.playSoundLayout:
                selectPlaySoundNumDialog.setData();
                break;
            case R.id.studyLayout:
                //检查是否已经登录
                if (UserCenter.instance().isLogin(this)) {
                    Intent learn = new Intent(activity(), SetLearningTargetActivity.class);
                    startActivity(learn);
                }
                break;
            case R.id.systemMsgLayout:
                Intent msg = new Intent(activity(), MessageActivity.class);
                startActivity(msg);
                break;
            case R.id.serviceLayout:
                HttpApi.app().gotoService(this);
                break;
            case R.id.teaseLayout:  //去我的吐槽
                Intent tease = new Intent(activity(), TeaseActivity.class);
                // Sends false when no profile has loaded, for example when the user is logged out
                // or before getUserInfo succeeds.
                tease.putExtra("is_reply", userInfoBean != null ? userInfoBean.isIs_reply() : false);
                startActivity(tease);
                break;
            case R.id.settingLayout:
                // This is the only launch in the fragment that asks for a result.
                Intent set = new Intent(activity(), SettingActivity.class);
                // The request code must match the check in onActivityResult.
                startActivityForResult(set, RequestCodeAPI.GOTO_LOGIN);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The toolbar's right action opens search without any login check.
        title.setRightClickListener(v -> {
            Intent intent = new Intent(activity(), SearchActivity.class);
            startActivity(intent);
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rechecks login status, so a refresh after a logout switches to the
                // recommendation path.
                loadUserData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must match. A cancelled settings screen or a different request code leaves
        // the session alone. On a match, the user is logged out and the host activity finishes,
        // which takes this fragment with it.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeAPI.GOTO_LOGIN) {
            UserCenter.instance().logout(context());
            activity().finish();
        }
    }

    /**
     * 个人信息获取
     */
    public void getUserInfo() {
        // The loading layout stays up until a callback replaces it with the success or error
        // layout.
        showLoadLayout();

        HttpApi.user().getUserInfo(this, new BaseRequestBean(), new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoBean data) {
                refreshLayout.finishRefresh();
                // A success callback with null data is handled like a failure: the server message
                // is shown as a toast, the error layout appears, and userInfoBean keeps its
                // previous value.
                if (data == null) {
                    showFailToast(message);
                    showErrorLayout();
                    return;
                }
                // Stored before setView because setView reads only the field, not the callback
                // argument.
                userInfoBean = data;
                setView();
                showSuccessLayout();
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh();
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * 设置个人中心界面
     */
    public void setView() {
        if (userInfoBean == null) {
            return;
        }
        // With a blank image URL the view keeps whatever image it already shows.
        if (!StringUtil.isBlank(userInfoBean.getUser_img_src())) {
            Utils.loadCircleBitmap2(userInfoBean.getUser_img_src(), context(), userPhoto);
        }
        if (!StringUtil.isBlank(userInfoBean.getNick_name())) {
            nickName.setText(userInfoBean.getNick_name());
        } else {
            // Cleared explicitly so the "登录/注册" label set by the logged-out path does not linger
            // for a user without a nickname.
            nickName.setText("");
        }
        phoneText.setText(StringUtil.changeMobile(userInfoBean.getUser_mobile()));

        // Server values overwrite the local preferences on every profile load.
        SPApi.user().setAutoPlay(userInfoBean.getIs_auto_play());//设置是否自动播放音频
        SPApi.user().setAutoPlayFrequency(userInfoBean.getAuto_play_frequency());//设置自动播放音频次数
        SPApi.user().setReceiveMsg(userInfoBean.getIs_receive_msg());//设置是否接受信息

        //吐槽反馈个数
        teaseText.setVisibility(View.GONE);
        // The visibility set here is overridden at the end of the method, which also requires the
        // reply flag; only the count text survives. For example, with 3 feedback items and no
        // reply, the text becomes "3" but stays hidden.
        if (userInfoBean.getFeedback_number()>0){
            teaseText.setText(String.valueOf(userInfoBean.getFeedback_number()));
            teaseText.setVisibility(View.VISIBLE);
        }

        //设置学习工具界面
        studyUtilLayout.setVisibility(View.GONE);
        // With an empty list the section stays hidden and the adapter is not refreshed, so it
        // keeps any earlier items.
        if (userInfoBean.getTools_list().size()>0){
            recommendAdapter.refresh(userInfoBean.getTools_list());
            studyUtilLayout.setVisibility(View.VISIBLE);
        }

        // This is the final word on the badge: it shows only when the reply flag is set and the
        // count is above 0. With is_reply true and 0 feedback it is hidden.
        teaseText.setVisibility(userInfoBean.isIs_reply() && userInfoBean.getFeedback_number() > 0 ? View.VISIBLE : View.GONE);//有回复时显示吐槽提示
    }

    /**
     * 获取未登录列表信息
     */
    public void getRecommendInfo() {
        // Set before the request, so the label shows while loading and remains if the request
        // fails.
        nickName.setText("登录/注册");
        showLoadLayout();

        // The tools list arrives as a raw String and is parsed below with ConvertUtil, not through
        // the callback's type parameter.
        HttpApi.my().getStudyUtils(this, new BaseRequestBean(), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                refreshLayout.finishRefresh();
                showSuccessLayout();

                // The section is shown and the badge hidden before the payload is checked, so an
                // empty reply must hide the section again.
                studyUtilLayout.setVisibility(View.VISIBLE);
                teaseText.setVisibility(View.GONE);

                // Blank, "[]" and "{}" all count as empty. The adapter is not refreshed then, so
                // the hidden grid keeps its earlier items.
                if (StringUtil.isBlank(data) || "[]".equals(data) || "{}".equals(data)) {
                    studyUtilLayout.setVisibility(View.GONE);
                    return;
                }

                // Parses the JSON array string into recommendation beans and replaces the grid
                // contents with them.
                List<MyRecommendInfoBean> resultList = ConvertUtil.toList(data, MyRecommendInfoBean.class);
                recommendAdapter.refresh(resultList);
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh();
                // On failure the error layout replaces the loading one, and the nickname keeps the
                // "登录/注册" label set before the request.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
