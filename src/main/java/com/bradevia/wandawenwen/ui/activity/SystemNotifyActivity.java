/*
 * Shows the system notice text from the "content" extra under a fixed title, and startAction
 * builds the intent that carries it.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class SystemNotifyActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notify);
        v_TitleView.setTitle("系统通知");
        TextView tv = (TextView) findViewById(R.id.tv_content);
        // Eight leading spaces indent the first line like a paragraph; a missing extra is shown as
        // "null".
        tv.setText("        " + getIntent().getStringExtra("content"));
    }


    public static void startAction(Context context, String msgContent) {
        context.startActivity(new Intent(context, SystemNotifyActivity.class).putExtra("content", msgContent));
    }
}
