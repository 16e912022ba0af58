/*
 * Level page for the 促音 tab with two level items. initView gives them fixed star levels. A click
 * on the second shows a failure toast, and a click on the first does nothing.
 */
package com.drabera.japan.home.gamelevel;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.LevelItemTwoView;

public class PromoteSoundFragment extends BaseFragment {

    @BindView(R.id.level_1)
    LevelItemTwoView level1;
    @BindView(R.id.level_2)
    LevelItemTwoView level2;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_level_promote_sound;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The star levels are fixed here rather than taken from loaded data, since loadData does
        // nothing.
        level1.setStarLevel(LevelItemTwoView.LEVEL_STAR_NORMAL);
        level2.setStarLevel(LevelItemTwoView.LEVEL_STAR_THREE);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({ R.id.level_1, R.id.level_2 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_1:
                break;
            case R.id.level_2:
                // Shown with the fail icon status of CustomToast.
                showToast("猜一下吧！", CustomToast.TOAST_ICON_STATUS_FAIL);
                break;
        }
    }
}
