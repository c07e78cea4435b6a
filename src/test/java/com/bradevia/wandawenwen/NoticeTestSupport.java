package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.NotifyActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Notify;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the notice and red-packet tests share: opening and closing screens, reading their texts, dialogs, notice lists. */
abstract class NoticeTestSupport extends AppTestSupport {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so that none of them takes a later test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens a screen as the system would (intent null for none) and runs what it posted. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the screen that from asked for, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected, classOf(next[0]));
        return open(expected, next[0]).get();
    }

    /** The texts of the shown TextViews under view, joined by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The view of the dialog fragment that the screen shows under this tag. */
    static View dialogView(FragmentActivity screen, String tag) throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        waitUntil(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0].getView();
    }

    /** Types the password into the pay dialog that the screen shows. */
    static void enterPayPass(FragmentActivity screen, String password) throws Exception {
        ((PasswordInputView) dialogView(screen, "paydialog").findViewById(R.id.df_paypassword_inputview)).getEditText().setText(password);
    }

    /** The list of NotifyActivity's tab that asks for this type, once it shows rows rows and the load-more footer. */
    static RecyclerView notifyList(NotifyActivity screen, int type, int rows) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_Notify && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = recycler(f.getView());
                }
            }
            return list[0] != null && list[0].getChildCount() == rows + 1;
        });
        return list[0];
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        RecyclerView found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = recycler(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
