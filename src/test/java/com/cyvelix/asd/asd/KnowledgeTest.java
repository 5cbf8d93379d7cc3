/*
 * Drives the knowledge section on Robolectric, reusing FeedsTest's helpers to reach the feeds
 * screen. From there, category taps the knowledge button and the named category card, tapItem and
 * shows find a list row by its text, and answer picks a quiz option and moves on. Server state is
 * shared through server.store(): "feed_reads" and "quiz_answers" are seeded before sign-in or
 * counted after an action. The tests cover reading a module's feeds and scoring its quiz, an
 * offline quiz submit, reopening the module list offline, and a manager's certificate PDF. The
 * steps must run in screen order, because each screen is opened from the intent the one before it
 * started.
 */
package com.cyvelix.asd.asd;

import static com.cyvelix.asd.asd.FeedsTest.dialogWith;
import static com.cyvelix.asd.asd.FeedsTest.feedsTab;
import static com.cyvelix.asd.asd.FeedsTest.next;
import static com.cyvelix.asd.asd.FeedsTest.open;
import static com.cyvelix.asd.asd.FeedsTest.openNext;
import static com.cyvelix.asd.asd.FeedsTest.tapFeed;
import static com.cyvelix.asd.asd.FeedsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Categories, modules and their feeds, the module quiz and certificates. */
public class KnowledgeTest extends AppTest {

