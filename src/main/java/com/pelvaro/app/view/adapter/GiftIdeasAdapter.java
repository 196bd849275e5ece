/*
 * Shows a list of gift-idea Content items, each as a title and a Glide-loaded thumbnail. When a
 * row is tapped, it opens the item's anchor link in an external viewer. onCreateViewHolder
 * inflates a row and MyViewHolder caches its three views. onBindViewHolder styles the title by
 * whether an H2 heading exists and chooses between a placeholder image and the remote one.
 */
package com.pelvaro.app.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.Content;
import com.pelvaro.app.view.widget.CustomProgressbar;

import java.util.List;

public class GiftIdeasAdapter extends RecyclerView.Adapter<GiftIdeasAdapter.MyViewHolder> {


    private List<Content> giftIdeasList;
    private Context mContext;
   private CustomProgressbar customProgressbar;

    /**
     * Stores the caller's list as is. A CustomProgressbar is built from the same context when the
     * adapter is constructed.
     */
    public GiftIdeasAdapter(Context context,List<Content> giftIdeasList) {
        this.mContext = context;
       this.giftIdeasList = giftIdeasList;
        customProgressbar = new CustomProgressbar(mContext);
    }

    @NonNull
    @Override
    public GiftIdeasAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_ideas_list, parent, false);

        return new GiftIdeasAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftIdeasAdapter.MyViewHolder holder, int position) {
        // content is final so the click listener below can still read it after the bind returns.
        final Content content = giftIdeasList.get(position);
        // Holders are recycled, so each branch sets the title's text, size and colour.
        if (content.getH2() != null) {
            holder.title.setText(content.getH2());
            holder.title.setTextSize(16);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.title_text));
        } else {
            // Rows without an H2 get an empty, smaller title so no heading from an earlier bind
            // lingers.
            holder.title.setText("");
            holder.title.setTextSize(10);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.toolbar));
        }

        String imageUrl = content.getImage();

        // getImage() must not be null here, since equalsIgnoreCase is called on it. An empty
        // string loads the no_image drawable instead of a URL.
        if (imageUrl.equalsIgnoreCase("")) {
            Glide.with(mContext)
                    .load(R.drawable.no_image)
                    .into(holder.thumbnail);
        } else {

            Glide.with(mContext)
                    .load(imageUrl)
                    .thumbnail(Glide.with(mContext).load(R.drawable.loading))
                    .into(holder.thumbnail);
        }

        holder.lyt_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"+content.getAnchorLink()));
                mContext.startActivity(intent);
            }
        });









    }

    @Override
    public int getItemCount() {
        return giftIdeasList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumbnail;
        ConstraintLayout lyt_list;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            lyt_list = view.findViewById(R.id.lyt_list);


        }
    }
}
