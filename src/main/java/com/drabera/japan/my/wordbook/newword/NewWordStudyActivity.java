/*
 * Runs a flashcard study of new words, one card at a time. loadNewWordStrList fetches the word
 * strings (type "1" for the first pass, "2" for review). loadWordBean then fetches details for the
 * head of wordList and rebuilds the adapter around a single-card mList. When a card is swiped
 * away, onCardVanish either loads the next word or, once the queue is empty, posts the swipe
 * status and reloads the list (first pass) or shows the finish panel (review). Swiping is switched
 * off whenever a card shows, and switched back on after the card is tapped or the tip is closed.
 * The auto-play setting is stored through SPApi and uploaded when toggled.
 */
package com.drabera.japan.my.wordbook.newword;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.NewWordStudyBean;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.param.my.AddNewWordStatusRequestBean;
import com.drabera.japan.http.param.my.NewWordRequestBean;
import com.drabera.japan.http.param.my.SearchWordRequestBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.NewSwipeCardsView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 生词本 学习
 *
 */

public class NewWordStudyActivity extends BaseActivity {

    @BindView(R.id.swipCardsView)
    NewSwipeCardsView swipCardsView;
    @BindView(R.id.finshLayout)
    LinearLayout finshLayout; 
    @BindView(R.id.playSoundImg)
    ImageView playSoundImg;
    @BindView(R.id.tipLayout)
    RelativeLayout tipLayout;
    /**
     * Holds only the current card's bean; onCardVanish reads index 0 of this list for the id it
     * reports.
     */
    private List<NewWordStudyBean> mList = new ArrayList<>();
    private NewWordStudyAdapter newWordStudyAdapter;
    /**
     * Queue of words still to study; the head is removed only after its details have loaded.
     */
    private List<String> wordList = new ArrayList<>();
    private boolean autoSound = false;
    /**
     * False for the first pass. The finish panel's study button sets it to true, and from then on
     * sendWordStatus returns without any request.
     */
    private boolean isReview = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_word_study;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        swipCardsView.retainLastCard(false);

        // A stored value of 1 means auto-play is on; any other value means off.
        autoSound = SPApi.user().getAutoPlay() == 1 ? true : false;
        playSoundImg.setImageResource(autoSound ? R.mipmap.new_word_study_selfmotion_play_sound_check_icon : R.mipmap.new_word_study_selfmotion_play_sound_uncheck_icon);

        finshLayout.setVisibility(View.GONE);

