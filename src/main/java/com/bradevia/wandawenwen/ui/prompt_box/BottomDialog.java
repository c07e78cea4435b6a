/*
 * A dialog anchored to the bottom of the screen, as wide as the screen, that dismisses when
 * touched outside. It builds one borderless, full-width button per title given to the constructor,
 * in order. The buttons exist only after onCreate has run, which happens when the dialog is first
 * shown. Callers then fetch them by index through getButton to attach listeners.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradevia.wandawenwen.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    private Context context;
    private LinearLayout parent;
    private String[] btnTextArray;
    private List<Button> btnlist;

    public BottomDialog(Context context, String[] btnTitle) {
        super(context);
        this.context = context;
        btnTextArray = btnTitle;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
        parent = (LinearLayout) view.findViewById(R.id.bottom_parent);
        // With a null title array no buttons are added and btnlist stays null, so getButton always
        // returns null.
        if (btnTextArray != null) {
            btnlist = new ArrayList<>();
            // One params object is shared by every button: full width, height wrapping the text.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (String name : btnTextArray) {
                Button btn = new Button(context);
                btn.setText(name);
                btn.setBackground(null);
                btn.setLayoutParams(params);
                parent.addView(btn);
                btnlist.add(btn);
            }
        }

        // The window attributes make the dialog span the screen width and sit at the bottom edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 把按钮以index形式返回给外部
     */
    public Button getButton(int index) {
        // Returns null before onCreate or when index is at least the button count, for example
        // index 3 with 3 titles. A negative index throws.
        return btnlist != null && index < btnlist.size() ? btnlist.get(index) : null;
    }
}
