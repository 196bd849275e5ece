/*
 * Feeds a RecyclerView with event rows. Each EventsResponse in the held list is drawn as a start
 * date, a title, a location and, when an image URL is present, a Glide-loaded picture. Rows are
 * inflated once in onCreateViewHolder, their views are cached in MyViewHolder, and the rows are
 * refilled on every bind. Tapping a row copies that event's fields into a new one-item list and
 * opens EventsDetailsActivity with it. updateList swaps the backing list and redraws every row.
 */
package com.pelvaro.app.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.view.activity.EventsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> {
    Context context;
    List<EventsResponse> list;
    List<EventsResponse> list_filter;
    List<String> mData;
    public static int sCorner = 100;
    public static int sMargin = 30;

    /**
     * Keeps the given list itself, not a copy, so it must be non-null before getItemCount or any
     * bind runs. The context is used both for Glide and to start the details screen.
     */
    public EventsAdapter(List<EventsResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // A null entry leaves the recycled row showing whatever it last held, but the click
            // listener below is still set.
            if (list.get(position) != null) {
                //Month and day of the start date
                holder.txt_date.setText(CodeSnippet.getMonthFromDate(list.get(position).getEventStartDate()) + " " +
                        CodeSnippet.getDayFromDate(list.get(position).getEventStartDate()));

                //Title
                holder.txt_title.setText(list.get(position).getEventName());
                // Joins the two parts with a bare comma, so "Hall" and "Leeds" give "Hall,Leeds".
                // A null part appears as "null".
                holder.txt_address.setText(list.get(position).getLocationName()
                        + "," + list.get(position).getLocationTown());
                // An empty or null image URL hides the whole card.
                if (list.get(position).getImageurl() == null || list.get(position).getImageurl().equalsIgnoreCase("")){
                    holder. cardView.setVisibility(View.GONE);
                }
                else {
                    holder. cardView.setVisibility(View.VISIBLE);
                    // The loading drawable shows as a thumbnail until the full image from the URL
                    // arrives.
                    Glide.with(context)
                            .load(list.get(position).getImageurl())
                            .thumbnail(Glide.with(context).load(R.drawable.loading))
                            .into(holder.img_event);
                }
            }



            // The listener reads the adapter's current list at the captured position when the row
            // is tapped, not when it is bound.
            holder.list_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<EventsResponse> list = new ArrayList<>();
                    // Only nine fields are copied into a fresh EventsResponse, so anything else on
                    // the original does not reach the details screen.
                    EventsResponse item = new EventsResponse();
                    item.setEventName(EventsAdapter.this.list.get(position).getEventName());
                    item.setEventStartDate(EventsAdapter.this.list.get(position).getEventStartDate());
                    item.setEventEndDate(EventsAdapter.this.list.get(position).getEventEndDate());
                    item.setLocationName(EventsAdapter.this.list.get(position).getLocationName());
                    item.setLocationAddress(EventsAdapter.this.list.get(position).getLocationAddress());
                    item.setEventStartTime(EventsAdapter.this.list.get(position).getEventStartTime());
                    item.setEventEndTime(EventsAdapter.this.list.get(position).getEventEndTime());
                    item.setPostContent(EventsAdapter.this.list.get(position).getPostContent());
                    item.setImageurl(EventsAdapter.this.list.get(position).getImageurl());
                    list.add(item);
                    // The details activity receives the one-element list and an empty string as
                    // its third argument.
                    context.startActivity(EventsDetailsActivity.getStartIntent(context, list, ""));
                }
            });


        } catch (Exception e) {
            // Any failure during binding is only printed, which can leave the row partly filled.
            e.printStackTrace();
        }


    }

    /**
     * Replaces the reference rather than merging. notifyDataSetChanged then rebinds every visible
     * row, because no per-item change is reported.
     */
    public void updateList(List<EventsResponse> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    /**
     * Finds the row's views once per inflated layout so binds avoid repeated lookups. Only the six
     * views assigned in the constructor are set; the other fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout list_layout;
        TextView txt_date;
        TextView txt_title;
        TextView txt_address;
        TextView txt_description;
        ImageView img_event;
        CardView cardView;
        TextView txt_time;
        TextView txt_mdy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_date = itemView.findViewById(R.id.txt_month_date);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_address = itemView.findViewById(R.id.txt_address);
            img_event = itemView.findViewById(R.id.img_event_cardview);
            cardView = itemView.findViewById(R.id.cardView);
            list_layout = itemView.findViewById(R.id.list_layout);

        }
    }
}
