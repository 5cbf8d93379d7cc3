/*
 * Drives the build-plan flow opened from the FF home's plan button. planFor picks the date and the
 * activity, choose fills each later page of the pager, and submitBT ends the flow. The tests check
 * the card stored on the server, and the offline row PendingCardDAO keeps until connectivity
 * returns. They also check the refusals for an empty page and for a manual clock, and the village
 * list dialog called directly.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/** Building a plan from the FF home's "+" button. */
public class FFBuildPlanActivityTest extends PlanSteps {

    /** The day the plans are made for, two days ahead. */
    private static final LocalDate PLANNED = LocalDate.now().plusDays(2);

    /** Opens the build-plan screen from the home and chooses the date (PLANNED) and activity. */
    private static FFBuildPlanActivity planFor(FFMainActivityNew home, String activity) {
        click(home, R.id.build_plan_fab);
        FFBuildPlanActivity plan = follow(home);
        // Every page is driven the same way: dateTV opens that page's picker and nextBT moves on,
        // so the first page takes the date and the second the activity.
        tapOnPage(plan, R.id.dateTV);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1; the positive button then
        // confirms PLANNED.
        picker.updateDate(PLANNED.getYear(), PLANNED.getMonthValue() - 1, PLANNED.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapOnPage(plan, R.id.nextBT);
        tapOnPage(plan, R.id.dateTV);
        pick(activity);
        tapOnPage(plan, R.id.nextBT);
        return plan;
    }

    /** Picks the value on the current page and goes on. */
    private static void choose(FFBuildPlanActivity plan, String value) {
        tapOnPage(plan, R.id.dateTV);
        pick(value);
        tapOnPage(plan, R.id.nextBT);
    }

    @Test
    public void aCampaignPlanIsSavedAndShownAmongThePendingCards() {
        FFBuildPlanActivity plan = planFor(home("ff@example.com", "field123"), "Farm & Home Visit");
        choose(plan, "Tenali");
        choose(plan, "Cotton");
        choose(plan, "Cotton Bunny");
        tapOnPage(plan, R.id.submitBT);

        FFMainActivityNew home = follow(plan);
        JSONObject card = serverCard(1001);
        // planned_date must equal PLANNED in the ISO form LocalDate.toString() gives, which proves
        // the server got the date chosen in planFor.
        assertEquals("Farm & Home Visit|Tenali|Cotton|Cotton Bunny|pending|" + PLANNED, card.optString("activity") + "|"
                + card.optString("village_name") + "|" + card.optString("crop_name") + "|"
                + card.optString("product_name") + "|" + card.optString("status") + "|" + card.optString("planned_date"));
        // The home followed from the plan must list card 1001 among its pending rows.
        waitFor("the new card in the pending cards", () -> pendingRow(home, 1001) >= 0);
    }

    @Test
    public void aPartnerVisitPlannedOfflineIsAPendingCardsRowUntilTheNextSync() {
        FFMainActivityNew home = home("ff@example.com", "field123");
        // Offline from before the flow starts, so the submit cannot reach the server and the plan
        // must be kept locally.
        online(false);
        FFBuildPlanActivity plan = planFor(home, "Partner Visit");
        choose(plan, "Hanamkonda");
        choose(plan, "MH-202 seed plot");
        choose(plan, "Lakshmi Traders");
        choose(plan, "Suresh P");
        tapOnPage(plan, R.id.submitBT);

        // Exactly one offline row must hold the four values chosen above.
        ArrayList<CardDto> rows = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
        assertEquals(1, rows.size());
        assertEquals("Hanamkonda|MH-202 seed plot|Lakshmi Traders|Suresh P", rows.get(0).getVillage() + "|"
                + rows.get(0).getHybridName() + "|" + rows.get(0).getChannelPartnerName() + "|" + rows.get(0).getFaqName());

        online(true);
        // Once back online, returning to the home lets the stored row be sent.
        follow(plan);
        // The store grows from 9 cards, the count the refused-submit test checks, to 10 once the
        // offline plan arrives.
        waitFor("the offline plan on the server", () -> server.store().list("cards").length() == 10);
        JSONObject card = serverCard(1001);
        assertEquals("Partner Visit|Lakshmi Traders|Suresh P|62", card.optString("activity") + "|"
                + card.optString("channel_partner") + "|" + card.optString("fqr_value") + "|" + card.optInt("fqr_id"));
        // The local row must be gone after the sync, so the offline list ends empty.
        waitFor("the synced row", () -> PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1)).isEmpty());
    }

    @Test
    public void aStepLeftEmptyOrAManualClockIsRefused() {
        FFBuildPlanActivity plan = planFor(home("ff@example.com", "field123"), "Demonstration");
        // Tapping next with no village picked shows the error on the pager child tagged 2.
        tapOnPage(plan, R.id.nextBT);
        View village = ((androidx.viewpager.widget.ViewPager) plan.findViewById(R.id.viewPagerBuildPlan)).findViewWithTag(2);
        assertEquals(View.VISIBLE, village.findViewById(R.id.errorTV).getVisibility());
        choose(plan, "Guntur Rural");
        choose(plan, "Maize");
        choose(plan, "Maize MH-202");

        // Turning automatic time off makes the submit refuse with the enableDateTime dialog.
        android.provider.Settings.Global.putInt(context().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0);
        tapOnPage(plan, R.id.submitBT);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(plan.getString(R.string.enableDateTime), message.getText().toString());
        // The refused submit sends nothing, so the store still holds 9 cards.
        assertEquals(9, server.store().list("cards").length());
    }

    @Test
    public void theVillageThatSortsLastInTheListDialogCanBePicked() {
        FFMainActivityNew home = home("ff@example.com", "field123");
        click(home, R.id.build_plan_fab);
        FFBuildPlanActivity plan = follow(home);
        TextView village = new TextView(plan);
        // The second name starts with a lower-case g. Ignoring case, g comes before t, so Tenali
        // sorts last, while by char codes T (84) precedes g (103).
        plan.displayCustomDialog(new ArrayList<>(Arrays.asList("Tenali", "guntur Rural")), village,
                plan.getString(R.string.add_new_village));
        pick("Tenali");
        // The pick must reach both the TextView passed in and the plan's cardDto village.
        assertEquals("Tenali|Tenali", village.getText() + "|" + plan.cardDto.getVillage());
    }
}
