/*
 * Checks the home pager that the legacy shell shows after a sign-in with both dashboards disabled.
 * It also checks pages reached only from code: the quiz score page, placed through
 * DashboardActivity's setFragment or a direct fragment transaction, and the share bottom sheet.
 * Tests wait on the pager's adapter, the fragment in frame_container or the latest dialog, since
 * each appears only after the main looper runs.
 */
package com.cyvelix.asd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older shell's home pager (DashboardActivity opens it in its frame), and the pages nothing in
 * the code opens: ActivityDashboardQuizFragment, shown through the shell's setFragment as the
 * drawer shows its pages, and the BottomSheetFragment sheet.
 */
public class DashboardViewPagerFragmentTest extends LegacyDashboardTest {

    @Test
    public void homePagerOpensOnTheDashboardAndPendingShowsThePlansPage() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Disable");
        ViewPager pager = shown(shell, DashboardViewPagerFragment.class).getView().findViewById(R.id.viewPager);
        waitFor("the pages", () -> pager.getAdapter() != null);
        // Two pages, opening on page 0, which the adapter builds as a DashBoardFragment.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof DashBoardFragment);

        // The pending button puts a new pager fragment in the frame, opened on its second page.
        click(shell, R.id.pendingBT);
        ViewPager plans = shown(shell, DashboardViewPagerFragment.class).getView().findViewById(R.id.viewPager);
        // shown also matches the first pager fragment, so plans != pager is what proves the frame
        // now holds a new one.
        waitFor("the plans page", () -> plans != pager && plans.getAdapter() != null);
        assertEquals(1, plans.getCurrentItem());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) plans.getAdapter()).getItem(1) instanceof PendingCardsFragment);
    }

    @Test
    public void quizScorePageShowsUnderTheActivityDashboardTitleAndBackLeavesIt() {
        DashboardActivity shell = (DashboardActivity) openShell("ff@example.com", "field123", "Enable", "Disable");
        // Position 4 and the activity dashboard title are passed as the drawer passes them for its
        // own pages.
        shell.setFragment(4, ActivityDashboardQuizFragment.class, shell.getString(R.string.activity_dashboard));
        shown(shell, ActivityDashboardQuizFragment.class);
        assertEquals(shell.getString(R.string.activity_dashboard), ((TextView) shell.findViewById(R.id.titleTV)).getText().toString());
        assertTrue(screenText(shell).contains("Quiz score"));

        click(shell, R.id.back_arrow);
        // The back arrow leaves this page by starting FFMainActivityNew.
        assertEquals(FFMainActivityNew.class.getName(), nextStarted(shell).getComponent().getClassName());
    }

    @Test
    public void quizScorePageListsThePartnersOfTheProductItIsOpenedWith() throws JSONException {
        // The product figures a partner visit stores; the partner's name is set on the card right
        // after it is appended.
        JSONObject product = new JSONObject().put("product_id", 921).put("liquidation_status", 10)
                .put("demand_volume", 4).put("collection_value_four", 20).put("collection_value_five", 2);
        submitted(102, "PARTNER_VISIT", "12:00:00", new JSONObject().put("products", new JSONArray().put(product)));
        JSONArray cards = server.store().list("cards");
        cards.getJSONObject(cards.length() - 1).put("channel_partner", "Sri Sai Agro");
        DashboardActivity shell = (DashboardActivity) openShell("ff@example.com", "field123", "Enable", "Disable");
        // Only the product id is set on the DTO passed under channel_deatils.
        ActivityDashboardChannelDTO maize = new ActivityDashboardChannelDTO();
        maize.setProductId("921");
        Bundle args = new Bundle();
        args.putSerializable("channel_deatils", maize);
        ActivityDashboardQuizFragment quiz = new ActivityDashboardQuizFragment();
        quiz.setArguments(args);
        shell.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, quiz).commit();

        // The test calls hitService itself once the fragment is shown, to request the partners of
        // the product in its arguments.
        shown(shell, ActivityDashboardQuizFragment.class).hitService();
        waitFor("the partner row", () -> screenText(shell).contains("Sri Sai Agro"));
    }

    @Test
    public void bottomSheetShowsTheShareLayout() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Disable");
        new BottomSheetFragment().show(shell.getSupportFragmentManager(), "share");
        // The sheet's dialog shows only after the looper runs, so the test waits for the latest
        // dialog to be showing.
        waitFor("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_LL));
    }
}
