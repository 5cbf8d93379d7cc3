/*
 * Checks the corn-seed dashboard and the FQR screen behind its rows, for sign-ins where only the
 * corn-seed dashboard is enabled. The figures come from the plots seeded in the server's store,
 * and one test changes a plot's acres before signing in. Tests open the dashboard with the home
 * button or the drawer, wait for a text or bar to reach its value, then tap village or FQR rows. A
 * village row narrows the figures, and an FQR row opens that plot's stages. One test cuts the
 * network and walks back through the back stack to check that the stored stages of one FQR are not
 * shown for another.
 */
package com.cyvelix.asd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

import org.json.JSONException;
import org.junit.Test;

/**
 * The corn-seed dashboard (sown, detasseled, harvested and yield by village, hybrid and
 * FQR, crop health) and the FQR dashboard, figures computed by the stand-in server from the team's
 * seed-production plots (stubs/server/seed/dashboards.json).
 */
public class CornSeedDashboardFragmentTest extends LegacyDashboardTest {

    @Test
    public void homeDashboardButtonShowsTheFiguresOfTheUsersPlots() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Enable");
        click(shell, R.id.todayIV);
        shown(shell, CornSeedDashboardFragment.class);
        // Waits until the fetched sown acres, 10.5, are shown before reading the other figures.
        waitFor("the figures", () -> text(shell, R.id.standing_value_TV).equals("10.5"));

        // His three plots: 12 acres planned, 10.5 sown in two villages, 6 detasseled.
        assertEquals("2|3|2|3", text(shell, R.id.village_value_TV) + "|" + text(shell, R.id.grower_value_TV)
                + "|" + text(shell, R.id.hybrid_value_TV) + "|" + text(shell, R.id.plots_value_TV));
        assertEquals("12", text(shell, R.id.righttop_standing_TV));
        assertEquals("6|3|6", text(shell, R.id.detasseled_value_TV) + "|" + text(shell, R.id.harvested_value_TV)
                + "|" + text(shell, R.id.yield_value_TV));
        assertEquals("Good|5|Poor|1.5", text(shell, R.id.crop_health_p1_textname) + "|" + text(shell, R.id.crop_health_p1_value_TV)
                + "|" + text(shell, R.id.crop_health_p3_textname) + "|" + text(shell, R.id.crop_health_p3_value_TV));
        assertEquals("86%", text(shell, R.id.earthingup_percentage_value_TV));
        // Guntur Rural's sown row holds 6.5 acres; with Tenali's 4, seen when that row is tapped
        // in a later test, this makes up the 10.5.
        assertTrue(screenText(shell).contains("Guntur Rural\n6.5\n81\n"));

