/*
 * Shows one schedule bookmark as a home tile: the stop name, the network and line icons, the
 * direction and a list of next departures. The tile fetches no times itself. refresh broadcasts a
 * refresh request and asks RatpApplication to update the bookmark, and the receiver then switches
 * the ViewFlipper to the child that matches each reported state for this bookmark. Taps open
 * NextStopsActivity2 for the bookmark's line, direction and stop. Long presses confirm and then
 * mark the bookmark deleted through the content provider. favorite, read once from the arguments,
 * is shared by all these paths.
 */
package com.lansavo.ratp.fragments;

import com.lansavo.ratp.util.IconManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.activities.NextStopsActivity2;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.adapters.NextStopsTimesAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.views.EvenRelativeLayout;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class NextStopFragment extends RatpFragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnLongClickListener, AdapterView.OnItemLongClickListener {

	// data
	private ScheduleBookmark favorite;
	/**
	 * Rebuilt empty on every onViewCreated and filled only by FINISHED or NO_INFO broadcasts.
	 */
	private NextStopsTimesAdapter adapter;
	private final Handler mHandler = new Handler();

	// views
	private TextView station, direction;
	private ImageView ligne, reseau, travauxIcon;
	private ListView list;
	private ViewFlipper flipper;
	private LinearLayout title;

	/**
	 * Each ordinal is used as a ViewFlipper child index. The order LOADING 0, ERROR 1, REFRESH 2,
	 * FINISHED 3 must therefore match the order of the flipper's children in fragment_nextstop.
	 */
	private enum LOADER_STATE {
		LOADING, ERROR, REFRESH, FINISHED
	};

	// broadcast
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		// Every fragment instance receives every ChangedFavoriteState broadcast, and the equals
		// check keeps only those about this fragment's bookmark. flipper and adapter are read when
		// the broadcast is delivered, so the receiver drives the views from the latest
		// onViewCreated.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("ChangedFavoriteState")) {
				ScheduleBookmark f = intent.getParcelableExtra("FAVORITE_ARG");
				ScheduleBookmarkStateAndNextStops state = intent.getParcelableExtra("FavoriteState");
				if (f.equals(favorite)) {
					switch (state.state) {
					case LOADING:
						flipper.setDisplayedChild(LOADER_STATE.LOADING.ordinal());
						break;
					case FINISHED:
						// Only the first NextStopsOnLine entry is shown, so a FINISHED state must
						// carry at least one entry.
						adapter.setData((ArrayList) state.nextStopsOnLine.get(0).nextStops);
						flipper.setDisplayedChild(LOADER_STATE.FINISHED.ordinal());
						break;
					case ERROR:
						flipper.setDisplayedChild(LOADER_STATE.ERROR.ordinal());
						break;
					case REFRESH:
						flipper.setDisplayedChild(LOADER_STATE.REFRESH.ordinal());
						break;
					case NO_INFO:
						// NO_INFO has no flipper child of its own. It shows the finished child
						// with an empty list.
						adapter.setData(new ArrayList<>());
						flipper.setDisplayedChild(LOADER_STATE.FINISHED.ordinal());
						break;
					}
				}
			}
		};
	};

	/**
	 * Stores the bookmark and the even flag in the arguments, which onViewCreated and
	 * onCreateContextMenu read back.
	 */
	public static NextStopFragment newInstance(ScheduleBookmark favorite, boolean isEven) {
		NextStopFragment pageFragment = new NextStopFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("FAVORITE_ARG", favorite);
		bundle.putBoolean("IsEven", isEven);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent. The root must be an EvenRelativeLayout for the cast below.
		View view = inflater.inflate(R.layout.fragment_nextstop, null);
		((EvenRelativeLayout) view).setEven(getArguments().getBoolean("IsEven"));
		flipper = (ViewFlipper) view.findViewById(R.id.flipper);
		list = (ListView) view.findViewById(R.id.nextstopfrag_list);
		station = (TextView) view.findViewById(R.id.station);
		direction = (TextView) view.findViewById(R.id.direction);
		reseau = (ImageView) view.findViewById(R.id.ico_reseau);
		ligne = (ImageView) view.findViewById(R.id.ico_ligne);
		title = (LinearLayout) view.findViewById(R.id.nextStopTitle);
		title.setOnClickListener(this);
		// A new view starts on the loading child and stays there until a state broadcast arrives.
		flipper.setDisplayedChild(LOADER_STATE.LOADING.ordinal());
		flipper.setOnClickListener(this);
		list.setOnItemClickListener(this);

		// Long presses on the root, the flipper, the title and list rows all lead to the same
		// delete confirmation.
		view.setOnLongClickListener(this);
		flipper.setOnLongClickListener(this);
		list.setOnItemLongClickListener(this);
		title.setOnLongClickListener(this);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		direction.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
		// The receiver is registered and the first update asked only while favorite is still unset,
		// so one fragment instance does so only once. The views are filled each time.
		boolean firstView = favorite == null;
		if (getArguments() != null) {
			if (firstView) {
				favorite = getArguments().getParcelable("FAVORITE_ARG");
			}

			// The stop place's lines are searched for the bookmarked line id. Only the first match
			// fills the icons and the direction.
			station.setText(favorite.stopPlace.getName());

			for (Line line : favorite.stopPlace.getLines()) {
				if (line.getId().equals(favorite.line)) {
					// The group-of-lines id used for both icons comes from the provider's line
					// table. The cursor is read right after moveToFirst, so a row with this id
					// must exist.
					Cursor c = getActivity().getContentResolver().query(RATPProvider.LINE_CONTENT_URI, null, "_id=" + line.getId(), null, null);
					c.moveToFirst();
					int groupOfLineId = c.getInt(c.getColumnIndex("group_of_lines_id"));
					c.close();
					
					reseau.setImageDrawable(IconHelper.getGroupIcon(getActivity(), groupOfLineId, IconManager.ICON_SIZE.LARGE));
					// The description is found by a built resource name; for example, group id 3
					// gives content_description_groupofline_3. Here the id comes from the Line
					// object, not from the cursor. A string of that name must exist, because
					// getIdentifier returns 0 otherwise and getString then throws.
					reseau.setContentDescription(getContext().getString(
							getContext().getResources().getIdentifier(
									String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()),
									"string",
									getContext().getPackageName())));
					ligne.setImageDrawable(IconHelper.getLineIcon(getActivity(), groupOfLineId, line, IconManager.ICON_SIZE.LARGE));
					ligne.setContentDescription(line.getName());

					// First direction of the bookmark that has a name to display
					for (Direction dir : line.getDirections()) {
						if (dir.getId().equals(favorite.direction) && getActivity() != null && direction != null
								&& dir.getName() != null) {
							direction.setText(Html.fromHtml(getActivity().getString(R.string.italic, dir.getName())));
							break;
						}
					}

					break;
				}
			}

			if (firstView) {
				// On va recuperer les broadcast de la mAJ en cours
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("ChangedFavoriteState");
				// Registered on the host activity rather than on the view, so it survives view
				// rebuilds until onDestroy unregisters it.
				getActivity().registerReceiver(receiver, intentFilter);

				// On lance la requete de mise à jour des horaires asap
				RatpApplication.getInstance().updateScheduleBookmark(favorite,
						new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.LOADING, new ArrayList<NextStopsOnLine>()));
			}

			// A new adapter is set each time the view is built, so departures shown before a
			// rebuild are gone until the next state broadcast fills the list.
			adapter = new NextStopsTimesAdapter(getActivity(), new ArrayList<>());
			list.setAdapter(adapter);

			// On la rafraichit
			refresh();
		}
	}

	@Override
	public void onDestroy() {
		// onDestroy runs once per instance, which matches the single registration made on the
		// first view.
		super.onDestroy();
		// On se desenregsitre des broadcasts
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * No request is started in this class, so finished results need no handling.
	 */
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {

	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	/**
	 * First sends a FavoriteRefreshAsked broadcast carrying the bookmark under FAVORITE_ARG, the
	 * same key the receiver reads, but only while attached. It then always sends an update request
	 * through the application singleton, with a LOADING state and no departures. The resulting
	 * state comes back through the receiver.
	 */
	public void refresh() {
		if(getActivity()!=null)
		{
			// On envoie un broadcast pour la mise a jour des horaires
			Intent favoriteRefreshIntent = new Intent("FavoriteRefreshAsked");
			favoriteRefreshIntent.putExtra("FAVORITE_ARG", favorite);
			getActivity().sendBroadcast(favoriteRefreshIntent);
		}
		// On lance la requete de mise à jour des horaires asap
		RatpApplication.getInstance().updateScheduleBookmark(favorite,
				new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.LOADING, new ArrayList<NextStopsOnLine>()));

	}

	@Override
	public void onClick(View v) {
		// A flipper tap depends on the current child: FINISHED opens the detail screen, ERROR or
		// REFRESH retries, and LOADING does nothing.
		if (v.getId() == flipper.getId()) {
			if (flipper.getDisplayedChild() == LOADER_STATE.FINISHED.ordinal()) {
				if(getActivity()!=null)
				{
					// The detail screen gets a cache object built from the bookmark. Direction and
					// line are loaded by id from DatabaseManager, and the location comes from the
					// stop place's coordinates. The same object is built in the title branch and
					// in onItemClick.
					NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(getActivity(), null, null);
					objectToSend.setDirection(DatabaseManager.getInstance(getActivity()).getDirection(favorite.direction));
					objectToSend.setLine(getActivity(), DatabaseManager.getInstance(getActivity()).getLine(favorite.line));
					objectToSend.setLocation(new LatLng(favorite.stopPlace.getLatitude(), favorite.stopPlace.getLongitude()));
					objectToSend.setStopPlace(favorite.stopPlace);

					Intent intent = new Intent(getActivity(), NextStopsActivity2.class);
					intent.putExtra("StopAreaExtra", objectToSend);
					startActivity(intent);
				}
			} else if (flipper.getDisplayedChild() == LOADER_STATE.ERROR.ordinal()
					|| flipper.getDisplayedChild() == LOADER_STATE.REFRESH.ordinal()) {
				// On met cet appel a refresh dans un tag event
				EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("home", "home_action_refresh_horaire", "Refresh horaire", null).build());
				refresh();
			}
		} else if (v.getId() == title.getId()) {
			// A title tap opens the detail screen whatever the flipper shows.
			NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(getActivity(), null, null);
			objectToSend.setDirection(DatabaseManager.getInstance(getActivity()).getDirection(favorite.direction));
			objectToSend.setLine(getActivity(), DatabaseManager.getInstance(getActivity()).getLine(favorite.line));
			objectToSend.setLocation(new LatLng(favorite.stopPlace.getLatitude(), favorite.stopPlace.getLongitude()));
			objectToSend.setStopPlace(favorite.stopPlace);

			Intent intent = new Intent(getActivity(), NextStopsActivity2.class);
			intent.putExtra("StopAreaExtra", objectToSend);
			startActivity(intent);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// on verifie sur il ne s'agit pas d'un appel àl'autre fragment
		if (v.getId() == getView().getId()) {
			// precise view is selected : get the bookmark we want to delete
			MenuInflater inflater = getActivity().getMenuInflater();
			// The tag on the pressed view holds the stop name, read from the arguments rather than
			// from favorite.
			inflater.inflate(R.menu.delete_favorite_menu, menu);
			v.setTag(((ScheduleBookmark) getArguments().getParcelable("FAVORITE_ARG")).stopPlace.getName());
		}
	}

	/**
	 * Null until the first onViewCreated with arguments has run.
	 */
	public ScheduleBookmark getFavorite() {
		return favorite;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		// The view entry is consumed with no action, because the method returns true after the
		// switch.
		case R.id.view_favorite:
			break;
		case R.id.delete_favorite:
			if (favorite != null) {
				// Rows are marked rather than removed. The deleted column is set to 1 for every
				// row matching this bookmark's line, stop place and direction, through the
				// provider URI with true appended. The application is then told to drop the
				// bookmark.
				ContentValues statusCV = new ContentValues();
				statusCV.put("deleted", 1);
				Uri itemToDeleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true));
				RatpApplication.getInstance().getContentResolver().update(
						itemToDeleteUri,
						statusCV,
						"line_id" + " = " + favorite.line + " AND "
								+ "stopplace_id" + " = " + favorite.stopPlace.getId() + " AND "
								+ "direction_id" + " = " + favorite.direction, null);

				RatpApplication.getInstance().deleteScheduleBookmark(favorite);
			}
			break;
		default:
			// Item ids this fragment does not handle go to the superclass, and its result is
			// returned.
			return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row opens the same detail screen. The clicked position is not used.
		NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(getActivity(), null, null);
		objectToSend.setDirection(DatabaseManager.getInstance(getActivity()).getDirection(favorite.direction));
		objectToSend.setLine(getActivity(), DatabaseManager.getInstance(getActivity()).getLine(favorite.line));
		objectToSend.setLocation(new LatLng(favorite.stopPlace.getLatitude(), favorite.stopPlace.getLongitude()));
		objectToSend.setStopPlace(favorite.stopPlace);

		Intent intent = new Intent(getActivity(), NextStopsActivity2.class);
		intent.putExtra("StopAreaExtra", objectToSend);
		startActivity(intent);
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no context menu opens for these views. On OK,
		// only the row with this bookmark's _id is marked deleted, whereas the context-menu path
		// matches on line, stop place and direction.
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setIcon(R.drawable.ico_suppr_bleu).setTitle(R.string.home_dialog_fav_title).setMessage(R.string.home_dialog_fav_text)
				.setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On met en base que ce favori est caché
						ContentValues statusCV = new ContentValues();
						statusCV.put("deleted", 1);
						Uri itemToDeleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true));
						RatpApplication.getInstance().getContentResolver()
								.update(itemToDeleteUri, statusCV, "_id" + " = " + favorite.id, null);

						RatpApplication.getInstance().deleteScheduleBookmark(favorite);

					}
				}).show();
		return true;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Shows the same confirmation for a list row. Returning true consumes the long press, so
		// no context menu opens for that row.
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setIcon(R.drawable.ico_suppr_bleu).setTitle(R.string.home_dialog_fav_title).setMessage(R.string.home_dialog_fav_text)
				.setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On met en base que ce favori est caché
						ContentValues statusCV = new ContentValues();
						statusCV.put("deleted", 1);
						Uri itemToDeleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true));
						RatpApplication.getInstance().getContentResolver()
								.update(itemToDeleteUri, statusCV, "_id" + " = " + favorite.id, null);

						RatpApplication.getInstance().deleteScheduleBookmark(favorite);

					}
				}).show();
		return true;
	}

}
