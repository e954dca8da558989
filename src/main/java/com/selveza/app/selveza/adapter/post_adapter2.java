/*
 * Shows a list of Item2 records in a RecyclerView the same way as post_adapter, but with the
 * list_post2 row layout. Each row gets a Glide-loaded cover, the title and a rewritten chapter
 * label, and a tap opens DetailActivity with the item's slug.
 */
package com.selveza.app.selveza.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selveza.app.selveza.DetailActivity;
import com.selveza.app.selveza.R;
import com.selveza.app.selveza.model.Item2;

import java.util.ArrayList;

public class post_adapter2 extends RecyclerView.Adapter<post_adapter2.EpisodeViewHolder> {
    private ArrayList<Item2> dataList;
    private final Context context;

    /**
     * Stores the caller's list without copying it, so outside changes show up once the adapter is
     * notified.
     */
    public post_adapter2(Context context, ArrayList<Item2> data) {
        this.dataList = data;
        this.context = context;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_post2, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, final int position) {
        final Item2 itemData = dataList.get(position);

        Glide.with(context).load(dataList.get(position).getCover()).into(holder.imageView);

        holder.txtNama.setText(dataList.get(position).getTitle());

        // The pattern is a regex in which the dot matches any character, so "Ch.7" turns into "#7"
        // and is then lower-cased. getChapter must not return null.
        holder.txtChapter.setText(dataList.get(position).getChapter().replaceAll("Ch.", "#").toLowerCase());

        Log.i("getArrayTittle",dataList.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("youHaveClicked",dataList.get(position).getSlug());
                // The intent carries the slug of the bound item and "from" set to MainActivity.
                Intent i = new Intent(holder.itemView.getContext(), DetailActivity.class);
                i.putExtra("slug",dataList.get(position).getSlug());
                i.putExtra("from","MainActivity");
                holder.itemView.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the view stays empty.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Caches the row's views, found once at creation, for reuse on every bind.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama;
        private TextView txtChapter;
        private ImageView imageView;
        private ProgressBar progressBar;

        public EpisodeViewHolder(View v) {
            super(v);
            txtNama = v.findViewById(R.id.postTitle);
            txtChapter = v.findViewById(R.id.chapter);
            imageView = v.findViewById(R.id.postImage);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
