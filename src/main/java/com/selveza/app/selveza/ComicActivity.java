/*
 * Shows a chapter's images as zoomable PhotoViews stacked in a vertical layout, one after another.
 * loadData fetches the image URL list for the chapter id passed in the link extra and loads the
 * first image; when that finishes, it posts the second URL to the activity-scoped
 * SharedViewModel's comic value. The observer on that value appends a new view for each posted URL
 * and, once that image is ready, posts the next one, using indexImage as the cursor into imgArray.
 * A reload button restarts the activity after a failure, and an interstitial ad is kept for the
 * end of the chapter.
 */
package com.selveza.app.selveza;

import android.app.ProgressDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selveza.app.selveza.model.SharedViewModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComicActivity extends AppCompatActivity{
    ProgressBar progressBar;
    Button button;

    /**
     * Filled only by loadData's response callback, in server order; the observer chain reads it by
     * index.
     */
    final ArrayList imgArray = new ArrayList();
    /**
     * Holds the URL one position past the one just posted. The observer treats a loaded image
     * whose URL equals it as the end of the chapter.
     */
    String imgUrl = "";
    Boolean isScrollig = false;
    /**
     * Starts at 2 because loadData shows index 0 and posts index 1 itself, so the observer posts
     * from index 2 onward.
     */
    int indexImage = 2;
    LinearLayout layout;
    private ListAdapter mListadapter;
    private RecyclerView mRecyclerView;
//    lisener
    int currentItems, totalItems,scrollOutItems;

    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic);

        layout = findViewById(R.id.layout);
        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progressBar);
        // Tints the spinner with the same blue used for the chapter rows.
        progressBar.getIndeterminateDrawable().setColorFilter( Color.parseColor("#0073ff"), android.graphics.PorterDuff.Mode.MULTIPLY);

        loadData();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing and restarting with the same intent keeps the link extra, so the new
                // instance fetches the chapter again from scratch.
                finish();
                startActivity(getIntent());
            }
        });


        final SharedViewModel model = ViewModelProviders.of(this).get(SharedViewModel.class);
        // Each posted URL yields one new PhotoView appended below the earlier ones, so pages
        // appear in the order they were posted.
        model.getComic().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                Log.i("modelView", o.toString() );
                PhotoView imageView = new PhotoView(ComicActivity.this);
                progressBar.setVisibility(View.VISIBLE);
                        Glide.with(ComicActivity.this).load(o.toString()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object imageModel, Target<Drawable> target, boolean isFirstResource) {
                                // A failed page posts nothing further, so the chain stops here and
                                // the reload button is offered instead.
                                progressBar.setVisibility(View.GONE);
                                button.setVisibility(View.VISIBLE);
                                Toast.makeText(ComicActivity.this, "Terjadi Kesalahan Silahkan Refresh", Toast.LENGTH_LONG).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object imageModel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                final SharedViewModel model = ViewModelProviders.of(ComicActivity.this).get(SharedViewModel.class);
                                    // This end branch hides the spinner and the button, then shows
                                    // the interstitial right away if it has already loaded, or
                                    // from onAdLoaded once it does.
                                    if (imgUrl.equals(o.toString())) {
                                        Toast.makeText(ComicActivity.this, "Semua Slide Sudah di Load", Toast.LENGTH_LONG).show();
                                        progressBar.setVisibility(View.GONE);
                                        button.setVisibility(View.GONE);
                                        mInterstitialAd.setAdListener(new AdListener(){
                                            @Override
                                            public void onAdLoaded() {
                                                showInterstitial();
                                            }
                                        });
                                        showInterstitial();

                                    } else {
                                        try {
                                            // Worked step: after index 1 loads, indexImage is 2,
                                            // so index 2 is posted, indexImage becomes 3, and
                                            // imgUrl becomes the URL at index 3. When a get here
                                            // or on the next line runs past the last index, it
                                            // throws, the catches below only log it, and the rest
                                            // of this block is skipped.
                                            model.setComic(imgArray.get(indexImage++).toString());
                                            imgUrl = imgArray.get(indexImage).toString();
                                            Log.i("nowIndex", imgArray.get(indexImage).toString());
                                            button.setVisibility(View.GONE);
                                            progressBar.setVisibility(View.VISIBLE);
                                        }catch (ArrayIndexOutOfBoundsException e) {
                                            Log.i("ArrayIndexOut","catchAtas");
                                        }catch (Exception | Error e){
                                            Log.i("ArrayIndexOut", e.toString() );
                                        }
                                    }
                                // Returning false lets Glide still place the drawable into the
                                // view.
                                return false;
                            }
                        }).into(imageView);


                addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                colorRandom(imageView);
            }
        });

        // Only the observer's end branch uses this ad, and Glide callbacks run after onCreate
        // returns, so the field is set by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


    }
    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Sedang Mengambil Data Mohon Tunggu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The chapter id comes from the link extra that Blank2Fragment's chapter rows put on the
        // intent.
        String url = MainActivity.api("chapter/list?id=") + getIntent().getStringExtra("link");
        StringRequest stringRequest= new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Ignores a response that arrives after the activity is gone, so no views
                        // or image loads are started for it.
                        if (isDestroyed()) {
                            return;
                        }
                        try{
                            JSONObject object = new JSONObject(response);
                            // content holds the array as a JSON string, so it is read with
                            // getString and parsed a second time.
                            JSONArray jsonArray = new JSONArray(object.getString("content"));
                            for(int index = 0; index < jsonArray.length(); index++){
                                imgArray.add(jsonArray.getString(index));
                                Log.i("getImage", jsonArray.getString(index)+index);
                            }
                            PhotoView imageView = new PhotoView(ComicActivity.this);
                            progressBar.setVisibility(View.VISIBLE);
                            Toast.makeText(ComicActivity.this, "Loading Sedang Mengambil Data Mohon Tunggu...", Toast.LENGTH_LONG).show();
                            // With an empty list the model is null, which Glide reports as a
                            // failure, and that shows the reload button.
                            Glide.with(ComicActivity.this).load(imgArray.isEmpty() ? null : imgArray.get(0)).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    button.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Posting index 1 starts the observer chain; a one-image
                                    // chapter stops after this page.
                                    if (imgArray.size() > 1) {
                                        ViewModelProviders.of(ComicActivity.this).get(SharedViewModel.class).setComic(imgArray.get(1).toString());
                                    }
                                    button.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imageView);
                            addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            colorRandom(imageView);

                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        // Also runs after a JSON error, so the dialog does not stay open on a bad
                        // response body.
                        progressDialog.dismiss();
                    }

                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a request failure no pages are added, and the reload button becomes the way
                // to retry.
                Toast.makeText(ComicActivity.this,"Terjadi Kesalahan Coba Reload...", Toast.LENGTH_LONG).show();
                button.setVisibility(View.VISIBLE);
                progressDialog.dismiss();

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    public void colorRandom(PhotoView imageView){
        Random rnd = new Random();
        // nextInt(254) gives each colour channel a value from 0 to 253, and alpha 255 makes the
        // background opaque.
        imageView.setBackgroundColor(Color.argb(255, rnd.nextInt(254), rnd.nextInt(254), rnd.nextInt(254)));
    }

    public void addView(PhotoView imageView, int width, int height){
        LinearLayout.LayoutParams  imgViewParam= new LinearLayout.LayoutParams (width, height);
        // Margins are in pixels, putting 10 px above and below each page.
        imgViewParam.setMargins(0,10,0,10);
        imageView.setLayoutParams(imgViewParam);
        layout.addView(imageView);
    }

    //admob
    private void showInterstitial(){
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
