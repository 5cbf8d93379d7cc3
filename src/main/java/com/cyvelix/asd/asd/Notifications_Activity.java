/*
 * Lists stored notifications in a RecyclerView and lets the user swipe a row away to delete it.
 * onCreate reads every notification from the database through NotificationsDAO into cartList, the
 * list given to NotificationListAdapter, and shows an empty-state layout instead when there are
 * none. Swipes reach the three-argument onSwiped, which removes the row from the adapter and
 * deletes its database row by mobile timestamp, then offers a Snackbar whose Undo puts both back.
 */
package com.cyvelix.asd.asd;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.NotificationListAdapter;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.NotificationsDTO;
import com.cyvelix.asd.utils.RecyclerItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Notifications_Activity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    LinearLayout main_LL, no_notifications_LL;
    private NotificationListAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Rows the adapter was built with; onCreate fills it and onSwiped reads the swiped item from
     * it by adapter position.
     */
    private List<NotificationsDTO> cartList;
    /**
     * Result of the database read, used only to refill cartList and to test for the empty case.
     */
    private ArrayList<NotificationsDTO> notificationsDTOArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_layout);
        no_notifications_LL = (LinearLayout) findViewById(R.id.no_notifications_LL);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        main_LL = (LinearLayout) findViewById(R.id.main_LL);
        cartList = new ArrayList<>();
        mAdapter = new NotificationListAdapter(this, cartList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        // No drag directions and left or right swipes, with this activity as the listener, so
        // completed swipes arrive in the three-argument onSwiped below.
        RecyclerItemTouchHelper itemTouchHelper = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, Notifications_Activity.this);
        new ItemTouchHelper(itemTouchHelper).attachToRecyclerView(recyclerView);
        notificationsDTOArrayList = NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1));
        // The list is cleared before the database rows are added so they are not appended to
        // anything already present, and notifyDataSetChanged makes the adapter redraw.
        cartList.clear();
        cartList.addAll(notificationsDTOArrayList);
        mAdapter.notifyDataSetChanged();
        // With zero stored notifications the list is hidden and the no-notifications layout is
        // shown; otherwise the reverse.
        if (notificationsDTOArrayList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            no_notifications_LL.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            no_notifications_LL.setVisibility(View.GONE);
        }
        // A second helper is attached to the same RecyclerView: onMove returns false so rows
        // cannot be dragged to new places, its onSwiped does nothing, and onChildDraw keeps the
        // default drawing.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper1.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        if (viewHolder instanceof NotificationListAdapter.MyViewHolder) {
            String name = cartList.get(viewHolder.getAdapterPosition()).getTitle();
            String mobiletimestamp = cartList.get(viewHolder.getAdapterPosition()).getMobiletimestamp();
            System.out.println("====Adapter Position mobiletimestamp====== : " + mobiletimestamp);
            System.out.println("====Adapter Position name====== : " + name);
            final NotificationsDTO deletedItem = cartList.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            mAdapter.removeItem(viewHolder.getAdapterPosition());

            // The database row is matched by its mobile timestamp, not by its position in the
            // list.
            NotificationsDAO.getInstance().deleteNotification_Item(DatabaseContext.getDBObject(1), mobiletimestamp);
            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar
                    .make(main_LL, getResources().getString(R.string.one_notification_removed), Snackbar.LENGTH_LONG);
            // Undo reinserts the captured item into the adapter at its old index and its row into
            // the table.
            snackbar.setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // undo is selected, restore the deleted item
                    mAdapter.restoreItem(deletedItem, deletedIndex);
                    // Reinsertion reuses the batch insert by wrapping the one item in a
                    // single-element list.
                    NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), new ArrayList<>(Collections.singletonList(deletedItem)));
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    }


}
