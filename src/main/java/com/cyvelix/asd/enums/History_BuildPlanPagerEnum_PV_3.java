/*
 * Describes the steps of a build-plan pager in history, one constant per step, each holding title,
 * hint, layout and error-text resource ids. The ids are fixed by the constructor but stay mutable
 * through the setters. A change made through a setter is seen by every caller of that constant for
 * the rest of the process.
 */
package com.cyvelix.asd.enums;

import com.cyvelix.asd.R;

public enum History_BuildPlanPagerEnum_PV_3 {
    /**
     * Arguments run title, hint, layout, error, so this step's title is R.string.date_hint while
     * its hint is R.string.select_date.
     */
    BUILD_PLAN_FRAGMENT_ONE(R.string.date_hint, R.string.select_date, R.layout.fragment_build_plan_one,R.string.selectdate),
    BUILD_PLAN_FRAGMENT_TWO(R.string.select_activity, R.string.select_activity, R.layout.fragment_build_plan_one,R.string.selectactivity),
    BUILD_PLAN_FRAGMENT_THREE(R.string.villageLabel, R.string.villageLabel, R.layout.fragment_build_plan_one,R.string.selectvillage),
    BUILD_PLAN_FRAGMENT_FOUR(R.string.cropLabel, R.string.cropLabel, R.layout.fragment_build_plan_one,R.string.selectcrop),
    BUILD_PLAN_FRAGMENT_FIVE(R.string.productLabel, R.string.productLabel, R.layout.fragment_build_plan_one,R.string.selectproduct),
    BUILD_PLAN_FRAGMENT_HYBRID(R.string.hybridLabel, R.string.hybridLabel, R.layout.fragment_build_plan_one,R.string.select_hyrid),
    BUILD_PLAN_FRAGMENT_DYNAMIC(R.string.partnerLabel, R.string.partnerLabel, R.layout.fragment_build_plan_one,R.string.select_partner),
    BUILD_PLAN_FRAGMENT_FQR(R.string.fqrLabel, R.string.fqrLabel, R.layout.fragment_build_plan_one,R.string.select_fqr),
    /**
     * The two detail steps share the details layout and carry 0 for title, hint and error text,
     * which is not a usable resource id and should be checked before lookup.
     */
    BUILD_PLAN_DETAILS_FRAGMENT(0, 0, R.layout.history_buid_plan_details,0),
    BUILD_PLAN_DETAILS_FRAGMENT_ONE(0, 0, R.layout.history_buid_plan_details,0);

    private int hintResId;
    private int titleResId;
    private int layoutResId;
    private int errorTextId;

    History_BuildPlanPagerEnum_PV_3(int titleResId, int hintResId, int layoutResId,int errorTextId) {
        this.hintResId = hintResId;
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
        this.errorTextId = errorTextId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getHintResId() {
        return hintResId;
    }

    public void setHintResId(int hintResId) {
        this.hintResId = hintResId;
    }

    public int getErrorTextId() {
        return errorTextId;
    }

    public void setErrorTextId(int errorTextId) {
        this.errorTextId = errorTextId;
    }
}