    /** From the feeds screen: the knowledge button, then the card of the category. */
    static Activity category(Activity feeds, String name) {
        // The feed list's reply first, so that it comes neither after the categories have taken
        // the list's place nor after the test.
        waitForText(feeds, "Demo plot walkthrough");
        // The knowledge button puts category cards on the same screen, and the lookup below reads
        // them from the category ViewPager.
        feeds.findViewById(R.id.knowledge_fab).performClick();
        // Waits for the name to be drawn before scanning, because only pages the ViewPager has
        // created exist as children.
        waitForText(feeds, name);
        ViewPager cards = feeds.findViewById(R.id.category_viewPager);
        // Every child page whose title equals the name is clicked. With no match nothing is
        // clicked, and openNext finds no started screen.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (((TextView) cards.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(name)) {
                cards.getChildAt(i).findViewById(R.id.cardView).performClick();
            }
        }
        // openNext skips runtime permission requests and launches the screen the card tap started.
        return openNext(feeds);
    }

    /** Taps the item of the list or grid that shows the text. */
    static void tapItem(Activity activity, int listId, String text) {
        AbsListView list = activity.findViewById(listId);
        // Rows exist only after the list's data arrives, so the scan waits for the text first.
        waitForText(activity, text);
        // Only created children are searched, and the child index is passed as the adapter
        // position. The two agree only while the list shows its first row at the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // Clicks the first matching row and stops, so a second row with the same text is
                // never tapped.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /**
     * Searches the view tree depth-first and matches on a substring, so "Pest" would also match a
     * "Pest management" row.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Checks the answer of the quiz dialog's current question and taps next. */
    static void answer(Dialog quiz, String text) {
        RadioGroup answers = quiz.findViewById(R.id.radio_group_TV);
        for (int i = 0; i < answers.getChildCount(); i++) {
            // Needs an exact text match. With no match nothing is checked, yet next is still
            // tapped below.
            if (((TextView) answers.getChildAt(i)).getText().toString().equals(text)) {
                answers.check(answers.getChildAt(i).getId());
            }
        }
        quiz.findViewById(R.id.next_BTN).performClick();
    }

    @Test
    public void fieldForceReadsAModuleThenPassesHalfItsQuiz() {
        Activity modules = category(feedsTab("ff@example.com", "field123").get(), "Crop protection");
        assertEquals(ModuleActivity.class, modules.getClass());
        tapItem(modules, R.id.listview, "Pest management");

        ActivityController<? extends Activity> moduleFeeds = open(next(modules));
        assertEquals(KnowledgeFeedsActivity.class, moduleFeeds.get().getClass());
        // The module's first feed must be shown before the wait for the reload can mean anything.
        waitForText(moduleFeeds.get(), "Seed treatment basics");
        // The screen loads its feeds twice (created, then resumed): the second reply drops the read
        // marks stored before it, so the feed opens once the loading dialogs are gone.
        waitFor("the second load", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        // Row 0 is the first feed, "Seed treatment basics".
        tapFeed(moduleFeeds.get(), 0);
        Activity details = openNext(moduleFeeds.get());
        waitForText(details, "Seed treatment basics");
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitForText(details, "Fall armyworm: scout early");
        // Pausing and resuming the feed list makes it send its read marks, so the server's
        // "feed_reads" list grows to 2.
        moduleFeeds.pause().resume();
        waitFor("both read marks", () -> server.store().list("feed_reads").length() == 2);

        // Read through, the module offers its quiz.
        moduleFeeds.get().onBackPressed();
        Activity again = openNext(moduleFeeds.get());
        tapItem(again, R.id.listview, "Pest management");
        // dialogWith waits past loading dialogs for the one holding the proceed button, the quiz's
        // start page.
        Dialog quiz = dialogWith(R.id.proceed_fab);
        quiz.findViewById(R.id.proceed_fab).performClick();
        assertEquals("How often should maize be scouted for fall armyworm?", ((TextView) quiz.findViewById(R.id.question_TV)).getText().toString());

        // Tapping next with no answer checked must show the error text instead of advancing.
        quiz.findViewById(R.id.next_BTN).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.error_msg_TV).getVisibility());
        answer(quiz, "Twice a week");
        answer(quiz, "Nutrient deficiency");
        quiz.findViewById(R.id.submit_BTN).performClick();
        // With two questions answered, "1/2" means exactly one of the chosen answers counted as
        // correct.
        assertEquals("Your Total Score is : 1/2", ((TextView) quiz.findViewById(R.id.score_TV)).getText().toString());
        // Both answers, right and wrong, are stored on the server.
        waitFor("the stored answers", () -> server.store().list("quiz_answers").length() == 2);

        quiz.findViewById(R.id.ok_BTN).performClick();
        Activity categories = openNext(again);
        assertEquals(CategoryFeedsActivity.class, categories.getClass());
        // The category screen shows 50%, the same share as the 1 of 2 score above.
        waitForText(categories, "50%");
    }

    @Test
    public void aQuizSubmittedOfflineIsNotReportedAsSubmitted() throws Exception {
        // Seeding read marks for feeds 12 and 15 for user 102 lets the module offer its quiz
        // without opening its feeds first.
        for (int feed : new int[] {12, 15}) {
            server.store().list("feed_reads").put(new JSONObject().put("user_id", 102).put("feed_id", feed));
        }
        Activity modules = category(feedsTab("ff@example.com", "field123").get(), "Crop protection");
        tapItem(modules, R.id.listview, "Pest management");
        Dialog quiz = dialogWith(R.id.proceed_fab);
        quiz.findViewById(R.id.proceed_fab).performClick();
        answer(quiz, "Twice a week");
        answer(quiz, "Nutrient deficiency");
        // A null active network makes the device look offline only after the answers are chosen,
        // so only the submit step sees it.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        quiz.findViewById(R.id.submit_BTN).performClick();
        quiz.findViewById(R.id.ok_BTN).performClick();
        // The toast shows only after OK is tapped, following the offline submit.
        assertEquals("Please connect Internet to submit the quiz", latestToast());
    }

    @Test
    public void offlineTheModuleScreenShowsTheModulesOfTheLastLoad() {
        Activity modules = category(feedsTab("ff@example.com", "field123").get(), "Crop protection");
        waitForText(modules, "Pest management");
        // Goes offline after the first load has shown the modules.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A fresh instance built from a copy of the module screen's intent must show the modules
        // without any server reply.
        Activity offline = open(new Intent(modules.getIntent())).get();
        waitForText(offline, "Pest management");
    }

    @Test
    public void managerOpensHisCertificateAndGoesBackToTheManagerScreens() throws Exception {
        // The certificate is downloaded and read back as a file, so storage permissions are
        // granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two correct answers by user 101 for module "11" are seeded, which shows as 100% on the
        // manager's category card.
        for (String question : new String[] {"901", "902"}) {
            server.store().list("quiz_answers").put(new JSONObject().put("user_id", 101)
                    .put("question_id", question).put("module_id", "11").put("correct", true));
        }
        Activity modules = category(feedsTab("manager@example.com", "manager123").get(), "Crop protection");
        waitForText(modules, "Pest management");
        // Back from the module list starts the manager's category screen, which openNext launches.
        modules.onBackPressed();
        Activity categories = openNext(modules);
        assertEquals(ManagerCategoryFeedsActivity.class, categories.getClass());
        waitForText(categories, "100%");
        ViewPager cards = categories.findViewById(R.id.category_viewPager);
        // Child 0 is the only category card created here; its certificate text starts the
        // download.
        cards.getChildAt(0).findViewById(R.id.certificate_TV).performClick();
        // The downloaded certificate opens ten seconds after the download.
        final Intent[] opened = new Intent[1];
        waitFor("the certificate", () -> {
            // Each poll advances the main looper one second, so the delayed opening arrives after
            // about ten polls without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(categories).getNextStartedActivity();
            // Keeps the first ACTION_VIEW intent seen, ignoring other started intents and empty
            // polls.
            opened[0] = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : opened[0];
            return opened[0] != null;
        });
        Intent pdf = opened[0];
        assertEquals("application/pdf", pdf.getType());
        assertEquals("com.cyvelix.asd.provider", pdf.getData().getAuthority());
        // Reads the PDF through the content provider. ISO_8859_1 maps each byte to one char, so
        // the binary file decodes without error and the plain text inside can be searched.
        try (InputStream in = categories.getContentResolver().openInputStream(pdf.getData())) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Maya Manager completed Crop protection"));
        }

        // Back from the manager's categories leads to the manager feeds screen, not to the
        // field-force one.
        categories.onBackPressed();
        assertEquals(ManagerFeedsActivity.class.getName(), next(categories).getComponent().getClassName());
    }
}
