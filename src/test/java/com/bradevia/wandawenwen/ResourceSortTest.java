/*
 * Covers the resource sort screen: its overall list, its category tab, and loading the next page
 * from the video player. category lists State titles by classifyid, overall finds the sort page
 * whose "type" argument is 1, and rows collects the visible title texts from audio or video rows.
 * The tests compare those rows against category sets taken from State. The tall h5000dp screen
 * lets many rows be laid out at once.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.ui.activity.ResourceSortActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_ResourceClassify;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource_Sort;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** 推荐对您有帮助的内容: the sorted lists and the categories (issue 8). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ResourceSortTest extends AppTestSupport {

    @After
    public void closeMain() {
        ResourceTabTest.closeMainScreens();
    }

    /**
     * Titles come back in State order, and the list is empty for an unknown id.
     */
    static List<String> category(String id) {
        List<String> titles = new ArrayList<>();
        for (State.Resource r : server.state.resources) {
            if (id.equals(r.classifyid)) {
                titles.add(r.title);
            }
        }
        return titles;
    }

    /** The sort screen's 综合 list. */
    static PullRecyclerView overall(ResourceSortActivity sort) {
        for (Fragment fragment : sort.getSupportFragmentManager().getFragments()) {
            // The fragment manager also holds other pages, and only the one whose "type" is 1 is
            // the overall list. If it has not been added yet, an AssertionError is thrown.
            if (fragment instanceof Fragment_Resource_Sort && fragment.getArguments().getInt("type") == 1) {
                return fragment.getView().findViewById(R.id.view_recyclerview);
            }
        }
        throw new AssertionError("no 综合 page");
    }

    /** The texts of the list's rows (its load-more footer left out). */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Audio rows carry audio_title and the others carry tv_title_top. Rows with neither,
            // such as the footer, are skipped, and so are hidden rows.
            View title = row.findViewById(R.id.audio_title) != null ? row.findViewById(R.id.audio_title) : row.findViewById(R.id.tv_title_top);
            if (title != null && row.getVisibility() == View.VISIBLE) {
                texts.addAll(ResourceTabTest.texts(title));
            }
        }
        return texts;
    }

    @Test
    public void overallListsCategory45AndAnotherCategoryReplacesIt() throws Exception {
        signInAs("8126");
        MainActivity main = ResourceTabTest.mainScreen();
        TextView all = ResourceTabTest.homeRow(main, "推荐内容").findViewById(R.id.tv_more);
        assertTrue(all.getText().toString().startsWith("全部"));
        all.performClick();
        ResourceSortActivity sort = Robolectric.buildActivity(ResourceSortActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = overall(sort).getRecyclerView();
        // Waiting for at least 10 rows lets the first page arrive, and every one of them must
        // belong to category 45.
        waitUntil(() -> rows(list).size() >= 10);
        assertTrue(category("45").containsAll(rows(list)));

        ((TabView) sort.findViewById(R.id.v_tabview)).setSelectedPosition(2);
        Fragment_ResourceClassify classify = null;
        for (Fragment fragment : sort.getSupportFragmentManager().getFragments()) {
            classify = fragment instanceof Fragment_ResourceClassify ? (Fragment_ResourceClassify) fragment : classify;
        }
        RecyclerView categories = classify.getView().findViewById(R.id.v_recyclerview);
        waitUntil(() -> ResourceTabTest.texts(categories).contains("职场技能"));
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (ResourceTabTest.texts(categories.getChildAt(i)).contains("职场技能")) {
                categories.getChildAt(i).performClick();
            }
        }
        // Picking a category replaces the overall list in place. The item count minus the footer
        // equals a single page of at most 10, so 7 items give 7 and 25 give 10, and the pager
        // returns to page 0.
        waitUntil(() -> !rows(list).isEmpty() && category("42").containsAll(rows(list)));
        assertEquals(Math.min(10, category("42").size()), overall(sort).getBaseAdapter().getItemCount() - 1);
        assertEquals(0, ((MyViewPager) sort.findViewById(R.id.v_viewpager)).getCurrentItem());
    }

    @Test
    public void playerPastTheOverallListsEndAddsTheNextPageOnce() throws Exception {
        signInAs("8126");
        ResourceSortActivity sort = Robolectric.buildActivity(ResourceSortActivity.class).setup().get();
        PullRecyclerView pull = overall(sort);
        RecyclerView list = pull.getRecyclerView();
        waitUntil(() -> rows(list).size() >= 10);
        // The last row with a video thumbnail is picked, so the player starts at the end of the
        // loaded page.
        View lastVideo = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            lastVideo = list.getChildAt(i).findViewById(R.id.showvideo_iv_video) != null ? list.getChildAt(i) : lastVideo;
        }
        lastVideo.findViewById(R.id.showvideo_iv_video).performClick();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(sort).getNextStartedActivity()).setup().get();
        String first = ResourceVideoTest.shown(player, R.id.tv_video_title);
        ResourceVideoTest.flingLeft(player);
        // Flinging past the end either loads the next video, which changes the title, or shows the
        // "没有更多了" toast.
        waitUntil(() -> !first.equals(ResourceVideoTest.shown(player, R.id.tv_video_title)) || ShadowToast.showedToast("没有更多了"));
        // Twenty rounds of idling and 20 ms sleeps let the background page load deliver its rows.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The adapter, less its footer, must hold exactly all of category 45, so the next page was
        // added once and no row was repeated.
        assertEquals(category("45").size(), pull.getBaseAdapter().getItemCount() - 1);
    }
}
