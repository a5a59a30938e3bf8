/*
 * Hosts a StationFragment, records analytics for the screen view and menu taps, and brings the
 * action bar back to its tab state when the around-me view closes.
 */
package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.fragments.StationFragment;
import com.lansavo.ratp.util.GATracker;

public class StationActivity extends RatpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a first creation; on recreation the fragment manager
        // restores it, so adding it here would create a duplicate.
        if (savedInstanceState == null) {
            StationFragment fragment = StationFragment.newInstance(false);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

	@Override
	protected void onMenuClic() {
		// A menu tap is only recorded as an analytics event.
		GATracker.tagEvent(this, "stations", "stations_action_menu", "clic sur le bouton  \"menu\"");
	}

    @Override
    public void onAroundMeClosed() {
        ActionBar actionBar = getSupportActionBar();

        // When there is no action bar, both the tab mode and the switch of the custom toolbar to
        // its DEFAULT state are skipped.
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
        }
    }
	
	@Override
	public int getView() {
		return R.layout.activity_station;
	}

	@Override
	public int getMenu() {
		return 0;
	}

	@Override
	protected void onStart() {
		super.onStart();
	      GATracker.tagScreenView(this, "stations");

	}

	@Override
	public Fragment getRightMenu() {
		return null;
	}
}
