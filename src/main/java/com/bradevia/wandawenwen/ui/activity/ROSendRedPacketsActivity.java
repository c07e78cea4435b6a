/*
 * Lets the user type a red packet amount and a message, shows the amount formatted as money, and
 * enables the send button only when the amount is above zero and within account_balance. Each edit
 * of the amount recomputes redpamount, the shortfall alert and the button state, while the message
 * field toggles a hint. initViews finds the views by id and must run before setListener attaches
 * to them. Sending closes the screen.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;

public class ROSendRedPacketsActivity extends AppCompatActivity {
    private TextView alert_content,tv_amount,content;
    private LinearLayout amount_alert;
    private EditText amount,ed_content;
    private Button sendredpackets;
    private double redpamount;
    /**
     * Balance the amount is checked against; it starts at 10.00 and nothing here changes it.
     */
    private double account_balance=10.00;
    private String disamount="0.00";
    /**
     * From the "userid" extra.
     */
    private String targetuserid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sendredpackets);
        targetuserid=getIntent().getStringExtra("userid");
        initViews();
        setListener();
    }

    private void initViews() {
        alert_content=(TextView)findViewById(R.id.sendredpackets_not_enough_content);
        amount_alert=(LinearLayout)findViewById(R.id.sendredpackets_not_enough);
        amount=(EditText)findViewById(R.id.sendredpackets_ed_amount);
        tv_amount=(TextView)findViewById(R.id.sendredpackets_tv_amount);
        content=(TextView)findViewById(R.id.sendredpackets_tv_content);
        ed_content=(EditText)findViewById(R.id.sendredpackets_ed_content);
        sendredpackets=(Button)findViewById(R.id.sendredpackets_send);
        // The button starts disabled until a valid amount is entered.
        sendredpackets.setFocusable(false);
        sendredpackets.setEnabled(false);
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    private void setListener(){
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is treated as "0.00" for both the display text and the number.
                disamount="¥ "+ FormatUtils.formatToMoney(TextUtils.isEmpty(s.toString())?"0.00":s.toString());
                redpamount=Double.parseDouble(TextUtils.isEmpty(s.toString())?"0.00":s.toString());
                // Example with a balance of 10.00: 12.5 shows the alert, while 8 or an empty field
                // hides it.
                if (redpamount-account_balance>0){
                    amount_alert.setVisibility(View.VISIBLE);
                    alert_content.setText("当前余额不足"+s.toString()+"元，点我前去充值？");
                }else {
                    amount_alert.setVisibility(View.INVISIBLE);
                }
                tv_amount.setText(disamount);
                // Enabled only for 0 < amount <= balance: 8 enables it, while 0 or 12.5 disables
                // it.
                if (redpamount>0&&redpamount-account_balance<=0){
                    sendredpackets.setFocusable(true);
                    sendredpackets.setEnabled(true);
                }else {
                    sendredpackets.setFocusable(false);
                    sendredpackets.setEnabled(false);
                }
            }
        });
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content view is shown only while the message is empty.
                if (TextUtils.isEmpty(s.toString())){
                    content.setVisibility(View.VISIBLE);
                }else {
                    content.setVisibility(View.INVISIBLE);
                }
            }
        });
        sendredpackets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(targetuserid)){
                }
                // The click closes the screen.
                finish();
            }
        });
    }
}
