/*
 * Builds four tabs in initView. Each tab pairs a TextView in tabBar with a fragment in the tabs
 * list, and a tap passes the tab's creation index to selectTab. selectTab adds the chosen fragment
 * to mainContent the first time it is chosen and hides the other added fragments. It commits the
 * change at once and then calls onShow on the chosen fragment. The agreement dialog is shown after
 * tab 0 is selected.
 */
package com.drabera.japan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.dialog.AgreementDialog;
import com.drabera.japan.discover.DiscoverFragment;
import com.drabera.japan.home.HomeFragment;
import com.drabera.japan.my.MyFragment;
import com.drabera.japan.word.WordFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The main screen: the tab fragments above a bottom bar that switches between them.
 */
public class MainActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in BaseActivity.onCreate before initView runs, so addTab can already
     * add views to it.
     */
    @BindView(R.id.tabBar)
    LinearLayout tabBar;

    /**
     * Kept in bar order, so a tab's list index is both its click index and its child position in
     * tabBar.
     */
    private final List<Tab> tabs = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addTab("首页", new HomeFragment());
        addTab("单词", new WordFragment());
        addTab("发现", new DiscoverFragment());
        addTab("我的", new MyFragment());
        // Only HomeFragment is added here; the other fragments are added when their tab is first
        // chosen.
        selectTab(0);
        // The user agreement, on the first start only.
        new AgreementDialog(this).showDialog();
    }

    private void addTab(String name, BaseFragment fragment) {
        // Read before the tab is added, so the first tab gets 0, the second 1, and so on.
        final int index = tabs.size();
        TextView tabView = new TextView(this);
        tabView.setText(name);
        tabView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // A width of 0 with weight 1 shares the bar evenly, so with four tabs each takes a
        // quarter.
        tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(new Tab(tabView, fragment));
    }

    /**
     * Shows the fragment of the given tab, hides the others, and tells the shown one.
     */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            tab.tabView.setTextColor(Color.parseColor(i == index ? "#FB7C76" : "#999999"));
            if (i == index) {
                // The fragment is added only once, and later selections just show it again. Adding
                // an already added fragment would make the fragment manager throw.
                if (!tab.fragment.isAdded()) {
                    transaction.add(R.id.mainContent, tab.fragment);
                }
                transaction.show(tab.fragment);
            } else if (tab.fragment.isAdded()) {
                transaction.hide(tab.fragment);
            }
        }
        // Runs the transaction now rather than queuing it, so the fragment is in the manager
        // before onShow. The state-loss variant also runs after the state is saved, where a plain
        // commit would throw.
        transaction.commitNowAllowingStateLoss();
        // An index outside the tab list throws here, after every tab has already been coloured and
        // hidden.
        tabs.get(index).fragment.onShow();
    }

    private static final class Tab {
        final TextView tabView;
        final BaseFragment fragment;

        Tab(TextView tabView, BaseFragment fragment) {
            this.tabView = tabView;
            this.fragment = fragment;
        }
    }
}
