/*
 * Level page for the 浊音 tab. It binds six level items from its layout and routes their clicks to
 * one handler whose every case just breaks. initView and loadData do nothing, so the items keep
 * the state defined in the layout.
 */
package com.drabera.japan.home.gamelevel;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.ui.LevelItemOneView;

public class VoicedSoundFragment  extends BaseFragment {

    /**
     * All six ids must exist in the layout, or binding fails when the view is created.
     */
    @BindView(R.id.level_1)
    LevelItemOneView level1;
    @BindView(R.id.level_2)
    LevelItemOneView level2;
    @BindView(R.id.level_3)
    LevelItemOneView level3;
    @BindView(R.id.level_4)
    LevelItemOneView level4;
    @BindView(R.id.level_5)
    LevelItemOneView level5;
    @BindView(R.id.level_6)
    LevelItemOneView level6;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_level_voiced_sound;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * One handler serves all six items; the clicked view's id selects the case.
     */
    @OnClick({ R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4, R.id.level_5, R.id.level_6 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_1:
                break;
            case R.id.level_2:
                break;
            case R.id.level_3:
                break;
            case R.id.level_4:
                break;
            case R.id.level_5:
                break;
            case R.id.level_6:
                break;
        }
    }
}
