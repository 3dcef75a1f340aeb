/*
 * Plain holder for one entry of the fetched apps list, filled through setters and read by the app
 * grids and Util.
 */
package com.garrano.whoviewmyprofile.apps;

/**
 * One app of the list fetched by StartActivity; category is 1 to 4.
 */
public class AppData {

    private int id;
    private String name;
    private String pakage;
    private String logo;
    /**
     * Util.setAppData sorts only values 1 to 4 into lists, and any other value leaves the entry
     * out.
     */
    private int category;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
