package com.cyvelix.asd.fragments;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedTravelDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedTravelDTO;

import interfaces.JsonResponse;

import java.util.ArrayList;

/**
 * Dashboard fragment that animates two semicircle progress bars and plots area per date on a line
 * chart; each chart point's x index is its position in the list.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener,JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {

    SemiCircleProgressBarView earthingup_semicircularprogressbar;
    SemiCircleProgressBarView weeding_semicircularprogressbar;
    public boolean earthingup_zero = false;
    public boolean weeding_zero = false;
    int weeding_progressbarpStatus = 0;
    int earhing_up_progressbarpStatus = 0;
    private Handler handler = new Handler();
    private LineChart mChart;



    /**
     * Animates the earthing-up bar from 0 up to per, one step every 20 ms, so "45%" takes about
     * 900 ms. A value of "null", an empty string, null or unparsable text counts as 0.
     */
    public void getEarthingUpProgress(final  String per) {
        // Animate the progress bar up to the given percentage on a background thread
        new Thread(new Runnable() {

            public void run() {
                try {
                    // Resetting to 0 makes each call animate from zero.
                    earhing_up_progressbarpStatus = 0;
                    int per_val = 0;
                    try {
                        String p1 = per;
                        if (p1.equalsIgnoreCase("null") || p1.equalsIgnoreCase("")) {
                            p1 = "0";
                        }
                        // Only the text before the first '%' is parsed, so "45%" and "45" both
                        // give 45, while "45.5%" fails and gives 0.
                        per_val = Integer.parseInt(p1.split("%")[0]);
                    } catch (Exception e) {
                        per_val = 0;
                        e.printStackTrace();
                    }
                    // Zero or negative values run no steps.
                    while (earhing_up_progressbarpStatus < per_val) {
                        earhing_up_progressbarpStatus += 1;
                        // Update the progress bar on the UI thread
                        handler.post(new Runnable() {
                            public void run() {
                                // Reads the field when the post runs, so the bar shows the
                                // counter's value at that moment rather than at post time. The
                                // handler posts to the looper of the thread that built the
                                // fragment.
                                earthingup_semicircularprogressbar.setCurrentValues(earhing_up_progressbarpStatus);
                            }
                        });
                        try {
                            // Sleep for 20 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs on the calling thread right after the thread starts, before any animation step;
        // later posted steps still set their own values.
        if (earthingup_zero) {
            earthingup_semicircularprogressbar.setCurrentValues(0);
        }
    }


    /**
     * Same animation for the weeding bar; "null", empty or null input fails to parse and so gives
     * 0.
     */
    public void getWeedingProgress(final  String percentage){
        // Animate the progress bar up to the given percentage on a background thread
        new Thread(new Runnable() {
            public void run() {
              try {
                  weeding_progressbarpStatus = 0;
                  int percentage_value = 0;
                  try {
                      percentage_value = Integer.parseInt(percentage.split("%")[0]);
                  } catch (Exception e) {
                      percentage_value = 0;
                      e.printStackTrace();
                  }
                  while (weeding_progressbarpStatus < percentage_value) {
                      weeding_progressbarpStatus += 1;
                      // Update the progress bar on the UI thread
                      handler.post(new Runnable() {
                          public void run() {
                              weeding_semicircularprogressbar.setCurrentValues(weeding_progressbarpStatus);
                          }
                      });
                      try {
                          // Sleep for 20 milliseconds.
                          //Just to display the progress slowly
                          Thread.sleep(20);
                      } catch (InterruptedException e) {
                          e.printStackTrace();
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
              }
            }
        }).start();
        if (weeding_zero){
            weeding_semicircularprogressbar.setCurrentValues(0);
        }
    }


    /**
     * Labels keep list order so label i matches the entry at x index i from setYAxisValues.
     */
    private ArrayList<String> setXAxisValues(ArrayList<CornSeedTravelDTO> dto) {
        ArrayList<String> xAxis = new ArrayList<>();
        if (dto != null) {
            for (int i = 0; i < dto.size(); i++) {
                xAxis.add(dto.get(i).getPurposeValuesSubmittedDate());
            }
        }
        return xAxis;
    }

    private ArrayList<Entry> setYAxisValues(ArrayList<CornSeedTravelDTO> dto) {
        ArrayList<Entry> yAxis = new ArrayList<>();
        if (dto != null) {
            for (int i = 0; i < dto.size(); i++) {
                // Area must be numeric text; a parse failure here is not caught.
                float val =  Float.parseFloat(dto.get(i).getArea());
                yAxis.add(new Entry(val, i));
            }
        }
        return yAxis;
    }

    private void setChartData() {
        ArrayList<String> xAxis;
        ArrayList<Entry> yAxis;
        ArrayList<CornSeedTravelDTO> dto = new ArrayList<>();
        dto = CornSeedTravelDAO.getInstance().getCornSeedTravelList(DatabaseContext.getDBObject(1));
        xAxis = setXAxisValues(dto);
        yAxis = setYAxisValues(dto);
        LineDataSet dataSet = new LineDataSet(yAxis, "Daily Sown");
        // Alpha is out of 255, so 110 is about 43% opaque.
        dataSet.setFillAlpha(110);
        dataSet.setFillColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));
        // setColors replaces the single color set above, so the line takes the template colors.
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(5f);
        dataSet.setDrawFilled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets

        // The label count should match the entry count so each point has a date.
        LineData data = new LineData(xAxis, dataSets);

        // set data
        mChart.setData(data);
    }

    /**
     * date and areaacres are parallel lists: area i is plotted at label date i.
     */
    private void setChartData_VillageFilter(ArrayList<String> date,ArrayList<String> areaacres){
        ArrayList<String> xAxis;
        ArrayList<Entry> yAxis;
        ArrayList<Entry> yAxisList = new ArrayList<>();
        xAxis = date;
        for (int i = 0; i < areaacres.size(); i++) {
            float val =  Float.parseFloat(areaacres.get(i));
            yAxisList.add(new Entry(val, i));
        }
        yAxis = yAxisList;
        LineDataSet dataSet = new LineDataSet(yAxis, "Daily Sown");
        dataSet.setFillAlpha(110);
        dataSet.setFillColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(5f);
        dataSet.setDrawFilled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets

        LineData data = new LineData(xAxis, dataSets);

        // set data
        mChart.setData(data);
    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {


        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleXIndex() + ", high: " + mChart.getHighestVisibleXIndex());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");

    }
}
