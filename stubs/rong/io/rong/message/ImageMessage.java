// Stand-in for the RongCloud IM lib: an image message; this app only tells it apart, so its encoded body is kept as it came.
package io.rong.message;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private final byte[] data;

    public ImageMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
