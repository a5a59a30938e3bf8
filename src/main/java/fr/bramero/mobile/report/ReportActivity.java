/*
 * Hosts the report flow as a stack of fragments in the main container. The report form sits at the
 * bottom with no back-stack entry, and the line or station picker is added on top of it. A
 * back-stack listener keeps the toolbar title, the drawer indicator and currentFragment in step
 * with the visible fragment. The picker callbacks pop the stack right away and then pass the
 * choice to the report fragment, which they find by its tag. Back and Up pop one entry while the
 * stack has entries, and otherwise go to the base activity's handling.
 */
package fr.bramero.mobile.report;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.fragments.LineFragment;
import com.lansavo.ratp.fragments.StationFragment;
import com.lansavo.ratp.fragments.StationsListFragment;

import java.util.List;

public class ReportActivity extends RatpActivity implements ReportFragment.OnFragmentInteractionListener,
        LineFragment.OnLineFragmentListener,
        StationsListFragment.OnStationFragmentListener {

    /**
     * Holds the last visible fragment seen by the back-stack listener, or the one restored from
     * saved state. onSaveInstanceState stores it again.
     */
    private Fragment currentFragment;
    /**
     * Kept in a field so that onDestroy removes the same listener instance that onCreate
     * registered.
     */
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener;
    private static final String FRAGMENT_KEY = "FRAGMENT_KEY";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after every back-stack change. It walks every fragment the manager holds, and each
        // visible one overwrites currentFragment, so the last visible fragment in the list wins.
        onBackStackChangedListener =  new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragmentList) {
                        if (fragment != null && fragment.isVisible()) {
                            final ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                // A picker switches the drawer icon to a back arrow, so the home
                                // button acts as Up. Any other visible fragment restores the
                                // report title and the drawer indicator.
                                if (fragment.getTag().equals(LineFragment.class.getSimpleName())) {
                                    setToolbarTitle(R.string.line_bar_title);
                                    getDrawerToggle().setDrawerIndicatorEnabled(false);
                                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                                } else if (fragment.getTag().equals(StationFragment.class.getSimpleName())) {
                                    setToolbarTitle(R.string.stations_bar_title);
                                    getDrawerToggle().setDrawerIndicatorEnabled(false);
                                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                                } else {
                                    setToolbarTitle(R.string.report_toolbar_title);
                                    getDrawerToggle().setDrawerIndicatorEnabled(true);
                                    displayHomeButton();
                                }
                            }
                            currentFragment = fragment;
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while updating the toolbar is printed and dropped, so
                    // it does not propagate out of the listener.
                    e.printStackTrace();
                }
            }
        };
        // Registered before the first fragment is shown. Adding the report fragment creates no
        // back-stack entry, so that first add does not fire the listener.
        getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);

        //restore the last fragment or display the report fragment
        if (savedInstanceState != null) {
            // After recreation the manager restores its fragments by itself, and this line only
            // links currentFragment back to the saved instance.
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_KEY);
        }
        // Checking the tag keeps a restored report fragment from being added a second time on top
        // of itself.
        if (currentFragment == null
                && getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG) == null) {
            displayFragment(ReportFragment.TAG);
        }
    }

    /**
     * Manage the display of fragments based on name received
     * @param fragmentTag the tag of the fragment
     */
    private void displayFragment(final String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;
        // Only the report fragment stays off the back stack, so it stays the bottom layer and
        // popping the stack cannot remove it.
        boolean addToBackStack = true;
        // An unrecognised tag leaves fragment null, so nothing is committed. For example, a Uri
        // whose last segment matches none of the three TAG values changes nothing.
        if (fragmentTag.equals(ReportFragment.TAG)) {
            fragment = new ReportFragment();
            addToBackStack = false;
        } else if (fragmentTag.equals(LineFragment.TAG)) {
            fragment = LineFragment.newInstance(true);
        } else if (fragmentTag.equals(StationFragment.TAG)) {
            fragment = StationFragment.newInstance(true);
        }

        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            // Using add rather than replace keeps the report fragment attached underneath while a
            // picker is shown.
            ft.add(R.id.ratp_activity_main_container, fragment, fragmentTag);
            if (addToBackStack) {
                // With a null name, each picker push is one unnamed entry that a single pop
                // undoes.
                ft.addToBackStack(null);
            }
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // An unhandled item returns false, so the framework can pass it on to other handlers.
        boolean result = false;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // With an empty stack, Up goes to the base activity's handling, and with a picker
                // open it pops the picker instead. For example, the report screen with the line
                // picker on top gives a count of 1, so Up pops the picker and returns true.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    result = super.onOptionsItemSelected(item);
                } else {
                    getSupportFragmentManager().popBackStack();
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getView() {
        return 0;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    protected void onMenuClic() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isAdded guards putFragment, which needs a fragment that is attached to this manager.
        if (currentFragment != null && currentFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, currentFragment);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before the activity is torn down, so it no longer runs for this
        // instance.
        getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        super.onDestroy();
    }

    @Override
    public void updateViewWithLine(Line line) {
        /*
        Find the ReportFragment and update its view with the line just selected
         */
        getSupportFragmentManager().popBackStackImmediate();
        // The pop before this lookup runs immediately, so the picker is already gone when the
        // report fragment is found by its tag and updated.
        ReportFragment reportFragment = (ReportFragment)getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG);
        if (reportFragment != null) {
            reportFragment.updateViewWithLine(line);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // Matches the Up handling: pickers are popped one at a time, and only from the bare report
        // screen does Back go to the base handling.
        int count = manager.getBackStackEntryCount();
        if (count == 0) {
            super.onBackPressed();
        } else {
            manager.popBackStack();
        }
    }

    @Override
    public void updateViewWithStation(StopPlace stopPlace) {
        getSupportFragmentManager().popBackStackImmediate();
        ReportFragment reportFragment = (ReportFragment)getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG);
        // Unlike the line callback, this one passes the choice on only when the stop place is not
        // null, and still pops the picker either way.
        if (reportFragment != null && stopPlace != null) {
            reportFragment.updateStationField(stopPlace);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // The last path segment of the Uri holds the tag of the fragment to show. A Uri with no
        // path segments gives null and is ignored.
        String fragmentClass = uri.getLastPathSegment();
        if (fragmentClass != null) {
            displayFragment(fragmentClass);
        }
    }
}
