/*
 * Robolectric tests of the main screen's resource tab, checked against the server state that the
 * support class exposes. They open MainActivity, switch to the resource tab, and find each page's
 * RecyclerView among the tab fragment's child fragments. The texts shown there are compared with
 * titles filtered out of server.state.resources. Each MainActivity built by mainScreen goes into a
 * static list, and closeMainScreens empties it after every test here and in ResourceVideoTest. The
 * helpers are static so the video tests can reuse them. The other tests cover TabView drawing and
 * touch slots, liking and unliking a row, and an EventBus post that must refresh a tab page and
 * the home tab's row.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Home;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource_Inner;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.ui.view_items.TabView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** The resource tab of the main screen (issue 8). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ResourceTabTest extends AppTestSupport {

    /**
     * Shared by every test class that uses these static helpers; entries stay here until
     * closeMainScreens tears them down and clears the list.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    static MainActivity mainScreen() {
        // setup() runs create, start, resume and visible, so fragments and views exist before any
        // helper looks them up.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    static MainActivity resourceTab() {
        MainActivity main = mainScreen();
        // The switch goes through the bottom bar's own click handler; tab() afterwards expects a
        // Fragment_Resource among the activity's fragments and fails with an AssertionError if
        // none is there.
        main.findViewById(R.id.main_tab_resource).performClick();
        return main;
    }

    /** The home tab's row with this title, once it shows its items. */
    static View homeRow(MainActivity main, String title) throws InterruptedException {
        // A one-element array lets the lambda hand out the row it found, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        waitUntil(() -> (row[0] = shownHomeRow(main, title)) != null);
        return row[0];
    }

    /**
     * Returns null while no row matches. A row counts only when its title equals the given text
     * and its inner list already has at least one child. Rows with no title view are passed over.
     * When several rows match, the last one in child order wins, because the loop keeps scanning
     * and overwrites shown.
     */
    static View shownHomeRow(MainActivity main, String title) {
        View shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Home) {
                // Only rows that the RecyclerView currently has as children are seen; the class's
                // h5000dp qualifier gives a tall screen so more rows are laid out as children.
                RecyclerView rows = ((PullRecyclerView) fragment.getView().findViewById(R.id.view_recyclerview)).getRecyclerView();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView rowTitle = rows.getChildAt(i).findViewById(R.id.tv_title);
                    RecyclerView list = rows.getChildAt(i).findViewById(R.id.v_recyclerview);
                    shown = rowTitle != null && rowTitle.getText().toString().equals(title) && list.getChildCount() > 0 ? rows.getChildAt(i) : shown;
                }
            }
        }
        return shown;
    }

    /** Closes the main screens a test opened, so their tabs take no later test's events. */
    static void closeMainScreens() {
        for (ActivityController<MainActivity> controller : opened) {
            // The activities are torn down in lifecycle order. Clearing the list afterwards means
            // a second call does not tear down the same controllers again.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void closeMain() {
        closeMainScreens();
    }

    /**
     * Returns the first Fragment_Resource in the manager. It throws instead of returning null so a
     * test fails at the lookup rather than with a NullPointerException later.
     */
    static Fragment_Resource tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Resource) {
                return (Fragment_Resource) fragment;
            }
        }
        throw new AssertionError("no resource tab");
    }

    /** The list of the tab's page of this type (0 关注 .. 5 付费音频). */
    static RecyclerView page(MainActivity main, int type) {
        // Pages are the tab's child fragments and are told apart by the "type" int in their
        // arguments. Only pages already added to the child manager are found; any other type ends
        // in the AssertionError.
        for (Fragment fragment : tab(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Resource_Inner && fragment.getArguments().getInt("type") == type) {
                return ((PullRecyclerView) fragment.getView().findViewById(R.id.view_recyclerview)).getRecyclerView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The texts a view shows, its hidden parts left out. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE stops the walk at that node, so nothing beneath it is
        // collected either.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first, in child order. The instanceof test sits in the loop condition, so the loop
        // runs zero times for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A touch on the drawn strip of names, in the middle of the name at this index. */
    static void tapStrip(MainActivity main, int index) {
        TabView strip = main.findViewById(R.id.v_tabview);
        // The strip is drawn on a scratch bitmap before the touches are sent, so it has done a
        // draw pass when it handles them. createBitmap throws for a zero width or height, so the
        // strip must already be laid out.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)));
        // Assumes six equal slots. For index 2 on a 600 px strip, x = 600 * 2.5 / 6 = 250, the
        // middle of the third slot; y is the vertical centre.
        float x = strip.getWidth() * (index + 0.5f) / 6, y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A null mid or type matches every resource. paid is compared with whether money parses above
     * zero, so "0.00" counts as free and "9.90" as paid. parseDouble throws on a null or
     * non-numeric money. The order follows server.state.resources.
     */
    static List<String> titles(String mid, String type, boolean paid) {
        List<String> titles = new ArrayList<>();
        for (State.Resource r : server.state.resources) {
            if ((mid == null || r.mid.equals(mid)) && (type == null || r.type.equals(type))
                    && paid == Double.parseDouble(r.money) > 0) {
                titles.add(r.title);
            }
        }
        return titles;
    }

    /**
     * The followed page must show every free and paid title with mid 8603 and must not show 饮食误区一.
     * The video page must lay out free type "2" titles in two columns.
     */
    @Test
    public void followedExpertsItemsAndFreeVideosInTwoColumns() throws Exception {
        signInAs("8120");
        MainActivity main = resourceTab();
        RecyclerView followed = page(main, 0);
        List<String> expected = titles("8603", null, false);
        expected.addAll(titles("8603", null, true));
        waitUntil(() -> texts(followed).containsAll(expected));
        assertFalse(texts(followed).contains("饮食误区一"));

        // This switch goes through TabView's touch handling, not setSelectedPosition.
        tapStrip(main, 2);
        RecyclerView videos = page(main, 2);
        // More than two children guarantees that both cells of the first grid row exist.
        waitUntil(() -> videos.getChildCount() > 2);
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        View first = videos.getChildAt(0), second = videos.getChildAt(1);
        // An equal top with a different left means the first two tiles sit side by side in one
        // row.
        assertEquals(first.getTop(), second.getTop());
        assertNotEquals(first.getLeft(), second.getLeft());
        List<String> free = titles(null, "2", false);
        // The last child is skipped, so it need not be a tile carrying that title view.
        for (int i = 0; i < videos.getChildCount() - 1; i++) {
            String title = ((TextView) videos.getChildAt(i).findViewById(R.id.showvideo_tv_title)).getText().toString();
            assertTrue(title, free.contains(title));
        }
    }

    /**
     * The view is laid out at left 50 inside a 300 px slot. Its drawing is checked in its own
     * coordinates: with three titles each slot is 100 px wide, so the second title must centre on
     * 150, not 200.
     */
    @Test
    public void tabViewLeftInItsParentDrawsAndTapsItsOwnSlotsAndTakesFewerTitles() {
        TabView tabs = new TabView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tab_lineColor_UnSelected, "#ff00ff00").build());
        int[] picked = {-1};
        tabs.setClickListener(position -> picked[0] = position);
        tabs.setTabText(new String[]{"甲", "乙", "丙"});
        tabs.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        tabs.layout(50, 0, 350, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888));
        tabs.draw(canvas);
        ShadowCanvas.TextHistoryEvent second = shadowOf(canvas).getDrawnTextEvent(1);
        // The drawn x plus half the measured text width gives the text's centre, which must be
        // within 1 px of 150.
        assertEquals(150, second.x + (int) second.paint.measureText(second.text) / 2, 1);
        // The third drawn line must use the unselected colour that was passed in through the
        // attribute set.
        assertEquals(0xff00ff00, shadowOf(canvas).getDrawnLine(2).paint.getColor());
        // Only an ACTION_UP is sent; x = 120 falls in slot 1, which spans 100 to 200.
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 20, 0));
        assertEquals(1, picked[0]);

        tabs.setTabText(new String[]{"甲", "乙"});
        Canvas again = new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888));
        tabs.draw(again);
        // After a shorter array is set, a redraw shows exactly two texts, so no title from the
        // earlier three is left over.
        assertEquals(2, shadowOf(again).getTextHistoryCount());
    }

    /**
     * Each click must change the count by one and its colour, and must add or remove uid 8124 in
     * the matching server resource's likers.
     */
    @Test
    public void heartOnARowLikesAndUnlikes() throws Exception {
        signInAs("8124");
        MainActivity main = resourceTab();
        ((TabView) main.findViewById(R.id.v_tabview)).setSelectedPosition(3);
        RecyclerView audios = page(main, 3);
        waitUntil(() -> audios.getChildCount() > 1);
        View heart = audios.getChildAt(0).findViewById(R.id.v_upvote_view);
        TextView count = heart.findViewById(R.id.upvoteview_num);
        // Fails with NumberFormatException if the count is not a plain integer.
        int before = Integer.parseInt(count.getText().toString());
        String title = ((TextView) audios.getChildAt(0).findViewById(R.id.audio_title)).getText().toString();
        State.Resource liked = null;
        // The resource is found by its title; the last match wins.
        for (State.Resource r : server.state.resources) {
            liked = r.title.equals(title) ? r : liked;
        }
        heart.performClick();
        // The count must rise by one before its colour is read.
        waitUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(main.getResources().getColor(R.color.orange), count.getCurrentTextColor());
        assertTrue(liked.likers.contains("8124"));
        heart.performClick();
        waitUntil(() -> count.getText().toString().equals(String.valueOf(before)));
        assertEquals(main.getResources().getColor(R.color.color_heartgray), count.getCurrentTextColor());
        assertFalse(liked.likers.contains("8124"));
    }

    /**
     * Publishing a new audio and posting the event must show it on the already loaded audio page
     * and update the home row's total.
     */
    @Test
    public void aPublishRefreshesTheTabsPagesAndTheHomeRow() throws Exception {
        signInAs("8126");
        MainActivity main = resourceTab();
        ((TabView) main.findViewById(R.id.v_tabview)).setSelectedPosition(3);
        RecyclerView audios = page(main, 3);
        waitUntil(() -> audios.getChildCount() > 1);
        State.Resource published = new State.Resource();
        published.id = "8399";
        published.mid = "8604";
        published.type = "1";
        published.title = "刚发布的音频";
        published.url = "files/r8399.mp3";
        // addtime is in seconds and lies 100000 s (about 28 hours) after the current time.
        published.addtime = String.valueOf(System.currentTimeMillis() / 1000 + 100000);
        // The home row must already show its items before the resource is added, so the later
        // check sees a refresh and not a first load.
        homeRow(main, "推荐内容");
        // The shared server state is changed; the finally block takes the resource out again, even
        // when a wait fails.
        server.state.resources.add(published);
        try {
            EventBus.getDefault().post(new MessageEvent(28722));
            waitUntil(() -> texts(audios).contains("刚发布的音频"));
            // The expected label is 全部 followed by the count after the add; with 30 resources in
            // the list it reads 全部30.
            String all = "全部" + server.state.resources.size();
            // The row is looked up again on each check, and the null test keeps texts() from being
            // called on a missing row.
            waitUntil(() -> shownHomeRow(main, "推荐内容") != null && texts(shownHomeRow(main, "推荐内容")).contains(all));
        } finally {
            server.state.resources.remove(published);
        }
    }
}
