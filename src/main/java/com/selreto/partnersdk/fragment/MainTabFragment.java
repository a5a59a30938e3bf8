/*
 * Hosts a tabbed pager of four screens: offers, coupons, cashback and settings. In onViewCreated a
 * FragmentStatePagerAdapter over tabEntries is attached to the ViewPager and the TabLayout.
 * updateTabEntries then rebuilds the entry list and notifies the adapter, both there and on every
 * onResume. The coupons and cashback tabs show their real screen only for a registered user, and a
 * NotAuthenticatedFragment with a tab-specific message otherwise, so rebuilding on resume lets
 * those tabs follow a change in registration.
 */
package com.selreto.partnersdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends Fragment
{
    /**
     * Ordered tab descriptors that the adapter reads for its count, titles and pages; created
     * empty in onCreate and refilled by updateTabEntries.
     */
    private List<TabEntry> tabEntries;
    private MainTabFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        tabEntries = new ArrayList<>();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        updateTabEntries();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.selreto_fragment_main_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before updateTabEntries runs, because that method ends by
        // notifying it; onResume comes after onViewCreated in the fragment lifecycle, so its call
        // also finds the adapter set.
        this.fragmentPagerAdapter = new MainTabFragmentPagerAdapter();

        ViewPager viewPager = (ViewPager)view.findViewById(R.id.pager);

        viewPager.setAdapter(this.fragmentPagerAdapter);

        TabLayout tabs = (TabLayout)view.findViewById(R.id.tabs);

        // setupWithViewPager takes the tab titles from getPageTitle; the two listeners added after
        // it make tab selection and the current page follow each other in both directions.
        tabs.setupWithViewPager(viewPager);
        tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        updateTabEntries();
    }

    /**
     * Clears and refills the list on every call, so repeated calls never duplicate tabs; the list
     * always ends with four entries in the same order, and only the fragment class and arguments
     * of the two middle tabs vary.
     */
    private void updateTabEntries()
    {
        this.tabEntries.clear();


        this.tabEntries.add(new TabEntry(
                R.string.selreto_main_tab_title_offers,
                OfferPromotionsFragment.class,
                null
        ));

        // coupons, registered only
        if (Selreto.get(getContext()).getAuthenticationManager().isRegistered())
        {
            this.tabEntries.add(new TabEntry(
                    R.string.selreto_main_tab_title_coupons,
                    CouponsFragment.class,
                    null
            ));
        }
        else
        {
            // An unregistered user gets the placeholder page, whose arguments carry the
            // coupon-specific message shown above its authentication button.
            this.tabEntries.add(new TabEntry(
                    R.string.selreto_main_tab_title_coupons,
                    NotAuthenticatedFragment.class,
                    NotAuthenticatedFragment.createArguments(R.string.selreto_coupons_not_identified_text)
            ));
        }

        // cashbacks, registered only
        if (Selreto.get(getContext()).getAuthenticationManager().isRegistered())
        {
            this.tabEntries.add(new TabEntry(
                    R.string.selreto_main_tab_title_cashback,
                    CashbacksFragment.class,
                    null
            ));
        }
        else
        {
            // Same placeholder as the coupons tab, but with the cashback message.
            this.tabEntries.add(new TabEntry(
                    R.string.selreto_main_tab_title_cashback,
                    NotAuthenticatedFragment.class,
                    NotAuthenticatedFragment.createArguments(R.string.selreto_cashback_not_identified_text)
            ));
        }

        this.tabEntries.add(new TabEntry(
                R.string.selreto_main_tab_title_settings,
                SettingsFragment.class,
                null
        ));

        // Because getItemPosition returns POSITION_NONE, this notification makes the pager drop
        // and recreate every page, which is how a tab switches between its real and placeholder
        // fragment.
        this.fragmentPagerAdapter.notifyDataSetChanged();
    }


    public class MainTabFragmentPagerAdapter extends FragmentStatePagerAdapter
    {
        public MainTabFragmentPagerAdapter()
        {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position)
        {
            TabEntry tabEntry = tabEntries.get(position);

            // Pages are built by class name through Fragment.instantiate, which sets the entry's
            // bundle as the new fragment's arguments; entries with null arguments get none.
            return Fragment.instantiate(getContext(),tabEntry.fragmentClass.getName(),tabEntry.fragmentArguments);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Reports every existing page as gone on each data change, so no stale fragment
            // survives updateTabEntries; all pages are rebuilt each time.
            return POSITION_NONE;
        }

        @Override
        public int getCount()
        {
            return tabEntries.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            TabEntry tabEntry = tabEntries.get(position);
            return getResources().getString(tabEntry.textResId);
        }

    }



    /**
     * Immutable description of one tab: a string resource for its title, the fragment class to
     * show and optional arguments for that fragment.
     */
    private static class TabEntry
    {
        @StringRes
        private final int textResId;
        private final Class<? extends Fragment> fragmentClass;
        @Nullable
        private final Bundle fragmentArguments;

        public TabEntry(@StringRes int textResId, Class<? extends Fragment> fragmentClass, @Nullable Bundle fragmentArguments)
        {
            this.textResId = textResId;
            this.fragmentClass = fragmentClass;
            this.fragmentArguments = fragmentArguments;
        }
    }

}
