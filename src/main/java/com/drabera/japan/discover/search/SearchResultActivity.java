/*
 * Results screen with two tabs, news then courses, where each tab is a fragment that runs its own
 * search. initView reads the keyword from the intent, builds both fragments, swaps in any the
 * fragment manager already holds, and binds them to the sliding tabs through a
 * FragmentPagerAdapter. A search typed here keeps the same screen: getData passes the edit text to
 * both fragments' setData, which reload only on a changed keyword, and saves it to history.
 */
package com.drabera.japan.discover.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.searchEd)
    EditText searchEd;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SearchNewsFragment searchNewsFragment;
    private SearchCurriculumFragment searchCurriculumFragment;
    /**
     * Order must match mTitles: index 0 is the news fragment and index 1 the course fragment.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Extra name SearchActivity uses to pass the keyword in.
     */
    public static final String SEARCH_TEXT_KEY = "SEARCH_TEXT_KEY";
    private final String[] mTitles = {
            "情报", "课程"
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String text = getIntent().getStringExtra(SEARCH_TEXT_KEY);
        // A missing or blank keyword closes the screen before any fragment is built, so no empty
        // search is sent.
        if (StringUtil.isBlank(text)){
            showFailToast("数据异常");
            finish();
            return;
        }
        // Built with the intent keyword first; the loop below may replace either one.
        searchNewsFragment = new SearchNewsFragment(text);
        searchCurriculumFragment = new SearchCurriculumFragment(text);
        // After a recreation the pager shows the fragments the system restored, so those are the
        // ones a new search must reach.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchNewsFragment) {
                searchNewsFragment = (SearchNewsFragment) fragment;
            } else if (fragment instanceof SearchCurriculumFragment) {
                searchCurriculumFragment = (SearchCurriculumFragment) fragment;
            }
        }
        mFragments.add(searchNewsFragment);
        mFragments.add(searchCurriculumFragment);
        // Prefilled so the user edits the current query, and getData reads the search text from
        // this field.
        searchEd.setText(text);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void initListener() {
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    //强制隐藏键盘

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String text = searchEd.getText().toString();
                    // Blank input only shows a toast; both tabs keep their current results.
                    if (StringUtil.isBlank(text)){
                        showToast("请输入关键词",CustomToast.TOAST_ICON_STATUS_FAIL);
                    }else {
                        imm.hideSoftInputFromWindow(searchEd.getWindowToken(), 0);
                        getData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.closeImg,R.id.clearText})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.clearText:
                // Clears only the field; the shown results stay until the next search.
                searchEd.setText("");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取网络数据
    public void getData() {
        String text = searchEd.getText().toString();
        searchNewsFragment.setData(text);
        searchCurriculumFragment.setData(text);
        // Saved even when the keyword is unchanged; SearchActivity rebuilds its tags from storage
        // in onResume when the user returns.
        SPApi.discover().setSearchRecord(text);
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
            // The title index follows mFragments, so position 0 gets the first title and position
            // 1 the second.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as removed when the data
            // set changes, so pages are looked up again through getItem.
            return POSITION_NONE;
        }

    }
}
