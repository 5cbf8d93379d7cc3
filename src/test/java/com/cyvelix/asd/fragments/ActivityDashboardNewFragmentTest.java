/*
 * Checks the month dashboards of the legacy shells. Each test stores a farm and home visit card
 * for today in the stub server, signs in, and opens the dashboard by the home button, the drawer
 * or the manager shell's setFragment. It then waits for the campaign count against the target. The
 * last test follows the filter sheet, whose month choice starts a separate activity instead of
 * reloading the page.
 */
package com.cyvelix.asd.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.MActivityDashboardNewActivity;
import com.cyvelix.asd.asd.ManagerNDashboardActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The month dashboards of the older shells (activity_dashboard_new_url, the history area):
 * ActivityDashboardNewFragment from the FF home's dashboard button and the manager's drawer, and
 * ManagerActivityDashboardNewFragment, which nothing in the code opens: it is shown through the
 * manager shell's setFragment, with its filter sheet (ManagerBottomSheetDialogFragment).
 */
public class ActivityDashboardNewFragmentTest extends LegacyDashboardTest {

    @Test
    public void homeDashboardButtonCountsTheMonthsCampaignsAndTheSpinnerPicksTheMonth() throws JSONException {
        // One visit of 30 farmers today, so this month shows 1 campaign of a target of 20 and 30
        // farmers of 300.
        submitted(102, "FARM_AND_HOME_VISIT", "10:00:00", new JSONObject().put("no_of_farmers", "30"));
        AppCompatActivity shell = openShell("ff@example.com", "field123", "Enable", "Disable");
        click(shell, R.id.todayIV);
        shown(shell, ActivityDashboardNewFragment.class);
        waitFor("this month", () -> text(shell, R.id.FHV_activity1_score_target_TV).equals("1/20"));
        assertEquals("30/300", text(shell, R.id.outreach_actual_target_value_TVV));

        ((Spinner) shell.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 is the previous month, where today's card does not count, so the
        // count drops to 0 while the target of 20 stays.
        waitFor("last month", () -> text(shell, R.id.FHV_activity1_score_target_TV).equals("0/20"));
    }

    @Test
    public void managersDrawerDashboardCoversHisTeam() throws JSONException {
        submitted(104, "FARM_AND_HOME_VISIT", "10:00:00", new JSONObject().put("no_of_farmers", "12"));
        AppCompatActivity shell = openShell("manager@example.com", "manager123", "Enable", "Disable");
        // In the manager shell the dashboard is drawer entry 3; only the count is pinned, since
        // the target is the whole team's.
        tapDrawerEntry(shell, 3);
        shown(shell, ActivityDashboardNewFragment.class);
        // His team member's visit, against the team's target.
        waitFor("the team's month", () -> text(shell, R.id.FHV_activity1_score_target_TV).startsWith("1/"));
    }

    @Test
    public void managerDashboardPageFiltersThroughItsSheet() throws JSONException {
        submitted(102, "FARM_AND_HOME_VISIT", "10:00:00", new JSONObject().put("no_of_farmers", "12"));
        // openShell launches ManagerNDashboardActivity for role 3, which makes this cast hold for
        // the manager's sign-in.
        ManagerNDashboardActivity shell = (ManagerNDashboardActivity) openShell("manager@example.com", "manager123", "Enable", "Disable");
        shell.setFragment(3, ManagerActivityDashboardNewFragment.class, shell.getString(R.string.activity_dashboard));
        shown(shell, ManagerActivityDashboardNewFragment.class);
        waitFor("this month", () -> text(shell, R.id.FHV_activity1_score_target_TV).startsWith("1/"));

        click(shell, R.id.filter_icon_fab);
        // The sheet is found by "Dialog", the tag under which the filter fab shows it.
        DialogFragment sheet = (DialogFragment) shell.getSupportFragmentManager().findFragmentByTag("Dialog");
        sheet.getView().findViewById(R.id.second_month).performClick();
        // Choosing the second month starts MActivityDashboardNewActivity with the filter as a
        // string extra, rather than refreshing this page.
        Intent lastMonth = nextStarted(shell);
        assertEquals(MActivityDashboardNewActivity.class.getName(), lastMonth.getComponent().getClassName());
        assertEquals("Last Month", lastMonth.getStringExtra("filter"));
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
