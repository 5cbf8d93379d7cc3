/*
 * Gathers the corn seed dashboard into one object. It holds a list of default titles, a list of
 * sown FQR rows from the village-filter subpackage, and lists for activity, field emergence, crop
 * health, crop uniformity, earthing up and travel. It also holds lists for the village, hybrid and
 * FQR splits of the sown, detasseled, harvested and yield figures. Each list is stored and
 * returned by reference through a plain setter and getter, with no copying, null check or
 * cross-list consistency. A caller that changes a returned list therefore changes this object's
 * content.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO.CornSeedSownFQRDTOVillageFilter;

import java.util.ArrayList;

public class CornSeedDashboardMainDTO {
    /**
     * Held as a list of CornSeedDefaultTitlesDTO, and nothing here limits it to one entry.
     */
    private ArrayList<CornSeedDefaultTitlesDTO> cornseed_default_titles;
    /**
     * This is the only field typed from the CornSeedVillageFilterDTO subpackage. Its camel-case
     * name differs from the underscore style of the other fields, and its accessor names follow
     * it.
     */
    private ArrayList<CornSeedSownFQRDTOVillageFilter> cornSeedSownFQRDTOVillageFilters;
    /**
     * Fields are declared as ArrayList rather than List, so the setters accept only ArrayList
     * instances. A caller holding another List type must copy it into an ArrayList first.
     */
    private ArrayList<CornSeedActivityDTO> cornseed_activity;
    private ArrayList<CornSeedFieldEmergenceDTO> cornseed_field_emergence;
    private ArrayList<CornSeedCropHealthDTO> cornseed_crop_health;
    private ArrayList<CornSeedCropUniformityDTO> cornseed_crop_uniformity;
    private ArrayList<CornSeedEarthingupDTO> cornseed_earthingup;
    private ArrayList<CornSeedTravelDTO> cornseed_travel;
    /**
     * The next twelve fields form a four-by-three grid: sown, detasseled, harvested and yield,
     * each split by village, hybrid and FQR. Each cell has its own element type.
     */
    private ArrayList<CornSeedSownVillageDTO> cornseed_sown_village;
    private ArrayList<CornSeedSownHybridDTO> cornseed_sown_hybrid;
    private ArrayList<CornSeedSownFQRDTO> cornseed_sown_fqr;
    /**
     * The detasseled trio uses CornSeedDetasseledVillageDTO, CornSeedDetasseledHybridDTO and
     * CornSeedDetasseledFQRDTO, not the combined CornSeedDetasseledDTO that carries all three
     * levels in one row.
     */
    private ArrayList<CornSeedDetasseledVillageDTO> cornseed_detasseled_village;
    private ArrayList<CornSeedDetasseledHybridDTO> cornseed_detasseled_hybrid;
    private ArrayList<CornSeedDetasseledFQRDTO> cornseed_detasseled_fqr;
    private ArrayList<CornSeedHarvestedVillageDTO> cornseed_harvested_village;
    private ArrayList<CornSeedHarvestedHybridDTO> cornseed_harvested_hybrid;
    private ArrayList<CornSeedHarvestedFQRDTO> cornseed_harvested_fqr;
    private ArrayList<CornSeedYieldVillageDTO> cornseed_yield_village;
    private ArrayList<CornSeedYieldHybridDTO> cornseed_yield_hybrid;
    private ArrayList<CornSeedYieldFQRDTO> cornseed_yield_fqr;

    /**
     * Returns the stored reference itself, so edits to the returned list show through this object
     * and through whoever set it.
     */
    public ArrayList<CornSeedDefaultTitlesDTO> getCornseed_default_titles() {
        return cornseed_default_titles;
    }

    /**
     * Stores the caller's list without copying. Passing null clears the section, and later changes
     * to the passed list are seen here.
     */
    public void setCornseed_default_titles(ArrayList<CornSeedDefaultTitlesDTO> cornseed_default_titles) {
        this.cornseed_default_titles = cornseed_default_titles;
    }

    /**
     * These accessor names mirror the field name, so bean-style property naming gives
     * cornSeedSownFQRDTOVillageFilters, not an underscored name like the other sections.
     */
    public ArrayList<CornSeedSownFQRDTOVillageFilter> getCornSeedSownFQRDTOVillageFilters() {
        return cornSeedSownFQRDTOVillageFilters;
    }

    public void setCornSeedSownFQRDTOVillageFilters(ArrayList<CornSeedSownFQRDTOVillageFilter> cornSeedSownFQRDTOVillageFilters) {
        this.cornSeedSownFQRDTOVillageFilters = cornSeedSownFQRDTOVillageFilters;
    }

    public ArrayList<CornSeedActivityDTO> getCornseed_activity() {
        return cornseed_activity;
    }

    /**
     * Like every setter here, this replaces the whole list. There is no add method, so appending
     * means getting the list and adding to it, which throws NullPointerException while the field
     * is still null.
     */
    public void setCornseed_activity(ArrayList<CornSeedActivityDTO> cornseed_activity) {
        this.cornseed_activity = cornseed_activity;
    }

    public ArrayList<CornSeedFieldEmergenceDTO> getCornseed_field_emergence() {
        return cornseed_field_emergence;
    }

    public void setCornseed_field_emergence(ArrayList<CornSeedFieldEmergenceDTO> cornseed_field_emergence) {
        this.cornseed_field_emergence = cornseed_field_emergence;
    }

    public ArrayList<CornSeedCropHealthDTO> getCornseed_crop_health() {
        return cornseed_crop_health;
    }

    public void setCornseed_crop_health(ArrayList<CornSeedCropHealthDTO> cornseed_crop_health) {
        this.cornseed_crop_health = cornseed_crop_health;
    }

    public ArrayList<CornSeedCropUniformityDTO> getCornseed_crop_uniformity() {
        return cornseed_crop_uniformity;
    }

    public void setCornseed_crop_uniformity(ArrayList<CornSeedCropUniformityDTO> cornseed_crop_uniformity) {
        this.cornseed_crop_uniformity = cornseed_crop_uniformity;
    }

    public ArrayList<CornSeedEarthingupDTO> getCornseed_earthingup() {
        return cornseed_earthingup;
    }

    public void setCornseed_earthingup(ArrayList<CornSeedEarthingupDTO> cornseed_earthingup) {
        this.cornseed_earthingup = cornseed_earthingup;
    }

    public ArrayList<CornSeedTravelDTO> getCornseed_travel() {
        return cornseed_travel;
    }

    public void setCornseed_travel(ArrayList<CornSeedTravelDTO> cornseed_travel) {
        this.cornseed_travel = cornseed_travel;
    }

    /**
     * The sown, detasseled, harvested and yield accessors below repeat the same get-and-replace
     * pattern, one pair per field. The pairs are not linked, so filling sown_village does not fill
     * sown_hybrid or sown_fqr.
     */
    public ArrayList<CornSeedSownVillageDTO> getCornseed_sown_village() {
        return cornseed_sown_village;
    }

    public void setCornseed_sown_village(ArrayList<CornSeedSownVillageDTO> cornseed_sown_village) {
        this.cornseed_sown_village = cornseed_sown_village;
    }

    public ArrayList<CornSeedSownHybridDTO> getCornseed_sown_hybrid() {
        return cornseed_sown_hybrid;
    }

    public void setCornseed_sown_hybrid(ArrayList<CornSeedSownHybridDTO> cornseed_sown_hybrid) {
        this.cornseed_sown_hybrid = cornseed_sown_hybrid;
    }

    public ArrayList<CornSeedSownFQRDTO> getCornseed_sown_fqr() {
        return cornseed_sown_fqr;
    }

    public void setCornseed_sown_fqr(ArrayList<CornSeedSownFQRDTO> cornseed_sown_fqr) {
        this.cornseed_sown_fqr = cornseed_sown_fqr;
    }

    public ArrayList<CornSeedDetasseledVillageDTO> getCornseed_detasseled_village() {
        return cornseed_detasseled_village;
    }

    public void setCornseed_detasseled_village(ArrayList<CornSeedDetasseledVillageDTO> cornseed_detasseled_village) {
        this.cornseed_detasseled_village = cornseed_detasseled_village;
    }

    public ArrayList<CornSeedDetasseledHybridDTO> getCornseed_detasseled_hybrid() {
        return cornseed_detasseled_hybrid;
    }

    public void setCornseed_detasseled_hybrid(ArrayList<CornSeedDetasseledHybridDTO> cornseed_detasseled_hybrid) {
        this.cornseed_detasseled_hybrid = cornseed_detasseled_hybrid;
    }

    public ArrayList<CornSeedDetasseledFQRDTO> getCornseed_detasseled_fqr() {
        return cornseed_detasseled_fqr;
    }

    public void setCornseed_detasseled_fqr(ArrayList<CornSeedDetasseledFQRDTO> cornseed_detasseled_fqr) {
        this.cornseed_detasseled_fqr = cornseed_detasseled_fqr;
    }

    public ArrayList<CornSeedHarvestedVillageDTO> getCornseed_harvested_village() {
        return cornseed_harvested_village;
    }

    public void setCornseed_harvested_village(ArrayList<CornSeedHarvestedVillageDTO> cornseed_harvested_village) {
        this.cornseed_harvested_village = cornseed_harvested_village;
    }

    public ArrayList<CornSeedHarvestedHybridDTO> getCornseed_harvested_hybrid() {
        return cornseed_harvested_hybrid;
    }

    public void setCornseed_harvested_hybrid(ArrayList<CornSeedHarvestedHybridDTO> cornseed_harvested_hybrid) {
        this.cornseed_harvested_hybrid = cornseed_harvested_hybrid;
    }

    public ArrayList<CornSeedHarvestedFQRDTO> getCornseed_harvested_fqr() {
        return cornseed_harvested_fqr;
    }

    public void setCornseed_harvested_fqr(ArrayList<CornSeedHarvestedFQRDTO> cornseed_harvested_fqr) {
        this.cornseed_harvested_fqr = cornseed_harvested_fqr;
    }

    public ArrayList<CornSeedYieldVillageDTO> getCornseed_yield_village() {
        return cornseed_yield_village;
    }

    public void setCornseed_yield_village(ArrayList<CornSeedYieldVillageDTO> cornseed_yield_village) {
        this.cornseed_yield_village = cornseed_yield_village;
    }

    public ArrayList<CornSeedYieldHybridDTO> getCornseed_yield_hybrid() {
        return cornseed_yield_hybrid;
    }

    public void setCornseed_yield_hybrid(ArrayList<CornSeedYieldHybridDTO> cornseed_yield_hybrid) {
        this.cornseed_yield_hybrid = cornseed_yield_hybrid;
    }

    public ArrayList<CornSeedYieldFQRDTO> getCornseed_yield_fqr() {
        return cornseed_yield_fqr;
    }

    /**
     * This is the last setter. The class declares no constructor, so a new instance has all twenty
     * lists null until each setter is called.
     */
    public void setCornseed_yield_fqr(ArrayList<CornSeedYieldFQRDTO> cornseed_yield_fqr) {
        this.cornseed_yield_fqr = cornseed_yield_fqr;
    }
}
