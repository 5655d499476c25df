/*
 * Robolectric tests of the commission tabs, the personal centre, and the bank and industry screens
 * reached from it. Each test logs in through AppHarness, builds MainActivity, opens a tab by
 * clicking a side-menu row, and then polls with waitUntil for asynchronous loads. It asserts on
 * view text, drawable resource ids or the last toast. Screens started from a tab are fetched with
 * next or nextStarted, or built by hand from the captured intent, and results are fed back with
 * receiveResult.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.store.UserCache;
import com.veldera.hiring.ui.AccountTabsFragment;
import com.veldera.hiring.ui.BankActivity;
import com.veldera.hiring.ui.BankModifyAndAddActivity;
import com.veldera.hiring.ui.IndustryActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.MeFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountAndMeTest extends AppHarness {
    /**
     * Set by main() and kept so that later steps can pause and resume the same activity and wait
     * for refreshed values.
     */
    private ActivityController<MainActivity> main;

    /**
     * login must come first because setup() runs the activity all the way to resumed at once, so
     * it starts with the session already in place.
     */
    private MainActivity main(String user, String password) {
        login(user, password);
        // as on a device, where lists have no selection in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** Taps a side-menu row and returns the tab it shows. */
    private static Fragment menu(MainActivity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.list_menu);
        // performItemClick needs a row view, so one is taken from the adapter; the position and id
        // are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // This commits the fragment transaction now, so the lookup below finds the new tab and not
        // the previous one.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Every tab is looked up under the same tag, so this returns whichever tab is now shown.
        return activity.getSupportFragmentManager().findFragmentByTag("main_activity_frag");
    }

    /**
     * The title is the tv_title TextView inside the action bar's custom view, which each screen
     * fills in.
     */
    private static String title(AppCompatActivity activity) {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static int resId(ImageView view) {
        // Robolectric's shadow records the resource a drawable was created from, so images are
        // compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The page of the account tabs for one PaymentStatus code, once its first load is over. */
    private static Fragment bills(Fragment tabs, int type) {
        // A one-element array lets the lambda store the page it finds.
        final Fragment[] page = new Fragment[1];
        // This polls because the tab pages are created over time, and a page counts only once it
        // has a view.
        waitUntil(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                // account_type matches the tab index. For example, 3 picks the Cancelled page, the
                // fourth tab.
                if (f.getArguments().getInt("account_type") == type && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page[0].getView().findViewById(R.id.swipe_container);
        waitUntil(() -> !swipe.isRefreshing());
        // A further 100 ms is let pass so that work posted as the refresh ends can run before the
        // assertions.
        advance(100L);
        return page[0];
    }

    private static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.list);
    }

    private static int rows(ListView list) {
        // The adapter count includes footer views, which are subtracted so that only bill rows
        // count; for example, 10 bills plus a loading footer give 11 − 1 = 10.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void accountTabsPageTheBillsOfEachStatusAndACancelledBillShowsItsRemark() {
        MainActivity activity = main("recruiter", "secret123");
        Fragment tabs = menu(activity, 2);
        assertTrue(tabs instanceof AccountTabsFragment);
        assertEquals("Commissions", title(activity));
        SmartTabLayout strip = (SmartTabLayout) tabs.getView().findViewById(R.id.tab_host);
        // The strip shows the four statuses in this order, which is also the account_type used by
        // bills().
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList("All", "Paid", "Unpaid", "Cancelled").get(i), text(strip.getTabAt(i), R.id.tv_title));
        }
        // Only the selected tab gets the selected icon; the check after clicking tab 3 shows it
        // moving.
        assertEquals(R.drawable.ic_new_status_selected, resId((ImageView) strip.getTabAt(0).findViewById(R.id.iv_icon)));

        Fragment page = bills(tabs, 0);
        ListView all = list(page);
        // The first page holds 10 bills.
        assertEquals(10, rows(all));
        assertEquals(Arrays.asList("Xu Na", "Type: Entry", "Paid on 2024-06-01", "Guarantee until 2024-08-31", "[3000.00]"), texts(all.getChildAt(0)));
        assertEquals(R.drawable.ic_trade_state_label_unpaid, resId((ImageView) all.getChildAt(0).findViewById(R.id.state_label)));
        // Flinging to the end loads the next page; 14 rows means 4 more bills were appended.
        all.fling(20000);
        waitUntil(() -> rows(all) == 14);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        // The refresh above drops the extra page and reloads the first one, so the list is back to
        // 10 rows.
        waitUntil(() -> rows(all) == 10);

        strip.getTabAt(3).performClick();
        ListView cancelled = list(bills(tabs, 3));
        assertEquals(R.drawable.ic_new_status_normal, resId((ImageView) strip.getTabAt(0).findViewById(R.id.iv_icon)));
        assertEquals(R.drawable.ic_new_status_selected, resId((ImageView) strip.getTabAt(3).findViewById(R.id.iv_icon)));
        assertEquals(3, rows(cancelled));
        // getChildAt counts the rows on screen, so index 1 is the second visible bill.
        View row = cancelled.getChildAt(1);
        assertEquals("Wu Hao", text(row, R.id.candidate_name));
        TextView remark = (TextView) row.findViewById(R.id.tv_comment);
        // Tapping the state label of a cancelled bill shows its remark, and tapping the remark
        // hides it again.
        row.findViewById(R.id.state_label).performClick();
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertEquals("The client cancelled the interview", remark.getText().toString());
        remark.performClick();
        assertEquals(View.GONE, remark.getVisibility());
    }

    @Test
    public void aTabWithoutBillsShowsTheEmptyView() {
        Fragment tabs = menu(main("hunter", "welcome88"), 2);
        Fragment all = bills(tabs, 0);
        // One bill is listed, so the empty view stays hidden.
        assertEquals(1, rows(list(all)));
        assertEquals(View.GONE, all.getView().findViewById(R.id.empty_view).getVisibility());
        ((SmartTabLayout) tabs.getView().findViewById(R.id.tab_host)).getTabAt(2).performClick();
        Fragment unpaid = bills(tabs, 2);
        // With no rows, the page shows empty_view instead.
        assertEquals(0, rows(list(unpaid)));
        assertEquals(View.VISIBLE, unpaid.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void meShowsTheCachedInfoAtOnceThenTheServers() {
        // The cache is seeded before the activity starts, so the Me tab can show these values
        // before any fetch completes.
        UserCache.getInstance().setUserInfo(new Gson().fromJson(
                "{name:'Old name',userName:'old',email:'old@mail.example',cellPhone:'1',industries:'Banking'}", MyInfoResp.class));
        MainActivity activity = main("hunter", "welcome88");
        Fragment me = menu(activity, 3);
        assertTrue(me instanceof MeFragment);
        assertEquals("Personal centre", title(activity));
        // Until the fetch completes, the first five texts come from the cache, with the industries
        // line prefixed.
        assertEquals(Arrays.asList("Old name", "old", "old@mail.example", "1", "Industries: Banking"), texts(me.getView()).subList(0, 5));
        waitUntil(() -> text(me.getView(), R.id.tv_name).equals("Qian Hui"));
        // After the fetch, an account with no industries shows "Not given".
        assertEquals(Arrays.asList("Qian Hui", "hunter", "qian.hui@mail.example", "13800000002", "Industries: Not given"), texts(me.getView()).subList(0, 5));
        me.getView().findViewById(R.id.rel_tag).performClick();
        // The industry screen opens in add mode because the fetched info has no industries; the
        // later test with industries sees the change title.
        assertEquals("Add industries", title(next(IndustryActivity.class)));
    }

    private static String save(BankModifyAndAddActivity form, String... fields) {
        // The ids are shared by both form modes. The validation messages show the order: in add
        // mode holder, ID number, bank, card number; in change mode current bank, new bank,
        // current card number, new card number.
        int[] ids = {R.id.et_bank_current_address, R.id.et_bank_new_address, R.id.et_bank_current_num, R.id.et_bank_new_num};
        for (int i = 0; i < 4; i++) {
            ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        }
        // The click handler is called directly with a null view, then the latest toast is
        // returned.
        form.onSaveClick(null);
        return lastToast();
    }

    @Test
    public void theBankRowAddsACardWhenThereIsNone() {
        MainActivity activity = main("hunter", "welcome88");
        Fragment me = menu(activity, 3);
        waitUntil(() -> text(me.getView(), R.id.tv_name).equals("Qian Hui"));
        me.getView().findViewById(R.id.rel_bank).performClick();
        BankModifyAndAddActivity add = next(BankModifyAndAddActivity.class);
        assertEquals("Add bank account", title(add));
        assertEquals(Arrays.asList("Add the bank account that commissions are paid to.", "Account holder", "ID number", "Bank", "Card number"),
                texts(add.findViewById(android.R.id.content)).subList(0, 5));
        save(add, "Qian Hui", "11010119900101123X", "Eastbank", "6222333344445555");
        // A successful save is detected by the form finishing.
        assertEquals("Saved", waitSaved(add));
        // MainActivity is paused and resumed, and the test then waits until the cache holds the
        // new bank.
        main.pause().resume();
        waitUntil(() -> "Eastbank".equals(UserCache.getInstance().getUserInfo().getBankName()));
        me.getView().findViewById(R.id.rel_bank).performClick();
        // Now that a card exists, the bank row opens BankActivity instead of the add form.
        BankActivity bank = next(BankActivity.class);
        assertEquals("Eastbank", text(bank, R.id.tv_bank_name));
        assertEquals("6222333344445555", text(bank, R.id.tv_bank_num));
    }

    @Test
    public void aCardAddedFromTheBankScreenShowsThereOnReturn() {
        MainActivity activity = main("scout", "secret123");
        Fragment me = menu(activity, 3);
        waitUntil(() -> text(me.getView(), R.id.tv_name).equals("Tang Yu"));
        me.getView().findViewById(R.id.rel_bank).performClick();
        BankActivity bank = next(BankActivity.class);
        assertEquals("Westbank", text(bank, R.id.tv_bank_name));
        // The action bar's iv_search button starts the form from the bank screen.
        bank.getSupportActionBar().getCustomView().findViewById(R.id.iv_search).performClick();
        Intent edit = nextStarted();
        // The started intent is only recorded, so the form is built from it by hand; its title
        // shows that it opens in add mode.
        BankModifyAndAddActivity add = Robolectric.buildActivity(BankModifyAndAddActivity.class, edit).setup().get();
        assertEquals("Add bank account", title(add));
        save(add, "Tang Yu", "110101199501011234", "Westbank", "6222777788889999");
        assertEquals("Saved", waitSaved(add));
        // The form's result is handed back to BankActivity as onActivityResult would receive it;
        // the test then waits for the new number to appear.
        shadowOf(bank).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> text(bank, R.id.tv_bank_num).equals("6222777788889999"));
    }

    /**
     * Success is detected by the form finishing; the toast shown at that point is returned.
     */
    private static String waitSaved(Activity form) {
        waitUntil(form::isFinishing);
        return lastToast();
    }

    @Test
    public void theBankFormsCheckTheirFieldsAndTheGuideShowsOnce() {
        // An intent without the "modify" extra opens the form in add mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankModifyAndAddActivity.class);
        BankModifyAndAddActivity add = Robolectric.buildActivity(BankModifyAndAddActivity.class, intent).setup().get();
        // The guide shows on the first add form.
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_guide).getVisibility());
        assertEquals("Please enter the account holder", save(add, "", "1", "b", "1"));
        assertEquals("Please enter the ID number", save(add, "n", "", "b", "1"));
        assertEquals("Please enter the bank", save(add, "n", "1", "", "1"));
        assertEquals("Please enter the card number", save(add, "n", "1", "b", ""));
        // An X is accepted only as the last character of the ID number, so one in the middle
        // fails.
        assertEquals("An ID number may hold digits and a final X only", save(add, "n", "1X2", "b", "1"));
        // A lowercase final x passes the ID check, so this error comes from the space in the card
        // number.
        assertEquals("A card number may hold digits only", save(add, "n", "12x", "b", "1 2"));
        // A second add form no longer shows the guide.
        add = Robolectric.buildActivity(BankModifyAndAddActivity.class, intent).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.tv_guide).getVisibility());

        // The "modify" extra switches the same form to change mode, with current and new fields.
        intent.putExtra("modify", true);
        BankModifyAndAddActivity modify = Robolectric.buildActivity(BankModifyAndAddActivity.class, intent).setup().get();
        assertEquals("Please enter the current bank", save(modify, "", "b", "1", "2"));
        assertEquals("Please enter the new bank", save(modify, "a", "", "1", "2"));
        assertEquals("Please enter the current card number", save(modify, "a", "b", "", "2"));
        assertEquals("Please enter the new card number", save(modify, "a", "b", "1", ""));
        // Both the current and the new card number are checked for digits only.
        assertEquals("A card number may hold digits only", save(modify, "a", "b", "1x", "2"));
        assertEquals("A card number may hold digits only", save(modify, "a", "b", "1", "2x"));
    }

    @Test
    public void theCardIsChangedOnlyWithTheCurrentBankAndNumberAndTheCardScreenReloads() {
        // Clearing the cached info leaves the Me tab with the fetched values only.
        UserCache.getInstance().setUserInfo(null);
        MainActivity activity = main("recruiter", "secret123");
        Fragment me = menu(activity, 3);
        waitUntil(() -> text(me.getView(), R.id.tv_name).equals("Gao Yan"));
        me.getView().findViewById(R.id.rel_bank).performClick();
        BankActivity bank = next(BankActivity.class);
        assertEquals("Northgate Bank", text(bank, R.id.tv_bank_name));
        assertEquals("6222000011112222", text(bank, R.id.tv_bank_num));
        bank.getSupportActionBar().getCustomView().findViewById(R.id.iv_search).performClick();
        Intent edit = nextStarted();
        BankModifyAndAddActivity modify = Robolectric.buildActivity(BankModifyAndAddActivity.class, edit).setup().get();
        assertEquals("Change bank account", title(modify));
        save(modify, "Eastbank", "Southgate Bank", "6222000011112222", "6222999988887777");
        // Each rejection arrives asynchronously as a toast, so the test waits for its text.
        waitUntil(() -> "The current bank is not correct".equals(lastToast()));
        save(modify, "Northgate Bank", "Southgate Bank", "6222000011110000", "6222999988887777");
        waitUntil(() -> "The current card number is not correct".equals(lastToast()));
        // Neither rejection closes the form.
        assertFalse(modify.isFinishing());
        save(modify, "Northgate Bank", "Southgate Bank", "6222000011112222", "6222999988887777");
        assertEquals("Saved", waitSaved(modify));
        // RESULT_OK is what BankActivity receives back, after which it shows the new bank and
        // number.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        shadowOf(bank).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitUntil(() -> text(bank, R.id.tv_bank_name).equals("Southgate Bank"));
        assertEquals("6222999988887777", text(bank, R.id.tv_bank_num));
    }

    /**
     * The label is found by its text. Children of lin_father that are ViewGroups are rows, and
     * every child of a row is cast to TextView; other children are skipped. When no label matches,
     * an AssertionError naming it is thrown.
     */
    private static TextView industry(Activity activity, String name) {
        ViewGroup father = (ViewGroup) activity.findViewById(R.id.lin_father);
        for (int i = 0; i < father.getChildCount(); i++) {
            if (father.getChildAt(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) father.getChildAt(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (((TextView) group.getChildAt(j)).getText().toString().equals(name)) {
                        return (TextView) group.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError(name);
    }

    private static boolean selected(Activity activity, String name) {
        // Selection is shown by the label's left compound drawable, at index 0.
        int res = shadowOf(industry(activity, name).getCompoundDrawables()[0]).getCreatedFromResId();
        return res == R.drawable.ic_industry_contain_item_selected;
    }

    @Test
    public void industriesAreChangedFromTheMeTab() {
        // With no cached industries, the first IndustryActivity must wait for its list; btn_save
        // becomes visible once it has loaded.
        UserCache.getInstance().setIndustries(new ArrayList<>());
        MainActivity activity = main("recruiter", "secret123");
        Fragment me = menu(activity, 3);
        waitUntil(() -> text(me.getView(), R.id.tv_tags).equals("Industries: E-commerce, Software, Banking"));
        me.getView().findViewById(R.id.rel_tag).performClick();
        IndustryActivity industries = next(IndustryActivity.class);
        assertEquals("Change industries", title(industries));
        waitUntil(() -> industries.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Internet", "E-commerce", "Software", "Online games", "Finance"),
                texts(industries.findViewById(R.id.lin_father)).subList(0, 5));
        // The user's current industries start out selected.
        assertTrue(selected(industries, "Banking"));
        assertFalse(selected(industries, "Automotive"));
        // Each click toggles a label, so Banking is deselected and Automotive selected.
        industry(industries, "Banking").performClick();
        industry(industries, "Automotive").performClick();
        industries.findViewById(R.id.btn_save).performClick();
        assertEquals("Saved", waitSaved(industries));
        main.pause().resume();
        // The Me tab now lists Automotive in place of Banking, with the other entries in the same
        // order.
        waitUntil(() -> text(me.getView(), R.id.tv_tags).equals("Industries: E-commerce, Software, Automotive"));

        me.getView().findViewById(R.id.rel_tag).performClick();
        IndustryActivity cached = next(IndustryActivity.class);
        // With the industries now cached, the list shows at once and the no-data message stays
        // hidden.
        assertEquals(View.VISIBLE, cached.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, cached.findViewById(R.id.tv_no_msg).getVisibility());
        assertFalse(selected(cached, "Banking"));
        assertTrue(selected(cached, "Automotive"));
    }

    /**
     * Returns the text of the TextView with the given id under the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
