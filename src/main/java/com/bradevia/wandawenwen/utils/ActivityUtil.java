/*
 * Static shortcuts for navigation: getting a fragment's class name without its package, opening
 * the validation and recharge screens with a fixed argument of 1, and showing a two-button dialog
 * whose first button leads to AskForPersonActivity.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.content.Intent;

import com.bradevia.wandawenwen.ui.activity.AskForPersonActivity;
import com.bradevia.wandawenwen.ui.activity.RechargeOrWithDrawActivity;
import com.bradevia.wandawenwen.ui.activity.VilidateActivity;
import com.bradevia.wandawenwen.ui.fragment.BaseFragment;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;

public class ActivityUtil {

    public static String getCurrentFragmentName(BaseFragment fragment) {
        // Class.toString yields "class " plus the full name, e.g. "class com.a.HomeFragment";
        // cutting after the last dot leaves "HomeFragment", and a nested class keeps its
        // "Outer$Inner" form.
        String fragName = fragment.getClass().toString();
        fragName = fragName.substring(fragName.lastIndexOf(".") + 1, fragName.length());
        return fragName;
    }

    public static void gotoSetPayPass(Context context) {
        VilidateActivity.startAction(context, 1);
    }

    public static void gotoChargeAcount(Context context) {
        RechargeOrWithDrawActivity.startAction(context, 1);
    }
    public static void showOpenPersonDialog(final Context context,String showcontent) {
        new CenterDialog(context, true).setTitle("未开通值者").setContent(showcontent).setButton1("马上开通", -1f, new CenterDialog.Callback() {
            @Override
            public void click(CenterDialog dialog) {
                // The dialog is dismissed before the new screen starts; the second button passes
                // no callback.
                dialog.dismiss();
                context.startActivity(new Intent(context, AskForPersonActivity.class));

            }
        }).setButton2("稍后开通", -1f, null).show();
    }


}
