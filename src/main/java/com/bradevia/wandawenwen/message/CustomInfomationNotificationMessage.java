package com.bradevia.wandawenwen.message;

import com.google.gson.Gson;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * 灰条通知消息（发起咨询、进群提示），由 CustomINFMessageProvider 居中显示；不计入未读。
 */
@MessageTag(value = "WW:InfoNtf", flag = MessageTag.ISPERSISTED)
public class CustomInfomationNotificationMessage extends MessageContent {
    private String message;

    public CustomInfomationNotificationMessage(byte[] data) {
        message = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), CustomInfomationNotificationMessage.class).message;
    }

    private CustomInfomationNotificationMessage() {
    }

    public static CustomInfomationNotificationMessage obtain(String message) {
        CustomInfomationNotificationMessage notification = new CustomInfomationNotificationMessage();
        notification.message = message;
        return notification;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
