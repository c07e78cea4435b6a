/*
 * Extends the default chat input extension by appending a red packet plugin to the plugin list
 * while leaving emoticon tabs unchanged.
 */
package com.bradevia.wandawenwen.message;

import com.bradevia.wandawenwen.utils.LogUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    private final static String TAG = "MyExtensionModule";
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType ct) {
        // The conversation type only selects the default plugins; the red packet plugin is added
        // for every type, after the defaults, so it shows last. The counts are logged before and
        // after.
        List<IPluginModule> pluginModules = super.getPluginModules(ct);
        LogUtil.showLog("myextensionmodule","插件数量："+pluginModules.size());
        //加入红包
        pluginModules.add(new RedPacketPlugin());
        LogUtil.showLog("myextensionmodule","增加一个自定义"+pluginModules.size());
        return pluginModules;
    }
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
