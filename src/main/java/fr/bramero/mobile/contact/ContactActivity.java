/*
 * Hosts the contact screens, swapping a main, a phone and a form fragment in one container as each
 * fragment asks for the next by URI. The main fragment is shown first and kept off the back stack,
 * while the phone and form fragments are pushed onto it, so both the home button and the back key
 * return to the main screen before leaving the activity. A back stack listener tracks the visible
 * fragment in currentFragment, which is saved in the state bundle and read back when the activity
 * is recreated.
 */
package fr.bramero.mobile.contact;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.util.GATracker;

public class ContactActivity extends RatpActivity implements
        ContactMainFragment.OnFragmentInteractionListener,
        ContactPhoneFragment.OnFragmentInteractionListener,
        ContactFormFragment.OnFragmentInteractionListener {

    /**
     * Bundle key under which the fragment manager stores a reference to currentFragment across
     * recreation.
     */
    private static final String FRAGMENT_KEY = "FRAGMENT_KEY";
    private Fragment currentFragment;
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on each back stack change; every visible fragment found resets the toolbar title
        // and becomes currentFragment, so if several are visible the last one in the manager's
        // list wins. Exceptions are only printed.
        onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment != null && fragment.isVisible()) {
                            setToolbarTitle(R.string.contact_bar_title);
                            ContactActivity.this.currentFragment = fragment;
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);


        if(savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_KEY);
        }

        // On a fresh start the bundle is null, currentFragment stays null and the main fragment is
        // shown; after recreation a restored fragment is found and no new one replaces it.
        if(currentFragment == null) {
            displayFragment(ContactMainFragment.TAG);
        }
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "contact");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment only accepts a fragment currently held by the manager, so a fragment that is
        // not added is skipped rather than saved.
        if(currentFragment != null && currentFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, currentFragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean backHandled;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // An empty back stack means the main fragment is on screen, so the parent class
                // handles home; otherwise the top fragment is popped. Other items return false
                // without reaching the parent.
                if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    backHandled = super.onOptionsItemSelected(item);
                }
                else {
                    getSupportFragmentManager().popBackStack();
                    backHandled = true;
                }
                break;
            }
            default:
                backHandled = false;
        }

        return backHandled;
    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "contact", "contact_action_menu", "clic sur le bouton  \"menu\"");
    }

    /**
     * Maps a tag to a new fragment and replaces the container content with it. For example the tag
     * "ContactFormFragment" creates a ContactFormFragment and pushes the transaction, so back
     * returns to the previous screen; the main tag is not pushed, and an unknown tag changes
     * nothing.
     */
    private void displayFragment(final String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = null;
        boolean addToBackStack = true;
        if(fragmentTag.equals(ContactMainFragment.TAG)) {
            fragment = new ContactMainFragment();
            addToBackStack = false;
        }
        else if(fragmentTag.equals(ContactPhoneFragment.TAG)) {
            fragment = new ContactPhoneFragment();
        }
        else if(fragmentTag.equals(ContactFormFragment.TAG)) {
            fragment = new ContactFormFragment();
        }

        if(fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.ratp_activity_main_container, fragment, fragmentTag);
            if(addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commit();
        }
    }

    @Override
    public void onFragmentInteraction(final Uri uri) {
        // The URI's last path segment names the fragment tag to show; a URI without path segments
        // yields null and is ignored.
        final String fragmentTag = uri.getLastPathSegment();
        if (fragmentTag != null) {
            displayFragment(fragmentTag);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if(count == 0) {
            super.onBackPressed();
        }
        else {
            manager.popBackStack();
        }
    }
}
