/*
 * Robolectric tests for the candidate status lists: the all-candidates screen reached from the
 * main screen's candidates tab, its filter screen, and one candidate's statuses reached through a
 * position's recommendations. Lists page ten rows at a time and ask for a new page when the list
 * stops at its end. Tests therefore scroll to the end and send idle scroll states by hand,
 * sometimes twice before a page arrives, and check that no row repeats. The filter screen is a
 * separate activity whose result is handed back with receiveResult, as the system would. Some
 * tests first recommend a résumé to twelve positions through the repository so that a second page
 * exists.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.beans.CandidateStatusItem;
import com.veldera.hiring.beans.PositionsItem;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.ui.AllCandidatesStatusActivity;
import com.veldera.hiring.ui.AllCandidatesStatusFiltrateActivity;
import com.veldera.hiring.ui.CandidateStatusActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.PositionDetailsActivity;
import com.veldera.hiring.ui.RecommendCandidatesActivity;
import com.veldera.hiring.ui.RecommendCandidatesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest extends AppHarness {

    /**
     * Filter buttons in the order selected reports them, counting from 1, so tv_mianshi_zhong, the
     * fifth, reports as 5.
     */
    private static final int[] BUTTONS = {R.id.tv_shenhe_zhong, R.id.tv_shenhe_shibai, R.id.tv_genjin_zhong,
            R.id.tv_genjin_shibai, R.id.tv_mianshi_zhong, R.id.tv_mianshi_chenggong, R.id.tv_mianshi_shibai,
            R.id.tv_offer_zhong, R.id.tv_offer_shibai, R.id.tv_ruzhi_zhong, R.id.tv_ruzhi_shibai,
            R.id.tv_baoqi_zhong, R.id.tv_baoqi_no, R.id.tv_baoqi_yes};

    /** Main screen → candidates tab → the title's status icon. */
    private static ActivityController<AllCandidatesStatusActivity> allStatuses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.list_menu)).performItemClick(null, 1, 1);
        // Idling the main looper lets the tab switch finish before the title icon is tapped; on
        // this tab the icon opens the status screen.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_search).performClick();
        Intent intent = nextStarted();
        assertEquals(AllCandidatesStatusActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built from that same
        // intent here to receive its extras.
        return Robolectric.buildActivity(AllCandidatesStatusActivity.class, intent).setup();
    }

    private static List<CandidateStatusItem> items(ListView list) {
        List<CandidateStatusItem> out = new ArrayList<CandidateStatusItem>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Header and footer positions give null items and are skipped, leaving only candidate
            // rows.
            if (item != null) {
                out.add((CandidateStatusItem) item);
            }
        }
        return out;
    }

    private static List<String> statuses(ListView list) {
        List<String> out = new ArrayList<String>();
        for (CandidateStatusItem item : items(list)) {
            out.add(item.getStatus());
        }
        return out;
    }

    /** The shown row of the first item with this status (the list is scrolled to it). */
    private static View row(ListView list, String status) {
        int at = statuses(list).indexOf(status);
        assertTrue(status, at >= 0);
        // Adding the header count turns an item index into a list position, and the child index is
        // that position minus the first visible one: an item at 12 with one header, when position
        // 8 is first visible, is child 5.
        list.setSelection(at + list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(at + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump, the idle state is sent to the list's scroll listener by hand, as a
        // finished scroll would send it; this is what asks for the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The list stops at its end once more, before the page it asked for has come. */
    private static void stopAgain(ListView list) {
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A tap on the row's status: a failure's comment slides open and closes again; others stay shut. */
    private static void checkComment(ListView list, String status, String comment) {
        // The comment view is taken once before the tap, so the same view is checked open and then
        // shut; each row call scrolls the row into view again.
        TextView commentView = (TextView) row(list, status).findViewById(R.id.tv_comment);
        row(list, status).findViewById(R.id.tv_status).performClick();
        if (comment == null) {
            assertEquals(View.GONE, commentView.getVisibility());
            return;
        }
        assertEquals(View.VISIBLE, commentView.getVisibility());
        assertEquals(comment, commentView.getText().toString());
        // A second tap on a failure's status closes its comment again.
        row(list, status).findViewById(R.id.tv_status).performClick();
        assertEquals(View.GONE, commentView.getVisibility());
    }

    /** The list as laid out: its views stand top to bottom, none over another; returns how many show. */
    private static int shownInOrder(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Each child must start at or below the previous child's bottom, so no views overlap;
            // a child counts as shown when any part of it lies between 0 and the list's height.
            assertTrue(i == 0 || child.getTop() >= list.getChildAt(i - 1).getBottom());
            shown += child.getBottom() > 0 && child.getTop() < list.getHeight() ? 1 : 0;
        }
        return shown;
    }

    /** Lets answers to any request in flight arrive (half a second), so that none can be missed. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500L;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static AllCandidatesStatusFiltrateActivity filter(AllCandidatesStatusActivity all) {
        all.findViewById(R.id.iv_search).performClick();
        return next(AllCandidatesStatusFiltrateActivity.class);
    }

    /** The filter screen's answer handed back to the list, as the system does. */
    private static void returnTo(AllCandidatesStatusActivity all, Activity filter) {
        assertTrue(filter.isFinishing());
        // The list screen's shadow holds the intent it started for a result, and the filter's
        // result code and data are given back to it against that request.
        Intent request = shadowOf(all).getNextStartedActivityForResult().intent;
        shadowOf(all).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static List<Integer> selected(Activity filter) {
        List<Integer> out = new ArrayList<Integer>();
        for (int i = 0; i < BUTTONS.length; i++) {
            if (filter.findViewById(BUTTONS[i]).isSelected()) {
                out.add(i + 1);
            }
        }
        return out;
    }

    @Test
    public void allCandidatesStatusPagesByTenOpensPositionsAndSlidesFailureCommentsOpen() {
        login("recruiter", "secret123");
        AllCandidatesStatusActivity all = allStatuses().get();
        ListView list = (ListView) all.findViewById(R.id.candidate_list);
        waitUntil(() -> items(list).size() > 0);
        settle();
        // Ten rows is the first page, and the empty view stays hidden while rows are present.
        assertEquals(10, items(list).size());
        assertEquals(View.GONE, all.findViewById(R.id.empty_view).getVisibility());
        scrollToEnd(list);
        // Two stops at the end before the next page comes must still add that page only once;
        // fifteen rows and fifteen distinct résumé/job pairs show the last five arrived a single
        // time.
        stopAgain(list);
        waitUntil(() -> items(list).size() > 10);
        assertEquals(15, items(list).size());
        HashSet<String> distinct = new HashSet<String>();
        for (CandidateStatusItem item : items(list)) {
            distinct.add(item.getResumeid() + "/" + item.getJobid());
        }
        assertEquals(15, distinct.size());
        // A further stop at the end adds nothing, since fifteen rows are all there is.
        scrollToEnd(list);
        settle();
        assertEquals(15, items(list).size());

        checkComment(list, "OFFERFAIL", "The candidate declined the offer over salary");
        checkComment(list, "UNOUTDATED", "The candidate left within the guarantee period");
        // INTERVIEWSUCC is not a failure, so a tap on its status leaves the comment shut.
        checkComment(list, "INTERVIEWSUCC", null);
        assertTrue(texts(row(list, "HIRED")).contains("Hired"));

        int at = statuses(list).indexOf("AUDITFAIL");
        // The list has one header, so the item at index at sits at list position at + 1; tapping
        // it opens its position, 1003.
        list.performItemClick(null, at + 1, at + 1);
        assertEquals("1003", next(PositionDetailsActivity.class).getIntent().getStringExtra("ext_key_position_id"));
        list.performItemClick(null, 0, 0);
        // Position 0 is the header and 16 the footer after the header and fifteen rows; tapping
        // either starts nothing.
        list.performItemClick(null, 16, 16);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((SwipeRefreshLayout.OnRefreshListener) all).onRefresh();
        // A refresh drops the loaded pages and shows the first ten rows again.
        waitUntil(() -> items(list).size() == 10);

        all.findViewById(R.id.iv_back).performClick();
        assertTrue(all.isFinishing());
    }

    @Test
    public void theFilterSelectsOneStatusAtATimeAndTheListReloadsOnlyWhenItChanged() {
        login("recruiter", "secret123");
        AllCandidatesStatusActivity all = allStatuses().get();
        ListView list = (ListView) all.findViewById(R.id.candidate_list);
        waitUntil(() -> items(list).size() > 0);
        scrollToEnd(list);
        waitUntil(() -> items(list).size() == 15);

        AllCandidatesStatusFiltrateActivity filter = filter(all);
        // The filter is handed the current status, ALL while none is chosen, and opens with no
        // button selected.
        assertEquals("ALL", filter.getIntent().getStringExtra("ext_key_allcandidates_status"));
        assertEquals(List.of(), selected(filter));
        for (int i = 0; i < BUTTONS.length; i++) {
            filter.findViewById(BUTTONS[i]).performClick();
            // Each tap selects only that button and clears the one before, so at most one status
            // is chosen.
            assertEquals(List.of(i + 1), selected(filter));
        }
        // Tapping the selected button again clears it, leaving none selected.
        filter.findViewById(BUTTONS[13]).performClick();
        assertEquals(List.of(), selected(filter));
        filter.findViewById(R.id.tv_mianshi_zhong).performClick();
        // Leaving with back hands back no change, so after settling the list still holds its
        // fifteen rows.
        filter.onBackPressed();
        returnTo(all, filter);
        settle();
        assertEquals(15, items(list).size());

        filter = filter(all);
        filter.findViewById(R.id.tv_mianshi_zhong).performClick();
        // Confirming the interview status reloads the list with its two INTERVIEW rows, and four
        // views show on screen, in order and without overlap.
        filter.onConfirmClick(null);
        returnTo(all, filter);
        waitUntil(() -> items(list).size() < 15);
        assertEquals(List.of("INTERVIEW", "INTERVIEW"), statuses(list));
        assertEquals(4, shownInOrder(list));

        filter = filter(all);
        // The filter reopens with the current status, the fifth button, already selected.
        assertEquals(List.of(5), selected(filter));
        filter.findViewById(R.id.tv_shenhe_shibai).performClick();
        // Closing by the back icon also discards the tap on another status.
        filter.findViewById(R.id.iv_back).performClick();
        returnTo(all, filter);
        settle();
        assertEquals(List.of("INTERVIEW", "INTERVIEW"), statuses(list));

        filter = filter(all);
        // Tapping the chosen status clears it, so the confirm asks for all statuses again and the
        // list reloads its first ten rows.
        filter.findViewById(R.id.tv_mianshi_zhong).performClick();
        filter.onConfirmClick(null);
        returnTo(all, filter);
        waitUntil(() -> items(list).size() > 2);
        assertEquals(10, items(list).size());
    }

    @Test
    public void aRecommendedRowsStatusControlListsThatCandidatesRecommendations() {
        login("recruiter", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView positions = (ListView) main.findViewById(R.id.list);
        waitUntil(() -> positions.getAdapter().getCount() > 2);
        // Position 1 of the main list holds position 1001, whose details screen offers
        // recommending.
        assertEquals("1001", ((PositionsItem) positions.getAdapter().getItem(1)).getId());
        positions.performItemClick(null, 1, 1);
        PositionDetailsActivity details = next(PositionDetailsActivity.class);
        // Recommending is used only after the details have loaded, which a non-empty status title
        // shows.
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_title_status)).getText().length() > 0);
        details.onRecommendClick(null);
        RecommendCandidatesActivity recommend = next(RecommendCandidatesActivity.class);
        ListView recommended = null;
        for (Fragment f : recommend.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendCandidatesFragment) {
                recommended = (ListView) f.getView().findViewById(R.id.candidate_list);
            }
        }
        // An effectively final copy is needed because the lambda cannot capture the reassigned
        // local.
        ListView liWei = recommended;
        waitUntil(() -> liWei.getAdapter().getCount() > 2);
        // The status control of child 1 in the recommendations list opens that candidate's status
        // list, which is given id 2001.
        liWei.getChildAt(1).findViewById(R.id.tv_status).performClick();
        CandidateStatusActivity status = next(CandidateStatusActivity.class);
        assertEquals("2001", status.getIntent().getStringExtra("ext_key_position_id"));

        ListView list = (ListView) status.findViewById(R.id.candidate_states_list);
        waitUntil(() -> items(list).size() > 0);
        assertEquals(List.of("INTERVIEW", "AUDITING", "OFFERFAIL"), statuses(list));
        checkComment(list, "OFFERFAIL", "The candidate declined the offer over salary");
        checkComment(list, "AUDITING", null);

        // Position 3 is the third status row after the one header, OFFERFAIL, whose position is
        // 1024; 0 is the header and 4 the footer.
        list.performItemClick(null, 3, 3);
        assertEquals("1024", next(PositionDetailsActivity.class).getIntent().getStringExtra("ext_key_position_id"));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 4, 4);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        status.findViewById(R.id.iv_back).performClick();
        assertTrue(status.isFinishing());
    }

    /** Recommends the résumé to positions 1001 to 1012 through the app's repository. */
    private static void recommendToTwelve(String resume) {
        // The count lives in an array because the anonymous listener cannot assign a local; each
        // request waits for its own answer, so the recommendations are made in order from 1001 to
        // 1012.
        final int[] done = new int[1];
        for (int i = 1; i <= 12; i++) {
            ApiRepository.getInstance().recommendResume(resume, String.valueOf(1000 + i), "Fine", new ResultListener<BaseResp>() {
                public void onResult(BaseResp resp) {
                    assertTrue(resp.isSuccess());
                    done[0]++;
                }

                public void onFailure(int error, int status) {
                }
            });
            int expected = i;
            waitUntil(() -> done[0] == expected);
        }
    }

    /** Picks one status on the filter screen, the list paused behind it and resumed after its answer. */
    private static void pick(ActivityController<AllCandidatesStatusActivity> screen, int button) {
        AllCandidatesStatusFiltrateActivity filter = filter(screen.get());
        // The list screen is paused while the filter is in front and resumed after the answer,
        // following the order of a real return.
        screen.pause();
        filter.findViewById(button).performClick();
        filter.onConfirmClick(null);
        returnTo(screen.get(), filter);
        screen.resume();
    }

    @Test
    public void aFilterPickedOnAnEmptyListLoadsPageOneOnceAndThenEveryPage() {
        login("scout", "secret123");
        // Twelve recommendations give this user's list more than one page.
        recommendToTwelve("2102");
        ActivityController<AllCandidatesStatusActivity> screen = allStatuses();
        ListView list = (ListView) screen.get().findViewById(R.id.candidate_list);
        waitUntil(() -> items(list).size() > 0);
        pick(screen, R.id.tv_baoqi_zhong);
        // The first status picked matches nothing here, so the list empties and shows its empty
        // view.
        waitUntil(() -> items(list).isEmpty() && screen.get().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // Picking another status from the empty list must load page one only once: ten rows, then
        // three stops at the end bring the rest, each AUDITING and each résumé/job pair appearing
        // once.
        pick(screen, R.id.tv_shenhe_zhong);
        waitUntil(() -> items(list).size() > 0);
        settle();
        assertEquals(10, items(list).size());
        for (int i = 0; i < 3; i++) {
            scrollToEnd(list);
            settle();
        }
        HashSet<String> jobs = new HashSet<String>();
        for (CandidateStatusItem item : items(list)) {
            assertEquals("AUDITING", item.getStatus());
            assertTrue(jobs.add(item.getResumeid() + "/" + item.getJobid()));
        }
        for (int i = 1; i <= 12; i++) {
            // All twelve recommendations of résumé 2102 are among the rows.
            assertTrue(jobs.contains("2102/" + (1000 + i)));
        }
    }

    @Test
    public void oneCandidatesStatusesLoadTenAPageAndMoreOnScrolling() {
        login("scout", "secret123");
        recommendToTwelve("2101");
        // The screen is opened directly with 2101, the résumé just recommended, as its id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateStatusActivity.class);
        intent.putExtra("ext_key_position_id", "2101");
        CandidateStatusActivity status = Robolectric.buildActivity(CandidateStatusActivity.class, intent).setup().get();
        ListView list = (ListView) status.findViewById(R.id.candidate_states_list);
        waitUntil(() -> items(list).size() > 0);
        assertEquals(10, items(list).size());
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // With the status path passed to network, a stop at the end hides the loading footer and
        // adds no rows, so the next stop asks for that page again.
        network("/status", () -> {
            scrollToEnd(list);
            waitUntil(() -> footer.getVisibility() == View.GONE);
        });
        assertEquals(10, items(list).size());
        scrollToEnd(list);
        stopAgain(list);
        waitUntil(() -> items(list).size() > 10);
        // Index 11 is the second row of the second page, and its job is 1001.
        assertEquals("1001", items(list).get(11).getJobid());
        scrollToEnd(list);
        settle();
        // Twelve rows in all, so a later stop at the end adds nothing more.
        assertEquals(12, items(list).size());

        // A refresh drops the second page and shows the first ten rows again.
        status.onRefresh();
        waitUntil(() -> items(list).size() == 10);
    }
}
