/*
 * Reuses MainActivity's whole load flow and overrides only its three hooks. The adapter and
 * addItem both use data2, so the inherited data list stays empty.
 */
package com.selveza.app.selveza;

import androidx.recyclerview.widget.RecyclerView;

import com.selveza.app.selveza.adapter.post_adapter2;
import com.selveza.app.selveza.model.Item2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// MainActivity's list for the extras "for" and "keyword" (genres and a genre), shown with post_adapter2
public class MenuActivity extends MainActivity {
    ArrayList<Item2> data2 = new ArrayList<>();

    @Override
    RecyclerView.Adapter newAdapter() {
        return new post_adapter2(this, data2);
    }

    @Override
    String listUrl() {
        // For for=genres and keyword=Action this is api("genres?id=Action"); a missing extra is
        // concatenated as the text null.
        return api(getIntent().getStringExtra("for") + "?id=" + getIntent().getStringExtra("keyword"));
    }

    @Override
    void addItem(JSONObject jsonObject) throws JSONException {
        data2.add(new Item2(jsonObject.getString("title"), jsonObject.getString("cover"),
                jsonObject.getString("slug"), jsonObject.getString("chapter")));
    }
}
