package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.SerializeObject;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5-7 from the home's ⋮ menu: sign out, change password, about. */
public class AccountMenuTest extends HomeTest {

    @Test
    public void aboutShowsTheVersion() {
        FFMainActivityNew home = home();
        menu(home, R.id.about_options_menu);
        AboutActivity about = follow(home, AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_TV)).getText().toString());
    }

    @Test
    public void changedPasswordIsTheOneTheServerTakesFromThenOn() {
        FFMainActivityNew home = home();
        menu(home, R.id.change_password_options_menu);
        ChangePasswordActivityt screen = follow(home, ChangePasswordActivityt.class);
        type(screen, R.id.oldPwdET, "field123");
        type(screen, R.id.newPwdET, "fresh1234");
        type(screen, R.id.confirmPwdET, "fresh1234");
        click(screen, R.id.submitBT);
        assertEquals(FFMainActivityNew.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(screen.getString(R.string.password_changed), latestToast());
        assertEquals("fresh1234", server.store().userById(102).optString("password"));
    }

    @Test
    public void wrongOldPasswordIsRefusedWithTheIncorrectPasswordText() {
        FFMainActivityNew home = home();
        menu(home, R.id.change_password_options_menu);
        ChangePasswordActivityt screen = follow(home, ChangePasswordActivityt.class);
        type(screen, R.id.oldPwdET, "wrong999");
        type(screen, R.id.newPwdET, "fresh1234");
        type(screen, R.id.confirmPwdET, "fresh1234");
        click(screen, R.id.submitBT);
        TextView error = screen.findViewById(R.id.valid_old_password);
        waitFor("the refusal", () -> error.getText().toString().equals(screen.getString(R.string.incorrect_password)));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("field123", server.store().userById(102).optString("password"));
    }

    @Test
    public void signOutAfterConfirmingReturnsToSignInAndEndsTheToken() {
        FFMainActivityNew home = home();
        String token = PreferenceConnector.readString(home, home.getString(R.string.access_token), "");
        menu(home, R.id.sign_out_options_menu);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted(home);
        assertEquals(LoginActivity_New.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(server.store().userByToken(token));
        assertEquals("", PreferenceConnector.readString(home, home.getString(R.string.access_token), ""));
    }

    @Test
    public void signOutIsRefusedWhileTheDayIsStartedDataIsUnsyncedOrOffline() {
        FFMainActivityNew home = home();
        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), true);
        menu(home, R.id.sign_out_options_menu);
        waitFor("the stop-first refusal", () -> screenText(home).contains(home.getString(R.string.please_stop_day_activity)));

        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), false);
        HistoryCardsDto unsynced = new HistoryCardsDto();
        unsynced.setPlanCardIdD("7");
        SerializeObject.WriteSettings(home, SerializeObject.objectToString(new ArrayList<>(Arrays.asList(unsynced))),
                "offLineData_asd.dat");
        menu(home, R.id.sign_out_options_menu);
        waitFor("the sync-first refusal", () -> screenText(home).contains("Sync your data for signout"));

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu(home, R.id.sign_out_options_menu);
        waitFor("the offline refusal", () -> screenText(home).contains(home.getString(R.string.no_network_available_signout)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
