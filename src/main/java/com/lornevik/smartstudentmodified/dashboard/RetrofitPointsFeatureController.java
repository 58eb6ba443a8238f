/*
 * Holds one process-wide, lazily created instance that shares a selected PointsModel and a list of
 * PointsModel between callers. logout resets both: the list is emptied and dropped, and the
 * selection becomes null.
 */
package com.lornevik.smartstudentmodified.dashboard;

import java.util.ArrayList;

public class RetrofitPointsFeatureController {
    private final String _TAG = this.getClass().getSimpleName();
    public static RetrofitPointsFeatureController _PointsFeatureController;

    private PointsModel points = null;
    private ArrayList<PointsModel> arr_Points = null;

    boolean flag = false;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RetrofitPointsFeatureController getInstance() {
        if (_PointsFeatureController == null) {
            _PointsFeatureController = new RetrofitPointsFeatureController();
        }

        return _PointsFeatureController;
    }

    public PointsModel getSeletedPoints() {
        return points;
    }

    public void setSeletedPoints(PointsModel points) {
        this.points = points;
    }

    public ArrayList<PointsModel> getPoints() {
        return arr_Points;
    }

    public void setPoints(ArrayList<PointsModel> arr_Points) {
        this.arr_Points = arr_Points;
    }

    /**
     * clear() empties the very list passed to setPoints, so any other holder of it sees it empty.
     * A list that is already empty is left referenced, so getPoints can still return an empty list
     * rather than null.
     */
    public void clearPointsList() {
        if (arr_Points != null && arr_Points.size() > 0) {
            arr_Points.clear();
            arr_Points = null;
        }
    }

    public void setSelectedPointsNull() {
        if (points != null) {
            points = null;
        }
    }

    public void logout() {
        clearPointsList();
        setSelectedPointsNull();
    }

}
