/*
 * Loads one ranking and splits it between a top-three podium and a list. type 1 sends an empty
 * city, meaning nationwide; any other type sends the user's stored city. On success the user's own
 * entry fills userLayout, the first three entries of getAll() fill the one, two and three slots
 * and are removed one at a time, and whatever remains goes to sortAdapter. type is set by the
 * argument constructor and read back from the arguments in initView. loadData relies on initView
 * having run, because the callback uses sortAdapter.
 */
package com.drabera.japan.my.sort;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.SortListResponseBean;
import com.drabera.japan.http.param.my.SortRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.Utils;

public class SortFragment extends BaseFragment {

    @BindView(R.id.twoPhotoImg)
    NiceImageView twoPhotoImg;
    @BindView(R.id.onePhotoImg)
    NiceImageView onePhotoImg;
    @BindView(R.id.threePhotoImg)
    NiceImageView threePhotoImg;
    @BindView(R.id.twoNickText)
    TextView twoNickText;
    @BindView(R.id.twoLevelText)
    TextView twoLevelText;
    @BindView(R.id.oneNickText)
    TextView oneNickText;
    @BindView(R.id.oneLevelText)
    TextView oneLevelText;
    @BindView(R.id.threeNickText)
    TextView threeNickText;
    @BindView(R.id.threeLevelText)
    TextView threeLevelText;
    @BindView(R.id.mySortText)
    TextView mySortText;
    @BindView(R.id.myPhotoImg)
    NiceImageView myPhotoImg;
    @BindView(R.id.myNickText)
    TextView myNickText;
    @BindView(R.id.myLevelText)
    TextView myLevelText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.userLayout)
    LinearLayout userLayout;

    /**
     * 1 means no city filter; any other value sends the stored city.
     */
    private int type;

    /**
     * The system uses this constructor when recreating the fragment. type is then read back from
     * the arguments in initView.
     */
    public SortFragment() {
    }

    /**
     * The lint check is suppressed because a non-default constructor is not used when the fragment
     * is recreated; type is also kept in the arguments, which are restored.
     */
    @SuppressLint("ValidFragment")
    public SortFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * Created in initView; only the success callback refills it.
     */
    private SortAdapter sortAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, as with the no-argument constructor, type stays 0, which loadData
        // treats like the regional case because it is not 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        sortAdapter = new SortAdapter(this);
        listView.setAdapter(sortAdapter);
    }

    @Override
    protected void loadData() {
        // The loading layout stays until the callback switches to the success or the error layout.
        showLoadLayout();
        SortRequestBean requestBean = new SortRequestBean();
        requestBean.setCity(type == 1 ? "" : SPApi.user().getCity());
        HttpApi.my().getSortList(this, requestBean, new HttpCallback<SortListResponseBean>() {
            @Override
            public void onSuccess(int code, String msg, SortListResponseBean data) {
                // A null body still counts as success, and no view is filled.
                if (data == null) {
                    showSuccessLayout();
                } else {
                    // Hidden first so that it shows only when getMy() is non-null. The code
                    // assumes getAll() is non-null whenever data is.
                    userLayout.setVisibility(View.GONE);
                    if (data.getMy() != null) {
                        userLayout.setVisibility(View.VISIBLE);
                        mySortText.setText(data.getMy().getRanking());
                        myLevelText.setText(data.getMy().getTotal() + "关");
                        myNickText.setText(data.getMy().getNick_name());
                        if (!StringUtil.isBlank(data.getMy().getUser_img_src())) {
                            Utils.loadCircleBitmap2(data.getMy().getUser_img_src(), context(), myPhotoImg);
                        }
                        myPhotoImg.isCircle(true);
                    }

                    // Each block reads index 0 and then removes it, so the next block sees the
                    // following entry. With 5 entries, the one, two and three slots are filled and
                    // the adapter gets 2; with 2 entries, the three slot keeps its old content and
                    // the adapter is not refreshed.
                    if (data.getAll().size() > 0) {
                        oneLevelText.setText(data.getAll().get(0).getTotal() + "关");
                        oneNickText.setText(data.getAll().get(0).getNick_name());
                        String imgSrc = data.getAll().get(0).getUser_img_src();
                        if (!StringUtil.isBlank(imgSrc)) {
                            Utils.loadCircleBitmap2(imgSrc, context(), onePhotoImg);
                            // isCircle is applied only when an image loads here, unlike
                            // myPhotoImg, which gets it always.
                            onePhotoImg.isCircle(true);
                        }
                        data.getAll().remove(0);
                    }

                    if (data.getAll().size() > 0) {
                        twoLevelText.setText(data.getAll().get(0).getTotal() + "关");
                        twoNickText.setText(data.getAll().get(0).getNick_name());
                        String imgSrc = data.getAll().get(0).getUser_img_src();
                        if (!StringUtil.isBlank(imgSrc)) {
                            Utils.loadCircleBitmap2(imgSrc, context(), twoPhotoImg);
                            twoPhotoImg.isCircle(true);
                        }
                        data.getAll().remove(0);
                    }

                    if (data.getAll().size() > 0) {
                        threeLevelText.setText(data.getAll().get(0).getTotal() + "关");
                        threeNickText.setText(data.getAll().get(0).getNick_name());
                        String imgSrc = data.getAll().get(0).getUser_img_src();
                        if (!StringUtil.isBlank(imgSrc)) {
                            Utils.loadCircleBitmap2(imgSrc, context(), threePhotoImg);
                            threePhotoImg.isCircle(true);
                        }
                        data.getAll().remove(0);
                    }

                    // With nothing left after the podium, refresh is skipped and the adapter keeps
                    // what it held before.
                    if (data.getAll().size() > 0) {
                        sortAdapter.refresh(data.getAll());
                    }
                    showSuccessLayout();
                }

            }

            @Override
            public void onFailed(HttpError httpError) {
                // Shows the error layout together with a toast carrying the HTTP error message.
                showErrorLayout();
                showFailToast(httpError.getErrMessage());
            }
        });

    }
}
