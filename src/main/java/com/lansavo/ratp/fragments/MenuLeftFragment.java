/*
 * Builds the left navigation drawer: a list of menu entries read from a menu resource, and a
 * search box whose text drives a cursor loader of station and line suggestions. A ViewSwitcher
 * shows either the menu (child 0) or the results (child 1). A menu tap either swaps the around-me
 * fragment into the drawer container or builds an Intent, closes the drawer and parks the launch
 * in a Runnable that only launchMenuActivity runs. A tap on a result starts a background task for
 * the chosen station or line. mFilter is the state shared by the query callback, onCreateLoader
 * and the adapter.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.AccountActivity;
import com.lansavo.ratp.CreditsActivity;
import com.lansavo.ratp.LineActivity;
import com.lansavo.ratp.NavigoLabActivity;
import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.StationActivity;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.UpdateActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.activities.SchematicMapActivity;
import com.lansavo.ratp.adapters.LeftMenuAdapter;
import com.lansavo.ratp.adapters.SearchAdapter;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RatpMenuItem;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.listener.AroundMeFragmentListener;
import com.lansavo.ratp.listener.MenuLeftListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.NavigoLabParameter;
import com.lansavo.ratp.util.parameters.ParametersManager;

import fr.bramero.mobile.asynctask.GetLineByIdTask;
import fr.bramero.mobile.asynctask.GetStopPlaceTask;
import fr.bramero.mobile.contact.ContactActivity;
import fr.bramero.mobile.job.UpdateJobIntentService;
import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.maratp.activity.MaRatpActivity;
import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.report.ReportActivity;

import java.util.ArrayList;

/**
 * Acts as the listener for its own list clicks, search box and loader, and for the around-me
 * fragment it creates, so each of those callbacks lands on this instance.
 */
