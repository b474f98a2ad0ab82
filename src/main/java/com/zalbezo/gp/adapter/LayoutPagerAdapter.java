/*
 * Serves a ViewPager a list of prebuilt page views appended through addLayout. Each page View is
 * added to the container when the pager shows it, and that same View is the key the pager later
 * passes back to isViewFromObject and destroyItem.
 */
package com.zalbezo.gp.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager adapter over a list of page views (the gift dialog's like / share / invite pages)
 */
public class LayoutPagerAdapter extends PagerAdapter {

    private ArrayList<View> layouts = new ArrayList<>();

    public LayoutPagerAdapter(Activity activity) {
    }

    public void addLayout(View layout) {
        layouts.add(layout);
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount limits position, so only indexes of pages already added reach this get.
        View layout = layouts.get(position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
