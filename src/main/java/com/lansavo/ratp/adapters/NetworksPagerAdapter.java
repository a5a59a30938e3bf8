/*
 * Feeds a ViewPager one page per group of lines, each showing the group's name. Each page is one
 * fifth of the pager's width. instantiateItem adds the inflated view to the pager and returns it
 * as the page key, isViewFromObject matches keys by identity, and destroyItem removes the view.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;

import java.util.ArrayList;

public class NetworksPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<GroupOfLines> mItems;

    public NetworksPagerAdapter(final Context context, ArrayList<GroupOfLines> networks) {
        mContext = context;
        mItems = networks;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_network, null);
        GroupOfLines item = mItems.get(position);

        TextView tvName = (TextView) view.findViewById(R.id.name);
        tvName.setText(item.getName());

        ((ViewPager) collection).addView(view);

        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public float getPageWidth(int position) {
        // A fifth of the width per page lets five pages show at once.
        return 1f / 5f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so a reference comparison identifies
        // the page.
        return view == object;
    }
}
