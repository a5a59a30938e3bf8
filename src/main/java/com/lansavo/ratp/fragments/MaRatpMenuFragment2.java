/*
 * Shows a swipeable side-menu list of the user's home and work addresses, bookmarks, schedule
 * bookmarks and line alerts, plus a header that invites sign-up or greets the signed-in user.
 * Opening the menu, a merge event or a matching broadcast runs the get-data worker, whose result
 * fills four adapter groups and then starts the refresh worker on the schedule and alert lists.
 * The isMenuOpen flag decides whether lifecycle and broadcast events reload the data. Every reload
 * stops the refresh worker first, so it never keeps cycling over lists the new load replaces.
 * Adapter callbacks handle add, edit, delete and open actions, and the bookmark dialog reports its
 * results back through onBookmarkCreated and onBookmarkUpdated.
 */
package com.lansavo.ratp.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lansavo.ratp.AccountActivity;
import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.LineDialog;
import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.activities.NextStopsActivity2;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.authenticator.AuthenticatorActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;
import com.lansavo.ratp.bo.maratp.MenuMaratpData;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.MenuDrawerListener;
import com.lansavo.ratp.listener.MenuMaratpAdapterListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.EventBus;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.maratp.GetMenuMaratpDataWorker;
import com.lansavo.ratp.workers.maratp.RefreshMenuMaratpDataWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the drawer listener, the worker listener, the adapter listener, the bookmark dialog
 * listener and the event bus listener at once, so all of the menu's state stays in this one
 * fragment.
 */
public class MaRatpMenuFragment2 extends RatpFragment implements MenuDrawerListener, WorkerListener, MenuMaratpAdapterListener, BookmarkEditDialogListener, EventBus.EventBusListener {

	public static final long DELAY_MS_BETWEEN_REFRESH = 1000 * 30;
	public static final int MAX_REPEAT_REFRESH = -1;

	/**
	 * Longest username shown in the header; longer names are cut to this many characters and
	 * followed by "...".
	 */
	public static final int NAME_LENGTH_MAX_TO_DISPLAY = 15;

	/**
	 * The favourite tutorial plays only while the stored count is below this value, so with the
	 * count starting at 0 it plays at most four times.
	 */
	public static final int MAX_TUTO_COUNT = 4;
	/**
	 * Index of the home slot in the HOME_WORK group; onWorkerFinish builds that group in this
	 * order, and onClickEditBookmark relies on the same order.
	 */
	public static final int BOOKMARK_HOME_POS_IN_LIST = 0;
	public static final int BOOKMARK_WORK_POS_IN_LIST = 1;

	private BookmarkEditDialog mBookmarkEditDialog;

	/**
	 * Start point labelled as the user's position, with 0,0 coordinates and type MY_LOCATION, used
	 * as the departure of every itinerary launched from a bookmark.
	 */
	private RIStartEndPoint mDeparturePoint;

	/**
	 * Set by onOpenMenu and cleared by onCloseMenu; onResume and the receiver reload data only
	 * while it is true.
	 */
	private boolean isMenuOpen = false;

	/**
	 * Colours are read once in onCreateView so the header can switch between its signed-out and
	 * signed-in styles without further resource lookups.
	 */
	private int mMaRatpMenuRightBlueDark;
	private int mMaRatpMenuRightGrayText;
	private int mWhiteColor;

	private ParisineTextView mConnectTextView;
	private ImageView pictoProfil;

	private GetMenuMaratpDataWorker mGetMenuMaratpDataWorker;
	private RefreshMenuMaratpDataWorker mRefreshMenuMaratpDataWorker;
	private MenuMaratpAdapter mMenuMaratpAdapter;
	private MaratpReceiver mMaratpReceiver;

	@Override
	public void onDestroy() {
		// Stops both workers before the receiver and the event bus registration are released, so
		// no callback reaches the fragment after it is destroyed.
		mGetMenuMaratpDataWorker.clear();
		mRefreshMenuMaratpDataWorker.clear();
		getActivity().unregisterReceiver(mMaratpReceiver);
		MaRatpEventManager.getInstance().eventBus.unregisterForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
		super.onDestroy();
	}