public class MenuLeftFragment extends RatpFragment implements AroundMeFragmentListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Launch prepared by the last menu click. It stays null after the around-me entry, after a
     * failed network check, and after a tap on the current screen's own entry.
     */
    private Runnable mMenuRunnable = null;

    private SearchView mSearchView;

    private ViewSwitcher mSwitcher;

    private ListView mListView;

    private SearchAdapter mSearchAdapter;

    private LeftMenuAdapter mMenuAdapter;

    /**
     * Last non-empty query sent to the loader. A null value means no search is active.
     */
    private String mFilter;

    /**
     * Ordinals are used as ViewSwitcher child indexes, so MENU must stay 0 and SEARCH 1 to match
     * the layout order.
     */
    private enum DISPLAY_CHILD {
        MENU,
        SEARCH;
    }

    public final static String ID = "id";

    /**
     * Cached update-service status. It starts at OK, so the first refresh in updateMenu happens
     * only once the service reports something else.
     */
    private UpdateJobIntentService.STATUS status = UpdateJobIntentService.STATUS.OK;

    private MenuLeftListener mListener;

    public void setListener(MenuLeftListener listener) {
        mListener = listener;
    }

    @Override
    public void onAroundMeFragmentDestroy() {
        if (mListener != null) {
            mListener.onAroundMeClosed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_left, container, false);

        // Shows the drawer indicator again, because the around-me entry turns it off when it
        // replaces this fragment.
        getDrawerToggle().setDrawerIndicatorEnabled(true);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.left_menu_switcher);
        mSwitcher.setDisplayedChild(DISPLAY_CHILD.MENU.ordinal());

        view.setClickable(true);

        mSearchView = (SearchView) view.findViewById(R.id.menuSearchView);

        // When the drawer container already holds the around-me fragment, the search box is hidden
        // and none of its listeners are attached.
        if (getSupportFragmentManager().findFragmentById(R.id.ratp_activity_left_drawer) instanceof AroundMeFragment) {
            mSearchView.setVisibility(View.GONE);
        } else {
            mSearchView.setVisibility(View.VISIBLE);

            mSearchView.setIconifiedByDefault(false);
            mSearchView.setQueryHint(RatpApplication.getInstance().getString(R.string.text_input_search));
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setOnCloseListener(this);
            // Clears any text without submitting it, so the box always starts empty.
            mSearchView.setQuery(null, false);
            // On release of the back key while the box has focus, the activity's back handling
            // runs. Returning false leaves the key event unconsumed.
            mSearchView.setOnKeyListener(new View.OnKeyListener(){
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event){
                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            if(v.isFocused() && event.getAction() == KeyEvent.ACTION_UP)
                            {
                                getActivity().onBackPressed();
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }

        // The menu list is built once per view creation, so the purchase entry reflects the
        // parameters as they are at that moment.
        ArrayList<RatpMenuItem> items = parseMenu();

        mListView = (ListView) view.findViewById(R.id.left_menu_list);
        mMenuAdapter = new LeftMenuAdapter(getActivity(), items);
        mListView.setAdapter(mMenuAdapter);
        mListView.setOnItemClickListener(this);

        // The search adapter starts without a cursor. Rows only appear once onLoadFinished hands
        // it one.
        mSearchAdapter = new SearchAdapter(getActivity(), null, false);
        ListView searchList = (ListView) view.findViewById(R.id.search_menu_list);
        searchList.setAdapter(mSearchAdapter);
        searchList.setOnItemClickListener(this);

        // Focus is moved away from the search box so the keyboard does not open with the drawer.
        // The same step is repeated in onViewCreated.
        mSearchView.clearFocus();
        mListView.requestFocus();

        // Any exception here is logged and ignored, including the ClassCastException thrown when
        // the host activity is not a RatpActivity.
        try{
            ((RatpActivity)getActivity()).displayHomeButton();
        } catch(Exception exception){
            Logs.e(new Object() {
            }, "", exception);
        }

        return view;
    }

    /**
     * Refreshes the menu rows only when the update service's status differs from the cached one.
     * For example, going from OK to another value redraws the list once, and repeated calls with
     * that same value do nothing.
     */
    public void updateMenu()
    {
        UpdateJobIntentService.STATUS serviceStatus = UpdateJobIntentService.getStatus();
        if (!status.equals(serviceStatus)) {
            status = serviceStatus;
            mMenuAdapter.notifyDataSetChanged();
            mListView.invalidate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchView.clearFocus();
        mListView.requestFocus();
    }

    /**
     * Inflates the menu resource into a throwaway PopupMenu just to read each item's id, title and
     * icon in resource order.
     */
    private ArrayList<RatpMenuItem> parseMenu() {
        Activity activity = getActivity();
        boolean showNavigolabMenuItem;
        ArrayList<RatpMenuItem> items = new ArrayList<>();
        PopupMenu menu = new PopupMenu(getActivity(), null);

        new MenuInflater(activity).inflate(R.menu.left_menu, menu.getMenu());

        NavigoLabParameter navigolab = ParametersManager.getInstance().getParameters().navigoLab;
        // A missing navigoLab parameter counts the same as a disabled one.
        if(navigolab != null && navigolab.isEnabled){
            showNavigolabMenuItem = true;
        } else {
            showNavigolabMenuItem = false;
        }

        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem menuItem = menu.getMenu().getItem(i);

            // Every item is kept except the ticket-purchase entry, which is added only when that
            // parameter is enabled.
            if (menuItem.getItemId() != R.id.left_menu_purchase_ticket || showNavigolabMenuItem) {
                items.add(new RatpMenuItem(menuItem.getItemId(), menuItem.getTitle().toString(), menuItem.getIcon()));
            }
        }

        return items;
    }

    /**
     * Handles taps on both lists; the view id tells them apart. For the menu list, position
     * indexes the menu adapter. For the results list, it indexes the cursor.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.left_menu_list) {

            final RatpMenuItem item = mMenuAdapter.getItem(position);

            final Intent menuIntent;

            // Most entries leave menuIntent null when the host activity is already the target
            // screen, so that screen is not started a second time.
            switch (item.id) {
                case R.id.left_menu_home:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_accueil", "clic sur le bouton \"accueil\"");
                    menuIntent = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP replaces the other flags and brings an existing home activity
                    // forward. EXTRA_RESET is passed along with it.
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    menuIntent.putExtra("EXTRA_RESET", true);
                    break;
                case R.id.left_menu_itineraire:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_itineraire", "clic sur le bouton \"itineraire\"");
                    if (!(getActivity() instanceof ResearchPointRiActivity)) {
                        menuIntent = new Intent(getActivity(), ResearchPointRiActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        final boolean isGpsActive = LocationManager.getInstance().isGpsActive(getContext());
                        final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(getContext());

                        // A "my position" start point is pre-filled only when GPS is on and
                        // location permission is granted. FOCUSED_RI_FIELD_EXTRA is then 1 instead
                        // of 0.
                        if (isGpsActive && isGpsAuthorized) {
                            final RIStartEndPoint departurePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
                            menuIntent.putExtra("StartPlaceExtra", departurePoint);
                            menuIntent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
                        } else {
                            menuIntent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
                        }
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_horaire:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_horaires", "clic sur le bouton \"horaires\"");
                    if (!(getActivity() instanceof NewScheduleBookmarkActivity)) {
                        menuIntent = new Intent(getActivity(), NewScheduleBookmarkActivity.class);
                        menuIntent.putExtra("com.lansavo.ratp.EXTRA_BOOKMARK", false);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_aroundme:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_autour_de_moi", "clic sur le bouton \"autour de moi\"");
                    // Replaces this fragment inside the drawer and adds the change to the back
                    // stack, so pressing back returns to the menu. The new fragment reports its
                    // destruction back through onAroundMeFragmentDestroy.
                    AroundMeFragment aroundMeFragment = new AroundMeFragment();
                    aroundMeFragment.setAroundMeListener(this);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ratp_activity_left_drawer, aroundMeFragment).addToBackStack(null).commit();
                    getDrawerToggle().setDrawerIndicatorEnabled(false);

                    if (mListener != null) {
                        mListener.onAroundMeOpened();
                    }
                    // Returns early, so the drawer stays open and no pending launch is stored.
                    return;
                case R.id.left_menu_plans:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_infos_et_alertes_trafic", "clic sur le bouton \"infos & alertes trafic\"");
                    if (!(getActivity() instanceof SchematicMapActivity)) {
                        menuIntent = new Intent(getActivity(), SchematicMapActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_lignes:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_lignes", "clic sur le bouton \"lignes\"");
                    if (!(getActivity() instanceof LineActivity)) {
                        menuIntent = new Intent(getActivity(), LineActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_stations:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_stations", "clic sur le bouton \"stations\"");
                    if (!(getActivity() instanceof StationActivity)) {
                        menuIntent = new Intent(getActivity(), StationActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_infos:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_infos_et_alertes_trafic", "clic sur le bouton \"infos & alertes trafic\"");
                    if (!(getActivity() instanceof TrafficActivity)) {
                        menuIntent = new Intent(getActivity(), TrafficActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_purchase_ticket:
                    FirebaseAnalyticsHelper.navigoLabClickMenuTotalCount(getActivity());
                    if (!(getActivity() instanceof NavigoLabActivity)) {
                        menuIntent = new Intent(getActivity(), NavigoLabActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                // The update screen opens only with a network connection. Without one, a toast is
                // shown and nothing is launched.
                case R.id.left_menu_update:
                    if (!(getActivity() instanceof UpdateActivity)) {
                        if (NetworkUtils.isNetworkConnected(getActivity())) {
                            menuIntent = new Intent(getActivity(), UpdateActivity.class);
                            menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        } else {
                            Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
                            menuIntent = null;
                        }
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_maratp:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_maRATP", "clic sur le bouton \"mon compte maRATP\"");

                    // There is no same-screen check here. With no stored account the login flow
                    // opens, otherwise the account screen does.
                    if(RatpApplication.getInstance().getMaRatpAccount() == null){
                        menuIntent = new Intent(getActivity(), MaRatpActivity.class);
                    } else {
                        menuIntent = new Intent(getActivity(), AccountActivity.class);
                    }
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                // This entry has no same-screen check and sends no tracking event.
                case R.id.left_menu_cleanliness:
                    menuIntent = new Intent(getActivity(), ReportActivity.class);
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    break;
                case R.id.left_menu_contact:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_contact", "clic sur le bouton \"contact\"");
                    if (!(getActivity() instanceof ContactActivity)) {
                        menuIntent = new Intent(getActivity(), ContactActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        menuIntent = null;
                    }
                    break;
                case R.id.left_menu_credits:
                    GATracker.tagEvent(getActivity(), "menu", "menu_action_credit", "clic sur le bouton \"credit\"");
                    if (!(getActivity() instanceof CreditsActivity)) {
                        menuIntent = new Intent(getActivity(), CreditsActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        menuIntent.putExtra("com.lansavo.ratp.CreditsActivity.EXTRA_URL", getString(R.string.credit_url));
                    } else {
                        menuIntent = null;
                    }
                    break;
                // Ids this switch does not list, such as new menu entries, fall through with no
                // intent.
                default:
                    menuIntent = null;
                    break;
            }

            ((RatpActivity) getActivity()).closeMenu();
            if (menuIntent != null) {
                // The launch is deferred rather than run here. It happens only when
                // launchMenuActivity is called.
                mMenuRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The broadcast is sent before the new activity starts, so it reaches
                        // receivers before the target screen appears.
                        getActivity().sendBroadcast(new Intent("FinishAllActivitiesExceptHome"));
                        startActivity(menuIntent);
                    }
                };
            } else {
                // Menu had a problem
                Log.e("Ratp", "The action for the menu item " + item.titleResource + " is not defined!");
            }
        } else if (adapterView.getId() == R.id.search_menu_list) {

            // Switches back to the menu before resolving the result, so a later query change
            // starts from the menu view.
            mSwitcher.setDisplayedChild(DISPLAY_CHILD.MENU.ordinal());

            // Builds the point from the cursor row at the tapped position. That cursor must still
            // be the adapter's current one.
            RIStartEndPoint point = new RIStartEndPoint((Cursor) mSearchAdapter.getItem(position));

            // Only stations and lines start a lookup task. Any other point type is ignored after
            // the switch back to the menu.
            switch (point.type) {
                case STATION:
                    final GetStopPlaceTask taskForStation = new GetStopPlaceTask(getActivity(), point);
                    taskForStation.execute();
                    break;
                case LINE:
                    final GetLineByIdTask taskForLine = new GetLineByIdTask(getActivity(), point);
                    taskForLine.execute();
                    break;
                default:
                    // Nothing to do
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is dropped before super.onDestroy, so no callback reaches it after this
        // point.
        mListener = null;
        super.onDestroy();
    }

    public void launchMenuActivity() {
        // Runs the activity launch prepared by the last menu click, if any
        if (mMenuRunnable!= null) {
            // Runs the stored launch on the UI thread. The field is cleared afterwards, so a
            // second call does nothing until another menu tap.
            getActivity().runOnUiThread(mMenuRunnable);
        }
        mMenuRunnable = null;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query shows the menu again and stops loader 0 if loaders are running. mFilter
        // is cleared here.
        if (TextUtils.isEmpty(newText)) {
            mFilter = null;
            mSwitcher.setDisplayedChild(DISPLAY_CHILD.MENU.ordinal());
            if (getActivity().getSupportLoaderManager().hasRunningLoaders()) {
                getActivity().getSupportLoaderManager().destroyLoader(0);
            }
        } else {
            // Inside this branch newText is non-empty, so filter always equals newText here.
            String filter = !TextUtils.isEmpty(newText) ? newText : null;

            // Don't do anything if the filter hasn't actually changed.
            if (mFilter == null && filter == null) {
                return true;
            }

            // The same text as the last query returns early, so retyping identical text does not
            // restart loader 0.
            if (mFilter != null && mFilter.equals(filter)) {
                return true;
            }

            mFilter = filter;
            // restartLoader drops any load already in progress for id 0 and calls onCreateLoader
            // again, which reads the mFilter just set.
            getActivity().getSupportLoaderManager().restartLoader(0, null, this);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing beyond what typing already triggered. Returning true stops
        // SearchView's default submit handling.
        return true;
    }

    /**
     * Builds the suggestions URI from mFilter, limited to 25 rows with lines included and
     * bookmarks, addresses and points of interest excluded. For example, "gare de lyon" is encoded
     * as "gare%20de%20lyon" before being appended after a slash.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri;
        if (mFilter != null) {
            baseUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/" + Uri.encode(mFilter) + "?limit=25&linesIncluded=true&bookmarksIncluded=false&addressIncluded=false&poiIncluded=false");
        } else {
            // With no filter, the same query string follows a bare slash.
            baseUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/" + "?limit=25&linesIncluded=true&bookmarksIncluded=false&addressIncluded=false&poiIncluded=false");
        }

        return new CursorLoader(getActivity(), baseUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The adapter receives the filter along with the cursor, matching the query that was
        // current when this load finished.
        mSearchAdapter.swapCursor(data, mFilter);

        // Switches to the results only while a filter is set. A load that finishes after the text
        // was cleared updates the adapter but leaves the menu showing.
        if (mSwitcher.getDisplayedChild() != DISPLAY_CHILD.SEARCH.ordinal() && !TextUtils.isEmpty(mFilter)) {
            mSwitcher.setDisplayedChild(DISPLAY_CHILD.SEARCH.ordinal());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader is reset, so the old cursor is no longer
        // shown.
        mSearchAdapter.swapCursor(null, mFilter);
    }

    @Override
    public boolean onClose() {
        // Clearing the text also fires onQueryTextChange with an empty query, which resets mFilter
        // and stops the loader.
        if (!TextUtils.isEmpty(mSearchView.getQuery())) {
            mSearchView.setQuery(null, true);
        }
        mSwitcher.setDisplayedChild(DISPLAY_CHILD.MENU.ordinal());
        // Returning true means SearchView skips its own close handling, since this method has
        // already cleared the box and shown the menu.
        return true;
    }

}
