/*
 * Shows the result of one word level: a star image, grade, tip text, an optional prize row and two
 * ranking tabs. The result is read from the shared MyApplication.app object in initView, and the
 * screen toasts and finishes if it is null. loadData fills the views from that result. From here
 * the user can move to the next level through a level dialog, contact service about a prize, or
 * share the result.
 */
package com.drabera.japan.word;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.dialog.WordCgLevelDiaolg;
import com.drabera.japan.dialog.WordResultShareDiaolg;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.http.entity.word.WordResultBean;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;

/**
 * 日语单词闯关结果页
 */

public class WordResultActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.starImg)
    ImageView starImg;
    @BindView(R.id.tipText)
    TextView tipText;
    @BindView(R.id.gradeText)
    TextView gradeText;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.prizeTitle)
    TextView prizeTitle;
    @BindView(R.id.prizeLayout)
    LinearLayout prizeLayout;
    private WordResultBean bean;
    /**
     * One ranking fragment per tab, in the same order as mTitles.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Tab labels for the nationwide and regional rankings; index i labels mFragments at i.
     */
    private final String[] mTitles = {
            "全国 ", "地区"
    };

    private WordResultShareDiaolg diaolg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_word_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // WordSortFragment(1) backs the nationwide tab and WordSortFragment(2) the regional one.
        // The adapter is set on the pager before setViewPager, which reads the page count and
        // titles from it.
        mFragments.add(new WordSortFragment(1));
        mFragments.add(new WordSortFragment(2));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        bean = MyApplication.app.getWordResultBean();
        if (bean == null) {
            showFailToast("数据异常");
            finish();
        } else {
            // The title is built from the level, so level 3 reads "第3关".
            title.setTitle("第" + bean.getLevel() + "关");
            // The share dialog exists only when a result was found, and shareBtn uses it.
            diaolg = new WordResultShareDiaolg(this);
        }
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

    @Override
    public void loadData() {
        setStar(bean.getStar());
        gradeText.setText(bean.getGrade());
        tipText.setText(bean.getDescribe());
        // The prize row is hidden when there is no prize or its title is blank; otherwise it shows
        // that title.
        if (bean.getPrize() == null || StringUtil.isBlank(bean.getPrize().getTitle())) {
            prizeLayout.setVisibility(View.GONE);
        } else {
            prizeLayout.setVisibility(View.VISIBLE);
            prizeTitle.setText(bean.getPrize().getTitle());
        }

    }

    /**
     * Maps a star count of 0 to 3 onto one of four images; any other count leaves resId at 0, and
     * that is passed to setImageResource.
     */
    public void setStar(int starNum) {
        int resId = 0;
        switch (starNum) {
            case 0:
                resId = R.mipmap.fifty_sound_result_star_normal_icon;
                break;
            case 1:
                resId = R.mipmap.fifty_sound_result_star_one_icon;
                break;
            case 2:
                resId = R.mipmap.fifty_sound_result_star_two_icon;
                break;
            case 3:
                resId = R.mipmap.fifty_sound_result_star_three_icon;
                break;
        }
        starImg.setImageResource(resId);
    }

    @OnClick({R.id.nextBtn, R.id.getPrize, R.id.shareBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                // A next level of "0" is treated as the end: a success toast is shown and the
                // screen closes. Any other level opens the level dialog.
                SelectLevelBean selectLevelBean = bean.getNextData();
                if (selectLevelBean.getLevel().equals("0")) {
                    showSuccessToast("闯关成功");
                    finish();
                } else {
                    // The book id from this result is copied onto the next-level data before the
                    // dialog receives it; the dialog's button callback closes this screen.
                    selectLevelBean.setBid(bean.getBid());
                    WordCgLevelDiaolg wordCgLevelDiaolg = new WordCgLevelDiaolg(this);
                    wordCgLevelDiaolg.setData(selectLevelBean);
                    wordCgLevelDiaolg.setOnClickBtnListener(new WordCgLevelDiaolg.onClickBtnListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                }
                break;
            case R.id.getPrize:
                // A prize is claimed through the app's service contact, not from this screen.
                HttpApi.app().gotoService(this);
                break;
            case R.id.shareBtn:
                // Passes the share data and level to the dialog built in initView.
                diaolg.setData(bean.getShareData(), bean.getLevel());
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged treat every page as removed, so the
         * pager rebuilds all of them instead of keeping the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }
}
