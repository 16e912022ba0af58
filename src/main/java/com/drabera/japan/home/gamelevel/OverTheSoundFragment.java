/*
 * Level page for the 拗音 tab; it shows only its layout and sets up no views and loads no data.
 */
package com.drabera.japan.home.gamelevel;

import android.os.Bundle;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;

public class OverTheSoundFragment extends BaseFragment {


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_level_over_the_sound;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }
}
