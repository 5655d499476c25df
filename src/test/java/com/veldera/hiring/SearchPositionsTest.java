/*
 * Robolectric tests for the position-search screen, driven the way a user would drive it. A
 * logged-in recruiter opens the screen from the main screen, types a keyword and presses Enter,
 * picks entries from the industry, salary and region dropdowns, and drags the list to page on.
 * Helpers read the screen back: rows waits for the list's loading footer to hide and then collects
 * the position names, while openTab and items read the popup dropdown that a tab opens. Filters
 * add up, so each assertion depends on every keyword and pick made before it in the same test.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldera.hiring.beans.AreaItem;
import com.veldera.hiring.beans.AreaListResp;
import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.beans.PositionsItem;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.store.UserCache;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.PositionDetailsActivity;
import com.veldera.hiring.ui.SearchPositionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchPositionsTest extends AppHarness {

    /** Logs in, opens the main screen and taps the positions tab's search icon. */
    private static SearchPositionsActivity openSearch() {
        login("recruiter", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        return next(SearchPositionsActivity.class);
    }

    private static ListView list(SearchPositionsActivity act) {
        return (ListView) act.findViewById(R.id.search_positions_list);
    }

    /** The loading footer: the list's last footer. */
    private static View loading(SearchPositionsActivity act) {
        ListAdapter a = list(act).getAdapter();
        // The adapter counts headers and footers too, so position getCount() - 1 is the last
        // footer, and asking for its view returns the view the list holds there.
        return a.getView(a.getCount() - 1, null, list(act));
    }

    private static List<String> rows(SearchPositionsActivity act) {
        // Waiting for the footer to hide first means rows are read only after the latest search or
        // page answer has arrived.
        waitUntil(() -> loading(act).getVisibility() == View.GONE);
        List<String> names = new ArrayList<String>();
        ListAdapter a = list(act).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Headers and footers carry no PositionsItem, so the instanceof check leaves only real
            // rows, in list order.
            if (a.getItem(i) instanceof PositionsItem) {
                names.add(((PositionsItem) a.getItem(i)).getName());
            }
        }
        return names;
    }

    private static void search(SearchPositionsActivity act, String keyword) {
        EditText input = (EditText) act.findViewById(R.id.et_input);
        input.setText(keyword);
        // Both the down and the up Enter events are sent, as a real key press would send them, and
        // that is what starts the search with the field's text.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps a filter tab and returns its open dropdown. */
    private static ListView openTab(SearchPositionsActivity act, int tab) {
        act.findViewById(tab).performClick();
        // The dropdown opens as a PopupWindow rather than a view in the layout, so it is found
        // through the application shadow's latest popup; the assertion fails early when a tab
        // opened none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    private static List<String> items(ListView dropdown) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < dropdown.getAdapter().getCount(); i++) {
            out.add((String) dropdown.getAdapter().getItem(i));
        }
        return out;
    }

    private static void pick(SearchPositionsActivity act, int tab, String item) {
        ListView dropdown = openTab(act, tab);
        // The entry is matched by its exact text, so a label must be spelled as the dropdown shows
        // it, dash and comma included; the index found is passed as both position and id.
        int index = items(dropdown).indexOf(item);
        dropdown.performItemClick(null, index, index);
    }

    /** Drags the list up by its height and lets it come to rest: true when that loaded a page. */
    private static boolean drag(SearchPositionsActivity act) {
        ListView list = list(act);
        // The gesture runs inside network with a null first argument, and the method answers true
        // only when network's result contains the home-position path; that is how a drag that
        // fetched a page is told from one that did not.
        return network(null, () -> {
            long t = SystemClock.uptimeMillis();
            int x = list.getWidth() / 2;
            // Starting five pixels above the bottom keeps the touch inside the list. With a height
            // of 800, y is 795, each of the ten moves lifts the finger by 79, and it ends at 795 -
            // 790 = 5.
            int y = list.getHeight() - 5;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int k = 1; k <= 10; k++) {
                // The events are a second apart, so the list is dragged slowly and steadily by
                // about its own height.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 1000, MotionEvent.ACTION_MOVE, x, y - k * (y / 10), 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 11000, MotionEvent.ACTION_UP, x, y - 10 * (y / 10), 0));
            // The clock is moved on a second so the list can settle before rows waits for the
            // footer.
            advance(1000);
            rows(act);
        }).contains("/api/position/home");
    }

    @Test
    public void searchesByKeywordAndEachFilterAndPagesOn() {
        SearchPositionsActivity act = openSearch();
        // The keyword alone matches nine positions across all industries, listed in the list's own
        // order.
        search(act, "engineer");
        assertEquals(Arrays.asList("Java Backend Engineer", "Game Server Engineer", "QA Engineer",
                "Mechanical Engineer", "Hardware Engineer", "Embedded Software Engineer",
                "Medical Device Engineer", "Cost Engineer", "Front-end Engineer"), rows(act));

        ListView industries = openTab(act, R.id.rel_industry);
        assertEquals(Arrays.asList("None", "Internet", "Finance", "Manufacturing", "Healthcare",
                "Real estate", "Education"), items(industries));
        // Position 2 of the dropdown is "Finance", after "None" and "Internet"; with the keyword
        // still set, no finance position matches, so the list is empty.
        industries.performItemClick(null, 2, 2);
        assertEquals("Finance", text(act, R.id.tv_industry));
        assertEquals(Arrays.asList(), rows(act));
        // Clearing the keyword keeps the Finance filter, which is why six finance positions come
        // back.
        search(act, "");
        assertEquals(Arrays.asList("Data Analyst", "Risk Control Manager", "Insurance Sales Lead",
                "Claims Specialist", "Securities Analyst", "Executive Director"), rows(act));
        // Salary and region narrow the same finance set: two of the six pay over 20,000, and one
        // of those two is in Shenzhen.
        pick(act, R.id.rel_salary, "Over 20,000");
        assertEquals("Over 20,000", text(act, R.id.tv_salary));
        assertEquals(Arrays.asList("Risk Control Manager", "Securities Analyst"), rows(act));
        pick(act, R.id.rel_region, "Shenzhen");
        assertEquals("Shenzhen", text(act, R.id.tv_region));
        assertEquals(Arrays.asList("Securities Analyst"), rows(act));

        // Setting the industry back to "None" drops only that filter, so the salary and region
        // picks still apply and three positions match across all industries.
        pick(act, R.id.rel_industry, "None");
        assertEquals(Arrays.asList("Securities Analyst", "Hardware Engineer",
                "Embedded Software Engineer"), rows(act));
        pick(act, R.id.rel_region, "Nationwide");
        // The rows after choosing Nationwide are read only to wait for that load to finish before
        // the salary pick.
        rows(act);
        pick(act, R.id.rel_salary, "8,000–12,000");
        // Ten rows is one page, and thirteen match in all, so one drag must fetch the rest; up to
        // ten drags are tried until one of them loads.
        assertEquals(10, rows(act).size());
        boolean loads = false;
        for (int i = 0; i < 10 && !loads; i++) {
            loads = drag(act);
        }
        assertEquals(13, rows(act).size());
        // Each further drag moves toward the end without fetching, and once the last row shows,
        // one more drag still fetches nothing, since all thirteen are in.
        for (int i = 0; i < 10 && list(act).getLastVisiblePosition() < list(act).getCount() - 1; i++) {
            assertFalse(drag(act));
        }
        assertFalse(drag(act));

        // List position 1 opens the details screen with position id "1004" as its extra.
        list(act).performItemClick(null, 1, 1);
        Intent details = nextStarted();
        assertEquals(PositionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1004", details.getStringExtra("ext_key_position_id"));
        // The back icon sits in the action bar's custom view, not in the layout, and tapping it
        // finishes the search screen.
        act.getSupportActionBar().getCustomView().findViewById(R.id.iv_back).performClick();
        assertTrue(act.isFinishing());
    }

    private static int colour(SearchPositionsActivity act, int id) {
        return ((TextView) act.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void aTabGreysAgainWhenClosedWithoutAPickAndNoMatchShowsTheEmptyView() {
        SearchPositionsActivity act = openSearch();
        // The colours are read from resources: dark grey for a closed tab without a pick, and the
        // action-bar colour for a tab that is open or has a pick.
        int grey = act.getResources().getColor(R.color.dark_grey);
        int highlight = act.getResources().getColor(R.color.actionbar_bg);
        openTab(act, R.id.rel_industry);
        assertEquals(highlight, colour(act, R.id.tv_industry));
        // Dismissing the popup without a choice greys the label again and leaves its placeholder
        // text "Industry".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(grey, colour(act, R.id.tv_industry));
        assertEquals("Industry", text(act, R.id.tv_industry));

        pick(act, R.id.rel_salary, "5,000–8,000");
        rows(act);
        assertEquals(highlight, colour(act, R.id.tv_salary));
        // A tab that holds a pick stays highlighted even after it is opened and dismissed.
        openTab(act, R.id.rel_salary);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(highlight, colour(act, R.id.tv_salary));

        // A keyword with no match empties the list and shows the empty view; the next search that
        // matches hides it again.
        search(act, "nothing like this");
        assertEquals(Arrays.asList(), rows(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.empty_view).getVisibility());
        search(act, "claims");
        assertEquals(Arrays.asList("Claims Specialist"), rows(act));
        assertEquals(View.GONE, act.findViewById(R.id.empty_view).getVisibility());

        EditText input = (EditText) act.findViewById(R.id.et_input);
        View clear = act.findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The clear icon shows while there is text; tapping it empties the field and hides the
        // icon as INVISIBLE, so it keeps its space in the layout.
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void stoppingTwiceAtTheEndBeforeThePageHasComeAddsItOnce() {
        SearchPositionsActivity act = openSearch();
        search(act, "");
        assertEquals(10, rows(act).size());
        ListView list = list(act);
        // Waiting until the last position is the last visible one makes sure the list is at its
        // end before the stops are sent.
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        for (int i = 0; i < 2; i++) {
            // Two idle scroll states are sent back to back, before the first page request can be
            // answered.
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        waitUntil(() -> rows(act).size() > 10);
        // After the list first grows, half a second more of wall-clock time gives any second
        // request time to arrive; twenty rows means only one page of ten was added.
        long end = System.currentTimeMillis() + 500L;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(20, rows(act).size());
    }

    @Test
    public void theUrgentPageSearchesUrgentPositionsOnly() {
        login("recruiter", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hot-key icon switches the main screen to urgent positions before search opens, and
        // from there the keyword finds only two of the nine engineers.
        main.findViewById(R.id.iv_hot_key).performClick();
        main.findViewById(R.id.iv_search).performClick();
        SearchPositionsActivity act = next(SearchPositionsActivity.class);
        search(act, "engineer");
        assertEquals(Arrays.asList("Java Backend Engineer", "Game Server Engineer"), rows(act));
    }

    @Test
    public void aFailedIndustryListStillLoadsTheAreasAndAFailedAreaListIsReported() {
        // Emptying both cached lists makes the search screen request industries and areas itself.
        UserCache.getInstance().setIndustries(new ArrayList<IndustryItem>());
        UserCache.getInstance().setAreas(new ArrayList<AreaItem>());
        // The industry path is handed to network for this block, the request the test name calls
        // failed; the areas still load, so their request does not depend on the industry answer.
        network("/api/industry/get", () -> {
            SearchPositionsActivity act = openSearch();
            waitUntil(() -> UserCache.getInstance().getAreas().size() > 0);
            assertEquals(Arrays.asList(), items(openTab(act, R.id.rel_industry)));
            List<String> regions = items(openTab(act, R.id.rel_region));
            assertEquals("Nationwide", regions.get(0));
            assertEquals(9, regions.size());
        });

        ActivityController<SearchPositionsActivity> again = Robolectric.buildActivity(
                SearchPositionsActivity.class).setup();
        // A second screen fetches the industries again, and pausing and resuming it once they
        // reach the cache is what puts them into its dropdown.
        waitUntil(() -> UserCache.getInstance().getIndustries().size() > 0);
        again.pause().resume();
        assertEquals(Arrays.asList("None", "Internet", "Finance", "Manufacturing", "Healthcare",
                "Real estate", "Education"), items(openTab(again.get(), R.id.rel_industry)));

        // The array lets the anonymous listener write a result back; -2 marks that no answer has
        // come yet, so the wait ends on any reported error, and a failed area list must report 1.
        final int[] failure = {-2};
        network("/api/area/get", () -> {
            ApiRepository.getInstance().getAreaList(new ResultListener<AreaListResp>() {
                public void onResult(AreaListResp resp) {
                }

                public void onFailure(int error, int status) {
                    failure[0] = error;
                }
            });
            waitUntil(() -> failure[0] != -2);
        });
        assertEquals(1, failure[0]);
    }
}
