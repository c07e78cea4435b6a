// Stand-in for the RongCloud IM kit: the input bar of a conversation: "+" (plugins of the registered modules), a text field and a send button that sends a TextMessage.
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final Fragment fragment;

    public RongExtension(Fragment fragment, final Conversation.ConversationType type, final String targetId) {
        super(fragment.getContext());
        this.fragment = fragment;
        setOrientation(HORIZONTAL);
        Button plus = new Button(getContext());
        plus.setText("+");
        final EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        plus.setOnClickListener(v -> showPlugins(type));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            input.setText("");
            RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    private void showPlugins(Conversation.ConversationType type) {
        final List<IPluginModule> plugins = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            plugins.addAll(module.getPluginModules(type));
        }
        // With only the default module registered the list is empty and "+" does nothing, whereas
        // the real kit's default module brings an image plugin.
        if (plugins.isEmpty()) return;
        String[] titles = new String[plugins.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = plugins.get(i).obtainTitle(getContext());
        // Plugins show as a plain list dialog, not the real kit's grid panel; the chosen one gets
        // this fragment and bar.
        new AlertDialog.Builder(getContext()).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                plugins.get(which).onClick(fragment, RongExtension.this);
            }
        }).show();
    }
}
