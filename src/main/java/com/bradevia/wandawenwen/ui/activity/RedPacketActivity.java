/*
 * Red packet hub: sets the title and routes three buttons. Viewing received packets opens
 * RedPacketDetailActivity with type 1 for the current mid. Sending, and the list of sent packets,
 * both require a mid other than "-1". Otherwise a dialog prompts the user to become eligible. When
 * the check passes, the buttons open SendRedPacketActivity or the detail screen with type 2.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

/**
 * 红包列表页，我的红包，发出的红包，收到的红包
 */
public class RedPacketActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketlist);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // v_TitleView comes from BaseActivity.
        v_TitleView.setTitle("红包");
    }


    @OnClick({R.id.redpacket_getrecord, R.id.redpacket_send, R.id.redpacket_sendrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redpacket_getrecord:
                // No check here, so a mid of "-1" is passed through unchanged.
                RedPacketDetailActivity.startAction(mContext, 1, UserInfoUtil.getMid());
                break;
            case R.id.redpacket_send:
                if (UserInfoUtil.getMid().equals("-1")) {
                    ActivityUtil.showOpenPersonDialog(this, "成为值者才可以发红包");
                } else {
                    startActivity(new Intent(this, SendRedPacketActivity.class));
                }
                break;
            case R.id.redpacket_sendrecord:
                if (UserInfoUtil.getMid().equals("-1")) {
                    ActivityUtil.showOpenPersonDialog(this, "成为值者才可以发红包，才有发红包记录");
                } else {
                    RedPacketDetailActivity.startAction(mContext, 2, UserInfoUtil.getMid());
                }
                break;
        }
    }


}
