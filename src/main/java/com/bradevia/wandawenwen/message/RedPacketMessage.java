package com.bradevia.wandawenwen.message;

import com.google.gson.Gson;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * 红包消息，由 RedPackageItemProvider 显示 desc1。
 */
@MessageTag(value = "WW:RedPacketMsg", flag = MessageTag.ISCOUNTED)
public class RedPacketMessage extends MessageContent {
    private String desc1;

    public RedPacketMessage(byte[] data) {
        desc1 = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), RedPacketMessage.class).desc1;
    }

    public String getDesc1() {
        return desc1;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
