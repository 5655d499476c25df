/*
 * Drives the candidate recommendation flow end to end under Robolectric against the harness's
 * server: from the main position list into a position's details, the two tabs of
 * RecommendCandidatesActivity (to be recommended in RecommendCandidatesFragment2, recommended in
 * RecommendCandidatesFragment), the evaluation screen that sends a recommendation, and the
 * candidate search screen. Helpers either walk the UI to a screen or build it straight from an
 * Intent carrying "ext_key_position_id" and, for search, "ext_key_curpage_id". A click is checked
 * by reading the next started intent, and only then is the target activity built from that intent,
 * so it receives exactly the extras checked. Answers arrive asynchronously, so every list is read
 * only after waitUntil sees it filled.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.CandidateStatusItem;
import com.veldera.hiring.beans.CandidateStatusListResp;
import com.veldera.hiring.beans.PositionsItem;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.ui.CandidateDetailsActivity;
import com.veldera.hiring.ui.CandidateEvaluationActivity;
import com.veldera.hiring.ui.CandidateStatusActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.PositionDetailsActivity;
import com.veldera.hiring.ui.RecommendCandidatesActivity;
import com.veldera.hiring.ui.RecommendCandidatesFragment;
import com.veldera.hiring.ui.RecommendCandidatesFragment2;
import com.veldera.hiring.ui.SearchCandidatesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends AppHarness {

    /** The next started activity, kept under its controller so that it can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Asserting the component first makes a wrong navigation fail here, naming the class,
        // instead of failing later on a missing view.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity so that a test can pause and resume
        // the screen to make it reload its tabs.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Main screen → the position's row → its details → recommend. */
    private static ActivityController<RecommendCandidatesActivity> recommendScreen(String positionId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView positions = (ListView) main.findViewById(R.id.list);
        // The waits ask for more than two rows, not more than zero, and names() skips rows whose
        // item is null, so the adapter count includes rows that hold no candidate.
        waitUntil(() -> positions.getAdapter().getCount() > 2);
        for (int i = 0; i < positions.getAdapter().getCount(); i++) {
            Object item = positions.getAdapter().getItem(i);
            // The loop does not stop at the first match; with unique ids exactly one row is
            // clicked, and with none no details screen starts and next() fails.
            if (item instanceof PositionsItem && positionId.equals(((PositionsItem) item).getId())) {
                positions.performItemClick(null, i, i);
            }
        }
        PositionDetailsActivity details = next(PositionDetailsActivity.class);
        View recommend = details.findViewById(R.id.tv_title_status);
        // The recommend click is made only once the details have filled the title status, so the
        // screen has its position loaded before moving on.
        waitUntil(() -> ((TextView) recommend).getText().length() > 0);
        details.onRecommendClick(null);
        ActivityController<RecommendCandidatesActivity> screen = open(RecommendCandidatesActivity.class);
        // The position id must reach the recommend screen unchanged through its public positionId
        // field.
        assertEquals(positionId, screen.get().positionId);
        return screen;
    }

    private static ListView tab(RecommendCandidatesActivity activity, Class<? extends Fragment> type) {
        // Tabs are found by fragment class, not by pager position, so reordering the pages does
        // not break the lookup; a missing tab fails with the class's simple name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.candidate_list);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) {
                // Every non-null item is cast to CandidateItem, so an adapter that mixes in other
                // item types fails here with a ClassCastException.
                out.add(((CandidateItem) item).getName());
            }
        }
        return out;
    }

    /** The shown row of the candidate with this name (the list is scrolled to it). */
    private static View row(ListView list, String name) {
        // The index counts only candidate names, so the header count is added to turn it into a
        // list position before selecting it.
        int at = names(list).indexOf(name);
        assertTrue(name, at >= 0);
        list.setSelection(at + list.getHeaderViewsCount());
        // Idling lets the list lay out after the selection, so the wanted row is among its
        // children when they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            // getText returns a CharSequence, hence contentEquals rather than equals.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Scrolls to the list's end and lets the app's scroll listener see it stop there. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last position scrolls the list, and the idle scroll state is then
        // delivered by hand so the app's listener runs its end-of-list check and asks for the next
        // page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static ActivityController<RecommendCandidatesActivity> recommendScreenOf(String positionId) {
        // Builds the recommend screen directly with only the position extra, skipping the main and
        // details screens the first test walks through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendCandidatesActivity.class);
        intent.putExtra("ext_key_position_id", positionId);
        return Robolectric.buildActivity(RecommendCandidatesActivity.class, intent).setup();
    }

    private static List<CandidateStatusItem> statusesOf(String resumeId) {
        // A one-element array lets the anonymous listener hand its answer out; onFailure leaves it
        // null, so the wait below does not end on a failure.
        final CandidateStatusListResp[] answer = new CandidateStatusListResp[1];
        // Page 1 with 10 entries; the tests read element 0 as the status written just before, so
        // the newest status must come first.
        ApiRepository.getInstance().getResumeStatus(resumeId, 1, 10, new ResultListener<CandidateStatusListResp>() {
            public void onResult(CandidateStatusListResp resp) {
                answer[0] = resp;
            }

            public void onFailure(int error, int status) {
            }
        });
        waitUntil(() -> answer[0] != null);
        return answer[0].getData();
    }

    /** Lets answers to any request in flight arrive (half a second), so that none can be missed. */
    private static void settle() {
        // Waits half a second of wall-clock time; used before asserting that something did not
        // happen, where a wait on a condition could end too early.
        long end = System.currentTimeMillis() + 500L;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static ViewGroup tag(CandidateEvaluationActivity evaluation, int index) {
        // Tags are the children of default_evaluations_container in order, so index 0 is the first
        // tag shown.
        return (ViewGroup) ((ViewGroup) evaluation.findViewById(R.id.default_evaluations_container)).getChildAt(index);
    }

    private static int indicatorColor(ViewGroup tag) {
        // The indicator's drawable must be a ColorDrawable; any other drawable fails the cast
        // instead of comparing colours.
        return ((ColorDrawable) ((ImageView) tag.findViewById(R.id.indicator)).getDrawable()).getColor();
    }

    private static int color(int id) {
        // Resolves the colour resource to the int the app sets, so comparisons are between the
        // same values.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void aRecommendedCandidateMovesFromTheToBeRecommendedTabToTheRecommendedTab() {
        login("recruiter", "secret123");
        ActivityController<RecommendCandidatesActivity> screen = recommendScreen("1002");
        RecommendCandidatesActivity recommend = screen.get();
        ListView toRecommend = tab(recommend, RecommendCandidatesFragment2.class);
        ListView recommended = tab(recommend, RecommendCandidatesFragment.class);
        // Both tabs load in parallel, so the test waits until each holds candidates before reading
        // either.
        waitUntil(() -> toRecommend.getAdapter().getCount() > 2 && recommended.getAdapter().getCount() > 2);
        // For position 1002 the server holds ten candidates to recommend and only Liu Yang already
        // recommended, and the tabs must not overlap.
        assertEquals(10, names(toRecommend).size());
        assertFalse(names(toRecommend).contains("Liu Yang"));
        assertEquals(List.of("Liu Yang"), names(recommended));

        View wang = row(toRecommend, "Wang Fang");
        // On the to-be-recommended tab a row shows its recommend button and hides its status
        // button; the recommended tab shows status instead.
        assertEquals(View.VISIBLE, wang.findViewById(R.id.tv_recommend).getVisibility());
        assertEquals(View.GONE, wang.findViewById(R.id.tv_status).getVisibility());
        wang.findViewById(R.id.tv_recommend).performClick();
        Intent intent = nextStarted();
        assertEquals("2002", intent.getStringExtra("ext_key_candidate_id"));
        assertEquals("1002", intent.getStringExtra("ext_key_position_id"));
        // The evaluation screen shows the candidate's name, here Wang Fang for candidate "2002".
        CandidateEvaluationActivity evaluation = Robolectric.buildActivity(CandidateEvaluationActivity.class, intent).setup().get();
        assertEquals("Wang Fang", text(evaluation, R.id.name));

        TextView first = (TextView) tag(evaluation, 0).findViewById(R.id.evaluation);
        TextView second = (TextView) tag(evaluation, 1).findViewById(R.id.evaluation);
        // Each tag has its own selected colour: the first turns light green and the second light
        // blue.
        first.performClick();
        second.performClick();
        assertEquals(color(R.color.evaluation_light_green), indicatorColor(tag(evaluation, 0)));
        assertEquals(color(R.color.evaluation_light_blue), indicatorColor(tag(evaluation, 1)));
        ((EditText) evaluation.findViewById(R.id.custom_evaluation)).setText("Can start at once");
        evaluation.onConfirmClick(null);
        waitUntil(evaluation::isFinishing);
        assertEquals(evaluation.getString(R.string.recommend_succeed), lastToast());
        // The stored comment joins the selected tags' texts and then the note with "|", in tag
        // order: first, second, "Can start at once".
        assertEquals(first.getText() + "|" + second.getText() + "|Can start at once", statusesOf("2002").get(0).getComment());

        // Pausing and resuming makes the screen reload both tabs; without it the lists would keep
        // what they loaded before the recommendation.
        screen.pause().resume();
        waitUntil(() -> names(recommended).contains("Wang Fang") && !names(toRecommend).contains("Wang Fang"));
        // Once recommended, Wang Fang's row shows the status button that the to-be-recommended tab
        // kept hidden.
        View status = row(recommended, "Wang Fang").findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        status.performClick();
        assertEquals("2002", next(CandidateStatusActivity.class).getIntent().getStringExtra("ext_key_position_id"));
    }

    @Test
    public void theEvaluationNeedsATagOrANoteTogglesAndClearsTagsAndShowsTheServersRefusal() {
        login("recruiter", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateEvaluationActivity.class);
        intent.putExtra("ext_key_candidate_id", "2003");
        intent.putExtra("ext_key_position_id", "1003");
        intent.putExtra("ext_key_candidate_name", "Zhang Min");
        // Built straight from an intent that also carries the candidate's name, skipping the
        // recommend screen.
        CandidateEvaluationActivity evaluation = Robolectric.buildActivity(CandidateEvaluationActivity.class, intent).setup().get();
        ViewGroup first = tag(evaluation, 0);
        ViewGroup third = tag(evaluation, 2);

        // Two clicks on the same tag toggle it on and off again, back to the not-selected colour.
        first.findViewById(R.id.evaluation).performClick();
        first.findViewById(R.id.evaluation).performClick();
        assertEquals(color(R.color.evaluation_not_selected), indicatorColor(first));
        third.findViewById(R.id.evaluation).performClick();
        assertEquals(color(R.color.evaluation_brown), indicatorColor(third));
        // The remove button shows only on a selected tag; clicking it clears the tag and hides the
        // button again.
        assertEquals(View.VISIBLE, third.findViewById(R.id.btn_remove).getVisibility());
        third.findViewById(R.id.btn_remove).performClick();
        assertEquals(color(R.color.evaluation_not_selected), indicatorColor(third));
        assertEquals(View.GONE, third.findViewById(R.id.btn_remove).getVisibility());
        // With no tag and no note the screen refuses locally with no_msg and stays open; settle
        // gives any answer time to arrive so a request that did slip out would be seen finishing
        // the screen.
        evaluation.onConfirmClick(null);
        settle();
        assertEquals(evaluation.getString(R.string.no_msg), lastToast());
        assertFalse(evaluation.isFinishing());

        third.findViewById(R.id.evaluation).performClick();
        evaluation.onConfirmClick(null);
        waitUntil(evaluation::isFinishing);
        // With one tag and no note the comment is that tag's text alone, with no "|" separators.
        assertEquals(((TextView) third.findViewById(R.id.evaluation)).getText().toString(),
                statusesOf("2003").get(0).getComment());

        // A second recommendation of the same candidate to the same position is refused by the
        // server, whose message is toasted as it stands while the screen stays open.
        CandidateEvaluationActivity again = Robolectric.buildActivity(CandidateEvaluationActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.custom_evaluation)).setText("Once more");
        again.onConfirmClick(null);
        waitUntil(() -> "This résumé is already recommended to this position".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void theHotKeyAndSwipesKeepTabAndTitleInStepAndSearchOpensOnTheShownTab() {
        login("recruiter", "secret123");
        RecommendCandidatesActivity recommend = recommendScreenOf("1001").get();
        ViewPager pager = (ViewPager) recommend.findViewById(R.id.view_pager);
        TextView title = (TextView) recommend.findViewById(R.id.tv_title);
        ListView toRecommend = tab(recommend, RecommendCandidatesFragment2.class);
        waitUntil(() -> toRecommend.getAdapter().getCount() > 2);

        // The hot key flips the pager between page 0 and page 1, and the title follows the shown
        // page.
        recommend.onClickHotKey(recommend.findViewById(R.id.iv_hot_key));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(recommend.getString(R.string.recommended), title.getText().toString());
        recommend.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(SearchCandidatesActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1001", search.getStringExtra("ext_key_position_id"));
        // Search receives the shown page index as "ext_key_curpage_id": 1 here, from the
        // recommended tab.
        assertEquals(1, search.getIntExtra("ext_key_curpage_id", -1));

        recommend.onClickHotKey(recommend.findViewById(R.id.iv_hot_key));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(recommend.getString(R.string.to_be_recommended), title.getText().toString());
        // A swipe made through the pager also updates the title, so the title follows page changes
        // and not only the hot key.
        pager.setCurrentItem(1);
        assertEquals(recommend.getString(R.string.recommended), title.getText().toString());
        recommend.findViewById(R.id.iv_search).performClick();
        // Search takes the page shown at the moment of the click, even after the pager was moved
        // by a swipe.
        assertEquals(1, nextStarted().getIntExtra("ext_key_curpage_id", -1));

        // The item at position 1 is read back from the adapter, so the check holds for whichever
        // candidate sits there.
        toRecommend.performItemClick(null, 1, 1);
        Intent details = nextStarted();
        assertEquals(CandidateDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(((CandidateItem) toRecommend.getAdapter().getItem(1)).getId(), details.getStringExtra("ext_key_candidate_id"));

        // The back arrow finishes the recommend screen.
        recommend.findViewById(R.id.iv_back).performClick();
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void theTabsLoadThirtyAPageMoreOnScrollingAndPage1OnPulling() {
        // For the scout user position 1004 has 31 candidates to recommend: the first page brings
        // 30, scrolling to the end fetches page 2 with the remaining one, giving 31.
        login("scout", "secret123");
        RecommendCandidatesActivity recommend = recommendScreenOf("1004").get();
        ListView toRecommend = tab(recommend, RecommendCandidatesFragment2.class);
        waitUntil(() -> toRecommend.getAdapter().getCount() > 2);
        assertEquals(30, names(toRecommend).size());
        scrollToEnd(toRecommend);
        waitUntil(() -> names(toRecommend).size() == 31);
        // A second scroll with nothing left must add no rows; settle lets any stray answer arrive
        // before the count is checked.
        scrollToEnd(toRecommend);
        settle();
        assertEquals(31, names(toRecommend).size());

        // Every fragment in the manager is cast to OnRefreshListener, so each must implement it;
        // pulling reloads page 1 and replaces the list, so 31 goes back to 30.
        for (Fragment f : recommend.getSupportFragmentManager().getFragments()) {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        }
        waitUntil(() -> names(toRecommend).size() == 30);
        // The recommended tab of this position is empty after its refresh.
        assertEquals(List.of(), names(tab(recommend, RecommendCandidatesFragment.class)));
    }

    @Test
    public void searchListsTheTabItCameFromAndRecommendsOrOpensDetailsFromTheResults() {
        login("recruiter", "secret123");
        RecommendCandidatesActivity recommend = recommendScreenOf("1001").get();
        recommend.findViewById(R.id.iv_search).performClick();
        SearchCandidatesActivity search = next(SearchCandidatesActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_input);
        ListView results = (ListView) search.findViewById(R.id.candidate_list);

        // From page 0 the keyword "li" searches the to-be-recommended candidates and finds Liu
        // Yang and Huang Li, in that order.
        input.setText("li");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(results).size() > 0);
        assertEquals(List.of("Liu Yang", "Huang Li"), names(results));
        View huang = row(results, "Huang Li");
        // A result from the to-be-recommended tab shows its recommend button, which opens
        // evaluation for Huang Li ("2008") on position "1001".
        assertEquals(View.VISIBLE, huang.findViewById(R.id.tv_recommend).getVisibility());
        huang.findViewById(R.id.tv_recommend).performClick();
        Intent evaluation = nextStarted();
        assertEquals(CandidateEvaluationActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("2008", evaluation.getStringExtra("ext_key_candidate_id"));
        assertEquals("1001", evaluation.getStringExtra("ext_key_position_id"));
        // Huang Li is second among the names but sits at position 2, since the list has a row
        // before the first candidate.
        results.performItemClick(null, 2, 2);
        assertEquals("2008", next(CandidateDetailsActivity.class).getIntent().getStringExtra("ext_key_candidate_id"));

        // The delete button empties the keyword; the back arrow finishes the search screen.
        search.findViewById(R.id.iv_delete).performClick();
        assertEquals("", input.getText().toString());
        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());

        Intent fromRecommended = new Intent(RuntimeEnvironment.getApplication(), SearchCandidatesActivity.class);
        fromRecommended.putExtra("ext_key_position_id", "1001");
        // Page 1 is the recommended tab, so the same keyword now lists only Li Wei, and the row
        // shows the status button instead.
        fromRecommended.putExtra("ext_key_curpage_id", 1);
        SearchCandidatesActivity search2 = Robolectric.buildActivity(SearchCandidatesActivity.class, fromRecommended).setup().get();
        EditText input2 = (EditText) search2.findViewById(R.id.et_input);
        ListView results2 = (ListView) search2.findViewById(R.id.candidate_list);
        input2.setText("li");
        // The search key starts a search just as Enter does.
        input2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
        waitUntil(() -> names(results2).size() > 0);
        assertEquals(List.of("Li Wei"), names(results2));
        assertEquals(View.VISIBLE, row(results2, "Li Wei").findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void searchPagesByTwentyAndANewKeywordStartsAgainAtPage1() {
        login("scout", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCandidatesActivity.class);
        intent.putExtra("ext_key_position_id", "1005");
        // Page 0 searches the to-be-recommended candidates of position 1005.
        intent.putExtra("ext_key_curpage_id", 0);
        SearchCandidatesActivity search = Robolectric.buildActivity(SearchCandidatesActivity.class, intent).setup().get();
        EditText input = (EditText) search.findViewById(R.id.et_input);
        ListView results = (ListView) search.findViewById(R.id.candidate_list);

        input.setText("Trainee");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(results).size() > 0);
        // Search pages by 20: the first answer has 20 names, and scrolling to the end fetches the
        // next page, which holds 11 more for 31.
        assertEquals(20, names(results).size());
        scrollToEnd(results);
        waitUntil(() -> names(results).size() == 31);

        input.setText("Trainee 1");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The wait is for the count to leave 31, because a new keyword must replace the results
        // rather than append to them.
        waitUntil(() -> names(results).size() != 31);
        // The new keyword starts again at page 1, giving 10 names beginning with "Trainee 10".
        assertEquals(10, names(results).size());
        assertEquals("Trainee 10", names(results).get(0));
    }
}
