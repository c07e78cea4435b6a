/*
 * Robolectric tests for the home tab, expert categories and rankings, following an expert from a
 * list, and search, run against the stub server. Each test signs in, opens a screen and waits
 * until rows are bound. It reads them through texts(), which flattens the shown TextViews of a
 * view tree. Expected values come from server.state or from calling Request directly, so the
 * screen is compared with what the server returns. Activities built through open() or next() are
 * kept in opened and torn down after each test by closeScreens.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.ClassifyPersonActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PersonSortActivity;
import com.bradevia.wandawenwen.ui.activity.SearchActivity;
import com.bradevia.wandawenwen.ui.activity.SearchPersonActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Home;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Person_Classify;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Person_Sort;
import com.bradevia.wandawenwen.ui.fragment.Fragment_SearchHistory;
import com.bradevia.wandawenwen.ui.fragment.SearchFragment;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.ui.view_items.TabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.State;

/** The home tab, experts by category and ranking, following from a list, and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /** The texts of the shown TextViews under view, in layout order. */
    private static List<String> texts(View view) {
        // Pre-order walk: a TextView's own text comes before its children's, and children are
        // visited in index order. isShown also checks ancestors, so nothing under a hidden parent
        // is added.
        List<String> list = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    /** Row `position` of the list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling let the layout pass bind the row. If no holder is bound yet, a
        // fresh empty View is returned, so texts() yields an empty list and a waiting condition
        // stays false instead of throwing.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    /** The shown row of the list with this text. */
    private static View row(RecyclerView list, String text) {
        // Only children that are currently laid out are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static RecyclerView list(View root, int id) {
        View view = root.findViewById(id);
        // Unwraps PullRecyclerView to its inner RecyclerView. Any other view is cast directly, so
        // an id of some other kind throws ClassCastException.
        return view instanceof PullRecyclerView ? ((PullRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    private static <T> T fragment(Activity activity, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        // Fragments are taken in the fragment manager's order. The index counts only those of the
        // given type, and too few matches throw IndexOutOfBoundsException.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found.get(index);
    }

    /** The screen that the one at `from` opened. */
    private static <T extends Activity> T next(Context from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array carries the Intent out of the lambda. The Intent's target class is
        // checked before the screen is built and registered in opened.
        waitUntil(() -> (next[0] = shadowOf((Activity) from).getNextStartedActivity()) != null);
        assertEquals(type, classOf(next[0]));
        return open(type, next[0]);
    }

    /**
     * Static so the static helpers can register screens; closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Closes the screens a test opened, so they take no later test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Each screen is finished and then driven through pause, stop and destroy.
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    private static RecyclerView homeRows(String uid) throws Exception {
        signInAs(uid);
        // Built with a null Intent.
        MainActivity main = open(MainActivity.class, null);
        RecyclerView rows = list(fragment(main, Fragment_Home.class, 0).getView(), R.id.view_recyclerview);
        // Rows 1 and 4 are the category and event rows. Waiting for texts in both means the home
        // data has arrived and been bound.
        waitUntil(() -> texts(row(rows, 4)).size() > 2 && texts(row(rows, 1)).size() > 1);
        return rows;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nicename);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> serverNames(List<Person> persons, int n) {
        // Takes the first n names in server order, to match against the n rows the screen has laid
        // out.
        return persons.stream().limit(n).map(Person::getName_Nicename).collect(Collectors.toList());
    }

    @Test
    public void homeTabShowsCategoriesExpertsContentAndEvents() throws Exception {
        RecyclerView rows = homeRows("7150");
        List<String> categories = new ArrayList<>();
        // Category titles are flattened in group order, then child order.
        server.state.personClassify.forEach(g -> g.child.forEach(c -> categories.add(c.title)));
        List<String> shown = texts(row(rows, 1));
        assertEquals("分类", shown.get(0));
        // Row 1 reads the header, then the first seven category titles in server order, then the
        // all entry, so it must show at least nine texts.
        assertEquals(categories.subList(0, 7), shown.subList(1, 8));
        assertEquals("全部", shown.get(8));

        List<String> experts = texts(row(rows, 2));
        assertEquals("推荐达人", experts.get(0));
        // The experts row's inner list holds exactly six recommendations.
        assertEquals(6, list(row(rows, 2), R.id.v_recyclerview).getAdapter().getItemCount());
        assertFalse(experts.contains("张明远") || experts.contains("赵雪")); // 7150 follows them

        List<String> content = texts(row(rows, 3));
        assertTrue(content.contains("全部" + server.state.resources.size()));
        // The most-played resources of type "2" and type "1" are found. The first must appear
        // after the header at index 0 and before the second.
        String video = server.state.resources.stream().filter(r -> "2".equals(r.type))
                .max(Comparator.comparingInt(r -> Integer.parseInt(r.playednum))).get().title;
        String audio = server.state.resources.stream().filter(r -> "1".equals(r.type))
                .max(Comparator.comparingInt(r -> Integer.parseInt(r.playednum))).get().title;
        assertTrue(content.indexOf(video) > 0 && content.indexOf(video) < content.indexOf(audio));

        // Open events have status "1" and an end time after now in seconds, ordered newest addtime
        // first. The row's all label carries their count.
        List<State.Event> open = server.state.events.stream().filter(e -> "1".equals(e.status)
                && Long.parseLong(e.e_time) > System.currentTimeMillis() / 1000)
                .sorted(Comparator.comparing((State.Event e) -> Long.parseLong(e.addtime)).reversed()).collect(Collectors.toList());
        List<String> events = texts(row(rows, 4));
        assertTrue(events.contains("全部" + open.size()));
        // This needs at least three open events; otherwise subList throws.
        for (State.Event e : open.subList(0, 3)) {
            assertTrue(events.contains(e.title));
        }
    }

    @Test
    public void categoryListsItsExpertsAndAllShowsTheGroupedGrid() throws Exception {
        RecyclerView rows = homeRows("7151");
        RecyclerView grid = list(row(rows, 1), R.id.v_recyclerview);
        row(grid, "职业规划").performClick();
        // The grid tap is started from the home list's context, which is the MainActivity, so that
        // is where next() looks for the started Intent.
        ClassifyPersonActivity classify = next(rows.getContext(), ClassifyPersonActivity.class);
        RecyclerView experts = list(classify.getWindow().getDecorView(), R.id.rv_datas);
        waitUntil(() -> names(experts).contains("郑凯"));
        RecyclerView tabs = list(classify.getWindow().getDecorView(), R.id.rv_top_classify);
        waitUntil(() -> tabs.getChildCount() > 2);
        TextView tab = row(tabs, "职业规划").findViewById(R.id.item_classify_text);
        // The selected category's tab text is drawn in the orange color.
        assertEquals(classify.getResources().getColor(R.color.orange), tab.getCurrentTextColor());

        row(tabs, "求职面试").performClick();
        waitUntil(() -> names(experts).contains("何磊"));
        // Switching tabs replaces the list's experts, so the first category's expert is gone.
        assertFalse(names(experts).contains("郑凯"));

        grid.getChildAt(grid.getChildCount() - 1).performClick(); // 全部
        ClassifyPersonActivity all = next(rows.getContext(), ClassifyPersonActivity.class);
        RecyclerView groups = list(fragment(all, Fragment_Person_Classify.class, 0).getView(), R.id.v_recyclerview);
        waitUntil(() -> groups.getChildCount() > 2);
        // The grouped grid starts with the first group's title and then that group's first
        // category.
        assertEquals(server.state.personClassify.get(0).title, texts(groups.getChildAt(0)).get(0));
        assertEquals(server.state.personClassify.get(0).child.get(0).title, texts(groups.getChildAt(1)).get(0));
        RecyclerView allExperts = list(all.getWindow().getDecorView(), R.id.rv_datas);
        row(groups, "职业规划").performClick();
        waitUntil(() -> names(allExperts).contains("郑凯"));

        // leaving while the category panel slides in
        all.findViewById(R.id.tv_all_classify).performClick();
        // This screen is taken out of opened and torn down at once, then the looper is run, so
        // work queued by the panel tap runs after the screen is destroyed.
        ActivityController<?> screen = opened.remove(opened.size() - 1);
        screen.get().finish();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefreshWithoutNetworkStillEnds() throws Exception {
        RecyclerView rows = homeRows("7152");
        View pull = rows;
        while (!(pull instanceof PullRecyclerView)) {
            pull = (View) pull.getParent();
        }
        // The SwipeRefreshLayout is the inner list's direct parent.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rows.getParent();
        // the request manager checks the network of the context it was first made with
        Context context = ReflectionHelpers.getField(AsyncTaskManager.getInstance(null), "mContext");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The current network is saved so the finally block can put it back for later tests.
        NetworkInfo on = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        try {
            swipe.setRefreshing(true); // as the pull does before it asks for the refresh
            ((PullRecyclerView) pull).onRefresh();
            waitForToast("当前网络不可用");
            // Without network the request fails with the no-network toast, and the refreshing
            // state must still be cleared.
            waitUntil(() -> !swipe.isRefreshing());
        } finally {
            network.setActiveNetworkInfo(on);
        }
    }

    @Test
    public void moreOpensRankingsInServerOrder() throws Exception {
        RecyclerView rows = homeRows("7152");
        // The experts row's more button opens the rankings.
        row(rows, 2).findViewById(R.id.tv_more).performClick();
        PersonSortActivity sort = next(rows.getContext(), PersonSortActivity.class);
        assertEquals("推荐对您有帮助的人", texts(sort.getWindow().getDecorView()).get(0));
        RecyclerView best = list(fragment(sort, Fragment_Person_Sort.class, 0).getView(), R.id.view_recyclerview);
        waitUntil(() -> best.getChildCount() > 1);
        // Shown names are compared with the same request made directly, limited to as many rows as
        // are laid out. The second argument is 1, 2 or 3 for the three tabs as used here.
        assertEquals(serverNames(new Request().getSortPersonList("7152", 1, 10, 1), best.getChildCount()), names(best));

        ((TabView) sort.findViewById(R.id.v_tabview)).setSelectedPosition(1);
        RecyclerView newest = list(fragment(sort, Fragment_Person_Sort.class, 1).getView(), R.id.view_recyclerview);
        waitUntil(() -> newest.getChildCount() > 1);
        assertEquals(serverNames(new Request().getSortPersonList("7152", 2, 10, 1), newest.getChildCount()), names(newest));

        ((TabView) sort.findViewById(R.id.v_tabview)).setSelectedPosition(2);
        RecyclerView hottest = list(fragment(sort, Fragment_Person_Sort.class, 2).getView(), R.id.view_recyclerview);
        waitUntil(() -> hottest.getChildCount() > 1);
        // On the third tab, the first row's data text must end with the server's browse count for
        // the first expert that this ranking returns.
        String browse = server.state.expert(new Request().getSortPersonList("7152", 3, 10, 1).get(0).getID_Person()).browse;
        assertTrue(((TextView) hottest.getChildAt(0).findViewById(R.id.tv_datas)).getText().toString().endsWith("浏览量" + browse));
    }

    @Test
    public void addFriendOnARankingRowFollowsAndHides() throws Exception {
        signInAs("7153");
        PersonSortActivity sort = open(PersonSortActivity.class, null);
        RecyclerView best = list(fragment(sort, Fragment_Person_Sort.class, 0).getView(), R.id.view_recyclerview);
        waitUntil(() -> best.getChildCount() > 1);
        List<Person> persons = new Request().getSortPersonList("7153", 1, 10, 1);
        View button = best.getChildAt(0).findViewById(R.id.btn_addfriend);
        // Following from the first ranking row shows a toast, hides that row's button and adds the
        // expert to the user's follows on the server.
        button.performClick();
        waitForToast("添加好友成功");
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(server.accounts.user("7153").follows.contains(persons.get(0).getID_Person()));

        // a follow on the expert's page (28742) refreshes the ranking
        best.getChildAt(1).performClick();
        PersonActivity page = next(best.getContext(), PersonActivity.class);
        // Waits until the expert page has loaded enough to show its add-friend view.
        waitUntil(() -> page.findViewById(R.id.tv_add_friend).isShown());
        click(page.findViewById(R.id.tv_add_friend));
        waitForToast("加好友成功");
        // After the follow on the expert page, the ranking's second row must hide its button too.
        waitUntil(() -> best.getChildAt(1).findViewById(R.id.btn_addfriend).getVisibility() == View.GONE);
    }

    @Test
    public void searchFindsEachKindKeepsHistoryAndClearsIt() throws Exception {
        RecyclerView rows = homeRows("7154");
        row(rows, 0).findViewById(R.id.tv_search).performClick();
        SearchActivity search = next(rows.getContext(), SearchActivity.class);
        Fragment_SearchHistory history = fragment(search, Fragment_SearchHistory.class, 0);
        // Before searching, the history's delete icon is expected to be INVISIBLE.
        waitUntil(() -> history.getView().findViewById(R.id.iv_delete).getVisibility() == View.INVISIBLE);
        ((EditText) search.findViewById(R.id.et_search)).setText("星火计划");
        click(search.findViewById(R.id.iv_search));
        TextView result = search.findViewById(R.id.tv_show_result_num);
        waitUntil(() -> result.getText().toString().startsWith("小值为您找到"));
        TabView tabs = search.findViewById(R.id.v_tabview);
        // The tab titles are read by reflection; each is a label followed by its hit count.
        assertArrayEquals(new String[]{"人2", "信息2", "内容3"}, ReflectionHelpers.getField(tabs, "titleText"));
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        // These match the counts in the tab titles. Each page's adapter holds that many items plus
        // one, as the comment on the wait says.
        int[] hits = {2, 2, 3};
        for (int i = 0; i < 3; i++) {
            tabs.setSelectedPosition(i);
            Fragment page = pages.getItem(i);
            int n = hits[i];
            waitUntil(() -> page.getView() != null && list(page.getView(), R.id.view_recyclerview).getAdapter().getItemCount() == n + 1); // and the load-more row
        }
        // the player's load-more on the 内容 page: page 2 is empty
        assertTrue(((VideoLoadMoreListener) pages.getItem(2)).getVideoListInBackground().isEmpty());

        // A touch down on the search box brings the history panel back, now holding the one
        // keyword.
        search.findViewById(R.id.et_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ViewGroup record = history.getView().findViewById(R.id.v_record_search);
        assertTrue(record.isShown());
        assertEquals(List.of("星火计划"), texts(record));
        record.getChildAt(0).performClick();
        // Tapping the history entry starts the search again: the searching wording shows at once
        // and is replaced by the found text.
        assertEquals("小值正在努力搜索中…", result.getText().toString());
        waitUntil(() -> result.getText().toString().startsWith("小值为您找到"));

        search.findViewById(R.id.et_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(history.getView().findViewById(R.id.iv_delete));
        // Clearing the history empties the panel and leaves no history on the server.
        waitUntil(() -> record.getChildCount() == 0);
        assertEquals(0, new Request().requestGetSearchHistory("7154").getHistory().length);
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchOffersToAsk() throws Exception {
        signInAs("7155");
        SearchActivity search = open(SearchActivity.class, null);
        click(search.findViewById(R.id.iv_search));
        // An empty keyword is refused with a toast before any request is made.
        waitForToast("请输入搜索内容");
        ((EditText) search.findViewById(R.id.et_search)).setText("无此关键词");
        click(search.findViewById(R.id.iv_search));
        TextView result = search.findViewById(R.id.tv_show_result_num);
        // A keyword with no matches shows the sorry text and the button to ask instead. The
        // keyword is still saved as the only history entry.
        waitUntil(() -> result.getText().toString().startsWith("非常抱歉，小值未匹配到任何信息"));
        assertTrue(search.findViewById(R.id.btn_goto_ask).isShown());
        assertArrayEquals(new String[]{"无此关键词"}, new Request().requestGetSearchHistory("7155").getHistory());
    }

    @Test
    public void searchPersonListsTheMatchingExperts() throws Exception {
        signInAs("7156");
        MainActivity main = open(MainActivity.class, null);
        SearchPersonActivity.startAction(main, "星火计划");
        SearchPersonActivity found = next(main, SearchPersonActivity.class);
        RecyclerView list = list(found.getWindow().getDecorView(), R.id.view_recyclerview);
        // getDataList stays null until the search answer arrives; the matched names are then
        // compared as a set, so order does not matter.
        waitUntil(() -> found.getDataList() != null);
        assertEquals(Set.of("张明远", "陈浩"), new HashSet<>(serverNames(found.getDataList(), 10)));
    }
}