	@Override
	public void onEvent(final int type) {
		// The event may arrive on any thread; a null activity means the fragment is detached and
		// the event is dropped.
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (type == MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId()) {
						// The refresh worker is cleared before the full reload, whose finish
						// callback starts it again on the new lists.
						mRefreshMenuMaratpDataWorker.clear();
						mGetMenuMaratpDataWorker.runAsyncTask();
					}
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Resources ress = getResources();
		mWhiteColor = ress.getColor(R.color.white);
		mMaRatpMenuRightBlueDark = ress.getColor(R.color.maratp_menu_right_blue_dark);
		mMaRatpMenuRightGrayText = ress.getColor(R.color.maratp_menu_right_gray_text);

		// Header and list state are set up here, but the list data is loaded only once the menu
		// opens.
		setHasOptionsMenu(true);

		View v = inflater.inflate(R.layout.fragment_menu_maratp2, container, false);

		mConnectTextView = (ParisineTextView) v.findViewById(R.id.textViewConnect);
		pictoProfil = (ImageView) v.findViewById(R.id.picto_profil_ma_ratp);

		// Both coordinates are 0 and no ids are set; the MY_LOCATION type marks the point for
		// ItineraryLauncher, which also receives the device's last location.
		mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0d, 0d, RIStartEndPoint.PlaceType.MY_LOCATION);
		// The dialog gets the activity's support loader manager and reports back to this fragment
		// through BookmarkEditDialogListener.
		mBookmarkEditDialog = new BookmarkEditDialog(getContext(), getActivity().getSupportLoaderManager(), this);
		mGetMenuMaratpDataWorker = new GetMenuMaratpDataWorker(getContext(), this);
		mRefreshMenuMaratpDataWorker = new RefreshMenuMaratpDataWorker(getContext(), this);
		RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mMenuMaratpAdapter = new MenuMaratpAdapter(getContext(), this);
		recyclerView.setAdapter(mMenuMaratpAdapter);