        loadNewWordStrList();
    }

    public void loadNewWordStrList() {
        // The loading view shown here is hidden in this request's callbacks, or in loadWordBean's
        // callbacks once the chain continues.
        MyApplication.initLoadingView(activity());

        NewWordRequestBean newWordRequestBean = new NewWordRequestBean();
        newWordRequestBean.setType(isReview ? "2" : "1");
        HttpApi.my().getNewWordBookList(this, newWordRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();

                // The whole queue is replaced by the new list; the null check below covers a
                // conversion that yields nothing.
                wordList = ConvertUtil.toList(data, String.class);

                if (wordList != null && wordList.size() > 0) {
                    // Only the first word is fetched now; the rest stay queued until each card is
                    // swiped.
                    loadWordBean(wordList.get(0));
                } else {
                    // With no words left, the finish panel appears; its study button can start a
                    // review pass.
                    finshLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    public void loadWordBean(String word) {
        SearchWordRequestBean bean = new SearchWordRequestBean();
        bean.setJa_word(word);
        HttpApi.my().searchWordDetail(this, bean, new HttpCallback<SearchWordResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SearchWordResultResponseBean data) {
                MyApplication.hideLoading();
                if (data != null) {
                    NewWordStudyBean bean = new NewWordStudyBean();
                    bean.setAudio_src(data.getAudio_src());
                    bean.setCn_explanation(data.getCn_explanation());
                    bean.setContent(data.getContent());
                    bean.setJa_word(data.getJa_word());
                    bean.setKana(data.getKana());
                    bean.setPos(data.getPos());
                    bean.setRome(data.getRome());
                    bean.setTone(data.getTone());
                    bean.setId(data.getId());

                    bean.setJa_explain(data.getJa_explain());
                    bean.setCn_explain(data.getCn_explain());
                    bean.setJa_sentence(data.getJa_sentence());
                    bean.setCn_sentence(data.getCn_sentence());
                    bean.setSentence_audio_src(data.getSentence_audio_src());


                    // The head is removed only on a non-null detail response, so after a failed or
                    // empty response that word stays at the front of the queue.
                    wordList.remove(0);

                    // mList is cleared and a new adapter is built for every word, so the card view
                    // always holds exactly one card and index 0 is always the current word.
                    mList.clear();
                    mList.add(bean);
                    newWordStudyAdapter = new NewWordStudyAdapter(NewWordStudyActivity.this, mList);
                    swipCardsView.setAdapter(newWordStudyAdapter);
                    // The page-click listener has to be attached to every new adapter, because a
                    // fresh one is created per word.
                    initSwipCardAdapter();
                    if (autoSound) {
                        MediaManager.playSound(bean.getAudio_src());
                    }
                } else {
                    showFailToast("数据异常");
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }


    @Override
    public void initListener() {
        swipCardsView.setCardsSlideListener(new NewSwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                LogUtils.d("test showing index = " + index);
                // Swiping stays off until the user taps the card to flip it, or closes the tip.
                swipCardsView.setSwitch(false);
            }

            @Override
            public void onCardVanish(int index, NewSwipeCardsView.SlideType type) {
                LogUtils.d("test onCardVanish index = " + index);

                // The id is taken now, while mList still holds the card that just vanished, before
                // the next detail response replaces it.
                String wid = mList.get(0).getId();

                String typeStr = "";
                // Swipe direction maps to a status: left "-1", right "1", top "0". Any other type
                // leaves the status as "" and it is still sent.
                switch (type) {
                    case LEFT:
                        typeStr = "-1";
                        break;
                    case RIGHT:
                        typeStr = "1";
                        break;
                    case TOP:
                        typeStr = "0";
                        break;
                    default:
                        break;
                }
                // Example with queue [A, B]: A is shown and the queue becomes [B]. Swiping A right
                // loads B and sends (A, "1", false). Swiping B left on the first pass sends (B,
                // "-1", true) and returns, so the list is reloaded after the server replies. In
                // review mode the finish panel appears instead, and the send below returns at
                // once.
                if (wordList.size() > 0) {
                    loadWordBean(wordList.get(0));
                } else {
                    if (!isReview) {
                        sendWordStatus(wid, typeStr, true);
                        return;
                    }
                    finshLayout.setVisibility(View.VISIBLE);
                }
                sendWordStatus(wid, typeStr, false);
            }

            @Override
            public void onItemClick(View cardImageView, int index) {

            }
        });
    }


    /**
     * In the first pass, isLoadNewWord chains a list reload after either a success or a failure,
     * so the session continues even when posting the status fails.
     */
    public void sendWordStatus(String wid, String type, boolean isLoadNewWord) {
        if (isReview) {
            return;
        }
        AddNewWordStatusRequestBean bean = new AddNewWordStatusRequestBean();
        bean.setWid(wid);
        bean.setType(type);
        HttpApi.my().sendNewWordStatus(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if (isLoadNewWord) {
                    loadNewWordStrList();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                if (isLoadNewWord) {
                    loadNewWordStrList();
                }
            }
        });
    }

    public void initSwipCardAdapter() {
        newWordStudyAdapter.setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void OnClick() {
                // The first tap while the stored flag is false sets the flag and shows the tip,
                // leaving swiping off until the tip is closed. Later taps switch swiping on
                // directly.
                if (!SPApi.app().isNewWordOpenStudyTipPage()) {
                    SPApi.app().setNewWordOpenStudyTipPage(true);
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    swipCardsView.setSwitch(true);
                }


            }
        });
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.backImg, R.id.playSoundImg, R.id.closeImg, R.id.studyBtn, R.id.finshBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
          
            case R.id.finshBtn:
                finish();
                break;
            case R.id.closeImg:
                // Closing the tip is what first enables swiping after the very first card flip.
                tipLayout.setVisibility(View.GONE);
                swipCardsView.setSwitch(true);
                break;
            case R.id.backImg:
                finish();
                break;
            case R.id.playSoundImg:
                // Toggles the setting, updates the icon and stores 1 or 0 locally before
                // uploading. The upload result is ignored, so the local value stands even if the
                // upload fails.
                autoSound = !autoSound;
                playSoundImg.setImageResource(autoSound ? R.mipmap.new_word_study_selfmotion_play_sound_check_icon : R.mipmap.new_word_study_selfmotion_play_sound_uncheck_icon);
                SPApi.user().setAutoPlay(autoSound ? 1 : 0);
                uploadUserInfo();
                break;
            case R.id.studyBtn:
                finshLayout.setVisibility(View.GONE);
                // Switches to review mode and reloads the list with type "2".
                isReview = true;
                loadNewWordStrList();
                break;
        }
    }


    public void uploadUserInfo() {
        UserInfoRequestBean bean = new UserInfoRequestBean();
 
        // Sends the stored preference as the string "1" or "0".
        bean.setIs_auto_play(String.valueOf(SPApi.user().getAutoPlay()));

        HttpApi.user().completeUserInfo(this, bean, new HttpCallback<UploadUserInfoResponseBean>() {
            @Override
            public void onSuccess(int code, String message, UploadUserInfoResponseBean data) {

            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }
}
