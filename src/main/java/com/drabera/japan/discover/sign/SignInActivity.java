/*
 * Shows a monthly sign-in calendar: the selected month's days in a seven-column grid with signed
 * days marked, plus today's sign-in, month browsing and a link to the prize list. initData runs on
 * every month change. It sets the arrows and header, recomputes the first weekday and the month's
 * length, fills the grid with placeholder days, and then calls getData. On success getData updates
 * the badges, the total counter and the sign buttons, and rebuilds the grid from the server's day
 * list with the same padding. A sign-in from SignInDialog and pull-to-refresh both call getData
 * again.
 */
package com.drabera.japan.discover.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.SignInDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.SignInDayItemBean;
import com.drabera.japan.http.entity.discover.SignInListBean;
import com.drabera.japan.http.param.discover.SignInListRequestBean;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.util.DateFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity {

    /**
     * Weekday of the month's first day from DateFormatUtils.getWeek; the grid puts firstDayWeek -
     * 1 blank cells before day 1, so a value of 1 means none.
     */
    private int firstDayWeek;

    /**
     * Number of days in the selected month; only initDateGridView reads it.
     */
    private int maxDays;
    @BindView(R.id.gridView)
    MyGridView gridView;

    private SignInGridViewAdapter signInGridViewAdapter;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.leftSwithImg)
    ImageView leftSwithImg;
    @BindView(R.id.rightSwithImg)
    ImageView rightSwithImg;
    @BindView(R.id.signLayout)
    LinearLayout signLayout;
    @BindView(R.id.yetSignLayout)
    LinearLayout yetSignLayout;
    /**
     * Selected year and month, starting at the current month; leftDate and rightDate keep month
     * within 1..12.
     */
    private int year;
    private int month;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dayOne)
    TextView dayOne;
    @BindView(R.id.dayTwo)
    TextView dayTwo;
    @BindView(R.id.dotView)
    View dotView;
    @BindView(R.id.loseTipText)
    TextView loseTipText;

    private SignInDialog signInDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        signInGridViewAdapter = new SignInGridViewAdapter(this);
        gridView.setAdapter(signInGridViewAdapter);
        year = DateFormatUtils.getNewYear();
        month = DateFormatUtils.getNewMonth();

        signInDialog = new SignInDialog(this);

        // Called here, since loadData is empty, so the grid and the first request start once the
        // views and adapter exist.
        initData();
    }

    @Override
    public void initListener() {

        signInDialog.setOnSignInListener(new OnSignInListener() {
            @Override
            public void onSignSuccess() {
                // Reloads after signing so the grid, counter and sign button show the new sign-in.
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

    @Override
    public void loadData() {

    }

    public void getData() {
        showLoadLayout();
        SignInListRequestBean bean = new SignInListRequestBean();
        // The month goes out without zero padding, so month 3 is sent ending in "-3", unlike the
        // "03" shown by setDateText.
        bean.setDate(year + "-" + month);
        HttpApi.discover().signInList(this, bean, new HttpCallback<SignInListBean>() {
            @Override
            public void onSuccess(int code, String message, SignInListBean data) {
                // Success is shown and the refresh ended before the null check, so a null body
                // leaves the placeholder grid in place.
                showSuccessLayout();
                refreshLayout.finishRefresh(0);
                if (data == null) return;
                // Each flag shows its view only when it equals 1; any other value hides the view
                // but keeps its space.
                loseTipText.setVisibility(data.getPrize_soon_expire() == 1 ? View.VISIBLE : View.INVISIBLE);
                dotView.setVisibility(data.getPrize_is_look() == 1 ? View.VISIBLE : View.INVISIBLE);

                setTotalDays(data.getSign_total());

                // Exactly one of the two layouts is visible: the sign button when today is
                // unsigned, and the already-signed layout otherwise.
                signLayout.setVisibility(data.getToday_is_sign() == 1 ? View.GONE : View.VISIBLE);
                yetSignLayout.setVisibility(data.getToday_is_sign() == 1 ? View.VISIBLE : View.GONE);
                changeGridView(data.getSign_list());

            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh(0);
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    public void initData() {
        // The left arrow is hidden at the earliest month given in this literal and the right arrow
        // at the current month, so browsing stays between the two.
        leftSwithImg.setVisibility(year == 2019 && month == 4 ? View.INVISIBLE : View.VISIBLE);
        rightSwithImg.setVisibility(year == DateFormatUtils.getNewYear() && month == DateFormatUtils.getNewMonth() ? View.INVISIBLE : View.VISIBLE);

        // This must run before initDateGridView, which reads firstDayWeek and maxDays;
        // changeGridView later reads the same firstDayWeek.
        initMonthData();
        setDateText();
        initDateGridView();
        getData();
    }

    private void initMonthData() {
        firstDayWeek = DateFormatUtils.getWeek(year, month);

        maxDays = DateFormatUtils.getMonthMaxDay(year, month);

    }

    public void setDateText() {
        // Zero-pads single-digit months: 3 becomes "03", while 11 stays "11".
        String m = month > 9 ? String.valueOf(month) : "0" + month;
        monthText.setText(year + "-" + m);
    }

    /**
     * Builds a placeholder month locally: type 2 cells before day 1, one item per day carrying a
     * yyyy-MM-dd date, then numbered type 1 cells to close the last row.
     */
    public void initDateGridView() {
        List<SignInDayItemBean> list = new ArrayList<>();
        for (int i = 1; i < firstDayWeek; i++) {
            list.add(new SignInDayItemBean(2));
        }
        for (int i = 1; i <= maxDays; i++) {
            list.add(new SignInDayItemBean(year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (i > 9 ? i : ("0" + i))));
        }
        if (list.size() == 28 || list.size() == 35) {
            signInGridViewAdapter.refresh(list);
            list.clear();
            return;
        }
        // pad the grid to a full 5 or 6 rows of 7 days
        int surplus = (list.size() > 35 ? 42 : 35) - list.size();
        // For example, three leading blanks plus 31 days give 34 cells, so one cell numbered 1 is
        // added to reach 35; six blanks plus 31 days give 37, so five cells are added to reach 42.
        for (int i = 1; i <= surplus; i++) {
            list.add(new SignInDayItemBean(1, String.valueOf(i)));
        }
        signInGridViewAdapter.refresh(list);
        list.clear();
    }

    @OnClick({R.id.backImg, R.id.giftImg, R.id.signLayout, R.id.leftSwithImg, R.id.rightSwithImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.giftImg:
                Intent intent = new Intent(this, PrizeListActivity.class);
                startActivity(intent);
                break;
            case R.id.signLayout:
                // Hands signing to the dialog; its OnSignInListener, set in initListener, reloads
                // the month on success.
                signInDialog.setData();
                break;
            case R.id.leftSwithImg:
                leftDate();
                break;
            case R.id.rightSwithImg:
                rightDate();
                break;
        }
    }

    public void leftDate() {
        // Stepping back from month 1 wraps to December of the previous year before the month is
        // rebuilt; rightDate wraps the other way.
        month--;
        if (month == 0) {
            year--;
            month = 12;
        }
        initData();
    }

    public void rightDate() {
        month++;
        if (month == 13) {
            year++;
            month = 1;
        }
        initData();
    }

    /**
     * Lays out the server's day list the same way as initDateGridView, using the firstDayWeek of
     * the month currently selected, and pads it to 28, 35 or 42 cells.
     */
    public void changeGridView(List<SignInDayItemBean> list) {
        List<SignInDayItemBean> listResult = new ArrayList<>();
        for (int i = 1; i < firstDayWeek; i++) {
            listResult.add(new SignInDayItemBean(2));
        }
        listResult.addAll(list);

        if (listResult.size() == 28 || listResult.size() == 35) {
            signInGridViewAdapter.refresh(listResult);
            listResult.clear();
            return;
        }
        int surplus = (listResult.size() > 35 ? 42 : 35) - listResult.size();
        for (int i = 1; i <= surplus; i++) {
            listResult.add(new SignInDayItemBean(1, String.valueOf(i)));
        }
        signInGridViewAdapter.refresh(listResult);
        listResult.clear();
    }

    public void setTotalDays(int total) {
        // Splits the total into tens and units, so 27 shows "2" and "7"; from 100 up the first
        // view holds more than one digit, so 105 gives "10" and "5".
        dayOne.setText(String.valueOf(total / 10));
        dayTwo.setText(String.valueOf(total % 10));
    }

}
