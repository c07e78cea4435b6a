package com.bradevia.wandawenwen.ui.prompt_box;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bradevia.wandawenwen.R;

/**
 * A modal "uploading" notice, shown while files are sent and dismissed by the caller.
 */
public class UploadDialog extends Dialog {

    public UploadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upload);
        setCancelable(false);
    }
}
