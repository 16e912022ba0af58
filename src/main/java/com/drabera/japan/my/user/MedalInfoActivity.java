/*
 * Shows the user's current medal and the full medal list, both taken from one request. initView
 * draws the avatar from the URL kept on MyApplication.app and attaches a grid adapter and a list
 * adapter. loadData then fills the header views from the response's own-medal entry and refreshes
 * both adapters with the same list. The avatar URL has to be stored on MyApplication.app before
 * this screen opens, as UserInfoActivity does when its medal row is tapped.
 */
package com.drabera.japan.my.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.MedalResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.ui.MyListView;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.Utils;
import com.lib.image.loader.glide.GlideImageLoader;

public class MedalInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.userPhoto)
    NiceImageView userPhoto;
    @BindView(R.id.medalImg)
    ImageView medalImg;
    @BindView(R.id.medalText)
    TextView medalText;
    @BindView(R.id.wordText)
    TextView wordText;
    @BindView(R.id.wordLayout)
    LinearLayout wordLayout;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.listView)
    MyListView listView;

    /**
     * Feeds listView, one row per medal giving its word count, level and name.
     */
    private MedalLevelInfoAdapter medalLevelInfoAdapter;
    /**
     * Feeds gridView, one cell per medal with its image, name and reached flag.
     */
    private MedalInfoAdapter medalInfoAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_medal_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A blank stored URL skips the load, so the layout's own avatar image stays.
        if (!StringUtil.isBlank(MyApplication.app.getUser_img_src())) {
            Utils.loadCircleBitmap(MyApplication.app.getUser_img_src(), context(), userPhoto);
        }
        medalLevelInfoAdapter = new MedalLevelInfoAdapter(this);
        medalInfoAdapter = new MedalInfoAdapter(this);

        gridView.setAdapter(medalInfoAdapter);
        listView.setAdapter(medalLevelInfoAdapter);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static final String MEDAL_KEY_PHOTO = "MEDAL_KEY_PHOTO";

    @Override
    public void loadData() {
        HttpApi.my().getMyMedal(this, new BaseRequestBean(), new HttpCallback<MedalResponseBean>() {
            @Override
            public void onSuccess(int code, String message, MedalResponseBean data) {
                // A success callback with no body is handled like a failure: the server message is
                // toasted and the error layout shown.
                if (data == null) {
                    showFailToast(message);
                    showErrorLayout();
                } else {
                    GlideImageLoader.loadImageCorner(MedalInfoActivity.this, data.getMy_medal().getImg(), medalImg);
                    medalText.setText(data.getMy_medal().getName());
                    wordText.setText(data.getMy_medal().getWord_total());

                    // Both adapters get the same list, so the grid and the list show the same
                    // medals in the same order.
                    medalInfoAdapter.refresh(data.getMedal_list());
                    medalLevelInfoAdapter.refresh(data.getMedal_list());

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through MedalInfoActivity_ViewBinding, and
        // they stay null until this call.
        ButterKnife.bind(this);
    }
}
