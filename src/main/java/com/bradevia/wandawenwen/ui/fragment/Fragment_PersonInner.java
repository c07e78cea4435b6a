/*
 * Shows one of four lists for a person, picked by the "type" argument: 0 is videos in a two-column
 * grid, 1 is photos that can be deleted, 2 is audio and 3 is comments with an input box. Work goes
 * through the base fragment's request: doInBackground picks the remote call by request code and
 * TYPE, and onSuccess puts the result into the single adapter made in init. curPage is shared by
 * the first load, load more and getVideoListInBackground, so all of them move the same page
 * counter. The host must be a PersonActivity, because vertical scrolling is asked of it.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.AudioAdapter;
import com.bradevia.wandawenwen.adapter.CommentRecord_Adapter;
import com.bradevia.wandawenwen.adapter.MyBaseAdatper;
import com.bradevia.wandawenwen.adapter.PersonImagesAdapter;
import com.bradevia.wandawenwen.adapter.VideoAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.Comments;
import com.bradevia.wandawenwen.bean.PersonImages;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.ui.view_items.NoInfoView;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

/**
 * Serves as the pull list's load-more callback and as the VideoLoadMoreListener whose
 * getVideoListInBackground returns further video pages.
 */
public class Fragment_PersonInner extends BaseFragment implements PullRecyclerView.IPullRecyclerView, VideoLoadMoreListener {
    private static final String TAG = "Fragment_PersonInner";
    @BindView(R.id.v_noinfo)
    NoInfoView vNoinfo;
    @BindView(R.id.v_recyclerview)
    PullRecyclerView vRecyclerview;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.LL_comment)
    LinearLayout LLComment;
    /**
     * Which list is shown; read once from the arguments in init and used again in doInBackground
     * to choose the call.
     */
    private int TYPE;
    private MyBaseAdatper adatper;
    private String targetMid;
    Unbinder unbinder;
    /**
     * Request codes passed to request and matched in doInBackground and onSuccess; any other code
     * goes to the base class.
     */
    private final int LOADDATA = 1;
    private final int LOADMORE = 2;
    private final int UPLOADCOMMENT = 3;
    private final int DELETEIMAGES = 4;
    /**
     * Page size sent with every list request.
     */
    private final int NUMBER = 10;
    /**
     * 1-based number of the last page asked for; set to 1 in init and raised by load more and by
     * getVideoListInBackground.
     */
    private int curPage;
    /**
     * Comment text read on submit, kept so the background call sends it and onSuccess can show the
     * same text.
     */
    private String content;
    /**
     * Adapter position and id of the photo picked for deletion, captured before the dialog opens;
     * the id is sent in the background and the position is removed on success.
     */
    private int deletePosition;
    private String deleteImagesId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personinfo_inner, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;

    }

    private void init() {
        // The fragment must be created with "type" and "mid" arguments; the mid is the person
        // whose lists are shown.
        TYPE = getArguments().getInt("type");

        targetMid = getArguments().getString("mid");

        switch (TYPE) {
            case 0:
                //视频
                LLComment.setVisibility(View.GONE);

                vNoinfo.setTv_text("暂未发布视频");
                vNoinfo.setImage(R.mipmap.icon_novideo);

                adatper = new VideoAdapter(mContext, new ResourceConfig(false, false, true, true));

                break;
            case 1:
                //相册
                LLComment.setVisibility(View.GONE);

                vNoinfo.setTv_text("暂未发布相册");
                vNoinfo.setImage(R.mipmap.icon_nopicture);

                // Tapping a photo's delete control records which photo it is, then asks for
                // confirmation before anything is sent.
                adatper = new PersonImagesAdapter(mContext, new MyBaseAdatper.ViewClickListener() {
                    @Override
                    public void onClick(Object obj, int position) {
                        //删除图片
                        deletePosition = position;
                        PersonImages images = (PersonImages) obj;
                        deleteImagesId = images.getId();

                        showDeleteImageDialog();
                    }
                });

                break;
            case 2:
                //语音
                LLComment.setVisibility(View.GONE);

                vNoinfo.setTv_text("暂未发布语音");
                vNoinfo.setImage(R.mipmap.icon_noaudio);

                adatper = new AudioAdapter(mContext, new ResourceConfig(false, false, true, true));
                break;
            case 3:
                //评论

                if (!targetMid.equals(UserInfoUtil.getMid())) {
                    LLComment.setVisibility(View.VISIBLE);

                    ((ViewGroup) LLComment.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                } else {
                    LLComment.setVisibility(View.GONE);
                }

                vNoinfo.setTv_text("暂未发布评论");
                vNoinfo.setImage(R.mipmap.icon_nocomment);

                adatper = new CommentRecord_Adapter(mContext);

                // Only the comment list gets this divider; video and audio get item decorations
                // after init of the list.
                vRecyclerview.addDivider();
                break;
        }

        // Pull-to-refresh is off, which is why onRefresh is empty; only load more is used.
        vRecyclerview.setRefreshEnabled(false);

        // Both layout managers ask the PersonActivity host whether vertical scrolling is allowed,
        // so the list scrolls only when the activity says so.
        vRecyclerview.init(this, TYPE == 0 ? (new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return isRecyclerViewCanScroll();
            }
        }) : new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return isRecyclerViewCanScroll();
            }
        }, adatper);

        if (TYPE == 0) {
            vRecyclerview.getRecyclerView().addItemDecoration(new GridDivider(mContext, 5f, 0f, 5f, 0f, 4f, 4f, 0));
        }

        if (TYPE == 2) {
            vRecyclerview.getRecyclerView().addItemDecoration(new GridDivider(mContext, 0f, 0.5f, getResources().getColor(R.color.gray)));

        }

        // Pages start at 1; the first load goes through LOADDATA.
        curPage = 1;
        request(LOADDATA, true);

    }

    private boolean isRecyclerViewCanScroll() {
        // Casts the context, so this fragment works only inside PersonActivity.
        return ((PersonActivity) mContext).isRecyclerViewCanScorll();
    }

    private void showDeleteImageDialog() {
        // Only the delete button sends DELETEIMAGES; the cancel button has no callback and just
        // closes.
        new CenterDialog(mContext, true).setTitle("确定删除吗？").setButton1("删除", -1f, new CenterDialog.Callback() {
            @Override
            public void click(CenterDialog dialog) {
                request(DELETEIMAGES, true);
                dialog.dismiss();
            }
        }).setButton2("取消", -1f, null).show();
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // LOADMORE raises curPage and falls through into LOADDATA, so both share one fetch per
        // TYPE: after the first load of page 1, a load more asks for page 2 with 10 items.
        switch (REQUEST_CODE) {
            case LOADMORE:
                curPage++;
            case LOADDATA:
                switch (TYPE) {
                    case 0:
                        //视频
                        return mAction.getPersonAudioAndVideo(targetMid, UserInfoUtil.getUid(), 2, NUMBER, curPage);

                    case 2:
                        //音频
                        return mAction.getPersonAudioAndVideo(targetMid, UserInfoUtil.getUid(), 1, NUMBER, curPage);

                    case 1:
                        //相册
                        return mAction.getPersonImages(targetMid, UserInfoUtil.getUid(), NUMBER, curPage);
                    case 3:
                        //我的评论
                        return mAction.getMyComments(targetMid, UserInfoUtil.getUid(), 1, NUMBER, curPage);
                }
                // A TYPE outside 0 to 3 leaves the switch and ends in the base class call.
                break;

            case UPLOADCOMMENT:
                //提交评论
                return mAction.requestSubmitComment(targetMid, UserInfoUtil.getUid(), content);
            case DELETEIMAGES:
                //删除照片
                return mAction.deleteImages(deleteImagesId);
        }

        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        // The base class handles the result first, then the adapter is updated by request code.
        super.onSuccess(REQUEST_CODE, result);

        switch (REQUEST_CODE) {
            case LOADDATA:
                // A first load replaces the list, a load more appends to it, and both end the pull
                // list's loading state.
                List list = (List) result;
                adatper.setList(list);
                vRecyclerview.LoadCompleted();

                break;

            case LOADMORE:
                List listmore = (List) result;
                adatper.addList(listmore);
                vRecyclerview.LoadCompleted();

                break;

            case UPLOADCOMMENT:
                // Both the upload and the delete calls return a Boolean.
                if ((Boolean) result) {
                    // The new comment is built locally instead of reloading the list: the current
                    // user's avatar and nickname, the time in whole seconds (5250 ms gives 5), and
                    // the text that was sent.
                    Comments bean = new Comments(UserInfoUtil.getAvatar(), String.valueOf(System.currentTimeMillis() / 1000), UserInfoUtil.getNicename(), content);
                    // Inserted at index 0 so it shows first; the whole list is then redrawn
                    // through the pull list's adapter.
                    adatper.getList().add(0, bean);
                    vRecyclerview.getBaseAdapter().notifyDataSetChanged();

                    ToastUtil.showShortToast(mContext, "评论成功");
                    // The box is cleared only on success, so a failed comment keeps its text for
                    // another try.
                    etComment.setText("");
                } else {
                    ToastUtil.showShortToast(mContext, "评论失败");
                }

                break;
            case DELETEIMAGES:
                if ((Boolean) result) {
                    // Removes the row at the position saved when the dialog was opened.
                    adatper.getList().remove(deletePosition);
                    vRecyclerview.getBaseAdapter().notifyDataSetChanged();

                    ToastUtil.showShortToast(mContext, "删除成功");
                } else {
                    ToastUtil.showShortToast(mContext, "删除失败");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtil.showLog(TAG, "setUserVisibleHint: " + TYPE + isVisibleToUser);

    }

    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        // The player adds the page it gets here to the list it shares with this page, so the page
        // is raised and fetched once, here.
        curPage++;

        return (List<AudioAndVideo>) doInBackground(LOADDATA);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; LOADMORE raises curPage in the background before fetching.
        request(LOADMORE, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The keyboard is hidden before the text is read, whether or not the text is sent.
        KeyBoardUtils.hideKeyBoard(mContext, etComment);

        content = etComment.getText().toString();

        // An empty box only shows a warning; text made of spaces is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext, "请输入评论内容");
        } else {
            request(UPLOADCOMMENT, true);
        }
    }
}
