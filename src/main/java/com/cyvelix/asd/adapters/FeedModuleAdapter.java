/*
 * Shows one card per FeedCategoryModuleDTO, with the module name as the title and the same fixed
 * thumbnail on every card. The adapter reads straight from the list reference it holds. setItems
 * swaps that reference without notifying RecyclerView, so the caller must trigger the refresh
 * itself.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;

import java.util.ArrayList;
import java.util.List;

public class FeedModuleAdapter extends RecyclerView.Adapter<FeedModuleAdapter.MyViewHolder> {
    ArrayList<String> feedModuleId = new ArrayList<>();
    ArrayList<String> feedModuleName = new ArrayList<>();
    ArrayList<String> feedModuleImage = new ArrayList<>();
    private Context mContext;
    private List<FeedCategoryModuleDTO> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }


    public FeedModuleAdapter(Context mContext, List<FeedCategoryModuleDTO> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    /**
     * Only replaces the reference. The list on screen changes after the caller notifies the
     * adapter.
     */
    public void setItems(List<FeedCategoryModuleDTO> albums) {
        albumList = albums;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_cardview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FeedCategoryModuleDTO album = albumList.get(position);
        holder.title.setText(album.getModule_name());

        // Every card gets this same drawable, whatever its module.
        holder.thumbnail.setImageResource(R.drawable.pando_yellow_for_blue_bg);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

}
