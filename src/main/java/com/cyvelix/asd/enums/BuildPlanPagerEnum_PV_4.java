/*
 * Holds pager steps for building a plan, each with a layout and title, hint and error strings,
 * matching the other plan pager enums. All eight input steps inflate fragment_build_plan_one and
 * vary only in their strings. The two details steps use fragment_buid_plan_details and give 0 for
 * each string. Each field has a getter and a setter.
 */
package com.cyvelix.asd.enums;

import com.cyvelix.asd.R;

public enum BuildPlanPagerEnum_PV_4 {

    /**
     * Title date_hint and hint select_date differ here, unlike the later steps, which repeat one
     * id.
     */
    BUILD_PLAN_FRAGMENT_ONE(R.string.date_hint, R.string.select_date, R.layout.fragment_build_plan_one, R.string.selectdate),
    BUILD_PLAN_FRAGMENT_TWO(R.string.select_activity, R.string.select_activity, R.layout.fragment_build_plan_one, R.string.selectactivity),
    BUILD_PLAN_FRAGMENT_THREE(R.string.villageLabel, R.string.villageLabel, R.layout.fragment_build_plan_one, R.string.selectvillage),
    BUILD_PLAN_FRAGMENT_FOUR(R.string.cropLabel, R.string.cropLabel, R.layout.fragment_build_plan_one, R.string.selectcrop),
    BUILD_PLAN_FRAGMENT_FIVE(R.string.productLabel, R.string.productLabel, R.layout.fragment_build_plan_one, R.string.selectproduct),
    BUILD_PLAN_FRAGMENT_HYBRID(R.string.hybridLabel, R.string.hybridLabel, R.layout.fragment_build_plan_one, R.string.select_hyrid),
    BUILD_PLAN_FRAGMENT_DYNAMIC(R.string.partnerLabel, R.string.partnerLabel, R.layout.fragment_build_plan_one, R.string.select_partner),
    BUILD_PLAN_FRAGMENT_FQR(R.string.fqrLabel, R.string.fqrLabel, R.layout.fragment_build_plan_one, R.string.select_fqr),
    /**
     * Title, hint and error are all 0, so only the layout of these pages can be resolved without a
     * check.
     */
    BUILD_PLAN_DETAILS_FRAGMENT(0, 0,R.layout.fragment_buid_plan_details,0),
    BUILD_PLAN_DETAILS_FRAGMENT_ONE(0, 0,R.layout.fragment_buid_plan_details,0);

    private int titleResId;
    private int layoutResId;
    private int hintResId;
    private int errorTextId;

    /**
     * Constants pass title, hint, layout, error in that order, so placing the layout id anywhere
     * but third breaks inflation.
     */
    BuildPlanPagerEnum_PV_4(int titleResId, int hintResId,int layoutResId, int errorTextId) {
        this.hintResId = hintResId;
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
        this.errorTextId = errorTextId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * A set call mutates the single constant, so every holder of the constant sees the new id
     * afterwards.
     */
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
