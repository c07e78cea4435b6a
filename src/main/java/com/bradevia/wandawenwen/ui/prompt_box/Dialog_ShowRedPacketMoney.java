package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

/**
 * The amount grabbed from a red packet (arguments "avatar", "money", "name"). "View details"
 * posts 28720; the host closes this dialog and opens the details page.
 */
public class Dialog_ShowRedPacketMoney extends Dialog_ShowRedPacket {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_name)).setText(getArguments().getString("name") + "的红包");
        ((TextView) view.findViewById(R.id.tv_money)).setText(getArguments().getString("money") + "元");
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_showredpacketmoney;
    }

    @Override
    int getEventCode() {
        return 28720;
    }
}
