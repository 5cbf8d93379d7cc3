package com.cyvelix.asd.fragments;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldVillageAdapter;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldVillageDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;

import interfaces.JsonResponse;

import java.util.ArrayList;

/**
 * Corn seed dashboard fragment. It fills three yield list views from the local database and
 * animates progress bars one step at a time on background threads, posting each step back through
 * handler.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse,
        OnChartValueSelectedListener, AdapterView.OnItemClickListener {
    ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOS;
    ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridDTOS;
    ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageDTOS;
    ProgressBar crop_health_progressbar_one;
    ProgressBar crop_health_progressbar_three;
    ProgressBar crop_health_progressbar_two;
    ProgressBar crop_uniformity_progressbar_one;
    ProgressBar crop_uniformity_progressbar_three;
    ProgressBar crop_uniformity_progressbar_two;
    LinearLayout detasseled_layout;
    ProgressBar detasseled_progressBar;
    ProgressBar fieled_emergence_progressbar_one;
    ProgressBar fieled_emergence_progressbar_three;
    ProgressBar fieled_emergence_progressbar_two;
    LinearLayout harvested_layout;
    ProgressBar harvested_progressBar;
    ListView listview_yield_fqr_layout;
    ListView listview_yield_hybrid_layout;
    ListView listview_yield_village_layout;
    LinearLayout sown_layout;
    ProgressBar standing_progressBar;
    LinearLayout yield_layout;
    ProgressBar yield_progressBar;
    public boolean donut_two_zero1 = false;
    public boolean donut_two_zero2 = false;
    public boolean donut_two_zero3 = false;
    public boolean donut_one_zero1 = false;
    public boolean donut_one_zero2 = false;
    public boolean donut_one_zero3 = false;
    public boolean donut_three_zero1 = false;
    public boolean donut_three_zero2 = false;
    public boolean donut_three_zero3 = false;
    public boolean yield_zero = false;
    public boolean standing_zero = false;
    public boolean detasseled_zero = false;
    public boolean harvested_zero = false;
    /**
     * Each counter holds the step last reached by its bar's animation. The four load methods reset
     * theirs to 0, while the field emergence, crop health and crop uniformity counters keep their
     * values across calls.
     */
    int StandingpStatus = 0;
    int DetasseledpStatus = 0;
    int HarvestedpStatus = 0;
    int YieldpStatus = 0;
    int Field_emergence_pStatus1 = 0;
    int Field_emergence_pStatus2 = 0;
    int Field_emergence_pStatus3 = 0;
    int crop_health_pStatus1 = 0;
    int crop_health_pStatus2 = 0;
    int crop_health_pStatus3 = 0;
    int crop_uniformity_pStatus1 = 0;
    int crop_uniformity_pStatus2 = 0;
    int crop_uniformity_pStatus3 = 0;
    /**
     * Built without a Looper argument, this Handler posts to the looper of the thread that
     * constructs the fragment. The animation threads therefore hand every setProgress call back to
     * that thread instead of touching the views themselves.
     */
    private Handler handler = new Handler();
    CornSeedYieldDTO cornSeedYieldDTO = new CornSeedYieldDTO();
    CornSeedYieldVillageDTO cornSeedYieldVillageDTO = new CornSeedYieldVillageDTO();
    CornSeedYieldHybridDTO cornSeedYieldHybridDTO = new CornSeedYieldHybridDTO();
    CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();
    ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOArrayList = new ArrayList<>();

    public void yieldListviewData() {
        try {
            // All three lists come from database object 1. A null list from a DAO throws on
            // size(), and the catch then leaves the list views unchanged.
            this.cornSeedYieldVillageDTOS = CornSeedYieldVillageDAO.getInstance().getCornSeedYieldVillageList(DatabaseContext.getDBObject(1));
            this.cornSeedYieldHybridDTOS = CornSeedYieldHybridDAO.getInstance().getCornSeedYieldHybridList(DatabaseContext.getDBObject(1));
            this.cornSeedYieldFQRDTOS = CornSeedYieldFQRDAO.getInstance().getCornSeedYieldFQRList(DatabaseContext.getDBObject(1));
            // The adapter-backing lists are cleared before refilling so repeated calls do not
            // duplicate rows.
            this.cornSeedYieldVillageDTOArrayList.clear();
            this.cornSeedYieldHybridDTOArrayList.clear();
            this.cornSeedYieldFQRDTOArrayList.clear();
            for (int i = 0; i < this.cornSeedYieldVillageDTOS.size(); i++) {
                this.cornSeedYieldVillageDTO = this.cornSeedYieldVillageDTOS.get(i);
                // cornSeedYieldDTO is one shared object overwritten on each pass, so after the
                // loops it holds only the last row's values.
                this.cornSeedYieldDTO.setVillageId(this.cornSeedYieldVillageDTO.getVillageId());
                this.cornSeedYieldDTO.setVillageName(this.cornSeedYieldVillageDTO.getVillageName());
                // The acres field receives the village's tons value.
                this.cornSeedYieldDTO.setAcres(this.cornSeedYieldVillageDTO.getTons());
                this.cornSeedYieldDTO.setPercentage(this.cornSeedYieldVillageDTO.getPercentage());
                // The list stores the DAO's own row objects, not copies.
                this.cornSeedYieldVillageDTOArrayList.add(this.cornSeedYieldVillageDTO);
            }
            for (int i = 0; i < this.cornSeedYieldHybridDTOS.size(); i++) {
                this.cornSeedYieldHybridDTO = this.cornSeedYieldHybridDTOS.get(i);
                this.cornSeedYieldDTO.setHybridName(this.cornSeedYieldHybridDTO.getHybridName());
                this.cornSeedYieldDTO.setHybrid_Acres(this.cornSeedYieldHybridDTO.getAcres());
                this.cornSeedYieldDTO.setHybrid_percentage(this.cornSeedYieldHybridDTO.getPercentage());
                this.cornSeedYieldHybridDTOArrayList.add(this.cornSeedYieldHybridDTO);
            }
            for (int i = 0; i < this.cornSeedYieldFQRDTOS.size(); i++) {
                this.cornSeedYieldFQRDTO = this.cornSeedYieldFQRDTOS.get(i);
                // These setters write the same fields the hybrid loop filled. After this loop they
                // hold the last FQR row, with its id in the hybrid acres field.
                this.cornSeedYieldDTO.setHybridName(this.cornSeedYieldFQRDTO.getFqrname());
                this.cornSeedYieldDTO.setHybrid_Acres(this.cornSeedYieldFQRDTO.getFqrid());
                this.cornSeedYieldDTO.setHybrid_percentage(this.cornSeedYieldFQRDTO.getPercentage());
                System.out.println("====ccornSeedHarvestedFQRDTO.getFqrname() : " + this.cornSeedYieldFQRDTO.getFqrname());
                this.cornSeedYieldFQRDTOArrayList.add(this.cornSeedYieldFQRDTO);
            }
            // Adapters are rebuilt on every call rather than notified, so each list view always
            // shows the freshly cleared and refilled list.
            CornSeedYieldVillageAdapter cornSeedYieldVillageAdapter = new CornSeedYieldVillageAdapter(this.activity, this.cornSeedYieldVillageDTOArrayList);
            this.listview_yield_village_layout.setAdapter(cornSeedYieldVillageAdapter);
            CornSeedYieldHybridAdapter cornSeedYieldHybridAdapter = new CornSeedYieldHybridAdapter(this.activity, this.cornSeedYieldHybridDTOArrayList);
            this.listview_yield_hybrid_layout.setAdapter(cornSeedYieldHybridAdapter);
            CornSeedYieldFQRAdapter cornSeedYieldFQRAdapter = new CornSeedYieldFQRAdapter(this.activity, this.cornSeedYieldFQRDTOArrayList);
            this.listview_yield_fqr_layout.setAdapter(cornSeedYieldFQRAdapter);
            // 8 is View.GONE and 0 is View.VISIBLE, so only the yield section stays shown. This is
            // reached only if every step above succeeded.
            this.sown_layout.setVisibility(8);
            this.detasseled_layout.setVisibility(8);
            this.harvested_layout.setVisibility(8);
            this.yield_layout.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns value as a whole-number percentage of total, as text. It never throws, because any
     * parse or division failure yields "0".
     */
    public String calculatePercentage(String value, String total) {
        String result = "0";
        try {
            // Integer division truncates, so value "3" of total "8" gives 300 / 8 = 37. A zero
            // total or a non-numeric string throws, and the catch leaves the result at "0".
            int percentage = (Integer.parseInt(value) * 100) / Integer.parseInt(total);
            // Values under 10 get a leading zero so the result has at least two digits. For
            // example, "1" of "20" gives 5 and returns "05".
            if (percentage < 10) {
                result = "0" + percentage;
            } else {
                result = String.valueOf(percentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Animates standing_progressBar from 0 up to pvalue.
     */
    public void loadStandingProgressbars(final int pvalue) {
        try {
            // The counter is reset before the thread starts so each call animates from 0. A pvalue
            // of 0 or less never enters the loop and leaves the bar at 0.
            this.StandingpStatus = 0;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (CornSeedDashboardFragment.this.StandingpStatus < pvalue) {
                            CornSeedDashboardFragment.this.StandingpStatus++;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    // The posted runnable reads the counter when it runs, not when
                                    // it was posted. A bar may skip or repeat steps, but its last
                                    // update shows the final counter value.
                                    CornSeedDashboardFragment.this.standing_progressBar.setProgress(CornSeedDashboardFragment.this.StandingpStatus);
                                }
                            });
                            try {
                                // One step every 20 ms, so a pvalue of 50 takes about one second
                                // to fill.
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            // standing_zero is set as soon as the thread is started, not when the animation ends.
            this.standing_zero = true;
            // When called on the Handler's thread, the posted steps cannot run until this method
            // returns, so this reset always lands before the first animated step.
            this.standing_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStandingProgressbars, for the detasseled bar and its counter.
     */
    public void loadDetasseledProgressbars(final int pvalue) {
        try {
            this.DetasseledpStatus = 0;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (CornSeedDashboardFragment.this.DetasseledpStatus < pvalue) {
                            CornSeedDashboardFragment.this.DetasseledpStatus++;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    CornSeedDashboardFragment.this.detasseled_progressBar.setProgress(CornSeedDashboardFragment.this.DetasseledpStatus);
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.detasseled_zero = true;
            this.detasseled_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStandingProgressbars, for the harvested bar and its counter.
     */
    public void loadHarvestedProgressbars(final int pvalue) {
        try {
            this.HarvestedpStatus = 0;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (CornSeedDashboardFragment.this.HarvestedpStatus < pvalue) {
                            CornSeedDashboardFragment.this.HarvestedpStatus++;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    CornSeedDashboardFragment.this.harvested_progressBar.setProgress(CornSeedDashboardFragment.this.HarvestedpStatus);
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.harvested_zero = true;
            this.harvested_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadStandingProgressbars, for the yield bar and its counter.
     */
    public void loadYieldProgressbars(final int pvalue) {
        try {
            this.YieldpStatus = 0;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (CornSeedDashboardFragment.this.YieldpStatus < pvalue) {
                            CornSeedDashboardFragment.this.YieldpStatus++;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    CornSeedDashboardFragment.this.yield_progressBar.setProgress(CornSeedDashboardFragment.this.YieldpStatus);
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.yield_zero = true;
            this.yield_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the load methods, this does not reset its counter. A later call animates only upward
     * from the value last reached, and a smaller value leaves the counter where it is.
     */
    public void field_Emergence_Progressbar_One(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // value is parsed again on every pass. A null or non-numeric string throws
                    // NumberFormatException inside the worker, which is caught and leaves the bar
                    // untouched.
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus1 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.Field_emergence_pStatus1++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_one.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus1);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        // The flag only zeroes the displayed bar. The counter keeps its value, so later steps or
        // the next call resume from there.
        if (this.donut_one_zero1) {
            this.fieled_emergence_progressbar_one.setProgress(0);
        }
    }

    /**
     * Same pattern as field_Emergence_Progressbar_One, for the second bar, its own counter and
     * donut_two_zero1.
     */
    public void field_Emergence_Progressbar_Two(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.Field_emergence_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_two.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_two_zero1) {
            this.fieled_emergence_progressbar_two.setProgress(0);
        }
    }

    /**
     * Same pattern as field_Emergence_Progressbar_One, for the third bar, its own counter and
     * donut_three_zero1.
     */
    public void field_Emergence_Progressbar_Three(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.Field_emergence_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_three.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_three_zero1) {
            this.fieled_emergence_progressbar_three.setProgress(0);
        }
    }

    /**
     * Same non-resetting pattern for the first crop health bar, zeroed on screen when
     * donut_one_zero2 is set.
     */
    public void crop_health_Progressbar_One(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus1 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus1++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_one.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus1);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_one_zero2) {
            this.crop_health_progressbar_one.setProgress(0);
        }
    }

    public void crop_health_Progressbar_Two(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_two.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_two_zero2) {
            this.crop_health_progressbar_two.setProgress(0);
        }
    }

    public void crop_health_Progressbar_Three(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_three.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_three_zero2) {
            this.crop_health_progressbar_three.setProgress(0);
        }
    }

    /**
     * Same non-resetting pattern for the first crop uniformity bar, with the loop bound noted
     * below.
     */
    public void crop_Uniformity_Progressbar_One(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    int i = Integer.parseInt(value);
                    // This loop alone uses <= and parses value once, so it ends one step past the
                    // value. For example, "40" leaves the counter at 41.
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus1 <= i) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus1++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_one.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus1);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_one_zero3) {
            this.crop_uniformity_progressbar_one.setProgress(0);
        }
    }

    public void crop_Uniformity_Progressbar_Two(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_two.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_two_zero3) {
            this.crop_uniformity_progressbar_two.setProgress(0);
        }
    }

    public void crop_Uniformity_Progressbar_Three(final String value) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_three.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_three_zero3) {
            this.crop_uniformity_progressbar_three.setProgress(0);
        }
    }
}
