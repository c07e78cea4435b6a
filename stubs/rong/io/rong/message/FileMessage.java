// Stand-in for the RongCloud IM lib: a file message; this app only tells it apart, so its encoded body is kept as it came.
package io.rong.message;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

@MessageTag("RC:FileMsg")
public class FileMessage extends MessageContent {
    private final byte[] data;

    public FileMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
