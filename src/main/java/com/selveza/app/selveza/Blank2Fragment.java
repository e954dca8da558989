/*
 * Fetches one manga's details over HTTP with Volley and fills a chapter list shown in a
 * RecyclerView. It also pushes the title, synopsis, score, status, author, genres and cover into
 * the activity-scoped SharedViewModel, so other views in the same activity can observe them. The
 * adapter holds the same list object as the fragment, so rows appear once the response callback
 * adds chapters and calls notifyDataSetChanged. Tapping a chapter row opens ComicActivity with
 * that chapter's link.
 */
package com.selveza.app.selveza;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selveza.app.selveza.model.Chapter_list;
import com.selveza.app.selveza.model.SharedViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Blank2Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private ListAdapter mListadapter;
    public static  ArrayList GenresLi = new ArrayList();
    /**
     * Shared by reference with ListAdapter, and the response callback appends to it, so it must
     * not be replaced with a new list after the adapter is built.
     */
    ArrayList<Chapter_list> data = new ArrayList<>();
    private SharedViewModel model;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blank2, container, false);
        mRecyclerView = view.findViewById(R.id.postList);
        // This only starts the request. Volley delivers the response later on the main thread,
        // after mListadapter below has been assigned, so the callback's notifyDataSetChanged has
        // an adapter to call.
        loadData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mListadapter = new ListAdapter(data);
        mRecyclerView.setAdapter(mListadapter);
        mListadapter.notifyDataSetChanged();
        return view;
    }

    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading Sedang Mengambil Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The URL is the API path followed by DetailActivity.GET_URL, whose static value is read
        // when this call runs.
        String url =MainActivity.api("manga?id=") + DetailActivity.GET_URL;
        StringRequest stringRequest= new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Skips all parsing once the fragment is detached, because
                        // ViewModelProviders.of(getActivity()) below needs a live activity.
                        if (getActivity() == null) {
                            return;
                        }
                        try{
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("chapters");
                            // Each chapter object must have chapter and slug keys. A missing key
                            // throws JSONException, which ends the loop and skips every model
                            // update below it, while chapters already added stay in the list.
                            for(int index = 0; index < jsonArray.length(); index++){
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                data.add(new Chapter_list(
                                        jsonObject.get("chapter").toString(),
                                        jsonObject.get("slug").toString()
                                ));
                                Log.i("getChapter", jsonObject.get("chapter").toString() + jsonObject.get("slug").toString());
                            }
                            //setup ViewModelProviders
                            model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);

                            // Scoping the model to the activity rather than this fragment is what
                            // lets BlankFragment, which asks for the same activity's
                            // SharedViewModel, receive the synopsis set here.
                            model.setMessage(object.get("synopsis").toString());
                            model.setTitle(object.get("title").toString());
                            model.setScore(object.get("score").toString());
                            model.setStatus(object.get("status").toString());
                            model.setAuthor(object.get("author").toString());
                            JSONArray jsonGenere = object.getJSONArray("genres");
                            // setGenre is called once per genre string, in array order, and not at
                            // all when the genres array is empty.
                            for (int x = 0; x < jsonGenere.length(); x++){
                                model.setGenre(jsonGenere.getString(x).toString());
                            }
                            model.setCover(object.get("cover").toString());
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // Runs whether or not parsing succeeded, so chapters added before a JSON
                        // error are still shown and the dialog closes.
                        mListadapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }

                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() == null) {
                    return;
                }
                // On a network or HTTP failure the list stays empty and only this toast reports
                // it.
                Toast.makeText(getActivity(),"Some error occurred", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Binds Chapter_list items to list_chap rows and remembers the last tapped row in row_index so
     * it can be painted a darker blue.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder>{

        private ArrayList<Chapter_list> data;

        /**
         * -1 means no row has been tapped yet, so every row starts in the lighter color.
         */
        int row_index = -1;

        public ListAdapter(ArrayList<Chapter_list> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_chap, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.textViewText.setText(data.get(position).geteps_chap());


            // Taps on the whole item do nothing here; opening a chapter is wired to
            // row_linearlayout below.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.row_linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the position and rebinding every row moves the highlight. After
                    // tapping row 3, row_index is 3, so rebinding gives row 3 #0021ff and every
                    // other row #0073ff.
                    row_index=position;
                    notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), ComicActivity.class);
                    // ComicActivity reads this extra as the chapter id appended to its
                    // chapter/list request URL.
                    intent.putExtra("link", data.get(position).geteps_Link());
                    startActivity(intent);
                }
            });

            // Both branches are needed because row views are recycled; without the else, a reused
            // view would keep an earlier row's highlight.
            if(row_index==position){
                holder.row_linearlayout.setBackgroundColor(Color.parseColor("#0021ff"));
            }
            else
            {
                holder.row_linearlayout.setBackgroundColor(Color.parseColor("#0073ff"));
            }

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textViewText;
            LinearLayout row_linearlayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textViewText = itemView.findViewById(R.id.txt_chap);
                row_linearlayout = itemView.findViewById(R.id.row_linrLayout);
            }
        }
    }
}
