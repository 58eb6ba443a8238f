/*
 * Runs a background geocoding request for a fixed address and writes the resulting latitude and
 * longitude into CustomPlaceModel through its static setters. It also has a helper that turns a
 * month number into a three-letter abbreviation. doInBackground builds the geocode URL, fetches it
 * through WebRequest, and reads results[0].geometry.location. A failure before the setters are
 * reached is printed and leaves CustomPlaceModel untouched. The task returns null, so
 * onPostExecute receives null and only calls the superclass.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.os.AsyncTask;

import com.lornevik.smartstudentmodified.JsonConnection.WebRequest;
import com.lornevik.smartstudentmodified.models.CustomPlaceModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLatLong extends AsyncTask<String, String, String> {

    private String studprn;
    private String _TAG = getClass().getSimpleName();
    private String school_id;
    // Geocodes a fixed city and stores its coordinates in CustomPlaceModel
    @Override
    protected String doInBackground(String... params) {
        try {
            WebRequest webreq = new WebRequest();
            // The address is a literal in the URL, so any params passed to execute are ignored.
            // The request uses plain http with sensor=true.
            String url = "http://maps.googleapis.com/maps/api/geocode/json?address="+"Nagpur" + "&sensor=true";
            String Response = webreq.makeWebServiceCall(url, 1);
            // Response.toString() throws if makeWebServiceCall returns null. getJSONArray and
            // getJSONObject throw when a key is absent, and getJSONObject(0) throws on an empty
            // results array. All of these land in the catch below.
            JSONObject jsonobj = new JSONObject(Response.toString());
            JSONArray Results = jsonobj.getJSONArray("results");
            JSONObject zero = Results.getJSONObject(0);
            JSONObject geometr = zero.getJSONObject("geometry");
            JSONObject locati = geometr.getJSONObject("location");
            // lat and lng are numbers in the reply; getString returns their text form, so the
            // model receives strings.
            String lati = locati.getString("lat");
            String lon = locati.getString("lng");

            CustomPlaceModel.setLat(lati);
            CustomPlaceModel.setLon(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        
    }

    /**
     * Example: "3" or "03" parses to 3 and gives "MAR", while "13" or "0" matches no case and
     * returns "ERR". Non-numeric input makes Integer.parseInt throw NumberFormatException, which
     * this method does not catch.
     */
    public String LoadStringmonth(String month) {
        String rc = "ERR";
        switch (Integer.parseInt(month)) {
            case 1:
                rc = "JAN";
                break;
            case 2:
                rc = "FEB";
                break;
            case 3:
                rc = "MAR";
                break;
            case 4:
                rc = "APR";
                break;
            case 5:
                rc = "MAY";
                break;
            case 6:
                rc = "JUN";
                break;
            case 7:
                rc = "JUL";
                break;
            case 8:
                rc = "AUG";
                break;
            case 9:
                rc = "SEP";
                break;
            case 10:
                rc = "OCT";
                break;
            case 11:
                rc = "NOV";
                break;
            case 12:
                rc = "DEC";
                break;

        }
        return rc;
    }

}
