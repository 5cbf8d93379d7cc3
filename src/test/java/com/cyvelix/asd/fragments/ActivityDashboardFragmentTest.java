/*
 * Checks the activity dashboard that the legacy shell opens at drawer entry 4, and the
 * partner-details screen behind its product rows. Each test first writes cards, start/stop
 * records, products or company ids into the stub server's store through the inherited helpers.
 * Only then does it sign in with openShell, because the fragment fetches its figures once it is
 * shown. The tests wait on a view until the fetched numbers arrive, then assert on TextViews, list
 * rows and progress bars. One test stops the shared server and, in a finally block, starts a new
 * one on the same port, so later tests still reach it.
 */
package com.cyvelix.asd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;


import stubserver.StubServer;

/**
 * The activity dashboard of the older shell's drawer (activity_dashboard_url) and its partner
 * details (activity_dashboard_partner_details): this month's submitted cards, start/stop records
 * and the seeded targets of the user's team, as the stand-in server stores them.
 */
public class ActivityDashboardFragmentTest extends LegacyDashboardTest {

    @Test
    public void drawerDashboardShowsFarmersReachedAgainstTheTargetAndTheDaysTravel() throws JSONException {
        // User 102's farm and home visit with 12 farmers and a position, which is the middle point
        // of the day's route.
        submitted(102, "FARM_AND_HOME_VISIT", "10:00:00", new JSONObject().put("no_of_farmers", "12")
                .put("lat_position", "16.31").put("long_position", "80.45"));
        day(102, "16.30", "80.44");
        // The activity dashboard is enabled and the corn-seed one disabled, and shown below
        // requires drawer entry 4 to hold ActivityDashboardFragment.
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Enable", "Disable");
        tapDrawerEntry(shell, 4);
        shown(shell, ActivityDashboardFragment.class);
        // The figures arrive from the server after the fragment is shown, so the test waits for
        // the seeded 12 before reading anything else.
        waitFor("the figures", () -> text(shell, R.id.farmervisit_value_TV).equals("12"));

        assertEquals(shell.getString(R.string.activity_dashboard), text(shell, R.id.titleTV));
        // 12 farmers of his target of 200; start, visit and stop about 1.54 km apart.
        assertEquals("6%", text(shell, R.id.farmervisit_score_performance));
        // Travel is summed leg by leg, start to visit and then visit to stop, so 1.54 + 1.54 gives
        // 3.08, shown with two decimals and "kms".
        assertEquals("3.08 kms", text(shell, R.id.total_travel_value_TV));
        // For this field user the active-users block stays hidden, while the lead in the next test
        // expects it visible.
        assertEquals(View.GONE, shell.findViewById(R.id.active_users_LL).getVisibility());
    }

    @Test
    public void leadSeesHisTeamsReachAndHowManyStartedTheirDay() throws JSONException {
        // Only user 104 submits and starts a day here, yet the lead's dashboard must show 30
        // farmers and 1/2, so 104's records count for his team.
        submitted(104, "FARM_AND_HOME_VISIT", "11:00:00", new JSONObject().put("no_of_farmers", "30"));
        day(104, "17.97", "79.60");
        AppCompatActivity shell = openShell("ffm@example.com", "lead1234", "Enable", "Disable");
        tapDrawerEntry(shell, 4);
        shown(shell, ActivityDashboardFragment.class);
        // The team's target is 150 + 200 = 350, and 30 of 350 is 8.57%, which the next check
        // expects as 8%, so the fraction is dropped rather than rounded.
        waitFor("the figures", () -> text(shell, R.id.farmervisit_value_TV).equals("30"));

        // Targets of the lead (150) and his team member (200).
        assertEquals("8%", text(shell, R.id.farmervisit_score_performance));
        assertEquals(View.VISIBLE, shell.findViewById(R.id.active_users_LL).getVisibility());
        // Two users count in the team, and only 104 has a start record today, hence 1/2.
        assertEquals("1/2", text(shell, R.id.activeUsersPlans));
    }

