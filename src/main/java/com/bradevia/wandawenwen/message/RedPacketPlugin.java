/*
 * Adds a red packet entry to the chat extension panel, supplying its icon and title. A click reads
 * the current conversation's target id and opens the red packet screen with it; the result comes
 * back through the hosting activity, and onActivityResult here only logs.
 */
package com.bradevia.wandawenwen.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.activity.ROSendRedPacketsActivity;
import com.bradevia.wandawenwen.utils.LogUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 红包的功能类
 */
public class RedPacketPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap._ic_hongbao);
    }
    @Override
    public String obtainTitle(Context context) {
        return "发红包";
    }
    //点击插件触发方法
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The cast requires the plugin to be used from a ConversationFragment; any other fragment
        // type throws ClassCastException.
        ConversationFragment conversationFragment = (ConversationFragment) currentFragment;
        //获取当前聊天对象的id
        String TargetID = conversationFragment.getTargetId();
        Intent intent = new Intent(currentFragment.getContext(), ROSendRedPacketsActivity.class);
        //把聊天的id传过去
        intent.putExtra("userid",TargetID);
        LogUtil.showLog("myplugin","聊天id："+TargetID+"___"+currentFragment.toString()+"____"+extension.getFragment().toString());
        // Request code 5 is what the hosting activity will see in its own onActivityResult.
        currentFragment.getActivity().startActivityForResult(intent, 5);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.showLog("myplugin","返回结果");
    }
}
