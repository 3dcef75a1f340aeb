/*
 * Process-wide store for the fetched apps. StartActivity gives the parsed list to setAppData on
 * the single instance, which splits it into four category lists that the more-apps grids read
 * through the getters. gotoPlayStore opens a store page for one package.
 */
package com.garrano.whoviewmyprofile.apps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Holds the fetched apps list split by category, and opens an app's store page.
 */
public class Util {

    /**
     * Where StartActivity posts for the apps list: the system property "apps.url", by default the
     * apps server on this machine.
     */
    public static final String BASE_URL = System.getProperty("apps.url", "http://localhost:8089/apps");

    /**
     * Created on the first getInstance call and kept for the process; HostTest clears it before
     * each test.
     */
    private static Util instance;

    private ArrayList<AppData> categoryOne = new ArrayList<>();
    private ArrayList<AppData> categoryTwo = new ArrayList<>();
    private ArrayList<AppData> categoryThree = new ArrayList<>();
    private ArrayList<AppData> categoryFour = new ArrayList<>();

    public static Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    /**
     * Replaces the four lists with the entries of data, each by its category; other categories
     * are left out.
     */
    public void setAppData(ArrayList<AppData> data) {
        // New lists are filled and then assigned, so lists handed out before this call keep their
        // old entries. Example: categories 1, 4, 5, 4 give a first list of one app and a fourth
        // list of two in input order, and the category-5 app is dropped.
        ArrayList<AppData> one = new ArrayList<>(), two = new ArrayList<>(),
                three = new ArrayList<>(), four = new ArrayList<>();
        for (AppData app : data) {
            switch (app.getCategory()) {
                case 1: one.add(app); break;
                case 2: two.add(app); break;
                case 3: three.add(app); break;
                case 4: four.add(app); break;
            }
        }
        categoryOne = one;
        categoryTwo = two;
        categoryThree = three;
        categoryFour = four;
    }

    /**
     * The getters hand out the stored list itself, not a copy.
     */
    public ArrayList<AppData> getCategoryOne() {
        return categoryOne;
    }

    public ArrayList<AppData> getCategoryTwo() {
        return categoryTwo;
    }

    public ArrayList<AppData> getCategoryThree() {
        return categoryThree;
    }

    public ArrayList<AppData> getCategoryFour() {
        return categoryFour;
    }

    /**
     * Opens the store app on the package's page, or the web page when no store app is there.
     */
    public static void gotoPlayStore(Activity activity, String pakage) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakage)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pakage)));
        }
    }
}
