/*
 * Shows one prize's details, fetched by the id passed in the launching Intent under "bid".
 * loadData checks that id and then calls getdData. getdData shows the loading state, requests the
 * detail, and fills in the title, validity period, explanation and action button. It then switches
 * the shared status layout to success, empty or error. Each retry button of that status layout
 * calls getdData again with the same stored id, and the action button opens the service through
 * HttpApi.
 */
package com.drabera.japan.discover.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.PrizeDetailBean;
import com.drabera.japan.http.param.discover.PrizeDetailsRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PrizeDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.explainText)
    TextView explainText;
    @BindView(R.id.gotoServiceBtn)
    TextView gotoServiceBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private PrizeDetailBean prizeDetailBean;
    /**
     * Prize id read once in loadData; every later request, including retries, reuses it.
     */
    private String bid;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDefultStatusLayout(scrollView, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                getdData();
            }

            @Override
            public void onErrorChildClick(View view) {
                getdData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                getdData();
            }
        });
    }

    @Override
    public void loadData() {
        // A missing or blank id shows a "data error" toast and closes the screen before any
        // request is made.
        bid = getIntent().getStringExtra("bid");
        if (StringUtil.isBlank(bid)) {
            showFailToast("数据异常");
            finish();
            return;
        }
        getdData();
    }

    private void getdData() {
        showLoadLayout();
        PrizeDetailsRequestBean bean = new PrizeDetailsRequestBean();
        bean.setBid(bid);
        HttpApi.discover().prizeDetail(this, bean, new HttpCallback<PrizeDetailBean>() {
            @Override
            public void onSuccess(int code, String message, PrizeDetailBean data) {
                // A null body counts as no prize and shows the empty layout, whose retry button
                // calls this method again.
                if (data == null) {
                    showEmptyLayout();
                    return;
                }
                prizeDetailBean = data;
                titleText.setText(data.getTitle());
                // Reads as "valid until" followed by the start and end times, each inserted
                // exactly as returned.
                dateText.setText("有效期至" + data.getStart_time() + " - " + data.getEnd_time() + "止");
                explainText.setText(data.getExplain());
                // State 1 enables the button with the "use now" label; state 0 disables it and
                // shows "expired"; any other value disables it but keeps "use now".
                gotoServiceBtn.setEnabled(data.getState() == 1 ? true : false);
                gotoServiceBtn.setText(data.getState() == 0 ? "已过期" : "立即使用");
                showSuccessLayout();
            }

            @Override
            public void onFailed(HttpError error) {
                // The error layout stays up until a retry succeeds.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @OnClick(R.id.gotoServiceBtn)
    public void onViewClicked() {
        HttpApi.app().gotoService(this);
    }
}
