/*
 * Hosts two ranking tabs, national and regional, each a SortFragment created with type 1 or 2,
 * paged by a ViewPager and labelled by a SlidingTabLayout. mFragments and mTitles share indices:
 * position 0 is type 1 with "全国 ", position 1 is type 2 with "地区". The adapter reads fragments
 * from the list filled in initView, so the list is filled before setAdapter.
 */
package com.drabera.japan.my.sort;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;

public class SortActivity extends BaseActivity {

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Must stay the same length as mFragments, since getPageTitle indexes it up to getCount() - 1;
     * a third fragment without a title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "全国 ", "地区"
    };

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sort;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mFragments.add(new SortFragment(1));
        mFragments.add(new SortFragment(2));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Linked after setAdapter so the tab strip can read the page count and titles.
        tabLayout.setViewPager(viewPager);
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }
    }
}