        // Tapping the detasseled heading shows its layout, whose village and hybrid rows give
        // detasseled acres, Guntur Rural's 4 within the total of 6.
        click(shell, R.id.detasseled_layout_text);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.detasseled_layout).getVisibility());
        assertTrue(screenText(shell).contains("Guntur Rural\n4\n62\n"));
        assertTrue(screenText(shell).contains("MH-202\n2\n36\n"));
    }

    @Test
    public void managersDrawerDashboardCoversHisWholeTeam() {
        AppCompatActivity shell = openShell("manager@example.com", "manager123", "Disable", "Enable");
        tapDrawerEntry(shell, 3);
        shown(shell, CornSeedDashboardFragment.class);
        // The manager's figures cover five plots of his team, against three for the field user, so
        // the wait is on the plot count.
        waitFor("the figures", () -> text(shell, R.id.plots_value_TV).equals("5"));
        assertEquals("3", text(shell, R.id.village_value_TV));
        assertEquals("18.5", text(shell, R.id.standing_value_TV));
        assertEquals("17 from 2", text(shell, R.id.yield_value_TV) + " from " + text(shell, R.id.leftbottom_yield_TV));
    }

    @Test
    public void villageRowNarrowsTheFiguresToThatVillage() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Enable");
        click(shell, R.id.todayIV);
        shown(shell, CornSeedDashboardFragment.class);
        ListView villages = shell.findViewById(R.id.listview_sown_village_layout);
        waitFor("the village rows", () -> villages.getChildCount() == 2);

        // Row 1 of the two village rows is Tenali, and tapping it reloads the figures for that
        // village alone.
        villages.performItemClick(villages.getChildAt(1), 1, 1);
        waitFor("Tenali's figures", () -> text(shell, R.id.plots_value_TV).equals("1"));
        assertEquals("4", text(shell, R.id.standing_value_TV));
        // Tenali's single plot of 4 acres falls in the 75% - 90% emergence band, so that band
        // holds all 4 acres.
        assertEquals("75% - 90%|4", text(shell, R.id.field_emergence_p2_textname) + "|" + text(shell, R.id.field_emergence_p2_value_TV));
        assertEquals("0%", text(shell, R.id.weeding_percentage_value_TV));
        // After narrowing, the village list keeps only the chosen row.
        assertEquals(1, villages.getAdapter().getCount());
    }

    @Test
    public void fqrRowOpensTheSeasonStagesOfThatPlot() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Enable");
        click(shell, R.id.todayIV);
        shown(shell, CornSeedDashboardFragment.class);
        ListView fqrs = shell.findViewById(R.id.listview_sown_fqr_layout);
        // One FQR row for each of his three plots.
        waitFor("the FQR rows", () -> fqrs.getChildCount() == 3);

        fqrs.performItemClick(fqrs.getChildAt(0), 0, 0);
        shown(shell, FQRDashboardFragment.class);
        // Stage rows arrive after the header. Counted from the sowing date below, detasseling
        // falls 56 days in, and harvest 46 days later, 102 in all.
        waitFor("the stages", () -> screenText(shell).contains("Harvest"));
        // The header joins the village, hybrid, FQR name and FQR number of the first row's plot.
        assertEquals("Guntur Rural|MH-101|FQR-701|701", text(shell, R.id.village_name_text_TV) + "|"
                + text(shell, R.id.hybrid_name_text_TV) + "|" + text(shell, R.id.user_name_text_TV) + "|" + text(shell, R.id.fqr_value_TV));
        // Days after sowing (2024-06-10): detasseling on 2024-08-05, harvest on 2024-09-20.
        assertTrue(screenText(shell).contains("Detasseling\n56 D\nHarvest\n102 D\n"));

        click(shell, R.id.back_arrow);
        shown(shell, CornSeedDashboardFragment.class);
    }

    @Test
    public void backOfflineToAnFqrShowsNotTheStagesOfTheFqrOpenedSince() {
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Enable");
        click(shell, R.id.todayIV);
        ListView fqrs = shown(shell, CornSeedDashboardFragment.class).getView().findViewById(R.id.listview_sown_fqr_layout);
        waitFor("the FQR rows", () -> fqrs.getChildCount() == 3);
        fqrs.performItemClick(fqrs.getChildAt(0), 0, 0);
        waitFor("701's stages", () -> "FQR-701".equals(text(shell, R.id.user_name_text_TV)));
        // From the drawer the dashboard again, and there FQR 702.
        tapDrawerEntry(shell, 4);
        // The dashboard opened from the drawer now sits above 701's screen on the back stack, and
        // its FQR row 1 is 702.
        ListView again = shown(shell, CornSeedDashboardFragment.class).getView().findViewById(R.id.listview_sown_fqr_layout);
        waitFor("the FQR rows", () -> again.getChildCount() == 3);
        again.performItemClick(again.getChildAt(1), 1, 1);
        waitFor("702's stages", () -> "FQR-702".equals(text(shell, R.id.user_name_text_TV)));

        // Offline, 701's screen cannot fetch its stages again and has only what is stored, which
        // is 702's.
        shadowOf((ConnectivityManager) shell.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shell.onBackPressed();
        shown(shell, CornSeedDashboardFragment.class);
        // The second back returns to 701's screen, the one opened first from the home dashboard.
        shell.onBackPressed();
        shown(shell, FQRDashboardFragment.class);
        // 701's screen: the stored stages are 702's, so none are shown.
        assertFalse(screenText(shell), screenText(shell).contains("FQR-702") || screenText(shell).contains("Tenali"));
    }

    @Test
    public void villageRowRedrawsTheUniformityBarsFromThatVillagesPlots() throws JSONException {
        // Whole acres, so the shares are whole percentages: 5, 4 and 2 of his 11 sown acres.
        server.store().list("cornseed_plots").getJSONObject(2).put("sown_acres", 2);
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Disable", "Enable");
        click(shell, R.id.todayIV);
        shown(shell, CornSeedDashboardFragment.class);
        ProgressBar sown = shell.findViewById(R.id.standing_progressBar);
        ProgressBar uniform = shell.findViewById(R.id.crop_uniformity_progressbar_one);
        ProgressBar nonUniform = shell.findViewById(R.id.crop_uniformity_progressbar_three);
        // The sown bar (11 of 12 acres) is the last to finish climbing.
        waitFor("his bars", () -> sown.getProgress() == 91);
        // Uniform is 5 of 11 acres, 45.45, and non-uniform 2 of 11, 18.18, held as 45 and 18; the
        // sown bar's 11 of 12 is 91.67, held as 91.
        assertEquals("45|18", uniform.getProgress() + "|" + nonUniform.getProgress());

        ListView villages = shell.findViewById(R.id.listview_sown_village_layout);
        waitFor("the village rows", () -> villages.getChildCount() == 2);
        villages.performItemClick(villages.getChildAt(1), 1, 1);
        ProgressBar moderate = shell.findViewById(R.id.crop_uniformity_progressbar_two);
        // Tenali's only plot is the 4-acre one, so its moderate share is 4 of 4, or 100, and the
        // uniform and non-uniform bars drop to 0.
        waitFor("Tenali's moderate share", () -> moderate.getProgress() == 100);
        assertEquals("0|0", uniform.getProgress() + "|" + nonUniform.getProgress());
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
