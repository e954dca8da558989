/*
 * Fetches a list of comics from a JSON API and shows it as a three-column grid. onCreate installs
 * the adapter from newAdapter and then calls loadData. loadData sends one Volley GET to listUrl,
 * passes each object of the response's manga array to addItem, and refreshes the adapter.
 * newAdapter, listUrl and addItem are the hooks a subclass overrides to reuse this flow with
 * another list and endpoint.
 */
package com.selveza.app.selveza;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selveza.app.selveza.adapter.post_adapter;
import com.selveza.app.selveza.model.Item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter that newAdapter builds. addItem appends here and the response
     * handler calls notifyDataSetChanged, so the adapter must read this same list.
     */
    ArrayList<Item> data = new ArrayList<>();

    // the Kiryuu API address; a run points it elsewhere with -Dkiryuu.api=http://host:port
    public static String api(String path) {
        // The property is read on every call, so setting it before a screen loads is enough; for
        // example api("latest") gives the base followed by /api/kiryuu/v3/latest.
        return System.getProperty("kiryuu.api", "http://203.0.113.10:8080") + "/api/kiryuu/v3/" + path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // This must come before loadData, since the response handler calls getAdapter() on this
        // view.
        mRecyclerView.setAdapter(newAdapter());
        loadData();
    }

    // the list this screen shows; MenuActivity shows the comics of one genre instead
    RecyclerView.Adapter newAdapter() {
        return new post_adapter(this, data);
    }

    String listUrl() {
        return api("latest");
    }

    /**
     * A missing key makes getString throw, which ends the loop in onResponse; comics added before
     * that stay in the list.
     */
    void addItem(JSONObject jsonObject) throws JSONException {
        data.add(new Item(jsonObject.getString("title"), jsonObject.getString("cover"),
                jsonObject.getString("slug"), jsonObject.getString("chapter")));
    }

    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Sedang Mengambil Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, listUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON object holding a manga array; otherwise the
                            // catch below leaves the list as it was.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("manga");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                addItem(jsonArray.getJSONObject(index));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This also runs after a parse error, so the dialog closes and any comics
                        // parsed so far are shown.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a failed request the list stays empty and only this toast reports it.
                Toast.makeText(MainActivity.this, "Some error occurred", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
