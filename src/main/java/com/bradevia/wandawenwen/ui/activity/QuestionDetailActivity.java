/*
 * Shows one question with its replies and posts new replies, which can be addressed to a person
 * chosen through an EventBus message. init reads the question id, sets up the reply list, guards
 * an "@name " prefix in the input with a text watcher and an input filter, and starts the load.
 * doInBackground runs the request for each code, and onSuccess either renders the question or,
 * after a reply, reloads it and empties the input. The reply target lives in targetid and
 * targetname: getMessageEvent sets them, and onViewClicked strips the prefix from the text before
 * sending.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.QuestionDetailAdapter;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Question;
import com.bradevia.wandawenwen.bean.QuestionReply;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailActivity extends BaseActivity {
    /**
     * Tag under which the input filter logs each incoming piece of text.
     */
    private final String TAG = "QuestionDetailActivity";
    @BindView(R.id.question_detail_recyclerview)
    RecyclerView v_recyclerview;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.question_classify)
    TextView questionClassify;
    @BindView(R.id.question_data)
    TextView questionData;
    @BindView(R.id.question_answer)
    TextView questionAnswer;
    @BindView(R.id.question_detail_et_replycontent)
    EditText et_Replycontent;
    @BindView(R.id.question_detail_btn_send)
    Button btn_Send;

    /**
     * Question id from the "qid" extra, sent by both the load and the reply requests.
     */
    private String qid;
    /**
     * Request codes passed to request(); doInBackground and onSuccess branch on the same values.
     */
    private final int LOADDATA=1;
    private final int REPLY=2;
    private QuestionDetailAdapter adapter;
    /**
     * Starts empty and is given to the adapter; each load then hands the question's reply list to
     * the adapter through setList.
     */
    private List<QuestionReply> list;
    private Question question;
    private String replycontent;
    /**
     * "0" until a reply target is picked, set from the 28696 event and nulled when the prefix is
     * deleted; it is sent as the first argument of the reply request.
     */
    private String targetid="0";
    /**
     * Null means no target; otherwise the input is kept starting with "@" + targetname + " ".
     */
    private String targetname;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questiondetail);
        ButterKnife.bind(this);
        // Needed so getMessageEvent receives events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        qid=getIntent().getStringExtra("qid");
        v_TitleView.setTitle("问题详情");
        list=new ArrayList<>();
        v_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        v_recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter=new QuestionDetailAdapter(this,list);
        v_recyclerview.setAdapter(adapter);
        et_Replycontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting into the "@name " prefix clears the whole reply target
                if (count==0&&targetname!=null){
                    // The prefix "@" + name + " " is name length + 2 chars. For name "Li" the
                    // prefix "@Li " is 4 long, so 0 to 3 chars left after a deletion means the
                    // prefix was cut into. The target is cleared before the text, so the
                    // setText below finds no target and ends here.
                    if (s.length()<(targetname.length())+2){
                        targetname=null;
                        targetid=null;
                        et_Replycontent.setText("");
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning "" discards the incoming text, and returning null accepts it as typed.
        et_Replycontent.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                LogUtil.showLog(TAG,source.toString()+"+++");
                // Block edits inside the "@name " prefix
                if(targetname!=null&&dstart<(targetname.length())+2&&dest.length()>0){
                    // Example for name "Li": typing at index 2 of "@Li x" is dropped and the
                    // cursor jumps to the end, while typing at index 4 or later passes; an empty
                    // field (dest length 0) accepts anything, so the prefix can be written into
                    // it.
                    et_Replycontent.setSelection(et_Replycontent.getText().length());
                    return "";
                }
                return null;
            }
        }});
        // Loads the question once the views and listeners are ready.
        request(LOADDATA,true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Codes other than LOADDATA and REPLY fall through to the base class.
        switch (REQUEST_CODE){
            case LOADDATA:
                return mAction.requestGetQuestionDetail(qid);
            case REPLY:
                // replycontent has already had the "@name " prefix removed by onViewClicked.
                return mAction.requestSendQuestionReply(targetid, UserInfoUtil.getUid(), replycontent, qid);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case LOADDATA:
                // A LOADDATA result must be a Question, or this cast throws.
                question=(Question)result;
                upDataView(question);
                break;
            case REPLY:
                // Reloads the whole question so the new reply shows in the list.
                request(LOADDATA,true);
                KeyBoardUtils.hideKeyBoard(this,et_Replycontent);
                // Emptying the input also clears the reply target (see the text watcher).
                et_Replycontent.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the question's fields into the header views and swaps the adapter's list for the
     * question's replies.
     */
    private void upDataView(Question question) {
        questionContent.setText(question.getContent());
        questionTitle.setText(question.getTitle());
        questionData.setText(question.getAddtime());
        questionAnswer.setText(question.getShowNum());
        questionClassify.setText(question.getType());
        adapter.setList(question.getListReply());
    }

    @OnClick(R.id.question_detail_btn_send)
    public void onViewClicked() {
        // Trimming also drops the prefix's trailing space, so "@Li " becomes "@Li" (length 3).
        replycontent=et_Replycontent.getText().toString().trim();
        if (targetname!=null){
            int prefixLength=targetname.length()+2;
            // With prefix length 4, "@Li hello" gives "hello", and "@Li" (shorter than 4) gives
            // "", which the empty check below rejects.
            replycontent=replycontent.length()>=prefixLength?replycontent.substring(prefixLength,replycontent.length()):"";
        }
        if (TextUtils.isEmpty(replycontent)){
            ToastUtil.showShortToast(this,"请输入回复内容");
        }else {
            request(REPLY,true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event){
        // Only message 28696 is handled; its data must be a HashMap holding "id" and "name".
        switch (event.getMessage_int()){
            case 28696:
                if (event.getData() instanceof HashMap){
                    Map<String,String> data = (HashMap)event.getData();
                    int pos=0;
                    String remainstr;
                    // pos is the length of the current prefix, or 0 with no target; it is clamped
                    // to the text length so the substring stays in range.
                    if (targetid!=null&&targetname!=null){
                        pos=targetname.length()+2;
                    }
                    pos=Math.min(pos,et_Replycontent.getText().length());
                    targetid = data.get("id");
                    targetname = data.get("name");
                    // Example: "@Li hi" with the new name "Wang" keeps "hi" and becomes "@Wang
                    // hi"; with no earlier target, the whole text is kept after the new prefix.
                    remainstr=et_Replycontent.getText().toString().substring(pos,et_Replycontent.getText().length());
                    et_Replycontent.setText("@" + targetname + " "+remainstr);
                    et_Replycontent.setSelection(et_Replycontent.getText().length());
                    KeyBoardUtils.showKeyBoard(this,et_Replycontent);
                }
                break;
        }
    }

    /**
     * Puts qid into the "qid" extra that init reads.
     */
    public static void startAction(Context context, String qid){
        context.startActivity(new Intent(context,QuestionDetailActivity.class).putExtra("qid",qid));
    }
}
