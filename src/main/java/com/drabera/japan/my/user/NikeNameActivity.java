/*
 * Edits a nickname and hands it back to the calling screen. initView fills the field from the
 * "nickname" extra. The right toolbar button returns the current text under NICK_NAME with
 * RESULT_OK. The back button finishes without setting a result, so the caller gets
 * RESULT_CANCELED. A counter under the field shows the text length against 12.
 */
package com.drabera.japan.my.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.ui.ToolBarTitleView;

public class NikeNameActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.nickName)
    EditText nickName;
    @BindView(R.id.sizeText)
    TextView sizeText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nike_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String nickNameStr = getIntent().getStringExtra("nickname");
        // A missing or blank extra leaves the field empty.
        if (!StringUtil.isBlank(nickNameStr)) {
            nickName.setText(nickNameStr);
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
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The text is returned as typed, and that includes an empty string.
                intent.putExtra(NICK_NAME,nickName.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the new length over 12, so five characters show "5/12". The count is only
                // displayed here.
                sizeText.setText(s.length() + "/12");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Key for the edited nickname; UserInfoActivity reads it in onActivityResult.
     */
    public static final String NICK_NAME = "NICK_NAME";

    /**
     * Nothing is fetched; the screen works only from the intent extra.
     */
    @Override
    public void loadData() {

    }


}
