/*
 * Robolectric tests of video tiles and PlayVideoActivity. They reach a video list through
 * ResourceTabTest's static helpers and tap a tile's picture. The player is then built from the
 * intent the calling activity recorded as started, because Robolectric records a start instead of
 * launching it. flingLeft sends a synthetic swipe over the cover. The tests check the player's
 * title, publisher and preview terms, that swiping past the tab's tenth tile brings a free video
 * from outside the first ten, and that the home row's videos end with a toast. After each test,
 * the main screens are closed through ResourceTabTest.closeMainScreens.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.ui.view_items.TabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Video tiles and the video player (issue 8). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ResourceVideoTest extends AppTestSupport {

    @After
    public void closeMain() {
        ResourceTabTest.closeMainScreens();
    }

    static String title(View tile) {
        return ((TextView) tile.findViewById(R.id.showvideo_tv_title)).getText().toString();
    }

    /** Taps the tile's picture and opens the player it starts. */
    static PlayVideoActivity play(Activity from, View tile) throws InterruptedException {
        tile.findViewById(R.id.showvideo_iv_video).performClick();
        // getNextStartedActivity hands back the recorded intent and consumes it, so the player
        // gets the extras the tap put there.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // A non-empty publisher name is the sign that the player has loaded its video's details.
        waitUntil(() -> ((TextView) player.findViewById(R.id.tv_name)).getText().length() > 0);
        return player;
    }

    static String shown(Activity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** A quick swipe from right to left over the cover. */
    static void flingLeft(PlayVideoActivity player) {
        View cover = player.findViewById(R.id.iv_cover_view);
        // All four events share downTime t. Event times are 10 ms apart, so the finger travels 200
        // px to the left in 30 ms, which makes the motion a quick swipe rather than a slow drag.
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void paidVideoTileShowsTitlePublisherAndPreviewTerms() throws Exception {
        signInAs("8126");
        MainActivity main = ResourceTabTest.resourceTab();
        ((TabView) main.findViewById(R.id.v_tabview)).setSelectedPosition(4);
        RecyclerView videos = ResourceTabTest.page(main, 4);
        waitUntil(() -> ResourceTabTest.texts(videos).contains("面试通关全攻略"));
        View tile = null;
        // The last child is skipped; the last tile with the title wins, and tile stays null if
        // none has it.
        for (int i = 0; i < videos.getChildCount() - 1; i++) {
            tile = "面试通关全攻略".equals(title(videos.getChildAt(i))) ? videos.getChildAt(i) : tile;
        }
        PlayVideoActivity player = play(main, tile);
        assertEquals("面试通关全攻略", shown(player, R.id.tv_video_title));
        assertEquals("陈老师", shown(player, R.id.tv_name));
        assertEquals("可试看15秒 付费9.90元可观看完整视频", shown(player, R.id.tv_free_time));
    }

    @Test
    public void flingPastTheTabsLastVideoPlaysTheNextPage() throws Exception {
        signInAs("8126");
        MainActivity main = ResourceTabTest.resourceTab();
        ((TabView) main.findViewById(R.id.v_tabview)).setSelectedPosition(2);
        RecyclerView videos = ResourceTabTest.page(main, 2);
        // More than ten children means the whole first batch of ten tiles is laid out; index 9 is
        // the last of them.
        waitUntil(() -> videos.getChildCount() > 10);
        List<String> firstPage = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            firstPage.add(title(videos.getChildAt(i)));
        }
        PlayVideoActivity player = play(main, videos.getChildAt(9));
        assertEquals(firstPage.get(9), shown(player, R.id.tv_video_title));
        flingLeft(player);
        // The title must change, must not be one of the first ten, and must belong to a free type
        // "2" video.
        waitUntil(() -> !firstPage.get(9).equals(shown(player, R.id.tv_video_title)));
        String next = shown(player, R.id.tv_video_title);
        assertFalse(firstPage.contains(next));
        assertTrue(ResourceTabTest.titles(null, "2", false).contains(next));
    }

    @Test
    public void homeRowsVideosEndWithNoMore() throws Exception {
        signInAs("8126");
        MainActivity main = ResourceTabTest.mainScreen();
        RecyclerView row = ResourceTabTest.homeRow(main, "推荐内容").findViewById(R.id.v_recyclerview);
        row.getChildAt(0).findViewById(R.id.iv_bg).performClick();
        // The home row's tile starts the player from MainActivity, so its intent is taken from
        // main.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // At most ten swipes; the loop stops as soon as the 没有更多了 toast has shown, and each wait
        // ends on a new title or on that toast.
        for (int i = 0; i < 10 && !ShadowToast.showedToast("没有更多了"); i++) {
            String before = shown(player, R.id.tv_video_title);
            flingLeft(player);
            waitUntil(() -> !before.equals(shown(player, R.id.tv_video_title)) || ShadowToast.showedToast("没有更多了"));
        }
        assertTrue(ShadowToast.showedToast("没有更多了"));
    }
}
