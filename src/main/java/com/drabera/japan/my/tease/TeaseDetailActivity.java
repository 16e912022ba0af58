/*
 * Shows one feedback entry, chosen by the tid intent extra, with its text, send time, up to four
 * images and any admin_back reply. loadData checks the id and calls getData, which shows a loading
 * state, fetches the entry and fills the views. The empty, error and custom retry clicks all call
 * getData again. getData also keeps the entry in teaseItemBean, and image taps take their string
 * from it for the enlarged view.
 */
package com.drabera.japan.my.tease;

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
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.ShowBigImgDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.TeaseItemBean;
import com.drabera.japan.http.param.my.TeaseDetailRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.DateFormatUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class TeaseDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.answerText)
    TextView answerText;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.teaseText)
    TextView teaseText;
    @BindView(R.id.teaseDateText)
    TextView teaseDateText;
    /**
     * The entry id from the intent, sent as the request's back id; it is read once in loadData and
     * reused by every retry.
     */
    private String tid;
    private ShowBigImgDialog showBigImgDialog;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    /**
     * The last entry loaded; set only on a non-null success and read by onViewClicked.
     */
    private TeaseItemBean teaseItemBean;
    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tease_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showBigImgDialog = new ShowBigImgDialog(this);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDefultStatusLayout(scroll, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                getData();
            }

            @Override
            public void onErrorChildClick(View view) {
                getData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                getData();
            }
        });
    }

    @Override
    public void loadData() {
        tid = getIntent().getStringExtra("tid");
        // A missing or blank id closes the page with a toast, and no request is made.
        if (StringUtil.isBlank(tid)) {
            showFailToast("数据异常");
            finish();
        } else {
            getData();
        }
    }

    public void getData() {
        showLoadLayout();
        TeaseDetailRequestBean bean = new TeaseDetailRequestBean();
        bean.setBackId(tid);
        HttpApi.my().teaseDetail(this, bean, new HttpCallback<TeaseItemBean>() {
            @Override
            public void onSuccess(int code, String message, TeaseItemBean data) {
                // A success with no body is shown as an error, so the error layout's retry can
                // load again.
                if (data == null) {
                    showErrorLayout();
                } else {
                    showSuccessLayout();
                    teaseItemBean = data;
                    teaseText.setText(data.getUser_suggest());
                    // create_time is scaled from seconds to milliseconds for long2Str, e.g. 90
                    // becomes 90000; multiplying by 1000L keeps the product in long arithmetic.
                    teaseDateText.setText(DateFormatUtils.long2Str(data.getCreate_time() * 1000L, true));
                    // Only img1 decides the row: when it is blank the row is hidden whatever img2
                    // to img4 hold, and INVISIBLE keeps the row's space in the layout.
                    if (StringUtil.isBlank(data.getImg1())) {
                        imageLayout.setVisibility(View.INVISIBLE);
                    } else {
                        imageLayout.setVisibility(View.VISIBLE);
                        if (!StringUtil.isBlank(data.getImg1())) {
                            // Each non-blank string is turned into a bitmap, and a blank slot's
                            // view is left untouched; a tap later passes the same string to the
                            // dialog as Base64.
                            img1.setImageBitmap(ConvertUtil.stringToBitmap(data.getImg1()));
                        }
                        if (!StringUtil.isBlank(data.getImg2())) {
                            img2.setImageBitmap(ConvertUtil.stringToBitmap(data.getImg2()));
                        }
                        if (!StringUtil.isBlank(data.getImg3())) {
                            img3.setImageBitmap(ConvertUtil.stringToBitmap(data.getImg3()));
                        }
                        if (!StringUtil.isBlank(data.getImg4())) {
                            img4.setImageBitmap(ConvertUtil.stringToBitmap(data.getImg4()));
                        }
                    }
                    // With no reply, both the answer block and its text are hidden and dateText is
                    // not set; with a reply, dateText shows back_time, scaled from seconds like
                    // create_time.
                    if (StringUtil.isBlank(data.getAdmin_back())) {
                        answerLayout.setVisibility(View.GONE);
                        answerText.setVisibility(View.GONE);
                    } else {
                        answerLayout.setVisibility(View.VISIBLE);
                        answerText.setVisibility(View.VISIBLE);
                        answerText.setText(data.getAdmin_back());
                        dateText.setText(DateFormatUtils.long2Str(data.getBack_time() * 1000L, true));
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // The error layout offers the retry, and the toast shows the error's message.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    /**
     * Each tap shows that slot's stored string in the enlarged dialog, and a blank slot does
     * nothing; the string comes from teaseItemBean, which getData fills on success.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img1:
                if (!StringUtil.isBlank(teaseItemBean.getImg1()))
                    showBigImgDialog.setBase64Data(teaseItemBean.getImg1());
                break;
            case R.id.img2:
                if (!StringUtil.isBlank(teaseItemBean.getImg2()))
                    showBigImgDialog.setBase64Data(teaseItemBean.getImg2());
                break;
            case R.id.img3:
                if (!StringUtil.isBlank(teaseItemBean.getImg3()))
                    showBigImgDialog.setBase64Data(teaseItemBean.getImg3());
                break;
            case R.id.img4:
                if (!StringUtil.isBlank(teaseItemBean.getImg4()))
                    showBigImgDialog.setBase64Data(teaseItemBean.getImg4());
                break;
        }
    }
}
