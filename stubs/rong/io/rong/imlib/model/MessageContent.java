// Stand-in for the RongCloud IM lib: a message body; subclasses carry @MessageTag and a constructor from the encoded bytes.
package io.rong.imlib.model;

public abstract class MessageContent {
    public abstract byte[] encode();
}
