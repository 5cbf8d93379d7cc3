/*
 * Shows the purpose name of each Purposes_list_DTO in a purposes_list_item row. A new row is
 * inflated and its name view is cached in a ViewHolder stored as the row's tag. Recycled rows
 * reuse that holder and only have their text replaced.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.Purposes_list_DTO;

import java.util.ArrayList;

public class Purpose_list_item_history extends ArrayAdapter<Purposes_list_DTO> {

    private ArrayList<Purposes_list_DTO> purposes_list_dtoArrayList=new ArrayList<Purposes_list_DTO>();
    private Context context;
    private LayoutInflater inflater;
    Purposes_list_DTO purposesListDto;
    int index = 0;
    ArrayList<String> purpose_id_list=new ArrayList<>();
    String plancardId;

    /**
     * rowLayoutResourceId goes only to the superclass; getView inflates purposes_list_item itself.
     */
    public Purpose_list_item_history(Context context, int rowLayoutResourceId, ArrayList<Purposes_list_DTO> purposes_list_dtoArrayList) {
        super(context, rowLayoutResourceId, purposes_list_dtoArrayList);
        this.context = context;
        this.plancardId = plancardId;
        this.purposes_list_dtoArrayList = purposes_list_dtoArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        Typeface robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.purposes_list_item, null);

            viewHolder.purpose_name_TV = (TextView) convertView.findViewById(R.id.purpose_name_TV);

            convertView.setTag(viewHolder);

        } else {
            // The tag must be this adapter's ViewHolder, which holds for rows created by this
            // getView.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must lie within the list given to the constructor.
        purposesListDto = purposes_list_dtoArrayList.get(position);

            System.out.println("=====purposesListDto.getPName= : " + purposesListDto.getPurpose_name());

            // Only the name text is written, so nothing else in a recycled row is reset here.
            viewHolder.purpose_name_TV.setText(purposesListDto.getPurpose_name());


        return convertView;
    }

    public static class ViewHolder {
        TextView field10,field9,field8,field7,field6,field5,field4;
        TextView field10TV,field9TV,field8TV,field7TV,field6TV,field5TV,field4TV;
        RelativeLayout relative_include;
        TextView product_nameTV,demandVolume,purpose_name_TV,seasonProgress,profile_name_TV;
        TextView liquidationVolumeTV,demandVolumeTV,seasonProgressTV;
        ImageView imageView;
        FloatingActionButton like_dislike_fab,like_fab,dislike_fab;
        TextView score_TV;

    }

}
