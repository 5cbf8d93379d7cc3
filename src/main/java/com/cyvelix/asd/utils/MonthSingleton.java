/*
 * Holds month-level data in one lazily created object: a plan list, several float arrays, and
 * lists of village, activity, crop and product DTOs. Each setter stores the caller's reference as
 * it is, and each getter hands back that same reference, so callers share and can change the
 * stored lists and arrays. Fields stay null until set. MonthPlanSummary reads the plan list on
 * every draw, so setPlanList must run before that view draws.
 */
package com.cyvelix.asd.utils;

import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.PlanDTO;
import com.cyvelix.asd.dto.VillageDTO;
import com.cyvelix.asd.dto.responedto.ActivityResultDTO;

import java.util.ArrayList;

public class MonthSingleton {
    /**
     * Created on the first getInstance call and dropped again by clearMonthSingleton.
     */
    private static MonthSingleton ourInstance;
    /**
     * Float arrays are kept as handed in; nothing here checks their length or contents.
     */
    private float[] distanceArray;
    private float[] fgmCampaigns;
    private float[] fhvCampaigns;
    private float[] demoCampaigns;
    private float[] mcCampaigns;
    private float[] totalCampaigns;
    /**
     * MonthPlanSummary draws one pie per element in a quadrant box, so element order decides the
     * quadrant.
     */
    private ArrayList<PlanDTO> planList;
    private ArrayList<VillageDTO> villageCropList;
    private ArrayList<VillageDTO> villageProductList;
    private ArrayList<ActivityVillageDTO> activityVillages;
    private ArrayList<ActivityResultDTO> actresList;
    private ArrayList<CropDTO> allCrops;
    /**
     * Crop and product lists are kept separately for each of the fgm, fhv, mc and demo groups.
     */
    private ArrayList<CropProductDTO> fgmCropsList;
    private ArrayList<CropProductDTO> fhvCropsList;
    private ArrayList<CropProductDTO> mcCropsList;
    private ArrayList<CropProductDTO> demoCropsList;
    private ArrayList<CropProductDTO> fgmProductsList;
    private ArrayList<CropProductDTO> fhvProductsList;
    private ArrayList<CropProductDTO> mcProductsList;
    private ArrayList<CropProductDTO> demoProductsList;


    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private MonthSingleton() {
    }

    /**
     * Creates the object on first call; later calls return the same one until clearMonthSingleton
     * resets the static field.
     */
    public static MonthSingleton getInstance() {
        if (ourInstance == null) {
            ourInstance = new MonthSingleton();
        }
        return ourInstance;
    }

    /**
     * Only clears the static reference; the old object's fields are untouched, so anyone still
     * holding it keeps its data, while the next getInstance starts with every field null.
     */
    public void clearMonthSingleton() {
        ourInstance = null;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<PlanDTO> getPlanList() {
        return planList;
    }

    public ArrayList<ActivityResultDTO> getActresList() {
        return actresList;
    }

    public void setActresList(ArrayList<ActivityResultDTO> actresList) {
        this.actresList = actresList;
    }

    /**
     * Stores the reference, not a copy; later changes the caller makes to the list are seen by
     * every later reader.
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

    /**
     * Returns the array itself, so writing into it changes the stored data; the same holds for
     * every array getter here.
     */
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
