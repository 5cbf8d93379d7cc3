/*
 * Shows one row per ActivityVillageDTO with a place name, a total and a horizontal bar of coloured
 * segments. getView inflates a new row each time and hands the item's int array to loadChartView.
 * loadChartView sizes each segment in proportion to its share of the array's sum, over two thirds
 * of the screen width. The segments are coloured in order from a fixed four-colour table.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ActivityVillageDTO;

import java.util.List;

public class ActivityVillageAdapter extends ArrayAdapter<ActivityVillageDTO> {

    private LayoutInflater inflater;
    private int layoutId;
    private Context context;
    /**
     * Segments are coloured by index. A fifth element makes colors[i] throw inside the loop's try,
     * so that segment is logged and not added.
     */
    int[] colors = {R.color.bar_blue, R.color.bar_green, R.color.bar_yellow,
            R.color.bar_purple};

    public ActivityVillageAdapter(Context context, int textViewResourceId, List<ActivityVillageDTO> data) {
        super(context, textViewResourceId, data);
        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The id passed as textViewResourceId is inflated as the whole row, so that layout must
        // contain placeView, totalView and colorsBar.
        layoutId = textViewResourceId;
    }


    public View getView(final int position, View view, ViewGroup parent) {

        // Inflating anew each time gives an empty colorsBar; reusing a row would append a second
        // set of segments onto the old ones.
        view = inflater.inflate(layoutId, null);
        TextView placeTextView = view.findViewById(R.id.placeView);
        TextView totalTextView = view.findViewById(R.id.totalView);
        LinearLayout colorsBar = view.findViewById(R.id.colorsBar);
        ActivityVillageDTO object = getItem(position);
        placeTextView.setText(object.getName());
        // Concatenating with an empty string turns the total into text before it reaches setText.
        totalTextView.setText(object.getTotal() + "");
        loadChartView(object.getArray(), colorsBar);

        return view;
    }

    private void loadChartView(int[] elements, LinearLayout colorsbar) {

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide display gives 720 pixels for the bar.
        int devicewidth = dm.widthPixels * 2 / 3;

        int total = getTotal(elements);

        for (int i = 0; i < elements.length; i++) {
            try {
                TextView elementView = new TextView(context);

                // Integer division truncates: elements {2,3,5} with total 10 and width 720 give
                // 144, 216 and 360. A total of 0 throws ArithmeticException for each element,
                // which is caught, so no segments appear.
                int width = (elements[i] * devicewidth) / total;
                elementView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

                elementView.setText(elements[i] + "");
                elementView.setTextSize(12f);
                elementView.setTextColor(Color.WHITE);
                elementView.setGravity(Gravity.CENTER);

                elementView.setBackgroundColor(context.getResources().getColor(colors[i]));

                colorsbar.addView(elementView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private int getTotal(int[] elements) {
        int total = 0;
        for (int element : elements) {
            // The element is widened to double, and the compound assignment narrows the sum back
            // to int.
            total += (double) element;
        }
        return total;
    }
}
