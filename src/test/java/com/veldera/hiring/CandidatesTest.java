/*
 * Robolectric tests that drive the candidates tab of MainActivity and every screen it opens: the
 * paged list, pull-to-refresh, online résumé details, the attachment screen (edit, download, open
 * and replace), the upload screen and upload service, and entry through a viewed or shared file.
 * Private helpers log in, build a screen and wait for its first asynchronous answer. The tests
 * then click views, wait on a visible result such as a text, a visibility or a toast, and assert.
 * An upload takes two steps: the screen only starts ResumeUploadService, so runUploadService must
 * run it before any result toast can appear. The expected rows, names and files are the harness
 * server's fixed data for each account.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.ReqBodys.RegisterReq;
import com.veldera.hiring.network.ApiClient;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.network.UserSession;
import com.veldera.hiring.services.ResumeUploadService;
import com.veldera.hiring.ui.AccessoryCandidateDetailsActivity;
import com.veldera.hiring.ui.AllCandidatesStatusActivity;
import com.veldera.hiring.ui.CandidateDetailsActivity;
import com.veldera.hiring.ui.LoginActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.ResumeUploadActivity;
import com.veldera.hiring.utils.FileUtils;
import com.veldera.hiring.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandidatesTest extends AppHarness {

    /** MainActivity after login, switched to the candidates tab by its menu row, first load done. */
    private static ActivityController<MainActivity> candidatesTab(String user, String password) {
        // Logging in comes before the activity is built, so the tab's first request goes out with
        // this account's session.
        login(user, password);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ListView) main.get().findViewById(R.id.list_menu)).performItemClick(null, 1, 1);
        // The wait ends on either outcome of the first load, at least one data row or the empty
        // view. The null check covers the time before the tab's list exists.
        waitUntil(() -> list(main) != null && (rows(main) > 0 || emptyShown(main)));
        return main;
    }

    private static ListView list(ActivityController<MainActivity> main) {
        return (ListView) main.get().findViewById(R.id.candidate_list);
    }

    private static boolean emptyShown(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts data rows only, because getCount includes header and footer views. For example, a
     * count of 12 with one header and one footer gives 10.
     */
    private static int rows(ActivityController<MainActivity> main) {
        ListView list = list(main);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list position (header counted) of the résumé with this id. */
    private static int position(ActivityController<MainActivity> main, String id) {
        ListView list = list(main);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof CandidateItem && id.equals(((CandidateItem) item).getId())) {
                return i;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** Pulls the list down, as the swipe does: the spinner on and the tab's refresh listener called. */
    private static void refresh(ActivityController<MainActivity> main) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.get().findViewById(R.id.swipe_container);
        // The listener is called directly below, and that call would not turn the spinner on.
        // Turning it on first gives the wait something that only the tab's reload can clear.
        swipe.setRefreshing(true);
        // The fragment is found by its tag and cast to the refresh listener; a tab that is not one
        // would throw ClassCastException.
        Object tab = main.get().getSupportFragmentManager().findFragmentByTag("main_activity_frag");
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    /**
     * As the screen lays out (here, so that no answer in flight changes it): the file name has width
     * and ends where the shown control at its right begins.
     */
    private static void nameBefore(Activity screen, int control) {
        // Forces a measure and layout pass at the decor's current size, so the widths reflect the
        // views' visibilities right now.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        View name = screen.findViewById(R.id.attachment_name);
        assertTrue(name.getWidth() > 0);
        // Equal edges mean the name and the control touch with no overlap, so a long name cannot
        // run under the icon or button.
        assertEquals(screen.findViewById(control).getLeft(), name.getRight());
    }

    private static int drawable(ImageView view) {
        // Robolectric's shadow remembers the resource id a drawable was loaded from, which lets
        // the tests compare icons with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static File file(String name, int size) throws IOException {
        // Writes `size` zero bytes into the app cache. Tests vary only the name (its extension)
        // and the size, e.g. 2 * 1024 * 1024 + 1 bytes for the too-large case.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Answers the file chooser the screen opened with this file. */
    private static void choose(Activity screen, File file) {
        // Taking the chooser from the shadow consumes it. The next line checks that the harness's
        // nextStarted sees the same intent.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(chooser, nextStarted());
        // The chooser wraps the real pick request in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // as a file picker for PDF files takes it
        IntentFilter pdf = IntentFilter.create(Intent.ACTION_GET_CONTENT, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_OPENABLE);
        // IntentFilter.match returns a negative code on a mismatch. A non-negative result means a
        // GET_CONTENT picker for openable PDFs would accept the request.
        assertTrue(pdf.match(screen.getContentResolver(), pick, false, "pick") >= 0);
        assertTrue(Arrays.asList(pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Runs the upload service the app started, as the system would. */
    private static void runUploadService() {
        // Robolectric records started services but does not run them. The intent must name
        // ResumeUploadService before the service is built with it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ResumeUploadService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1 and runs the upload once.
        Robolectric.buildService(ResumeUploadService.class, intent).create().startCommand(0, 1);
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    /**
     * The one-slot array lets the anonymous listener hand the answer back. onFailure leaves the
     * slot null, so a caller waiting on it keeps waiting.
     */
    private static ResultListener<BaseResp> into(BaseResp[] box) {
        return new ResultListener<BaseResp>() {
            public void onResult(BaseResp resp) {
                box[0] = resp;
            }

            public void onFailure(int error, int status) {
            }
        };
    }

    /** A new account with no résumés, made through the app's repository with the SMS code. */
    private static void register(String user, String phone, String password) {
        BaseResp[] answer = new BaseResp[1];
        // The SMS code must be requested and answered first, because server.smsCode(phone) reads
        // the code sent for that phone.
        ApiRepository.getInstance().getSmsCodeForRegister(phone, into(answer));
        waitUntil(() -> answer[0] != null);
        // Cleared so that the second wait ends only on the register answer, not on the SMS one.
        answer[0] = null;
        ApiRepository.getInstance().register(new RegisterReq(user, phone, server.smsCode(phone),
                user + "@mail.example", Md5Utils.md5Rotated(password)), into(answer));
        waitUntil(() -> answer[0] != null);
        assertTrue(answer[0].isSuccess());
    }

    @Test
    public void theTabPagesTenAtATimeRefreshesAndOpensStatusesAndUpload() {
        ActivityController<MainActivity> main = candidatesTab("recruiter", "secret123");
        // The recruiter account has more than ten résumés, so the first page is exactly ten rows.
        assertEquals(10, rows(main));
        assertFalse(emptyShown(main));

        // coming back to the tab neither reloads nor loses the next page
        main.pause().resume();
        ListView list = list(main);
        // Selecting the last position, letting the clock advance and reporting scroll state 0
        // (SCROLL_STATE_IDLE) is what makes the tab ask for the next page.
        list.setSelection(list.getCount() - 1);
        advance(100L);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        waitUntil(() -> rows(main) == 11);
        // Position 11 is the eleventh data row, because the header holds position 0. The second
        // page holds one résumé, id 2011.
        assertEquals("2011", ((CandidateItem) list.getItemAtPosition(11)).getId());

        refresh(main);
        // A refresh drops back to the first page of ten.
        assertEquals(10, rows(main));

        // On this tab the action bar's search icon shows the all-statuses picture and opens
        // AllCandidatesStatusActivity rather than a search.
        ImageView title = (ImageView) main.get().getSupportActionBar().getCustomView().findViewById(R.id.iv_search);
        assertEquals(R.drawable.ic_allstates_watch, drawable(title));
        title.performClick();
        assertEquals(AllCandidatesStatusActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The hot key on this tab shows the upload icon and opens ResumeUploadActivity.
        ImageView hotKey = (ImageView) main.get().findViewById(R.id.iv_hot_key);
        assertEquals(R.drawable.ic_resume_up, drawable(hotKey));
        hotKey.performClick();
        assertEquals(ResumeUploadActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anOnlineRowOpensTheResumeWithAllItsSections() {
        ActivityController<MainActivity> main = candidatesTab("recruiter", "secret123");
        // Résumé 2001 is an online one, so its row opens CandidateDetailsActivity and passes the
        // id as the only key asserted.
        list(main).performItemClick(null, position(main, "2001"), 0);
        CandidateDetailsActivity details = next(CandidateDetailsActivity.class);
        assertEquals("2001", details.getIntent().getStringExtra("ext_key_candidate_id"));
        // A non-empty name is the sign that the details answer has arrived and been bound.
        waitUntil(() -> text(details, R.id.tv_name).length() > 0);

        assertEquals("Male", text(details, R.id.tv_gender));
        assertEquals("Married", text(details, R.id.tv_marry));
        assertEquals("1990-03-14", text(details, R.id.tv_birthday));
        // Salaries are shown with a "×10k" unit, e.g. 25 becomes "Current salary: 25 ×10k".
        assertEquals("Current salary: 25 ×10k", text(details, R.id.tv_current_salary));
        assertEquals("Expected salary: 30 ×10k", text(details, R.id.tv_expect_salary));
        assertEquals("13900002001", text(details, R.id.tv_phone));
        assertEquals("li.wei@mail.example", text(details, R.id.tv_email));
        assertEquals("Seven years of Android work; led the rewrite of a shopping app.",
                text(details, R.id.tv_introduce_myself_name));
        LinearLayout work = (LinearLayout) details.findViewById(R.id.lin_work_experience);
        // Two work entries; only the second is checked for company, title and start month.
        assertEquals(2, work.getChildCount());
        assertTrue(texts(work.getChildAt(1)).containsAll(List.of("Ruixin Mobile", "Android developer", "2017-07")));
        assertTrue(texts(details.findViewById(R.id.lin_education_experience))
                .containsAll(List.of("Zhejiang University", "Computer science", "Bachelor")));
        assertTrue(texts(details.findViewById(R.id.lin_project_experience)).contains("Shopping app rewrite"));
    }

    @Test
    public void aShortOnlineResumeOfScoutOpensFromTheListWithItsGender() {
        // A second account proves the details screen opens for résumés that are not the
        // recruiter's.
        ActivityController<MainActivity> main = candidatesTab("scout", "secret123");
        list(main).performItemClick(null, position(main, "2102"), 0);
        CandidateDetailsActivity details = next(CandidateDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_name).length() > 0);
        assertEquals("Trainee 02", text(details, R.id.tv_name));
        assertEquals("Female", text(details, R.id.tv_gender));
    }

    /**
     * Builds the details screen straight from an intent carrying only the id; a login must come
     * first.
     */
    private static CandidateDetailsActivity details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateDetailsActivity.class);
        intent.putExtra("ext_key_candidate_id", id);
        CandidateDetailsActivity details = Robolectric.buildActivity(CandidateDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.tv_name).length() > 0);
        return details;
    }

    @Test
    public void detailsMapGenderMarriageSalariesAndEmptyValues() {
        login("recruiter", "secret123");
        // Résumé 2005 has no marriage value, which shows as "Not given", and a range expected
        // salary, which shows as "12-15" with no unit.
        CandidateDetailsActivity chen = details("2005");
        assertEquals("Female", text(chen, R.id.tv_gender));
        assertEquals("Not given", text(chen, R.id.tv_marry));
        assertEquals("Expected salary: 12-15", text(chen, R.id.tv_expect_salary));

        // Résumé 2003 has a negotiable expected salary and an empty self-introduction, which also
        // maps to "Not given".
        CandidateDetailsActivity zhang = details("2003");
        assertEquals("Married", text(zhang, R.id.tv_marry));
        assertEquals("Expected salary: negotiable", text(zhang, R.id.tv_expect_salary));
        assertEquals("Not given", text(zhang, R.id.tv_introduce_myself_name));

        CandidateDetailsActivity yang = details("2006");
        // A confidential current salary shows as text, while the expected salary keeps the ×10k
        // format.
        assertEquals("Current salary: confidential", text(yang, R.id.tv_current_salary));
        assertEquals("Expected salary: 28 ×10k", text(yang, R.id.tv_expect_salary));
    }

    @Test
    public void anAttachmentRowIsEditedDownloadedOpenedAndReplaced() throws IOException {
        ActivityController<MainActivity> main = candidatesTab("recruiter", "secret123");
        // Résumé 2009 is an attachment row, so it opens AccessoryCandidateDetailsActivity instead
        // of the online details.
        list(main).performItemClick(null, position(main, "2009"), 0);
        AccessoryCandidateDetailsActivity screen = next(AccessoryCandidateDetailsActivity.class);
        Intent extras = screen.getIntent();
        assertEquals("2009", extras.getStringExtra("ext_key_candidate_id"));
        // The identifier "zhou_xin_cv_2009.pdf" names the downloaded file, while the screen shows
        // the display name "zhou_xin_cv.pdf".
        assertEquals("zhou_xin_cv_2009.pdf", extras.getStringExtra("ext_key_file_identifier"));
        // Status 0 is the not-yet-downloaded state; after a download the row passes 2 (see the
        // next test).
        assertEquals(0, extras.getIntExtra("ext_key_file_status", -1));
        assertEquals("Zhou Xin", text(screen, R.id.name_input));
        assertEquals("13900002009", text(screen, R.id.phone_display));
        assertEquals("zhou_xin_cv.pdf", text(screen, R.id.attachment_name));
        nameBefore(screen, R.id.im_resume_download);
        View row = screen.findViewById(R.id.attachment_lay);
        // The download icon ends at the row's right edge, with the file name filling the space
        // before it.
        assertEquals(row.getWidth(), screen.findViewById(R.id.im_resume_download).getRight());

        // edit: the phone becomes a field; save checks name and phone, cancel restores
        EditText name = (EditText) screen.findViewById(R.id.name_input);
        EditText phone = (EditText) screen.findViewById(R.id.phone_input);
        View edit = screen.findViewById(R.id.btn_edit);
        // The first click enters edit mode and shows the phone field. While editing, each click on
        // the same button saves and validates first.
        edit.performClick();
        assertEquals(View.VISIBLE, phone.getVisibility());
        name.setText("");
        edit.performClick();
        // An empty name is refused with the name error before any call is made.
        assertEquals(screen.getString(R.string.please_input_name), name.getError());
        name.setText("Zhou Xin");
        phone.setText("1390000");
        edit.performClick();
        // A seven-digit phone is refused; the eleven-digit one below is saved, the toast confirms
        // it and the field hides again.
        assertEquals(screen.getString(R.string.please_input_phone_correctly), phone.getError());
        phone.setText("13911119009");
        edit.performClick();
        waitForToast(screen.getString(R.string.candidate_base_info_update_success));
        assertEquals(View.GONE, phone.getVisibility());
        assertEquals("13911119009", text(screen, R.id.phone_display));
        edit.performClick();
        name.setText("Someone Else");
        phone.setText("13800000000");
        // Cancel restores the last saved values, not the ones typed since.
        screen.findViewById(R.id.btn_cancel_edit).performClick();
        assertEquals("Zhou Xin", name.getText().toString());
        assertEquals("13911119009", text(screen, R.id.phone_display));

        // download into the résumé folder, then open it
        ImageView icon = (ImageView) screen.findViewById(R.id.im_resume_download);
        icon.performClick();
        // While downloading, a progress text replaces the icon, and the file name must end where
        // that text begins.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_resume_downloading).getVisibility());
        nameBefore(screen, R.id.tv_resume_downloading);
        // The icon coming back visible marks the end of the download.
        waitUntil(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_resume_download_succeed, drawable(icon));
        File downloaded = new File(FileUtils.getResumeDirPath(), "zhou_xin_cv_2009.pdf");
        // The file is saved under the identifier in the résumé folder. The server's content for it
        // begins with the candidate's name.
        assertTrue(new String(Files.readAllBytes(downloaded.toPath())).startsWith("Zhou Xin"));
        screen.findViewById(R.id.attachment_name).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(downloaded), view.getData());

        // choose another file, tap again: the service re-uploads it and the screen closes
        Button choose = (Button) screen.findViewById(R.id.btn_choose_attachment);
        // The first click opens the chooser. Once a file is chosen, the same button's next click
        // uploads it and closes the screen.
        choose.performClick();
        choose(screen, file("zhou_xin_2024.docx", 300));
        assertEquals("zhou_xin_2024.docx", text(screen, R.id.attachment_name));
        nameBefore(screen, R.id.im_resume_download);
        choose.performClick();
        assertTrue(screen.isFinishing());
        runUploadService();
        // The service's success toast names the candidate, not the file.
        waitForToast("Résumé of Zhou Xin uploaded");

        refresh(main);
        // After a refresh, the row carries both the new file name and the phone saved earlier.
        CandidateItem item = (CandidateItem) list(main).getItemAtPosition(position(main, "2009"));
        assertEquals("zhou_xin_2024.docx", item.getFileName());
        assertEquals("13911119009", item.getMobilePhone());
    }

    @Test
    public void aRowsIconDownloadsTheAttachmentAndTheRowKeepsItsStateOnReload() throws IOException {
        ActivityController<MainActivity> main = candidatesTab("recruiter", "secret123");
        ListView list = list(main);
        // getView with a null convertView builds a fresh row bound to that position. It is not
        // attached to the list, but its clicks act on the adapter's state.
        View row = list.getAdapter().getView(position(main, "2010"), null, list);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_download);
        assertEquals(R.drawable.ic_resume_download_begin, drawable(icon));
        icon.performClick();
        assertEquals(main.get().getString(R.string.downloading),
                ((TextView) row.findViewById(R.id.tv_download_progress)).getText().toString());
        waitUntil(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_resume_download_succeed, drawable(icon));
        File downloaded = new File(FileUtils.getResumeDirPath(), "wu_hao_resume_2010.docx");
        assertTrue(new String(Files.readAllBytes(downloaded.toPath())).startsWith("Wu Hao"));

        refresh(main);
        // A row built again after the reload still shows the finished icon, so the downloaded
        // state outlives the refresh.
        row = list.getAdapter().getView(position(main, "2010"), null, list);
        assertEquals(R.drawable.ic_resume_download_succeed, drawable((ImageView) row.findViewById(R.id.iv_download)));
        list.performItemClick(null, position(main, "2010"), 0);
        AccessoryCandidateDetailsActivity screen = next(AccessoryCandidateDetailsActivity.class);
        // Opening a downloaded row passes status 2, and the attachment screen shows the finished
        // icon at once.
        assertEquals(2, screen.getIntent().getIntExtra("ext_key_file_status", 0));
        assertEquals(R.drawable.ic_resume_download_succeed, drawable((ImageView) screen.findViewById(R.id.im_resume_download)));
    }

    /**
     * Builds the attachment screen directly from extras, with a chosen file path and no list row,
     * so odd paths and ids can be tested.
     */
    private static AccessoryCandidateDetailsActivity attachmentScreen(String id, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccessoryCandidateDetailsActivity.class);
        intent.putExtra("ext_key_candidate_id", id);
        intent.putExtra("ext_key_candidate_name", "Gone");
        intent.putExtra("ext_key_candidate_phone", "13900009999");
        intent.putExtra("ext_key_file_identifier", "gone_" + id + ".pdf");
        intent.putExtra("ext_key_file_path", path);
        return Robolectric.buildActivity(AccessoryCandidateDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aFailedDownloadCanBeTriedAgainAndAFailedSaveKeepsEditing() {
        login("recruiter", "secret123");
        // An empty path is refused before any request: the invalidation toast is already there
        // with no wait.
        AccessoryCandidateDetailsActivity noFile = attachmentScreen("2011", "");
        noFile.findViewById(R.id.im_resume_download).performClick();
        assertEquals(noFile.getString(R.string.download_invalidation), lastToast());

        // The server has no file at this path. The download fails, the toast shows, and the screen
        // returns to its begin state so the download can be tried again.
        AccessoryCandidateDetailsActivity screen = attachmentScreen("9999", server.url() + "/files/resume/9999/gone.pdf");
        ImageView icon = (ImageView) screen.findViewById(R.id.im_resume_download);
        View downloading = screen.findViewById(R.id.tv_resume_downloading);
        icon.performClick();
        waitForToast(screen.getString(R.string.download_fail));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.ic_resume_download_begin, drawable(icon));
        assertEquals(View.GONE, downloading.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, downloading.getVisibility());
        // Waits for the second attempt to finish before editing, so the two calls do not overlap.
        waitUntil(() -> icon.getVisibility() == View.VISIBLE);

        View edit = screen.findViewById(R.id.btn_edit);
        edit.performClick();
        // Saving unchanged values for id 9999 fails. The button still reads "save" and the phone
        // field stays visible, so the user remains in edit mode.
        edit.performClick();
        waitForToast(screen.getString(R.string.candidate_base_info_update_failure));
        assertEquals(screen.getString(R.string.save), text(screen, R.id.btn_edit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phone_input).getVisibility());
    }

    @Test
    public void anUploadedResumeAppearsInTheEmptyTab() throws IOException {
        // The freshly registered account has no résumés, so the tab shows zero rows and the empty
        // view.
        register("newcomer", "13700001111", "newpass1");
        ActivityController<MainActivity> main = candidatesTab("newcomer", "newpass1");
        assertEquals(0, rows(main));
        assertTrue(emptyShown(main));

        main.get().findViewById(R.id.iv_hot_key).performClick();
        ResumeUploadActivity upload = next(ResumeUploadActivity.class);
        Button button = (Button) upload.findViewById(R.id.btn_choose_attachment);
        button.performClick();
        choose(upload, file("notes.txt", 100));
        // A .txt file is refused with the type error, and the button keeps its choose label.
        assertEquals(upload.getString(R.string.file_type_err), lastToast());
        assertEquals(upload.getString(R.string.choose_attachment_resume), button.getText().toString());
        button.performClick();
        choose(upload, file("qian_yu.pdf", 2000));
        // A PDF is accepted: its name shows, it ends at the remove button, and the same button now
        // reads "upload".
        assertEquals("qian_yu.pdf", text(upload, R.id.attachment_name));
        nameBefore(upload, R.id.btn_remove_attachment);
        assertEquals(upload.getString(R.string.upload), button.getText().toString());

        EditText name = (EditText) upload.findViewById(R.id.name_input);
        EditText phone = (EditText) upload.findViewById(R.id.phone_input);
        button.performClick();
        assertEquals(upload.getString(R.string.please_input_name), name.getError());
        name.setText("Qian Yu");
        // A ten-digit number starting with 2 is refused; "13712345678" passes.
        phone.setText("2391234567");
        button.performClick();
        assertEquals(upload.getString(R.string.please_input_phone_correctly), phone.getError());
        phone.setText("13712345678");
        button.performClick();
        assertEquals(upload.getString(R.string.upload_file_started), lastToast());
        // The screen closes as soon as the upload starts, before the service has run.
        assertTrue(upload.isFinishing());
        runUploadService();
        waitForToast("Résumé of Qian Yu uploaded");

        // Resuming the tab here brings in the uploaded résumé. Its wait is for one row, because
        // the reload answers asynchronously.
        main.pause().resume();
        waitUntil(() -> rows(main) == 1);
        CandidateItem item = (CandidateItem) list(main).getItemAtPosition(1);
        assertEquals("Qian Yu", item.getName());
        // An uploaded file appears as an ACCESSORY row, which opens the attachment screen rather
        // than the online details.
        assertEquals("ACCESSORY", item.getType());
        assertEquals("qian_yu.pdf", item.getFileName());
        assertFalse(emptyShown(main));
    }

    @Test
    public void theUploadServiceToastsTypeSizeAndSessionErrorsAndLogsOut() throws IOException {
        login("hunter", "welcome88");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // startNewUpload is given a name, a phone and a path; the service itself checks the type,
        // so the .txt fails with the type message.
        ResumeUploadService.startNewUpload(app, "Ma Lin", "13900002013", file("ma_lin.txt", 100).getPath());
        runUploadService();
        waitForToast("Upload of Ma Lin failed. Only Word and PDF files can be uploaded");
        // One byte past 2 MiB (2,097,153 bytes) gets the too-large message.
        ResumeUploadService.startNewUpload(app, "Ma Lin", "13900002013", file("ma_lin.pdf", 2 * 1024 * 1024 + 1).getPath());
        runUploadService();
        waitForToast("Upload of Ma Lin failed. The file is too large");

        // With the client's session cleared, an upload of an accepted .doc fails on the session
        // alone. The service then logs the user out and starts LoginActivity.
        ApiClient.getInstance().clearSession();
        ResumeUploadService.startNewUpload(app, "Ma Lin", "13900002013", file("ma_lin.doc", 100).getPath());
        runUploadService();
        waitForToast("Upload of Ma Lin failed. Please log in first");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFileViewedWhileLoggedOutIsAttachedAfterLoginAndASentOneAtOnce() throws IOException {
        File cv = file("shared_cv.pdf", 500);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(cv), "application/pdf");
        view.setClass(RuntimeEnvironment.getApplication(), ResumeUploadActivity.class);
        // While logged out, the upload screen opened by a VIEW intent closes at once and forwards
        // to login.
        ResumeUploadActivity first = Robolectric.buildActivity(ResumeUploadActivity.class, view).setup().get();
        assertTrue(first.isFinishing());
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // ext_key_from 1 and the file's Uri as data let the login screen return to the upload with
        // the same file.
        assertEquals(1, toLogin.getIntExtra("ext_key_from", 0));
        assertEquals(Uri.fromFile(cv), toLogin.getData());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("recruiter");
        ((EditText) login.findViewById(R.id.input_password)).setText("secret123");
        // onLoginClick is called directly with a null view, after the fields are filled.
        login.onLoginClick(null);
        ResumeUploadActivity upload = next(ResumeUploadActivity.class);
        assertFalse(upload.isFinishing());
        assertEquals("shared_cv.pdf", text(upload, R.id.attachment_name));
        // After login the upload screen shows the file already chosen, so its button reads
        // "upload".
        assertEquals(upload.getString(R.string.upload), text(upload, R.id.btn_choose_attachment));

        // a file another app sends, now that the user is logged in
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file("sent_cv.pdf", 500)));
        // Resolving through the package manager checks that a PDF ACTION_SEND is routed to an
        // activity of this app.
        ActivityInfo target = upload.getPackageManager().resolveActivity(send, 0).activityInfo;
        send.setClassName(target.packageName, target.name);
        ResumeUploadActivity shared = Robolectric.buildActivity(ResumeUploadActivity.class, send).setup().get();
        // Already logged in, the shared file shows at once with no detour through login.
        assertEquals("sent_cv.pdf", text(shared, R.id.attachment_name));
    }
}
