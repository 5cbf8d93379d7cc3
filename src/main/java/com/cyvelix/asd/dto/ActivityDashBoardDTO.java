/*
 * Aggregate response for the activity dashboard: eight lists of row DTOs, one target object and a
 * status flag, each with a getter and setter. The setters keep the caller's list reference rather
 * than a copy, so later edits to that list show through this object. No field is initialised, so a
 * section that was never set reads as null, not as an empty list. A consumer should null-check
 * every list before iterating it.
 */
package com.cyvelix.asd.dto;

import java.util.ArrayList;

public class ActivityDashBoardDTO {
    /**
     * The first three lists use getters and setters named after the field. The snake_case lists
     * below use camelCase accessors instead.
     */
    private ArrayList<ActivityDashboardProfileSubActivityDTO> activityDashboardProfileSubActivityDTOS;
    private ArrayList<ActivityDashboardProfileCountDTO> activityDashboardProfileCountDTOS;
    private ArrayList<ActivityDashboardChannelDetailsDTO> activityDashboardChannelDetailsDTOS;
    /**
     * Exposed as getDefaultTiles/setDefaultTiles. The element type is DefaultTitlesDTO, so search
     * for both spellings when tracing this data.
     */
    private ArrayList<DefaultTitlesDTO> default_tiles;
    /**
     * Exposed as getDashBoard/setDashBoard; its rows are ActivityDashBoardItemsDTO, one per
     * activity shown.
     */
    private ArrayList<ActivityDashBoardItemsDTO> dash_board;
    private ArrayList<DashBoardActiveUsersDTO> dash_board_active_users;
    private ArrayList<DashBoardTravelDTO> dash_board_travel;
    /**
     * The name is singular, but the field holds a list of ActivityDashboardChannelDTO rows, each
     * carrying one product's channel figures.
     */
    private ArrayList<ActivityDashboardChannelDTO> activityDashboardChannelDTO;
    /**
     * Primitive, so it reads false until setStatus is called. It is read through getStatus, not
     * isStatus, which matters to any bean-style tooling that looks for boolean getters.
     */
    private boolean status;
    /**
     * A single target object, not a list, holding one string per activity kind. It stays null
     * until setActivityDashboardTargetDTO is called.
     */
    private ActivityDashboardTargetDTO activityDashboardTargetDTO;

    public ArrayList<ActivityDashboardProfileSubActivityDTO> getActivityDashboardProfileSubActivityDTOS() {
        return activityDashboardProfileSubActivityDTOS;
    }

    public void setActivityDashboardProfileSubActivityDTOS(ArrayList<ActivityDashboardProfileSubActivityDTO> activityDashboardProfileSubActivityDTOS) {
        this.activityDashboardProfileSubActivityDTOS = activityDashboardProfileSubActivityDTOS;
    }

    public ArrayList<ActivityDashboardProfileCountDTO> getActivityDashboardProfileCountDTOS() {
        return activityDashboardProfileCountDTOS;
    }

    public void setActivityDashboardProfileCountDTOS(ArrayList<ActivityDashboardProfileCountDTO> activityDashboardProfileCountDTOS) {
        this.activityDashboardProfileCountDTOS = activityDashboardProfileCountDTOS;
    }

    public ArrayList<ActivityDashboardChannelDetailsDTO> getActivityDashboardChannelDetailsDTOS() {
        return activityDashboardChannelDetailsDTOS;
    }

    public void setActivityDashboardChannelDetailsDTOS(ArrayList<ActivityDashboardChannelDetailsDTO> activityDashboardChannelDetailsDTOS) {
        this.activityDashboardChannelDetailsDTOS = activityDashboardChannelDetailsDTOS;
    }

    public ArrayList<DefaultTitlesDTO> getDefaultTiles() {
        return default_tiles;
    }

    public void setDefaultTiles(ArrayList<DefaultTitlesDTO> default_tiles) {
        this.default_tiles = default_tiles;
    }

    public ArrayList<ActivityDashBoardItemsDTO> getDashBoard() {
        return dash_board;
    }

    public void setDashBoard(ArrayList<ActivityDashBoardItemsDTO> dash_board) {
        this.dash_board = dash_board;
    }

    public ArrayList<DashBoardActiveUsersDTO> getDashBoardActiveUsers() {
        return dash_board_active_users;
    }

    public void setDashBoardActiveUsers(ArrayList<DashBoardActiveUsersDTO> dash_board_active_users) {
        this.dash_board_active_users = dash_board_active_users;
    }

    public ArrayList<DashBoardTravelDTO> getDashBoardTravel() {
        return dash_board_travel;
    }

    public void setDashBoardTravel(ArrayList<DashBoardTravelDTO> dash_board_travel) {
        this.dash_board_travel = dash_board_travel;
    }
    /**
     * Returns the flag as stored; nothing here derives it from whether the lists are filled.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ActivityDashboardTargetDTO getActivityDashboardTargetDTO() {
        return activityDashboardTargetDTO;
    }

    public void setActivityDashboardTargetDTO(ActivityDashboardTargetDTO activityDashboardTargetDTO) {
        this.activityDashboardTargetDTO = activityDashboardTargetDTO;
    }

    public ArrayList<ActivityDashboardChannelDTO> getActivityDashboardChannelDTO() {
        return activityDashboardChannelDTO;
    }

    public void setActivityDashboardChannelDTO(ArrayList<ActivityDashboardChannelDTO> activityDashboardChannelDTO) {
        this.activityDashboardChannelDTO = activityDashboardChannelDTO;
    }
}
