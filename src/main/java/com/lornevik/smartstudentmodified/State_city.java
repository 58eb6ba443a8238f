/*
 * Drives a three-level cascade of spinners (country, state, city) fed by one server call, then
 * searches school ids for the chosen city and state. getdata sends a request whose type tag "1",
 * "2" or "3" decides which spinner the returned posts fill, and the country and state listeners
 * call it again with the new selection, so picking a country loads states and picking a state
 * loads cities. The current selections live in the fields c, s and co, and the search button
 * passes c and s to getid, which shows the results in the RecyclerView. Requests run
 * asynchronously through Retrofit; the progress bar is shown before each one and hidden in the
 * response handler once a body arrives.
 */
package com.lornevik.smartstudentmodified;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Searchschoolid.Input_seachid;
import com.lornevik.smartstudentmodified.Searchschoolid.Output_schoolid;
import com.lornevik.smartstudentmodified.Searchschoolid.Post3;
import com.lornevik.smartstudentmodified.state_city.Input_state_city;
import com.lornevik.smartstudentmodified.state_city.Output_state_city;
import com.lornevik.smartstudentmodified.state_city.Post2;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class State_city extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Posts from the latest getdata response, overwritten by every reply whatever its type.
     */
    List<Post2> list;
    /**
     * School-id results from getid, kept so the status-error branch can clear the rows already
     * shown.
     */
    List<Post3> list2;
    /**
     * Label arrays backing the spinners; country_l and state_l hold a prompt at index 0, so a
     * spinner position is also the array index.
     */
    String[] country_l,state_l,city_l;
    Spinner city,state,country;
    /**
     * Current city, state and country selections; they start empty, so a search before any choice
     * sends empty strings.
     */
    String c,s,co;
    Button search;
    Adapter_school_id adapter;
    ProgressBar progressBar;
    CardView cardView;
    public State_city() {
        c="";
        s="";
        co="";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_city);
        cardView=(CardView)findViewById(R.id.card);
        progressBar=(ProgressBar)findViewById(R.id.progress);
        city=(Spinner)findViewById(R.id.spncity);
        state=(Spinner)findViewById(R.id.spnstate);
        country=(Spinner)findViewById(R.id.spncountry);
        search=(Button)findViewById(R.id.seachid);
        recyclerView=(RecyclerView)findViewById(R.id.showid);
        // Loads the country list at start, with empty country and state filters.
        getdata("1","","");
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // city_l has no prompt entry, so the first city becomes the selection once the
                // adapter is set and c follows it without a tap.
                c=city_l[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                co=country_l[position];
                // The prompt at index 0 is skipped, so the initial selection on a fresh adapter
                // sends no request; choosing position 2, for example, sends country_l[2], the
                // second country from the server.
                if(!co.equals("Please select Country")){
                    // Type "2" sends only the country; the state filter is empty.
                    getdata("2",co,"");}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                s=state_l[position];
                if(!s.equals("Please select State")) {
                    // Type "3" sends only the state, not the country.
                    getdata("3", "", s);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever c and s hold at click time; the country is not part of the
                // search.
                getid(c,s);
            }
        });

    }
    /**
     * type is final because the anonymous callback reads it after this method returns; the
     * parameters country and state shadow the spinner fields of the same names.
     */
    public void getdata(final String type, String country, String state){
        progressBar.setVisibility(View.VISIBLE);
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Input_state_city obj = new Input_state_city();
        obj.setKeyState("1234");
        obj.setCountry(country);
        obj.setState(state);
        Call<Output_state_city> call = authenticationApi.getschoolid(obj);
        // Logs the request JSON at error level, before the call is enqueued.
        Log.e("TAG ", "state and city Input : " + new Gson().toJson(obj));
        // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread,
        // so the views below are updated directly.
        call.enqueue(new Callback<Output_state_city>() {
            @Override
            public void onResponse(Call<Output_state_city> call, Response<Output_state_city> response) {
                // Only a non-null body is handled; in any other case nothing in the UI changes.
                if (response.body() != null) {
                    int a = response.body().getResponseStatus();
                    if (a == 200) {
                        Log.e("TAG otp", " Response: "
                                + new Gson().toJson(response.body()));
                        list = response.body().getPosts();

                            if (type.equals("1")) {
                                int len = list.size();
                                // Sized len + 1 to leave index 0 for the prompt; three countries
                                // give a four-element array, with server item s at index s + 1.
                                country_l = new String[len + 1];
                                country_l[0] = "Please select Country";
                                for (int s = 0; s < len; s++)
                                    country_l[s + 1] = list.get(s).getCountry().toString();
                                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(State_city.this, android.R.layout.simple_list_item_1, country_l);
                                adapter1.notifyDataSetChanged();
                                // Qualified with State_city.this because the String parameter
                                // country hides the Spinner field here.
                                State_city.this.country.setAdapter(adapter1);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                            if (type.equals("2")) {
                                int len = list.size();
                                // Same layout as the country array: prompt first, then server item
                                // s at s + 1.
                                state_l = new String[len + 1];
                                state_l[0] = "Please select State";
                                for (int s = 0; s < len; s++)
                                    state_l[s + 1] = list.get(s).getStateName().toString();
                                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(State_city.this, android.R.layout.simple_list_item_1, state_l);
                                adapter1.notifyDataSetChanged();
                                // Qualified for the same reason, since the parameter state hides
                                // the field.
                                State_city.this.state.setAdapter(adapter1);
                                progressBar.setVisibility(View.INVISIBLE);

                            }
                            if (type.equals("3")) {
                                int len = list.size();
                                // Exactly len entries with no prompt, mapping server item s to
                                // index s.
                                city_l = new String[len];
                                for (int s = 0; s < len; s++)
                                    city_l[s] = list.get(s).getCitySubDistrict().toString();
                                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(State_city.this, android.R.layout.simple_list_item_1, city_l);
                                adapter1.notifyDataSetChanged();
                                // No parameter is named city, so the field is reached without
                                // qualification.
                                city.setAdapter(adapter1);
                                progressBar.setVisibility(View.INVISIBLE);

                            }

                    } else {
                        // Any status other than 200 shows the server's message and leaves the
                        // spinners unchanged.
                        Toast.makeText(State_city.this, "" + response.body().getResponseMessage().toString(), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<Output_state_city> call, Throwable t) {

            }

        });

    }
    /**
     * The parameters city and state hide the spinner fields; only the strings go into the request.
     */
    public void getid(String city,String state){
        progressBar.setVisibility(View.VISIBLE);
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Input_seachid obj = new Input_seachid();
        obj.setCity(city);
        obj.setState(state);
        Call<Output_schoolid> call = authenticationApi.searchschoolid(obj);
        Log.e("TAG ", "id Input : " + new Gson().toJson(obj));
        call.enqueue(new Callback<Output_schoolid>() {
            @Override
            public void onResponse(Call<Output_schoolid> call, Response<Output_schoolid> response) {
                if (response.body() != null) {
                    int a = response.body().getResponseStatus();
                    if (a == 200) {Log.e("TAG j", "id Response: "+ new Gson().toJson(response.body()));
                        list2=response.body().getPosts();
                        // Each successful search builds a new adapter and layout manager,
                        // replacing whatever results were shown before.
                        adapter = new Adapter_school_id(list2);
                        recyclerView.setLayoutManager(new LinearLayoutManager(State_city.this));
                        recyclerView.setAdapter(adapter);
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                    else {
                        Log.e("TAG j", "id Response: "+ new Gson().toJson(response.body()));
                        // list2 is only non-null after a successful search, which also created the
                        // adapter, so the guard keeps adapter from being used while still null.
                        if (null != list2 && !list2.isEmpty()) {
                            list2.clear();
                            adapter.notifyDataSetChanged();

                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        // The server message is shown after the old rows are cleared and the bar
                        // hidden.
                        Toast.makeText(State_city.this,response.body().getResponseMessage(),Toast.LENGTH_SHORT).show();

                    }
                }}

            @Override
            public void onFailure(Call<Output_schoolid> call, Throwable t) {

            }
        });
    }
}
