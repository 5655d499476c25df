/*
 * Robolectric tests for MainActivity's slide-out menu and its tabs: the two-page positions pager,
 * the position details screen with its favourite star, and the favourites list with long-press
 * delete. Helpers log in, switch tabs by menu rows, send touch, scroll and pull events, and wait
 * for the harness server's answers. Blocks wrapped in network with a path are the ones where the
 * test expects the call to that path to fail and checks the failure toast and state.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.veldera.hiring.ui.AccountTabsFragment;
import com.veldera.hiring.ui.CandidateListFragment;
import com.veldera.hiring.ui.FavoriteFragment;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.MeFragment;
import com.veldera.hiring.ui.PositionDetailsActivity;
import com.veldera.hiring.ui.PositionsFragment;
import com.veldera.hiring.ui.RecommendCandidatesActivity;
import com.veldera.hiring.ui.SearchPositionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppHarness {

    private static MainActivity main(String user, String password) {
        login(user, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void menuRow(MainActivity main, int row) {
        ListView menu = (ListView) main.findViewById(R.id.list_menu);
        // The row's own child view is passed so that the click finds the real item view.
        menu.performItemClick(menu.getChildAt(row), row, row);
        // lets the tab's own load come back before anything else happens
        long shown = System.currentTimeMillis();
        // No single condition marks "loaded" for every tab, so it waits half a second of real
        // time.
        waitUntil(() -> System.currentTimeMillis() > shown + 500);
    }

    private static Object tab(MainActivity main) {
        // The shown tab is whichever fragment currently sits in frag_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    private static boolean menuOpen(MainActivity main) {
        // isShown is true only if the menu and all its ancestors are visible, i.e. the menu is
        // open.
        return main.findViewById(R.id.list_menu).isShown();
    }

    private static void swipeRight(MainActivity main) {
        long t = SystemClock.uptimeMillis();
        // Down at x 5 near the left edge, then a drag to x 200 and up. This opens the menu from
        // the first page but, as asserted later, not from the urgent page.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 305, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 305, 0));
    }

    /** The list of a positions page (0 all, 1 urgent), once it shows rows besides header and footer. */
    private static ListView page(MainActivity main, int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // The pager must have built both pages before either list is reached. Then more than two
        // items means rows beyond the header and footer have arrived.
        waitUntil(() -> pager.getChildCount() == 2);
        ListView list = (ListView) pager.getChildAt(index).findViewById(R.id.list);
        waitUntil(() -> list.getCount() > 2);
        return list;
    }

    /** Scrolls to the last row and lets the list come to rest there. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        // The idle report below only pages once the list has really settled on its last row.
        waitUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static View hotKey(ListView list) {
        // The hot key sits two levels above the list, in the page's own layout.
        return ((View) list.getParent().getParent()).findViewById(R.id.iv_hot_key);
    }

    /** Pulls the shown list down: the spinner shows until the reload has come back. */
    private static void pull(MainActivity main) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_container);
        // The spinner is set before the listener is called, so the wait ends only when the tab
        // clears it after the reload.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) tab(main)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    private static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static PositionDetailsActivity details(String title) {
        PositionDetailsActivity details = next(PositionDetailsActivity.class);
        // The title text matching is the sign that the details answer was bound.
        waitUntil(() -> text(details, R.id.tv_title_name).equals(title));
        return details;
    }

    private static void star(PositionDetailsActivity details, String toast) {
        details.findViewById(R.id.iv_favorite).performClick();
        waitUntil(() -> toast.equals(lastToast()));
    }

    @Test
    public void theMenuShowsEachTabAndTheBackIconOrBackKeyToggleIt() {
        MainActivity main = main("recruiter", "secret123");
        ListView menu = (ListView) main.findViewById(R.id.list_menu);
        assertEquals(Arrays.asList("Browse positions", "Candidates", "Commissions", "Personal centre", "My favourites"),
                texts(menu));
        assertEquals(main.getString(R.string.version, BlbApp.getInstance().getAppVersion()), text(main, R.id.version));
        assertTrue(tab(main) instanceof PositionsFragment);

        Class<?>[] tabs = {PositionsFragment.class, CandidateListFragment.class, AccountTabsFragment.class,
                MeFragment.class, FavoriteFragment.class};
        // Visits rows 1 to 4 and ends on 0, so the positions tab is shown again for the checks
        // after the loop.
        int selected = main.getResources().getColor(R.color.new_menu_item_selected);
        for (int row : new int[]{1, 2, 3, 4, 0}) {
            menuRow(main, row);
            assertEquals(tabs[row], tab(main).getClass());
            // The activity title takes the chosen row's label, the row gets the selected colour,
            // and the menu closes.
            assertEquals(texts(menu).get(row), main.getTitle().toString());
            assertEquals(selected, ((ColorDrawable) menu.getChildAt(row).getBackground()).getColor());
            assertFalse(menuOpen(main));
        }
        // the candidates tab changed the search icon; the positions tab shows its own again
        assertEquals(android.R.drawable.ic_menu_search, image(main.findViewById(R.id.iv_search)));

        View backIcon = main.findViewById(R.id.iv_back);
        // The back icon toggles the menu.
        backIcon.performClick();
        assertTrue(menuOpen(main));
        backIcon.performClick();
        assertFalse(menuOpen(main));
        backIcon.performClick();
        // With the menu open, back closes it and keeps the activity; only a second back finishes
        // it.
        main.onBackPressed();
        assertFalse(menuOpen(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void browsingPagesThroughAllPositionsRefreshesAndSwitchesToTheUrgentOnes() {
        MainActivity main = main("recruiter", "secret123");
        ListView all = page(main, 0);
        assertEquals(10 + 2, all.getCount());
        // a view cannot have two parents: the header and the footer are two views
        assertNotSame(all.getAdapter().getView(0, null, all), all.getAdapter().getView(11, null, all));
        // Row texts in order: date, title, company, salary, city, commission.
        assertEquals(Arrays.asList("2024-06-05", "Android Developer", "Lanting Tech", "15000–25000", "Hangzhou", "6000"),
                texts(all.getChildAt(1)));
        swipeRight(main);
        assertTrue(menuOpen(main));
        main.onBackPressed();

        scrollToEnd(all);
        // stopping there again before the page has come adds it once
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> all.getCount() == 20 + 2);
        scrollToEnd(all);
        // The third page has five rows, so 25 positions in all.
        waitUntil(() -> all.getCount() == 25 + 2);
        scrollToEnd(all);
        // the last one has neither salary nor commission
        assertTrue(texts(all).containsAll(Arrays.asList("Executive Director", "Not given")));
        // its details come without a status: they show, and it can be recommended to
        all.performItemClick(null, all.getCount() - 2, 0);
        details("Executive Director").findViewById(R.id.btn_recommend).performClick();
        assertEquals(RecommendCandidatesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Clicking the footer starts nothing.
        all.performItemClick(all.getChildAt(all.getChildCount() - 1), all.getCount() - 1, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pull(main);
        // Pulling resets the list to its first page.
        assertEquals(10 + 2, all.getCount());

        ListView urgent = page(main, 1);
        // The hot key moves the pager to the urgent page and retitles the screen.
        hotKey(all).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Urgent positions", text(main, R.id.tv_title));
        assertEquals(8 + 2, urgent.getCount());
        // On the urgent page the same edge swipe leaves the menu closed.
        swipeRight(main);
        assertFalse(menuOpen(main));

        main.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(SearchPositionsActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told which page it was opened from: true from urgent, false from
        // all.
        assertTrue(search.getBooleanExtra("ext_key_urgent", false));

        hotKey(urgent).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("All positions", text(main, R.id.tv_title));
        main.findViewById(R.id.iv_search).performClick();
        assertFalse(nextStarted().getBooleanExtra("ext_key_urgent", true));
    }

    @Test
    public void aRowOpensItsDetailsWhereTheStarAddsAndRemovesTheFavourite() {
        MainActivity main = main("recruiter", "secret123");
        ListView all = page(main, 0);
        // Position 2 is the second data row.
        all.performItemClick(all.getChildAt(2), 2, 1);
        PositionDetailsActivity details = details("Java Backend Engineer");
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Open", "18000–30000", "Location: Hangzhou", "7000", "Updated 2024-06-04", "Lanting Tech", "Private",
                "Internet", "500-999", "www.lanting.example", "2", "22–40 years", "Any", "3-5 years", "Bachelor",
                "Computer science", "Full-time", "Referral bonus", "13th-month pay/Stock options", "Shuttle bus")));
        View starView = details.findViewById(R.id.iv_favorite);
        assertEquals(R.drawable.ic_favorite_not, image(starView));

        star(details, "Added to favourites");
        assertEquals(R.drawable.ic_favorite_yes, image(starView));
        Intent intent = details.getIntent();
        PositionDetailsActivity again = Robolectric.buildActivity(PositionDetailsActivity.class, intent).setup().get();
        // A non-null tag on the star marks that the favourite state has loaded. A new screen for
        // the same position then shows it starred.
        waitUntil(() -> again.findViewById(R.id.iv_favorite).getTag() != null);
        assertEquals(R.drawable.ic_favorite_yes, image(again.findViewById(R.id.iv_favorite)));

        star(details, "Removed from favourites");
        assertEquals(R.drawable.ic_favorite_not, image(starView));

        details.findViewById(R.id.btn_recommend).performClick();
        Intent recommend = nextStarted();
        assertEquals(RecommendCandidatesActivity.class.getName(), recommend.getComponent().getClassName());
        // Recommending passes the position's id, 1002 here.
        assertEquals("1002", recommend.getStringExtra("ext_key_position_id"));
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void theStarWaitsForTheDetailsAndAFailedCallLeavesItAsItWas() {
        login("recruiter", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailsActivity.class)
                .putExtra("ext_key_position_id", "1003");
        ActivityController<PositionDetailsActivity> controller =
                Robolectric.buildActivity(PositionDetailsActivity.class, intent).create().start();
        PositionDetailsActivity details = controller.get();
        // Clicked before the details have loaded, the star does nothing; nothing below depends on
        // it.
        details.findViewById(R.id.iv_favorite).performClick(); // nothing to toggle yet
        controller.resume().visible();
        waitUntil(() -> text(details, R.id.tv_title_name).equals("Product Manager"));

        // The failed add shows its toast and leaves the star empty; the next taps then add and
        // remove normally.
        network("/favorite", () -> star(details, "Could not add to favourites"));
        assertEquals(R.drawable.ic_favorite_not, image(details.findViewById(R.id.iv_favorite)));
        star(details, "Added to favourites");
        star(details, "Removed from favourites");
    }

    @Test
    public void favouritesOpenTheirDetailsAndADeleteComesBackWhenItFails() {
        MainActivity main = main("recruiter", "secret123");
        menuRow(main, 4);
        ListView list = (ListView) main.findViewById(R.id.favorite_list);
        // Three favourites plus header and footer.
        waitUntil(() -> list.getCount() == 3 + 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Android Developer", "Risk Control Manager", "Sales Consultant")));
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());

        list.getChildAt(3).performClick();
        PositionDetailsActivity closed = details("Sales Consultant");
        assertEquals("Closed", text(closed, R.id.tv_title_status));
        // A closed position's recommend button starts nothing.
        closed.findViewById(R.id.btn_recommend).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A long press shows the row's delete text; the always-true wait lets the queued UI work
        // run before checking.
        assertTrue(list.getChildAt(1).performLongClick());
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_delete).getVisibility());
        network("/favorite", () -> {
            list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
            // The row disappears at once, before the server answers.
            assertEquals(2, list.getAdapter().getCount() - 2);
            waitUntil(() -> "Could not remove from favourites".equals(lastToast()));
        });
        waitUntil(() -> true);
        // After the delete fails, the row comes back in its old place.
        assertEquals(3 + 2, list.getCount());
        assertEquals("Android Developer", texts(list.getChildAt(1)).get(1));

        list.getChildAt(2).performLongClick();
        waitUntil(() -> true);
        list.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        // A successful delete removes the row at once, and it is still gone after half a second
        // and after a pull, so the server kept the delete.
        assertEquals(2 + 2, list.getCount());
        long sent = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() > sent + 500);
        assertFalse(texts(list).contains("Risk Control Manager"));
        pull(main);
        assertEquals(2 + 2, list.getCount());
        assertFalse(texts(list).contains("Risk Control Manager"));
    }

    @Test
    public void aUserWithNoFavouritesSeesTheEmptyViewUntilHeAddsOneAndComesBack() {
        login("hunter", "welcome88");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        menuRow(main, 4);
        View empty = main.findViewById(R.id.empty_view);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        ListView list = (ListView) main.findViewById(R.id.favorite_list);
        // With no favourites the list holds only its header and footer, and the empty view shows.
        assertEquals(2, list.getChildCount());
        // a view cannot have two parents: the header and the footer are two views
        assertNotSame(list.getChildAt(0), list.getChildAt(1));
        swipeRight(main);
        assertTrue(menuOpen(main));

        Intent intent = new Intent(main, PositionDetailsActivity.class).putExtra("ext_key_position_id", "1021");
        PositionDetailsActivity details = Robolectric.buildActivity(PositionDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.findViewById(R.id.iv_favorite).getTag() != null);
        star(details, "Added to favourites");
        // Resuming MainActivity reloads the favourites, so the new one appears and the empty view
        // hides.
        controller.pause().resume();
        waitUntil(() -> list.getCount() == 1 + 2);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