		// The null check means the receiver and the MERGE_DONE listener are registered only once
		// even if the view is created again, matching the single unregister call in onDestroy.
		if (mMaratpReceiver == null) {
			initReceiver();
			MaRatpEventManager.getInstance().eventBus.registerForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
		}
		return v;
	}

	private void initReceiver() {
		//init broadCast receiver
		mMaratpReceiver = new MaratpReceiver();
		getActivity().registerReceiver(mMaratpReceiver, mMaratpReceiver.getIntentFilter());
	}



	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while the menu is open; onPause stopped both workers, so this restarts the
		// load and, through onWorkerFinish, the periodic refresh.
		if (isMenuOpen) {
			mRefreshMenuMaratpDataWorker.clear();
			mGetMenuMaratpDataWorker.runAsyncTask();
		}
		// Always runs so that a sign-in or sign-out done in another screen shows up in the header
		// on return.
		refreshConnectLayout();
	}


	@Override
	public void onPause() {
		super.onPause();
		mGetMenuMaratpDataWorker.clear();
		mRefreshMenuMaratpDataWorker.clear();
	}

	private void refreshConnectLayout() {

		Account account = RatpApplication.getInstance().getMaRatpAccount();
		Intent intent;

		// No account: grey text on white, no profile icon, and a tap opens sign-up; with an
		// account the styling is applied later by GetNameAndDisplayItOnMenu once the name is read.
		if (account == null) {

			mConnectTextView.setTextColor(mMaRatpMenuRightGrayText);
			mConnectTextView.setBackgroundColor(mWhiteColor);
			mConnectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mConnectTextView.setParisine(0);
			pictoProfil.setVisibility(View.GONE);

			mConnectTextView.setText(TextUtils.highlightMaRatp(getString(R.string.menu_right_maratp_inscription), true));

			intent = new Intent(getActivity(), AuthenticatorActivity.class);

		} else {

			// The name lookup queries a content provider, so it runs off the UI thread and its
			// onPostExecute applies the signed-in styling.
			new GetNameAndDisplayItOnMenu().execute(account);

			intent = new Intent(getActivity(), AccountActivity.class);
		}

		// Copied into a final local so the anonymous click listener can capture it.
		final Intent intent1 = intent;
		mConnectTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(intent1);
			}
		});
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE type, Request request, Bundle resultData) {

	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {

	}

	@Override
	public void onRequestDataError(Request request) {

	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {

	}

	@Override
	public void onOpenMenu() {
		isMenuOpen = true;
		// Clears the refresh worker before loading, so it does not keep working on data this load
		// will replace.
		mRefreshMenuMaratpDataWorker.clear();
		mGetMenuMaratpDataWorker.runAsyncTask();
	}

	@Override
	public void onCloseMenu() {
		isMenuOpen = false;
		// Collapses any swiped-open rows so the menu reopens with every row closed.
		mMenuMaratpAdapter.closeAllItems();
		mGetMenuMaratpDataWorker.clear();
		mRefreshMenuMaratpDataWorker.clear();
	}


	@Override
	public void onWorkerError(int workerId, Exception exception, Bundle bundle) {
		// A failed load is retried at once, with the refresh worker cleared first in the same way
		// as every other reload.
		if (workerId == mGetMenuMaratpDataWorker.getId()) {
			mRefreshMenuMaratpDataWorker.clear();
			mGetMenuMaratpDataWorker.runAsyncTask();
		}
	}

	@Override
	public void onWorkerProgress(int workerId, int progress, Bundle bundleProgress) {

	}

	@Override
	public void onWorkerFinish(int workerId, Bundle result) {
		if (workerId == mGetMenuMaratpDataWorker.getId()) {

			// The get worker stores its MenuMaratpData under the key "MenuRatpData"; the group
			// data below comes entirely from that object.
			MenuMaratpData menuMaratpData = result.getParcelable("MenuRatpData");

			// Home and work are added at fixed indexes 0 and 1, so the tutorial and the edit
			// handler can find each slot by its position in the group.
			List<BookmarkCache> listAddress = new ArrayList<>();
			listAddress.add(BOOKMARK_HOME_POS_IN_LIST, menuMaratpData.bookmarkHome);
			listAddress.add(BOOKMARK_WORK_POS_IN_LIST, menuMaratpData.bookmarkWork);
			mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), listAddress);
			mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), menuMaratpData.listBookmarks);
			mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.SCHEDULES.ordinal(), menuMaratpData.listScheduleBookmarks);
			mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.ALERTS.ordinal(), menuMaratpData.listAlerts);
			// Notified once after all four groups are set, instead of after each one.
			mMenuMaratpAdapter.notifyDatasetChanged();

			mRefreshMenuMaratpDataWorker.clear();
			// The refresh worker receives the same list objects the adapter shows, along with
			// MAX_REPEAT_REFRESH and the stops refresh delay from the remote parameters.
			mRefreshMenuMaratpDataWorker.runAsyncTask(menuMaratpData.listScheduleBookmarks, menuMaratpData.listAlerts, MAX_REPEAT_REFRESH, ParametersManager.getInstance().getParameters().around.stopsRefreshDelayMs);

			// The 500 ms delay gives the list time to lay out the new rows before the tutorial
			// swipes one of them.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					animateFavoriteTutorial();
				}
			}, 500);

		} else if(workerId == mRefreshMenuMaratpDataWorker.getId()) {

		}
	}

	public void animateFavoriteTutorial() {

		if (PrefsHelper.getFavoriteTutoCount(getContext()) < MAX_TUTO_COUNT) { // No more than 4 times

			int pos;
			// Picks the row to animate: home if its slot holds a bookmark, else work if loaded,
			// else the first ordinary bookmark.
			if (((BookmarkCache) mMenuMaratpAdapter.getItem(mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), BOOKMARK_HOME_POS_IN_LIST))).isDataLoaded()) {
				pos = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), BOOKMARK_HOME_POS_IN_LIST);
			} else if (((BookmarkCache) mMenuMaratpAdapter.getItem(mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), BOOKMARK_WORK_POS_IN_LIST))).isDataLoaded()) {
				pos = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), BOOKMARK_WORK_POS_IN_LIST);
			} else {
				pos = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), 0);
			}
			final int pos1 = pos;

			// A position of -1 means no row was found (for example no bookmarks at all), so the
			// tutorial is skipped and the count is left unchanged.
			if (pos1 != -1) {
				// Eight steps 500 ms apart: open right, close, open left, close, twice over; the
				// whole swipe takes about 4 s after it starts.
				mMenuMaratpAdapter.openItemRight(pos1);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mMenuMaratpAdapter.closeItem(pos1);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								mMenuMaratpAdapter.openItemLeft(pos1);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										mMenuMaratpAdapter.closeItem(pos1);
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												mMenuMaratpAdapter.openItemRight(pos1);
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														mMenuMaratpAdapter.closeItem(pos1);
														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {
																mMenuMaratpAdapter.openItemLeft(pos1);
																new Handler().postDelayed(new Runnable() {
																	@Override
																	public void run() {
																		mMenuMaratpAdapter.closeItem(pos1);
																		// The count is raised only after the last close, so
																		// a tutorial that is started but not finished does
																		// not count toward MAX_TUTO_COUNT.
																		PrefsHelper.incFavoriteTutoCount(getContext());
																	}
																}, 500);
															}
														}, 500);
													}
												}, 500);
											}
										}, 500);
									}
								}, 500);
							}
						}, 500);
					}
				}, 500);
			}
		}
	}

	@Override
	public void onAlertRefreshFinished(boolean isAlertWarning) {
	}


	@Override
	public void onClickAddBookmark() {

		new AddBookmarkAsyncTask().execute();

	}

	/**
	 * Creates a bookmark flagged as neither home nor work on a background thread, then opens the
	 * edit dialog for it as a new bookmark; the dialog's result reaches onBookmarkCreated.
	 */
	private class AddBookmarkAsyncTask extends AsyncTask<Void, Void, Bookmark> {

		@Override
		protected Bookmark doInBackground(Void... params) {
			DatabaseManager db = DatabaseManager.getInstance(getContext());
			return db.createBookmark(false, false);
		}

		@Override
		protected void onPostExecute(Bookmark bookmark) {
			mBookmarkEditDialog.open(bookmark, true, -1);
		}
	}

	@Override
	public void onClickAddSchedule() {
		GATracker.tagEvent(getContext(), "favoris", "favoris_action_ajouter_une_fiche-horaire", "ajouter une \"fiche horaire\"");
		startActivity(new Intent(getActivity(), NewScheduleBookmarkActivity.class));
	}

	@Override
	public void onClickAddAlert() {

		GATracker.tagEvent(getActivity(), "favoris", "favoris_action_ajouter_une_alerte", "ajouter une \"alerte ligne\"");

		DialogFragment newFragment = new LineDialog();
		Bundle b = new Bundle();
		newFragment.setArguments(b);
		// An empty argument bundle is passed to the line picker, which is shown under the tag
		// "ligne".
		newFragment.show(getSupportFragmentManager(), "ligne");

	}
	@Override
	public void onClickDeleteBookmarkHomeWork(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
		// Home and work slots stay in the list: the stored bookmark is deleted and the slot's data
		// is set to null, so the row shows as empty instead of being removed.
		if (bookmarkCache.isDataLoaded()) {
			DatabaseManager.getInstance(getContext()).deleteBookmark(((Bookmark) bookmarkCache.getData()).id);
			bookmarkCache.setData(getContext(), null);
			mMenuMaratpAdapter.refreshItem(itemPositionInGlobalList);
			mMenuMaratpAdapter.closeAllItems();
			Toast.makeText(getContext(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClickDeleteBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {

			// Ordinary bookmarks are deleted from the database and their row is removed from the
			// adapter.
			DatabaseManager.getInstance(getContext()).deleteBookmark(((Bookmark) bookmarkCache.getData()).id);
			mMenuMaratpAdapter.removeItem(bookmarkCache);
			Toast.makeText(getContext(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onClickDeleteAlert(AlertCache alertCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
		DatabaseManager.getInstance(getContext()).deleteAlert(((Alert) alertCache.getData()).id);
		mMenuMaratpAdapter.removeItem(alertCache);
		Toast.makeText(getContext(), R.string.right_menu_favorite_deleted ,Toast.LENGTH_SHORT).show();
		// After the database row and list item are removed, the application-level alert is deleted
		// as well.
		RatpApplication.getInstance().deleteAlert(alertCache.getData());
	}

	@Override
	public void onClickDeleteSchedule(ScheduleBookmarkCache scheduleBookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
		DatabaseManager.getInstance(getContext()).deleteScheduleBookmark(scheduleBookmarkCache.getData());
		mMenuMaratpAdapter.removeItem(scheduleBookmarkCache);
		Toast.makeText(getContext(), R.string.right_menu_favorite_deleted ,Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClickEditBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {

		// A loaded row is edited in place; an empty home or work slot instead gets a newly created
		// home or work bookmark, opened as new.
		if (bookmarkCache.isDataLoaded()) {
			mBookmarkEditDialog.open(bookmarkCache.getData(), false, -1, itemPositionInGlobalList);

		} else {
			// Group position 0 is the home slot and any other position is treated as work,
			// following the order built in onWorkerFinish.
			if (itemPositionInGroupData == BOOKMARK_HOME_POS_IN_LIST) {
				mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(true, false), true, -1, itemPositionInGlobalList);

			} else {
				mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(false, true), true, -1, itemPositionInGlobalList);
			}
		}

	}

	@Override
	public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {

		// positionInList is the position in the adapter's global list, passed through the dialog
		// from the edit call.
		BookmarkCache bookmarkCache = (BookmarkCache) mMenuMaratpAdapter.getItem(positionInList);
		bookmarkCache.setData(getContext(), bookmark);
		bookmarkCache.setLocation(addressLocation);
		mMenuMaratpAdapter.refreshItem(positionInList);
	}


	@Override
	public void onClickItemBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {

		// The route is computed from the user's position to the bookmark, departing now, on every
		// network, with minimal waiting.
		ItineraryLauncher.launchItinerary(getActivity(), mDeparturePoint, bookmarkCache.getRiStartEndPoint(), Calendar.getInstance().getTimeInMillis(), ((RatpLocationActivity) getActivity()).getLastLocation(), ResearchPointRiActivity.DateType.DEPARTURE, ResearchPointRiActivity.PrefNetwork.ALL, ResearchPointRiActivity.PrefJourney.MIN_WAIT, false);

	}

	@Override
	public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {

		// A created home or work bookmark fills its existing fixed slot; any other bookmark is
		// appended as a new row in the BOOKMARKS group.
		if (bookmark.isHome || bookmark.isWork) {
			onBookmarkUpdated(bookmark, positionInList, addressLocation);
		} else {
			BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
			bookmarkCache.setLocation(addressLocation);
			mMenuMaratpAdapter.insertItem(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), bookmarkCache);
		}

	}

	@Override
	public void onClickItemAlert(AlertCache alertCache, int itemPositionInGlobalList, int itemPositionInGroupData) {

		Intent intent = new Intent(getActivity(), LineDetailActivity.class);
		intent.putExtra("LineArgument", alertCache.getLine());
		intent.putExtra("DisplayAlerts", true);
		startActivity(intent);
	}

	@Override
	public void onClickItemSchedule(ScheduleBookmarkCache scheduleBookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {

		// Line and direction are looked up by the ids stored in the schedule bookmark; if the
		// line, direction or stop place is missing, the tap does nothing.
		Line line = DatabaseManager.getInstance(getActivity()).getLineById(scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.line);
		Direction direction = DatabaseManager.getInstance(getActivity()).getDirection(scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.direction.intValue());
		StopPlace stopArea = scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.stopPlace;

		if (line != null && direction != null && stopArea != null) {
			NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(getActivity(), null, null);

			objectToSend.setDirection(direction);
			objectToSend.setLine(getActivity(), line);
			objectToSend.setStopPlace(stopArea);

			StopPointInDirection stopPointInDirection = DatabaseManager.getInstance(getActivity()).getStopPointInDirection(line.getId(), direction.getId(), stopArea.getId());
			// The stop point for this line and direction gives the most precise location; when
			// none is found, the stop place's own coordinates are used.
			if (stopPointInDirection != null) {
				objectToSend.setLocation(new LatLng(stopPointInDirection.getLatitude(), stopPointInDirection.getLongitude()));
			} else {
				objectToSend.setLocation(new LatLng(stopArea.getLatitude(), stopArea.getLongitude()));
			}

			Intent intent = new Intent(getActivity(), NextStopsActivity2.class);
			intent.putExtra("StopAreaExtra", objectToSend);
			startActivity(intent);
		}
	}


	/**
	 * Reads the user's first name from the first row of the provider's user table and falls back
	 * to the account name when the context, resolver, cursor or row is missing.
	 */
	private class GetNameAndDisplayItOnMenu extends AsyncTask<Account, Void, String> {

		@Override
		protected String doInBackground(Account... params) {

			String res;
			Account account = params[0];
			Cursor c = null;
			if (getContext() != null && getContext().getContentResolver() != null) {
				c = getContext().getContentResolver().query(RATPProvider.USER_URI, null, null, null, null);
			}

			if (c != null && c.moveToNext()) {
				res = c.getString(c.getColumnIndex("firstname"));
			} else {
				res = account.name;
			}
			// The cursor is closed on every path where the query returned one.
			if (c != null) {
				c.close();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String username) {

			mConnectTextView.setTextColor(mWhiteColor);
			mConnectTextView.setBackgroundColor(mMaRatpMenuRightBlueDark);
			mConnectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			mConnectTextView.setParisine(1);

			String nameToDisplay = "";
			int i = 0;
			// Copies at most NAME_LENGTH_MAX_TO_DISPLAY characters: a 20-character name keeps its
			// first 15 and gets "...", while a name of exactly 15 is shown whole with no ellipsis.
			while (i < NAME_LENGTH_MAX_TO_DISPLAY && i < username.length()) {
				nameToDisplay += username.charAt(i);
				i++;
			}
			if (username.length() > NAME_LENGTH_MAX_TO_DISPLAY) {
				nameToDisplay += "...";
			}

			mConnectTextView.setText(getString(R.string.menu_right_maratp_hello) + "\n" + nameToDisplay);
			pictoProfil.setVisibility(View.VISIBLE);
		}
	}

	private class MaratpReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// The actions handled here are exactly those added in getIntentFilter.
			switch (action) {
				case "TraficEventsUpdated":
					break;

				case "ChangedFavoriteState":
					// A state change for one schedule bookmark updates only that row, without
					// reloading the menu.
					ScheduleBookmark scheduleBookmark = intent.getParcelableExtra("FAVORITE_ARG");
					ScheduleBookmarkStateAndNextStops scheduleBookmarkStateAndNextStops = intent.getParcelableExtra("FavoriteState");
					updateScheduleBookmark(scheduleBookmark, scheduleBookmarkStateAndNextStops);
					break;

				// These cases fall through to the shared reload below, so adding, removing or
				// reordering alerts, schedules or bookmarks reloads the whole menu, but only while
				// it is open.
				case "AlertAdded":
				case "AlertDeleted":

				case "ScheduleBookmarkAdded":
				case "ScheduleBookmarkRemoved":
				case "ScheduleBookmarkOrderChanged":

				case "BookmarkAdded":
				case "BookmarkRemoved":

					if (isMenuOpen) {
						mRefreshMenuMaratpDataWorker.clear();
						mGetMenuMaratpDataWorker.runAsyncTask();
					}
					break;
			}

		}

		public IntentFilter getIntentFilter() {
			IntentFilter intentFilter = new IntentFilter();

			intentFilter.addAction("TraficEventsUpdated");
			intentFilter.addAction("ChangedFavoriteState");
			intentFilter.addAction("AlertAdded");
			intentFilter.addAction("AlertDeleted");
			intentFilter.addAction("ScheduleBookmarkAdded");
			intentFilter.addAction("ScheduleBookmarkRemoved");
			intentFilter.addAction("ScheduleBookmarkOrderChanged");
			intentFilter.addAction("BookmarkAdded");
			intentFilter.addAction("BookmarkRemoved");
			return intentFilter;
		}

		private void updateScheduleBookmark(ScheduleBookmark scheduleBookmark, ScheduleBookmarkStateAndNextStops scheduleBookmarkStateAndNextStops) {
			// Finds the row by its schedule bookmark; -1 means it is not in the current list and
			// the update is ignored.
			int positionInGlobalList = mMenuMaratpAdapter.searchScheduleBookmarkCachePosition(scheduleBookmark);
			if (positionInGlobalList != -1) {
				ScheduleBookmarkCache scheduleBookmarkCache = (ScheduleBookmarkCache) mMenuMaratpAdapter.getItem(positionInGlobalList);
				if (scheduleBookmarkCache != null) {
					scheduleBookmarkCache.setScheduleBookmarkStateAndNextStops(scheduleBookmarkStateAndNextStops);
					// Only the first next-stops entry is stored on the row, and only when the list
					// is present and not empty.
					if (scheduleBookmarkStateAndNextStops.nextStopsOnLine != null && !scheduleBookmarkStateAndNextStops.nextStopsOnLine.isEmpty()) {
						scheduleBookmarkCache.setNextStopsOnLine(scheduleBookmarkStateAndNextStops.nextStopsOnLine.get(0));
					}
					mMenuMaratpAdapter.refreshItem(positionInGlobalList);
				}
			}
		}
	}


}
