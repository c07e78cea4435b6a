// Stand-in for the RongCloud IM lib: the client; connects by token and moves messages through the app's backend (im/*), polling while connected.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RongIMClient {

    /**
     * Only three codes here, while RongCloud's ErrorCode has many more, so a branch on any other
     * value never runs against this client.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL, UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** @param left how many messages of the same batch are still to come */
        boolean onReceived(Message message, int left);
    }

    /** Thrown for an answer whose msgCode is not "1". */
    private static final class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    /** Also told of this user's own sent messages (open conversation screens). */
    private static final List<OnReceiveMessageListener> OBSERVERS = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static String baseUrl;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(FileMessage.class);
    }

    /** Every server call runs here in order; the poll runs here too. */
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "RongIMClient");
        t.setDaemon(true);
        return t;
    });
    private volatile String token;
    private int sinceId;
    private boolean polling;
    private volatile ConnectionStatusListener.ConnectionStatus status;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The server is the app's string resource server_url. */
    public static void init(Context context) {
        // RongCloud's init(Context) instead reads an app key from the manifest and takes no server
        // address.
        baseUrl = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void addObserver(OnReceiveMessageListener observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(OnReceiveMessageListener observer) {
        OBSERVERS.remove(observer);
    }

    public static void connect(final String token, final ConnectCallback callback) {
        if (token == null || !token.equals(INSTANCE.token)) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        }
        INSTANCE.io.execute(() -> INSTANCE.doConnect(token, callback));
    }

    private void doConnect(String newToken, final ConnectCallback callback) {
        try {
            JSONObject data = (JSONObject) post("im/connect", "token", newToken);
            final String uid = data.getString("userId");
            if (!newToken.equals(token)) sinceId = data.getInt("lastId");
            token = newToken;
            if (!polling) {
                polling = true;
                // Messages arrive by polling im/poll every 500 ms on the io thread, while
                // RongCloud keeps a persistent connection that pushes them.
                io.scheduleWithFixedDelay(this::poll, 500, 500, TimeUnit.MILLISECONDS);
            }
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            MAIN.post(() -> callback.onSuccess(uid));
        } catch (Refused e) {
            token = null;
            setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            MAIN.post(callback::onTokenIncorrect);
        } catch (Exception e) {
            setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            MAIN.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
        }
    }

    private void poll() {
        if (token == null) return;
        try {
            JSONArray list = (JSONArray) post("im/poll", "token", token, "sinceId", String.valueOf(sinceId));
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            final List<Message> received = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                sinceId = Math.max(sinceId, json.getInt("messageId"));
                Message message = toMessage(json);
                if (message != null) received.add(message);
            }
            if (!received.isEmpty()) MAIN.post(() -> {
                for (int i = 0; i < received.size(); i++) {
                    deliver(received.get(i), received.size() - 1 - i, true);
                }
            });
        } catch (Exception e) {
            setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        }
    }

    private static void deliver(Message message, int left, boolean received) {
        for (OnReceiveMessageListener observer : OBSERVERS) {
            observer.onReceived(message, left);
        }
        if (received && receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
    }

    private synchronized void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (newStatus == status) return;
        status = newStatus;
        MAIN.post(() -> {
            if (statusListener != null) statusListener.onChanged(newStatus);
        });
    }

    /**
     * pushContent and pushData are ignored in this stub, while RongCloud uses them as the text and
     * payload of the offline push notification.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // onAttached runs at once on the caller's thread with messageId still 0, since fill sets
        // the id only after im/send answers; RongCloud stores the message locally first and gives
        // it an id before this call.
        if (callback != null) callback.onAttached(message);
        final MessageContent content = message.getContent();
        final MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        run(() -> {
            JSONObject data = (JSONObject) post("im/send", "token", token, "targetId", message.getTargetId(),
                    "type", message.getConversationType().getName(), "objectName", tag.value(),
                    "flag", String.valueOf(tag.flag()), "content", new String(content.encode(), StandardCharsets.UTF_8));
            fill(message, data);
            return message;
        }, new ResultCallback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                if (callback != null) callback.onSuccess(sent);
                deliver(sent, 0, false);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    /** Newest first. */
    public void getLatestMessages(final Conversation.ConversationType type, final String targetId, final int count,
                                  ResultCallback<List<Message>> callback) {
        // History comes from the server on every call, while RongCloud reads it from its local
        // message store.
        run(() -> {
            JSONArray list = (JSONArray) post("im/history", "token", token, "targetId", targetId,
                    "type", type.getName(), "count", String.valueOf(count));
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                Message message = toMessage(list.getJSONObject(i));
                if (message != null) messages.add(message);
            }
            return messages;
        }, callback);
    }

    public void deleteMessages(final int[] messageIds, ResultCallback<Boolean> callback) {
        // Deletes on the server through im/delete, while RongCloud's deleteMessages removes only
        // the local copies.
        run(() -> {
            StringBuilder ids = new StringBuilder();
            for (int id : messageIds) ids.append(ids.length() > 0 ? "," : "").append(id);
            return (Boolean) post("im/delete", "token", token, "ids", ids.toString());
        }, callback);
    }

    public void clearMessagesUnreadStatus(final Conversation.ConversationType type, final String targetId,
                                          ResultCallback<Boolean> callback) {
        // Unread state and the counts below live on the server here, not in a local store as in
        // RongCloud.
        run(() -> (Boolean) post("im/read", "token", token, "targetId", targetId, "type", type.getName()), callback);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        run(() -> ((Number) post("im/unread", "token", token)).intValue(), callback);
    }

    public void getUnreadCount(final Conversation.ConversationType type, final String targetId,
                               ResultCallback<Integer> callback) {
        run(() -> ((Number) post("im/unread", "token", token, "type", type.getName(), "targetId", targetId)).intValue(), callback);
    }

    /** Runs work on the client's thread and answers on the main thread; a null callback is allowed. */
    private <T> void run(final Callable<T> work, final ResultCallback<T> callback) {
        io.execute(() -> {
            try {
                final T result = work.call();
                if (callback != null) MAIN.post(() -> callback.onSuccess(result));
            } catch (final Exception e) {
                if (callback != null) MAIN.post(() -> callback.onError(e instanceof IOException
                        ? ErrorCode.RC_NET_UNAVAILABLE : e instanceof Refused ? ErrorCode.RC_MSG_SEND_FAIL : ErrorCode.UNKNOWN));
            }
        });
    }

    /** Null for a type not registered or a body it can't read. */
    private static Message toMessage(JSONObject json) throws Exception {
        Class<? extends MessageContent> type = TYPES.get(json.getString("objectName"));
        if (type == null) return null;
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class)
                    .newInstance((Object) json.getString("content").getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            return null;
        }
        Message message = Message.obtain(json.getString("targetId"),
                Conversation.ConversationType.valueOf(json.getString("type").toUpperCase(java.util.Locale.US)), content);
        fill(message, json);
        return message;
    }

    private static void fill(Message message, JSONObject json) throws Exception {
        message.setMessageId(json.getInt("messageId"));
        message.setSenderUserId(json.getString("senderUserId"));
        message.setSentTime(json.getLong("sentTime"));
        message.setReceivedTime(json.getLong("sentTime"));
        message.setMessageDirection(Message.MessageDirection.valueOf(json.getString("direction")));
    }

    /** Posts the form (name, value, ...) and answers the data of a msgCode "1" reply. */
    private static Object post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (form[i + 1] == null) continue;
            body.append(body.length() > 0 ? "&" : "").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) answer.write(buf, 0, n);
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            if (!"1".equals(json.optString("msgCode"))) throw new Refused(json.optString("msg"));
            return json.opt("data");
        } finally {
            conn.disconnect();
        }
    }
}
