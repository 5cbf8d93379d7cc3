package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.NotificationsDTO;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

/** Job 16: the inbox behind the home's bell; a swiped row is deleted, with undo. */
public class Notifications_ActivityTest extends HomeTest {

    private static void store(String... titles) {
        ArrayList<NotificationsDTO> rows = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NotificationsDTO row = new NotificationsDTO();
            row.setTodays_date("2026-12-17");
            row.setCurrent_time("09:0" + i);
            row.setMobiletimestamp("170000000" + i);
            row.setTitle(titles[i]);
            row.setDescription("About " + titles[i]);
            rows.add(row);
        }
        NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), rows);
    }

    /** Drags the row from its left edge across most of the list's width, as a finger would. */
    private static void swipe(RecyclerView list, View row) {
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 30; x <= list.getWidth() - 10; x += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void bellShowsStoredNotificationsAndSwipeDeletesWithUndo() {
        FFMainActivityNew home = home();
        store("Plan approved", "Feed posted");
        click(home, R.id.notification_RL);
        Notifications_Activity inbox = follow(home, Notifications_Activity.class);
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
        String text = screenText(inbox);
        org.junit.Assert.assertTrue(text, text.contains("Plan approved") && text.contains("About Feed posted"));

        swipe(list, list.getChildAt(0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
        waitFor("the undo bar", () -> screenText(inbox).contains(inbox.getString(R.string.one_notification_removed)));
        click(inbox, com.google.android.material.R.id.snackbar_action);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
    }
}
