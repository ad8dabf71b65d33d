/*
 * Builds a fixed four-page ViewPager banner. The constructor inflates three image pages from one
 * item layout and a fourth page from a button layout, and keeps all four in a list. The pager adds
 * and removes these same View objects as pages scroll in and out, so the page view itself serves
 * as the page key. Only the fourth page gets a click handler, and it forwards to the caller's
 * BannerActionListener through BannerClickListener2.
 */
package com.kymjs.themvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.kymjs.themvp.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter3 extends PagerAdapter {

    private List<View> views;
    private Activity activity;
    BannerActionListener listener;

    public BannerPagerAdapter3(Activity activity, int intent, BannerActionListener listener) {
        this.activity = activity;
        views = new ArrayList<>();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the page is not attached yet; instantiateItem adds it to
        // the pager container later.
        View view1 = inflater.inflate(R.layout.item_viewpager, null);
        ImageView imageView = view1.findViewById(R.id.ivBanner);
        imageView.setImageResource(R.mipmap.ic_load_one);

        View view2 = inflater.inflate(R.layout.item_viewpager, null);
        imageView = view2.findViewById(R.id.ivBanner);
        imageView.setImageResource(R.mipmap.ic_load_two);

        View view3 = inflater.inflate(R.layout.item_viewpager, null);
        imageView = view3.findViewById(R.id.ivBanner);
        // An intent of 1 selects the store variant of the third image; any other value uses the
        // default image.
        if (intent == 1) {
            imageView.setImageResource(R.mipmap.ic_load_store_three);
        } else {
            imageView.setImageResource(R.mipmap.ic_load_three);
        }

        View view4 = inflater.inflate(R.layout.item_viewpager_button, null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        this.listener = listener;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Index 3 is the button page; a new listener is set on its button each time the page is
        // instantiated.
        if (position == 3) {
            views.get(position).findViewById(R.id.image_button).setOnClickListener(
                    new BannerClickListener2(this));
        }
        return views.get(position);
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This matches because instantiateItem returns the page view itself as the key object.
        return arg0 == arg1;
    }

    public interface BannerActionListener {
        public void onClick();
    }
}
