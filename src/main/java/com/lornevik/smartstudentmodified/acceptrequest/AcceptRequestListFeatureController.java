/*
 * Singleton that holds the accept-request rows so screens can share them. getInstance creates it
 * on first use and returns the same object afterwards.
 */
package com.lornevik.smartstudentmodified.acceptrequest;

import java.util.ArrayList;

public class AcceptRequestListFeatureController {

    public static AcceptRequestListFeatureController controller;
    ArrayList<AcceptListModel> listModelArrayList = new ArrayList<>();

    public static AcceptRequestListFeatureController getInstance() {
        if (controller==null){
            controller = new AcceptRequestListFeatureController();
        }
        return controller;
    }

    public ArrayList<AcceptListModel> getListModelArrayList() {
        return listModelArrayList;
    }

    /**
     * Swaps in a new list object, so callers that kept the list from getListModelArrayList stop
     * seeing later changes.
     */
    public void setListModelArrayList(ArrayList<AcceptListModel> listModelArrayList) {
        this.listModelArrayList = listModelArrayList;
    }

    public void clearList(){
        listModelArrayList.clear();
    }
}
