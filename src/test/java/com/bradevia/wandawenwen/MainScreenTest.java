/*
 * Checks that each of the four bottom tab buttons of the main screen moves the pager to its own
 * page and shows the matching tab fragment, after signing in as user 1001.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_FriendList;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Home;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Mine;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource;
import com.bradevia.wandawenwen.utils.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    @Test
    public void eachTabButtonShowsItsOwnTab() throws Exception {
        signInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyViewPager pager = main.findViewById(R.id.main_viewpager);
        int[] buttons = {R.id.main_tab_home, R.id.main_tab_resource, R.id.main_tab_friend, R.id.main_tab_mine};
        Class<?>[] tabs = {Fragment_Home.class, Fragment_Resource.class, Fragment_FriendList.class, Fragment_Mine.class};
        // Walks the buttons from mine down to home, so home is clicked only after the pager has
        // left page 0 and every click has to move it.
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            // Runs the queued main-looper work so the page change and fragment visibility are
            // applied before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Among the tab fragments, the shown one is the one whose user-visible hint is
                // set; any other fragments in the manager are skipped.
                if (fragment.getUserVisibleHint() && java.util.Arrays.asList(tabs).contains(fragment.getClass())) {
                    shown = fragment;
                }
            }
            // If no tab fragment was visible, shown stays null and this line throws instead of
            // asserting.
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }
}
