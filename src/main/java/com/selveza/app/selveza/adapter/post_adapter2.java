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
    private ArrayList<Item2> dataList2;
    private final Context context;

    public post_adapter2(Context context, ArrayList<Item2> data2) {
        this.dataList2 = data2;
        this.context = context;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view2 = LayoutInflater.from(context).inflate(R.layout.list_post2, parent, false);
        return new EpisodeViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, final int position) {
        final Item2 itemData2 = dataList2.get(position);

        Glide.with(context).load(dataList2.get(position).getCover()).into(holder.imageView);

        holder.txtNama.setText(dataList2.get(position).getTitle());

        String chapter21 = dataList2.get(position).getChapter();
        String chapter22 = chapter21.replaceAll("Ch.", "#");
        String chapter23 = chapter22.toLowerCase();
        holder.txtChapter.setText(chapter23);

        Log.i("getArrayTittle",dataList2.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("youHaveClicked",dataList2.get(position).getSlug());
                Intent i2 = new Intent(holder.itemView.getContext(), DetailActivity.class);
                i2.putExtra("slug",dataList2.get(position).getSlug());
                i2.putExtra("from","MainActivity");
                holder.itemView.getContext().startActivity(i2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList2 != null ? dataList2.size() : 0;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama;
        private TextView txtChapter;
        private ImageView imageView;
        private ProgressBar progressBar;

        public EpisodeViewHolder(View v2) {
            super(v2);
            txtNama = (TextView) v2.findViewById(R.id.postTitle);
            txtChapter = (TextView) v2.findViewById(R.id.chapter);
            imageView = (ImageView) v2.findViewById(R.id.postImage);
            progressBar = (ProgressBar) v2.findViewById(R.id.progressBar);
        }
    }
}
