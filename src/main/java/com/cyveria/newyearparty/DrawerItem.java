package com.cyveria.newyearparty;

/**
 * One row of the home screen's drawer: either a section header ("ACCOUNT", "MORE"), made with the
 * title constructor, or an item with a name and an icon.
 */
public class DrawerItem {

    private String itemName;
    private int imgResID;
    private String title;

    public DrawerItem(String title) {
        this.title = title;
    }

    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResID = imgResID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    /**
     * Non-null only for a header row.
     */
    public String getTitle() {
        return title;
    }
}
