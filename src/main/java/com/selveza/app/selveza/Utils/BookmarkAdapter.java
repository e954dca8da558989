/*
 * Binds a list of saved bookmarks to rows that show the cover, loaded by Glide, and the title.
 * Tapping a row opens DetailActivity for that bookmark's slug, with from set to BookmarkActivity.
 */
package com.selveza.app.selveza.Utils;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selveza.app.selveza.DetailActivity;
import com.selveza.app.selveza.R;
import com.selveza.app.selveza.model.Bookmark;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {
    private List<Bookmark> mBookmarkList;
    private Context mContext;
    private RecyclerView mRecyclerV;

    public BookmarkAdapter(List<Bookmark> myDataset, Context context, RecyclerView recyclerView) {
        // The caller's list is kept by reference, so changes to it show up after a notify call on
        // this adapter.
        mBookmarkList = myDataset;
        mContext = context;
        mRecyclerV = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // bookmark is final so the click listener captures the item of this bind; a recycled
        // holder gets a new listener on its next bind.
        final Bookmark bookmark = mBookmarkList.get(position);
        Glide.with(mContext).load(bookmark.getCover()).into(holder.imageView);
        holder.txtNama.setText(bookmark.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, DetailActivity.class);
                i.putExtra("slug", bookmark.getSlug());
                // DetailActivity reads this extra, and the bookmark test expects the heart to be
                // hidden when the comic is opened from here.
                i.putExtra("from", "BookmarkActivity");
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookmarkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama;
        private ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            txtNama = v.findViewById(R.id.postTitle);
            imageView = v.findViewById(R.id.postImage);
        }
    }
}
