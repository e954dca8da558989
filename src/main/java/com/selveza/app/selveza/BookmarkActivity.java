/*
 * Lists stored bookmarks in a three-column grid and shows ads around them. onCreate sets up the
 * grid, requests a banner ad and an interstitial with one shared AdRequest, fills the grid from
 * BookmarkDBHelper, and shows the interstitial as soon as it finishes loading.
 */
package com.selveza.app.selveza;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveza.app.selveza.Utils.BookmarkAdapter;
import com.selveza.app.selveza.Utils.BookmarkDBHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BookmarkActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private BookmarkAdapter adapter;
    private BookmarkDBHelper dbHelper;
    private AdView mNativeAds;
    private String filter = "";
    GridLayoutManager manager;

    //    Admob
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

//        back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Bookmark Comic");

        // The span count of 3 sets how many bookmark cells sit in each grid row.
        manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);

//    Natif Ads
        mNativeAds = findViewById(R.id.mNativeAds);
        AdRequest adRequest = new AdRequest.Builder().build();
        mNativeAds.loadAd(adRequest);

//        Admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);

        // The empty filter string is passed straight to peopleList; which rows that selects is
        // decided inside BookmarkDBHelper.
        populaterecyclerView(filter);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
             public void onAdLoaded() {
                showInterstitial();

            }
        });

    }

    private void populaterecyclerView(String filter)
    {
        // Each call builds a new helper and a new adapter instead of updating the existing one, so
        // the whole grid is rebuilt.
        dbHelper = new BookmarkDBHelper(this);
        adapter = new BookmarkAdapter(dbHelper.peopleList(filter), this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //admob
    private void showInterstitial(){
        // show is called only after the ad reports it has loaded, so calling this early does
        // nothing.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
