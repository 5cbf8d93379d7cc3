package com.cyvelix.asd.dao;

/**
 * One row of the navigation drawer: its title and the drawable ids of its icon, plain and
 * selected. An id of 0 shows no icon.
 */
public class NavigationMenuModel {

    private String itemName;
    private int itemResource;
    private int selectedImage;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return the drawable id of the icon of an unselected row
     */
    public int getItemResource() {
        return itemResource;
    }

    /**
     * @return the drawable id of the icon of the selected row
     */
    public int getSelectedImage() {
        return selectedImage;
    }
}
