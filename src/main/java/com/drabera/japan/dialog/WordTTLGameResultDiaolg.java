/*
 * Shows a game result from a TTLDialogBean as a star image, a score and a tip, with a close button
 * as the only action. setData fills the views, through setStar for the stars, and then shows the
 * dialog.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.http.entity.home.TTLDialogBean;

public class WordTTLGameResultDiaolg extends BaseDialog {
  @BindView(R.id.scoreText)
  TextView scoreText;
  @BindView(R.id.starImg)
  ImageView starImg;
  @BindView(R.id.tipText)
  TextView tipText;

  public WordTTLGameResultDiaolg(@NonNull Page page) {
    super(page);
  }

  @Override
  protected void initView(View view) {
    // Touching outside does not dismiss the dialog, so closeImg is the way out. The minimum width
    // is the full screen width.
    setCanceledOnTouchOutside(false);
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
  }

  public void setData(TTLDialogBean bean){
    setStar(bean.getStar());
    scoreText.setText(bean.getScore());
    tipText.setText(bean.getTip());
    show();
  }

  /**
   * Maps a star count to one of four icons; for example, 2 selects the two-star icon. Any number
   * outside 0 to 3 leaves imgId at 0, and that 0 is what gets passed to setImageResource.
   */
  public void setStar(int num){
    int imgId = 0;
    switch (num){
      case 0:imgId = R.mipmap.fifty_sound_result_star_normal_icon;break;
      case 1:imgId = R.mipmap.fifty_sound_result_star_one_icon;break;
      case 2:imgId = R.mipmap.fifty_sound_result_star_two_icon;break;
      case 3:imgId = R.mipmap.fifty_sound_result_star_three_icon;break;
    }
    starImg.setImageResource(imgId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.word_ttl_game_result_dialog_layout;
  }

  @OnClick(R.id.closeImg)
  public void onViewClicked() {
    dismiss();
  }
}
