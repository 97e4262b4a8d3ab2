/*
 * Feeds a ViewPager one ImageView per drawable id. instantiateItem builds and adds a page and
 * returns it as the page's key, and destroyItem removes that same view.
 */
package com.zenlavel.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per drawable id.
 */
public class ImageSliderAdapter extends PagerAdapter {

    private int[] images;

    public ImageSliderAdapter(int[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself, so identity decides the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setImageResource(images[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem.
        container.removeView((View) object);
    }
}
