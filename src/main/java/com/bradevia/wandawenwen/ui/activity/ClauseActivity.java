/*
 * Shows one agreement text chosen by the intent's "type" extra. init sets a title for type 1, 2 or
 * 3 and asks for the text of that type. onSuccess renders the returned string as HTML in a
 * TextView.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;

public class ClauseActivity extends BaseActivity {
    private int type;
    private final String TAG = "ClauseActivity";
    private final int LOADDATA = 1;

    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_clause);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // A missing extra gives 1. Any value other than 1 to 3 leaves the title unset but still
        // requests text for that type.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                v_TitleView.setTitle("值接推广商协议");
                break;
            case 2:
                v_TitleView.setTitle("值接用户协议");
                break;
            case 3:
                v_TitleView.setTitle("值接发布协议");
                break;
        }
        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == LOADDATA) {
            // The type is passed straight to the server call, so it picks which agreement comes
            // back.
            return mAction.requestGetClause(type);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            // The result is cast to String, and its HTML tags become styled spans.
            Spanned content = Html.fromHtml((String) result);
            tvContent.setText(content);

        }
    }

    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, ClauseActivity.class)
                .putExtra("type", type));
    }
}
