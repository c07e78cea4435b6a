/*
 * Lists red packet records chosen by an int type from the launching intent. Type 0 shows one
 * packet's claim records keyed by rid; types 1 and 2 show received and sent packets keyed by mid.
 * The two startAction overloads build those intents. init sets the title, attaches a
 * RedPacketAdapter and starts a LOADDATA request. doInBackground answers that request through
 * mAction, and onSuccess hands the resulting RedPacketHelper to the adapter.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.RedPacketAdapter;
import com.bradevia.wandawenwen.bean.RedPacketHelper;
import com.bradevia.wandawenwen.utils.ToastUtil;

public class RedPacketDetailActivity extends BaseActivity {

    /**
     * Request code that separates this screen's load from codes left to BaseActivity.
     */
    private final int LOADDATA = 1;

    @BindView(R.id.v_recyclerview)
    RecyclerView vRecyclerview;
    @BindView(R.id.tv_goto_account)
    TextView tvGotoAccount;

    private RedPacketHelper redPacketHelper;

    private int type;//类型为0的时候表示红包领取记录，类型为1的时候表示我收到的红包，类型为2的时候表示我发出的红包

    private RedPacketAdapter adapter;

    private String mid;
    private String rid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketdetail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        mid = getIntent().getStringExtra("mid");
        rid = getIntent().getStringExtra("rid");

        switch (type) {
            case 0:
                v_TitleView.setTitle("红包领取记录");
                break;
            case 1:

                v_TitleView.setTitle("我收到的红包");
                break;
            case 2:
                v_TitleView.setTitle("我发出的红包");

                break;
        }

        // Type 0 needs at least one of mid or rid; startAction(context, rid) sets only rid, which
        // passes this check.
        if (type == 0 && mid == null && rid == null) {
            ToastUtil.showShortToast(this, "获取红包数据错误");
            finish();
        }
        adapter = new RedPacketAdapter(this, type);
        vRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        vRecyclerview.setAdapter(adapter);
        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // rid, mid and type are all sent; the id that the launching startAction did not set is
        // null.
        return REQUEST_CODE == LOADDATA ? mAction.requestGetRedpacketRecord(rid, mid, type) : super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            // The cast relies on the LOADDATA call returning a RedPacketHelper.
            redPacketHelper = (RedPacketHelper) result;
            adapter.setRedPacketHelper(redPacketHelper);

        }
    }


    @OnClick(R.id.tv_goto_account)
    public void onViewClicked() {
        // Opens the wallet screen from the link under the list.
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    /**
     * Claim records of one packet: type 0 with only rid set.
     */
    public static void startAction(Context context, String rid) {
        context.startActivity(new Intent(context, RedPacketDetailActivity.class).putExtra("type", 0).putExtra("rid", rid));
    }

    /**
     * Received (1) or sent (2) packets for a member: only mid is set.
     */
    public static void startAction(Context context, int type, String mid) {
        context.startActivity(new Intent(context, RedPacketDetailActivity.class).putExtra("type", type).putExtra("mid", mid));
    }

}
