/*
 * Shows a detail screen for one item, identified by the "slug" intent extra, with two tabs, banner
 * and interstitial ads, and a horizontal genre list. Header views are filled by observing LiveData
 * on a SharedViewModel scoped to this activity. The title and cover observers cache their latest
 * values in mTittle and mCover, which the image viewer and the bookmark button read later. Each
 * genre value is appended to myarray, which ListAdapter draws directly, and tapping a genre opens
 * MenuActivity filtered by that genre.
 */
package com.selveza.app.selveza;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selveza.app.selveza.Utils.BookmarkDBHelper;
import com.selveza.app.selveza.adapter.tabsPager;
import com.selveza.app.selveza.model.Bookmark;
import com.selveza.app.selveza.model.SharedViewModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it; each onCreate overwrites it with the current slug
     * extra, letting code without the intent read it.
     */
    public static String GET_URL = "";
    ImageView imageView, imageView2, imageView3,imageView4;
    int position;
    /**
     * Raw list shared by reference with ListAdapter; appending to it and calling
     * notifyDataSetChanged is how new genres appear.
     */
    final ArrayList myarray = new ArrayList<>();
    /**
     * Empty until the title observer fires, so a bookmark saved before then stores an empty title.
     */
    private String mTittle = "";
    /**
     * Empty until the cover observer fires; both the image viewer and the bookmark read it.
     */
    private String mCover = "";
    TextView textView1, textView2, textView3, textView4, textView5;
    private RecyclerView mRecyclerView;
    private ListAdapter mListadapter;
    LinearLayoutManager manager;
    InterstitialAd mInterstitialAd;
    private AdView mNativeAds;
    private BookmarkDBHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        textView1 = findViewById(R.id.title);
        textView2 = findViewById(R.id.rate);
        textView3 = findViewById(R.id.status);
        textView4 = findViewById(R.id.author);
        imageView = findViewById(R.id.imageview);
        imageView2 = findViewById(R.id.imageview2);
        imageView3 = findViewById(R.id.ivLove);
        imageView4 = findViewById(R.id.ivbookmark);
        mNativeAds = findViewById(R.id.mNativeAds);

        mRecyclerView = findViewById(R.id.rvGenre);
        // Horizontal, non-reversed layout, so genres show as a single scrolling row.
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter keeps this same list, not a copy, so later additions to myarray are visible
        // to it.
        mListadapter = new ListAdapter(myarray);
        mRecyclerView.setAdapter(mListadapter);

        mListadapter.notifyDataSetChanged();

        // One AdRequest is reused for both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mNativeAds.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);

        // The listener does nothing; the interstitial is shown only through showInterstitial once
        // it reports loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        // The "from" extra decides the favourite button's visibility; any other value leaves the
        // layout's default.
        if (getIntent().getStringExtra("from").equals("MainActivity")){
            imageView3.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("from").equals("BookmarkActivity")){
            imageView3.setVisibility(View.GONE);
        }

        GET_URL = getIntent().getStringExtra("slug");
        TabLayout tabLayout = findViewById(R.id.tabs);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        // Two tabs are added first so that getTabCount gives 2 when the pager adapter is built,
        // keeping page count equal to tab count.
        tabLayout.addTab(tabLayout.newTab().setText("CHAPTER"));
        tabLayout.addTab(tabLayout.newTab().setText("synopsis"));
        tabsPager adapter = new tabsPager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Together with the tab listener below, this keeps both in step: swiping changes the
        // selected tab and selecting a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Scoped to this activity, so the same model instance survives configuration changes and
        // is shared with anything requesting it through this activity.
        SharedViewModel model = ViewModelProviders.of(this).get(SharedViewModel.class);
        // Besides showing the title, its string form is cached for bookmarking.
        model.getTitle().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                textView1.setText(object.toString());
                mTittle = String.valueOf(object);
            }
        });
        model.getScore().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                textView2.setText("Score " + object.toString());
            }
        });
        model.getStatus().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                textView3.setText("Status " + object.toString());
            }
        });

        model.getAuthor().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                textView4.setText("Author - " + object.toString());

            }
        });
        // Each emission appends one entry and never clears, so emitting the same genre twice shows
        // it twice.
        model.getGenre().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                Log.i("getGenre", object.toString());
                myarray.add(object);
                mListadapter.notifyDataSetChanged();
            }
        });

        // The cover is loaded into both image views and its string form cached for the full-screen
        // viewer and the bookmark.
        model.getCover().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                Glide.with(DetailActivity.this)
                        .load(object)
                        .into(imageView);
                Glide.with(DetailActivity.this)
                        .load(object)
                        .into(imageView2);
                mCover = String.valueOf(object);
            }
        });

        // Opens imageActivity with the last cached cover under the "img" extra.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, imageActivity.class);
                intent.putExtra("img", mCover);
                startActivity(intent);
            }
        });
        // Hiding the button after one tap stops repeated saves from this screen; a confirmation
        // toast is shown before saving.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView3.setVisibility(View.GONE);
                Toast.makeText(DetailActivity.this, "Mangga Telah di Tambahkan ke Daftar Favorit", Toast.LENGTH_SHORT).show();
                Log.i("dataBookmark", mTittle+mCover+getIntent().getStringExtra("slug"));
                bookmarkComic();
            }
        });
        // Opens the bookmark list without passing any extras.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, BookmarkActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a Bookmark from the cached title and cover plus the slug read again from the intent,
     * then saves it through a fresh BookmarkDBHelper created on each call.
     */
    private void bookmarkComic(){
        String judul = mTittle;
        String gambar = mCover;
        String slug = getIntent().getStringExtra("slug");

        dbHelper = new BookmarkDBHelper(this);

        Bookmark comicModel = new Bookmark (judul, gambar, slug);

        dbHelper.saveNewArtikel(comicModel);
    }

    /**
     * Shows the interstitial only once loaded; otherwise the call does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    /**
     * Inner class, so it can read myarray and start activities from DetailActivity.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        /**
         * Used only for the item count; row text comes from the outer myarray, which is the same
         * list passed in by onCreate.
         */
        private ArrayList<ArrayList> Genres;

        public ListAdapter(ArrayList<ArrayList> Genres) {
            this.Genres = Genres;
        }

        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genrelist, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ListAdapter.ViewHolder holder, final int position) {
            // The click listener captures the position at bind time and uses it to pick the genre
            // sent as the "keyword" extra with "for" set to "genres".
            holder.textViewText.setText(myarray.get(position).toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(DetailActivity.this, "Menampilkan Komik Bergenre " + myarray.get(position).toString(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(DetailActivity.this, MenuActivity.class);
                    intent.putExtra("for", "genres");
                    intent.putExtra("keyword", myarray.get(position).toString());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Grows as the genre observer appends entries, for example three emissions give three
            // rows.
            return Genres.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textViewText;

            public ViewHolder(View itemView) {
                super(itemView);
                // Each row's single text view, looked up once per holder so binding does not
                // search the view tree again.
                textViewText = itemView.findViewById(R.id.genre);
            }
        }
    }

}
