// Stand-in for the Qiniu upload SDK: asked between chunks whether to stop the upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
