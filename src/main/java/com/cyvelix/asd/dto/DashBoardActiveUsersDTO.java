/*
 * Holds one active-user average count as text, null until set, with no parsing or validation.
 */
package com.cyvelix.asd.dto;

public class DashBoardActiveUsersDTO {
    private String activeUserAverageCount;

    public String getActiveUserAverageCount() {
        return activeUserAverageCount;
    }

    public void setActiveUserAverageCount(String activeUserAverageCount) {
        this.activeUserAverageCount = activeUserAverageCount;
    }
}
