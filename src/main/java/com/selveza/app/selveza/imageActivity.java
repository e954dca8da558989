/*
 * Shows one image full screen in a PhotoView, loading with Glide the URL passed in the img extra.
 */
package com.selveza.app.selveza;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class imageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        PhotoView photoView = findViewById(R.id.photoView);
        Glide.with(this).load(getIntent().getStringExtra("img")).into(photoView);
    }
}
