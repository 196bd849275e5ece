package com.pelvaro.app.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.Content;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private Context context;
    private List<Content> banners;

    public SliderAdapter(Context context, List<Content> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {return view == object;}

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is attached to the container by addView below.
        View view = layoutInflater.inflate(R.layout.item_slider_image, null);

        ImageView imageView = view.findViewById(R.id.img_slider);
        ConstraintLayout layout_img = view.findViewById(R.id.layout_img);
        Glide.with(context).load(banners.get(position).getImage_url()).into(imageView);
        // Index 0 inserts the new page first among the container's children.
        container.addView(view, 0);


        layout_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each page's listener opens the banner that
                // page was created for.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"+banners.get(position).getAnchorLink()));
                context.startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