    @Test
    public void productRowOpensThePartnersThatReportedIt() throws JSONException {
        server.store().userById(102).put("company_id", "188");
        server.store().list("products").put(new JSONObject().put("id", 921).put("product_name", "Maize Gold"));
        // Two partners report product 921, and the product row sums them: 2 partners, placement 10
        // + 6 = 16, liquidation 4 + 3 = 7, additional 2 + 1 = 3. Stock in hand (20 and 12) appears
        // only in the details.
        partnerVisit("Sri Sai Agro", 10, 4, 20, 2);
        partnerVisit("Lakshmi Traders", 6, 3, 12, 1);
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Enable", "Disable");
        tapDrawerEntry(shell, 4);
        shown(shell, ActivityDashboardFragment.class);
        ListView products = shell.findViewById(R.id.product_liquidation_listview);
        waitFor("the product row", () -> products.getChildCount() == 1);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.channel_card_view).getVisibility());
        // Product, partners, placement, liquidation, additional.
        assertTrue(screenText(shell).contains("Maize Gold\n2\n16\n7\n3\n"));

        // Tapping the only row replaces the dashboard in frame_container with that product's
        // partner details.
        products.performItemClick(products.getChildAt(0), 0, 0);
        shown(shell, ActivityDashboardChannelDetailsFragment.class);
        // Partner rows load after the details fragment is shown, and the expected text lists Sri
        // Sai Agro, stored first, before Lakshmi Traders.
        waitFor("the partner rows", () -> screenText(shell).contains("Lakshmi Traders"));
        // Partner, stock in hand, placement, liquidation, additional.
        assertTrue(screenText(shell).contains("Maize Gold\nSri Sai Agro\n20\n10\n4\n2\nLakshmi Traders\n12\n6\n3\n1\n"));
    }

    @Test
    public void backArrowFromThePartnersShowsTheDashboardWithItsActiveUsersAgain() throws JSONException {
        server.store().userById(103).put("company_id", "188");
        // The farm and home visit counts for company 188 too, so the figures show beside the products.
        server.store().list("activities").getJSONObject(0).put("company_id", 188);
        server.store().list("products").put(new JSONObject().put("id", 921).put("product_name", "Maize Gold"));
        // This partner visit of user 104 gives the lead a product row for 921 to open.
        submitted(104, "PARTNER_VISIT", "12:00:00", new JSONObject().put("products",
                new JSONArray().put(new JSONObject().put("product_id", 921).put("liquidation_status", 10))));
        day(104, "17.97", "79.60");
        AppCompatActivity shell = openShell("ffm@example.com", "lead1234", "Enable", "Disable");
        tapDrawerEntry(shell, 4);
        shown(shell, ActivityDashboardFragment.class);
        ProgressBar activeUsers = shell.findViewById(R.id.activeusers_progressBar);
        // One of the two team members started a day, so the bar should reach 50; the test waits on
        // the bar itself and then checks its label.
        waitFor("the active users' bar to fill", () -> activeUsers.getProgress() == 50);
        assertEquals("50%", text(shell, R.id.activeusers_TV));
        ListView products = shell.findViewById(R.id.product_liquidation_listview);
        waitFor("the product row", () -> products.getChildCount() == 1);
        products.performItemClick(products.getChildAt(0), 0, 0);
        shown(shell, ActivityDashboardChannelDetailsFragment.class);

        // The dashboard shown after the back arrow must fill its active-users label again, which
        // the wait below proves.
        click(shell, R.id.back_arrow);
        shown(shell, ActivityDashboardFragment.class);
        waitFor("the active users again", () -> text(shell, R.id.activeusers_TV).equals("50%"));
    }

    @Test
    public void offlineAProductShowsNotThePartnersOfTheProductOpenedBefore() throws JSONException {
        server.store().userById(102).put("company_id", "188");
        server.store().list("products").put(new JSONObject().put("id", 921).put("product_name", "Maize Gold"))
                .put(new JSONObject().put("id", 922).put("product_name", "Paddy Star"));
        partnerVisit("Sri Sai Agro", 10, 4, 20, 2);
        submitted(102, "PARTNER_VISIT", "13:00:00", new JSONObject().put("products",
                new JSONArray().put(new JSONObject().put("product_id", 922).put("liquidation_status", 5))));
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Enable", "Disable");
        tapDrawerEntry(shell, 4);
        shown(shell, ActivityDashboardFragment.class);
        ListView products = shell.findViewById(R.id.product_liquidation_listview);
        waitFor("the product rows", () -> products.getChildCount() == 2);
        // The seeding does not fix the row order, so Maize Gold's index is taken from whichever
        // name comes first in the screen text.
        int maize = screenText(shell).indexOf("Maize Gold") < screenText(shell).indexOf("Paddy Star") ? 0 : 1;
        products.performItemClick(products.getChildAt(maize), maize, 0);
        waitFor("921's partner", () -> screenText(shell).contains("Sri Sai Agro"));
        click(shell, R.id.back_arrow);
        // The ListView is looked up again from the dashboard now shown, since the view used before
        // the details screen may no longer be on screen.
        ListView again = shown(shell, ActivityDashboardFragment.class).getView().findViewById(R.id.product_liquidation_listview);
        waitFor("the product rows", () -> again.getChildCount() == 2);

        // A null active network makes the app see no connection, so opening the other product
        // cannot fetch its partners.
        shadowOf((ConnectivityManager) shell.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        again.performItemClick(again.getChildAt(1 - maize), 1 - maize, 0);
        shown(shell, ActivityDashboardChannelDetailsFragment.class);
        // Offline, Paddy Star's details must not show the partner rows fetched earlier for Maize
        // Gold.
        assertFalse(screenText(shell).contains("Sri Sai Agro"));
    }

    @Test
    public void unreachableServerShowsNoData() throws Exception {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Enable", "Disable");
        // The server stops only after sign-in, so the dashboard's own request is the one that
        // fails.
        server.stop();
        try {
            tapDrawerEntry(shell, 4);
            shown(shell, ActivityDashboardFragment.class);
            waitFor("the error", () -> shell.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, shell.findViewById(R.id.product_liquidation_listview).getVisibility());
        } finally {
            // Started again on the port of common_url inside finally, so later tests get a running
            // server even when an assertion above throws.
            server = StubServer.start(Uri.parse(context().getString(R.string.common_url)).getPort());
        }
    }

    /** A partner visit of user 102 that reported product 921's figures. */
    private void partnerVisit(String partner, int placement, int liquidation, int stock, int additional) throws JSONException {
        // Maps the arguments onto the keys a partner visit's product stores: placement as
        // liquidation_status, liquidation as demand_volume, stock as collection_value_four and
        // additional as collection_value_five.
        JSONObject product = new JSONObject().put("product_id", 921).put("liquidation_status", placement)
                .put("demand_volume", liquidation).put("collection_value_four", stock).put("collection_value_five", additional);
        submitted(102, "PARTNER_VISIT", "12:00:00", new JSONObject().put("products", new JSONArray().put(product)));
        // submitted appends its card at the end of the cards list, so the last entry is the one
        // just added and takes the partner's name.
        JSONArray cards = server.store().list("cards");
        cards.getJSONObject(cards.length() - 1).put("channel_partner", partner);
    }

    /**
     * Throws if the id is not on screen (null view) or is not a TextView.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
