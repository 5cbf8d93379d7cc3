/*
 * Holds one shared, lazily created object carrying lists of villages, crops, products and plans
 * plus several float arrays, so different screens can hand data to one another. Callers fill it
 * through the setters and read it back through the getters; nothing is copied, so every holder of
 * the instance sees the same list and array objects. clearYearSingleton drops the shared
 * reference, after which getInstance builds a fresh, empty instance.
 */
package com.cyvelix.asd.utils;

import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.PlanDTO;
import com.cyvelix.asd.dto.VillageDTO;

import java.util.ArrayList;

public class YearSingleton {

    /**
     * Every field starts null and stays null until its setter runs, so getters return null rather
     * than an empty list or array before that.
     */
    private ArrayList<VillageDTO> villageCropList;
    private ArrayList<VillageDTO> villageProductList;
    private ArrayList<ActivityVillageDTO> activityVillages;
    /**
     * The float arrays are stored exactly as handed in; no length is checked, so any index match
     * between the fgm, fhv, demo, mc, distance and total arrays is kept only by the callers that
     * fill them.
     */
    private float[] fgmCampaigns;
    private float[] fhvCampaigns;
    private float[] demoCampaigns;
    private float[] mcCampaigns;
    private float[] distanceArray;
    private float[] totalCampaigns;
    private ArrayList<CropDTO> allCrops;
    /**
     * Each crop and product list keeps the same ArrayList the caller passed, so a caller adding to
     * its list later also changes what the getter returns.
     */
    private ArrayList<CropProductDTO> fgmCropsList;
    private ArrayList<CropProductDTO> fhvCropsList;
    private ArrayList<CropProductDTO> mcCropsList;
    private ArrayList<CropProductDTO> demoCropsList;
    private ArrayList<CropProductDTO> fgmProductsList;
    private ArrayList<CropProductDTO> fhvProductsList;
    private ArrayList<CropProductDTO> mcProductsList;
    private ArrayList<CropProductDTO> demoProductsList;
    private ArrayList<PlanDTO> planList;

    /**
     * Static reference shared by every caller; it is set by getInstance and cleared by
     * clearYearSingleton.
     */
    private static YearSingleton ourInstance;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private YearSingleton() {
    }

    /**
     * Unlike getInstance, this never creates an instance, so it returns null before the first
     * getInstance call or after clearYearSingleton.
     */
    public static YearSingleton getOurInstance() {
        return ourInstance;
    }

    /**
     * Creates the instance on first use only; later calls return the same object until the static
     * reference is cleared.
     */
    public static YearSingleton getInstance() {
        if (ourInstance == null) {
            ourInstance = new YearSingleton();
        }
        return ourInstance;
    }

    /**
     * Clears the static reference, not the fields: code still holding the old instance keeps its
     * data, while the next getInstance returns a new object with all fields null.
     */
    public void clearYearSingleton(){
        ourInstance=null;
    }

    public ArrayList<PlanDTO> getPlanList() {
        return planList;
    }

    /**
     * Replaces the stored reference; passing null makes getPlanList return null again.
     */
    public void setPlanList(ArrayList<PlanDTO> planList) {
        this.planList = planList;
    }

    public ArrayList<VillageDTO> getVillageCropList() {
        return villageCropList;
    }

    public void setVillageCropList(ArrayList<VillageDTO> villageCropList) {
        this.villageCropList = villageCropList;
    }

    public ArrayList<VillageDTO> getVillageProductList() {
        return villageProductList;
    }

    public void setVillageProductList(ArrayList<VillageDTO> villageProductList) {
        this.villageProductList = villageProductList;
    }

    public ArrayList<ActivityVillageDTO> getActivityVillages() {
        return activityVillages;
    }

    public void setActivityVillages(ArrayList<ActivityVillageDTO> activityVillages) {
        this.activityVillages = activityVillages;
    }

    public float[] getFgmCampaigns() {
        return fgmCampaigns;
    }

    public void setFgmCampaigns(float[] fgmCampaigns) {
        this.fgmCampaigns = fgmCampaigns;
    }

    public float[] getFhvCampaigns() {
        return fhvCampaigns;
    }

    public void setFhvCampaigns(float[] fhvCampaigns) {
        this.fhvCampaigns = fhvCampaigns;
    }

    public float[] getDemoCampaigns() {
        return demoCampaigns;
    }

    public void setDemoCampaigns(float[] demoCampaigns) {
        this.demoCampaigns = demoCampaigns;
    }

    public float[] getMcCampaigns() {
        return mcCampaigns;
    }

    public void setMcCampaigns(float[] mcCampaigns) {
        this.mcCampaigns = mcCampaigns;
    }

    public float[] getDistanceArray() {
        return distanceArray;
    }

    public void setDistanceArray(float[] distanceArray) {
        this.distanceArray = distanceArray;
    }

    public float[] getTotalCampaigns() {
        return totalCampaigns;
    }

    public void setTotalCampaigns(float[] totalCampaigns) {
        this.totalCampaigns = totalCampaigns;
    }

    public ArrayList<CropDTO> getAllCrops() {
        return allCrops;
    }

    public void setAllCrops(ArrayList<CropDTO> allCrops) {
        this.allCrops = allCrops;
    }

    public ArrayList<CropProductDTO> getFgmCropsList() {
        return fgmCropsList;
    }

    public void setFgmCropsList(ArrayList<CropProductDTO> fgmCropsList) {
        this.fgmCropsList = fgmCropsList;
    }

    public ArrayList<CropProductDTO> getFhvCropsList() {
        return fhvCropsList;
    }

    public void setFhvCropsList(ArrayList<CropProductDTO> fhvCropsList) {
        this.fhvCropsList = fhvCropsList;
    }

    public ArrayList<CropProductDTO> getMcCropsList() {
        return mcCropsList;
    }

    public void setMcCropsList(ArrayList<CropProductDTO> mcCropsList) {
        this.mcCropsList = mcCropsList;
    }

    public ArrayList<CropProductDTO> getDemoCropsList() {
        return demoCropsList;
    }

    public void setDemoCropsList(ArrayList<CropProductDTO> demoCropsList) {
        this.demoCropsList = demoCropsList;
    }

    public ArrayList<CropProductDTO> getFgmProductsList() {
        return fgmProductsList;
    }

    public void setFgmProductsList(ArrayList<CropProductDTO> fgmProductsList) {
        this.fgmProductsList = fgmProductsList;
    }

    public ArrayList<CropProductDTO> getFhvProductsList() {
        return fhvProductsList;
    }

    public void setFhvProductsList(ArrayList<CropProductDTO> fhvProductsList) {
        this.fhvProductsList = fhvProductsList;
    }

    public ArrayList<CropProductDTO> getMcProductsList() {
        return mcProductsList;
    }

    public void setMcProductsList(ArrayList<CropProductDTO> mcProductsList) {
        this.mcProductsList = mcProductsList;
    }

    public ArrayList<CropProductDTO> getDemoProductsList() {
        return demoProductsList;
    }

    public void setDemoProductsList(ArrayList<CropProductDTO> demoProductsList) {
        this.demoProductsList = demoProductsList;
    }
}
