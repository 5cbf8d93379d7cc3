/*
 * Lists stored notifications in a RecyclerView and lets the user swipe one away, which deletes it
 * from the local database and offers a snackbar to undo. onCreate loads the rows once into
 * cartList, the list handed to the adapter, and shows either the list or the empty view. Two swipe
 * helpers are attached to the same RecyclerView. The SimpleCallback passes its swipes to onSwiped,
 * which removes the item from the adapter and from the database. The undo action puts the item
 * back at its old index and inserts it into the database again.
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

public class Manager_Notifications_Activity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    LinearLayout no_notifications_LL;
    LinearLayout main_LL;
    private RecyclerView recyclerView;
    private NotificationListAdapter mAdapter;
    /**
     * The list handed to the adapter; onSwiped reads items from it by adapter position, so its
     * order must match the adapter's.
     */
    private List<NotificationsDTO> cartList;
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
        // adding item touch helper
        // both Right -> Left and Left -> Right swipes are detected
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        // Rows are loaded only here, with no reload on resume, so notifications stored later
        // appear only when the activity is created again.
        notificationsDTOArrayList = NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1));
        cartList.clear();
        cartList.addAll(notificationsDTOArrayList);
        mAdapter.notifyDataSetChanged();

        // The empty view is chosen from the loaded list's size, so the DAO result must be
        // non-null.
        if (notificationsDTOArrayList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            no_notifications_LL.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            no_notifications_LL.setVisibility(View.GONE);
        }

        // This second callback adds UP to the swipe directions; its onSwiped passes the swipe on.
        // Removal happens only in the activity's onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback1 = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                Manager_Notifications_Activity.this.onSwiped(viewHolder, swipeDir, viewHolder.getAdapterPosition());
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {


                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(itemTouchHelperCallback1);

        itemTouchHelper1.attachToRecyclerView(recyclerView);
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only the adapter's own row holder is handled; any other holder type is ignored.
        if (viewHolder instanceof NotificationListAdapter.MyViewHolder) {
            // get the removed item name to display it in snack bar
            String name = cartList.get(viewHolder.getAdapterPosition()).getTitle();
            String time_stamp = cartList.get(viewHolder.getAdapterPosition()).getMobiletimestamp();
            System.out.println("====Adapter Position mobiletimestamp====== : " + time_stamp);
            System.out.println("====Adapter Position name====== : " + name);

            // backup of removed item for undo purpose
            final NotificationsDTO deletedItem = cartList.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            // The empty view appears as soon as the last row is removed; undo switches back to the
            // list.
            if (mAdapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                no_notifications_LL.setVisibility(View.VISIBLE);
            }
            // The database row is found by its mobile timestamp, not by list position, and it is
            // deleted right away rather than when the snackbar closes.
            NotificationsDAO.getInstance().deleteNotification_Item(DatabaseContext.getDBObject(1), time_stamp);
            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar
                    .make(main_LL, getResources().getString(R.string.one_notification_removed), Snackbar.LENGTH_LONG);
            snackbar.setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // undo is selected, restore the deleted item
                    mAdapter.restoreItem(deletedItem, deletedIndex);
                    recyclerView.setVisibility(View.VISIBLE);
                    no_notifications_LL.setVisibility(View.GONE);
                    // Undo writes the saved object back through the list-taking insert, wrapped in
                    // a one-element list.
                    NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), new ArrayList<>(Collections.singletonList(deletedItem)));
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();


        }


    }
}
