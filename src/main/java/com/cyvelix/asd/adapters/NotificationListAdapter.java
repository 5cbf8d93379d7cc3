package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.NotificationsDTO;

import java.util.List;

/**
 * One row per stored notification: its title, description, and the date and time it arrived.
 * The adapter shows the caller's list itself, so the screen refills that list and calls
 * notifyDataSetChanged; a swiped row is taken out with removeItem and put back by restoreItem.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {

    private final Context context;
    private final List<NotificationsDTO> notificationsList;

    public NotificationListAdapter(Context context, List<NotificationsDTO> notificationsList) {
        this.context = context;
        this.notificationsList = notificationsList;
    }

    /**
     * Holds the views of one notification_list_item row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTV, descriptionTV, dateTimeTV;

        public MyViewHolder(View view) {
            super(view);
            titleTV = (TextView) view.findViewById(R.id.notification_title_TV);
            descriptionTV = (TextView) view.findViewById(R.id.notification_description_TV);
            dateTimeTV = (TextView) view.findViewById(R.id.notification_date_time_TV);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NotificationsDTO notification = notificationsList.get(position);
        holder.titleTV.setText(notification.getTitle());
        holder.descriptionTV.setText(notification.getDescription());
        holder.dateTimeTV.setText(notification.getTodays_date() + " " + notification.getCurrent_time());
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * Takes the row at position out of the list and the screen.
     */
    public void removeItem(int position) {
        notificationsList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Puts a removed notification back at its old position (undo).
     */
    public void restoreItem(NotificationsDTO item, int position) {
        notificationsList.add(position, item);
        notifyItemInserted(position);
    }
}
