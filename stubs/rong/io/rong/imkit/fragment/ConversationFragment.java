// Stand-in for the RongCloud IM kit: a conversation screen part: the messages (drawn by the registered providers, or as text) above the input bar; the conversation comes from the host activity's rong:// Uri.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private String targetId;
    private Conversation.ConversationType type;
    private final List<Message> messages = new ArrayList<>();
    private final BaseAdapter adapter = new MessageAdapter();
    private RongExtension extension;
    private final RongIMClient.OnReceiveMessageListener observer = (message, left) -> {
        if (message.getConversationType() != type || !message.getTargetId().equals(targetId)) return false;
        messages.add(message);
        adapter.notifyDataSetChanged();
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        }
        return true;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(this, type, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIMClient.addObserver(observer);
        // Only the latest 50 messages are loaded, once, with no paging to earlier history as the
        // real kit has; messages that arrived meanwhile with a larger id than the newest loaded
        // one are kept after them.
        RongIMClient.getInstance().getLatestMessages(type, targetId, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                Collections.reverse(latest);
                int lastId = latest.isEmpty() ? 0 : latest.get(latest.size() - 1).getMessageId();
                for (Message m : messages) {
                    if (m.getMessageId() > lastId) latest.add(m);
                }
                messages.clear();
                messages.addAll(latest);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeObserver(observer);
        super.onDestroyView();
    }

    public String getTargetId() {
        return targetId;
    }

    /** The input bar, for subclasses that hide it. */
    public RongExtension getRongExtension() {
        return extension;
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = messages.get(position);
            final MessageContent content = message.getContent();
            final UIMessage ui = UIMessage.obtain(message);
            final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            View item;
            // convertView is never reused, so the provider's newView runs on every draw, unlike
            // the real kit's list, which recycles rows.
            if (provider != null) {
                item = provider.newView(context, parent);
                provider.bindView(item, position, content, ui);
                item.setOnClickListener(v -> provider.onItemClick(v, position, content, ui));
                item.setOnLongClickListener(v -> {
                    provider.onItemLongClick(v, position, content, ui);
                    return true;
                });
            } else {
                TextView text = new TextView(context);
                text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent() : "[消息]");
                text.setBackgroundColor(sent ? 0xFF9EEA6A : Color.WHITE);
                text.setPadding(24, 16, 24, 16);
                item = text;
            }
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            LinearLayout row = new LinearLayout(context);
            row.setPadding(16, 8, 16, 8);
            row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            row.addView(item);
            return row;
        }
    }
}
