package com.lansavo.ratp.abstracts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Specific implementation of {@link android.support.v4.app.FragmentPagerAdapter},
 * you must make your pager adapters extend this one
 */
public abstract class RATPFragmentPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * Maps each pager position to its fragment. It holds only the positions instantiated so far.
	 */
	private HashMap<Integer, Fragment> mFragments;
	
	public RATPFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
		mFragments = new HashMap<Integer, Fragment>();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Every page must be a RatpFragment. Any other Fragment type throws ClassCastException
		// here.
		RatpFragment fragment = (RatpFragment)super.instantiateItem(container, position);
		setFragmentForPosition(fragment, position);
		return fragment;
	}
	
	/**
	 * Called after {@link #instantiateItem(ViewGroup, int)}
	 *
	 * @param fragment the fragment inflated
	 * @param position position of pager
	 */
	protected void setFragmentForPosition(Fragment fragment, int position)
	{
		mFragments.put(position, fragment);
	}
	
	/**
	 * Get a fragment of the pager adapter
	 * 
	 * @param position the position of pager
	 * @return the fragment or null if no fragment is reachable
	 */
	public Fragment getFragment(int position)
	{
		return (mFragments != null) ? mFragments.get(position) : null;
	}
	
	/**
	 * Get the position of a fragment
	 * 
	 * @param fragment the fragment
	 * @return the position or -1 if the fragment is not registered
	 */
	public int getFragmentPosition(Fragment fragment)
	{
		// If one fragment sits under two positions, the result is whichever key HashMap iterates
		// first, and that order is not defined.
		int position = -1;
		if(mFragments != null) {
		    for (Integer key : mFragments.keySet()) {
		        if(fragment.equals(mFragments.get(key))) {
		            position = key;
		            break;
		        }
		    }
		}
		return position;
	}
	
	/**
	 * Get the position of a fragment with its Id
	 * 
	 * @param fragmentId the fragment id, as {@link #getItemId(int)} gives it
	 * @return the position or -1 if the fragment is not registered
	 */
	public int getFragmentPosition(int fragmentId)
	{
		if(mFragments != null) {
		    for (Integer key : mFragments.keySet()) {
		        // Every page shares the pager's Fragment.getId(), so the page's item id is compared.
		        if(getItemId(key) == fragmentId) {
		            return key;
		        }
		    }
		}
		return -1;
	}
}
