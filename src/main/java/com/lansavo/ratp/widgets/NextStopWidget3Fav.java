/*
 * Shows live next-departure times for up to three of the user's schedule bookmarks in a
 * home-screen widget. updateWidgets reads the bookmarks and their stop places through the content
 * provider, then pushes a loading row per bookmark. It starts an AsyncTask that calls the realtime
 * API once per bookmark and replaces each row with a result row or an error row. A Handler posted
 * from that task later swaps every row for a refresh row. Clicks on error or refresh rows
 * broadcast WIDGET_CLICKED back to onReceive, which runs the same update path again for every
 * instance of this provider.
 */
package com.lansavo.ratp.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.NextStopsActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public class NextStopWidget3Fav extends AppWidgetProvider
{

	/**
	 * Action of the broadcast that the error and refresh rows send to this provider; onReceive
	 * matches it to reload every instance.
	 */
	public static final String WIDGET_CLICKED = "WidgetClicked";
	
	/**
	 * Only bookmarks that are kept count toward this cap, so rows skipped for a missing stop place
	 * let later bookmarks in the ordering take their slot.
	 */
	private static final int FAVORITES_LIMIT_NUMBER = 3;
	
	/**
	 * Reads the bookmarks, pushes a loading item per bookmark, then fetches realtime data in the
	 * background. With no usable bookmark, the emptied layout is pushed so removed bookmarks go.
	 */
	public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Bookmarks are collected once per call and shared by every widget id in appWidgetIds, so
		// all instances show the same rows.
		Log.i("Next Stop Widget", "Refreshing...");
		int widgetCount = appWidgetIds.length;
		// Sorting by ordre makes the first three kept bookmarks follow the user's chosen order,
		// and deleted rows are excluded up front.
		Cursor cursor = context.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS, "deleted = 0", null, "ordre");
		
		ArrayList<ScheduleBookmark> scheduleBookmarks = new ArrayList<ScheduleBookmark>();
		while (cursor.moveToNext())
		{
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			int line = cursor.getInt(cursor.getColumnIndex("line_id"));
			int direction = cursor.getInt(cursor.getColumnIndex("direction_id"));
			int ordre = cursor.getInt(cursor.getColumnIndex("ordre"));
			int stopPlaceId = cursor.getInt(cursor.getColumnIndex("stopplace_id"));
			
			// A zero stop place id cannot be resolved, so the row is dropped before any stop place
			// query is made.
			if (stopPlaceId == 0) 
			{
				// StopPlace mal renseignée...
				continue;
			}
			
			// When no stop place row matches, the bookmark is silently left out; the StopPlace
			// built below carries the coordinates used later for the click intent's location.
			Cursor cursorStopPlace = context.getContentResolver().query(RATPProvider.STOPPLACE_CONTENT_URI, RATPProvider.ProviderConstants.STOPAREA_COLUMNS, "_id = " + stopPlaceId, null, null);
			
			if(cursorStopPlace.moveToNext())
			{
				double sLatitude = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("latitude"));
				double sLongitude = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("longitude"));
				String sName = cursorStopPlace.getString(cursorStopPlace.getColumnIndex("name"));
				double sX = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("x"));
				double sY = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("y"));
				
				StopPlace stopPlace = new StopPlace();
				stopPlace.setId(stopPlaceId);
				stopPlace.setLatitude(sLatitude);
				stopPlace.setLongitude(sLongitude);
				stopPlace.setName(sName);
				stopPlace.setX(sX);
				stopPlace.setY(sY);
				
				scheduleBookmarks.add(new ScheduleBookmark(id, stopPlace, direction, line, ordre, false));
				
			}
			
			cursorStopPlace.close();
			
			// The check comes after the inner cursor is closed, so breaking here leaves no stop
			// place cursor open.
			if(scheduleBookmarks.size() == FAVORITES_LIMIT_NUMBER) 
			{
				break;
			}
		}
		
		cursor.close();
		
		// Each widget id gets its own RemoteViews and its own AsyncTask, but each task's
		// onPostExecute pushes its result to every id. With two widgets, two tasks run and the
		// last one to finish sets both.
		for(int i = 0; i < widgetCount; i++)
		{
			final ArrayList<ScheduleBookmark> scheduleBookmarks2;
			final int appWidgetId = appWidgetIds[i];
			final Context context2 = context;
			final AppWidgetManager appWidgetManager2 = appWidgetManager;
			final int[] appWidgetIds2 = appWidgetIds;
			// A fresh widget_trafic layout is emptied so that only the rows added below appear
			// inside R.id.parent.
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_trafic);
			views.removeAllViews(R.id.parent);
			
			// On ajoute nos différentes vues : pour chaque ligne, on affiche le résultat
			if(scheduleBookmarks.size() > 0)
			{	
				for(ScheduleBookmark tempBookmark : scheduleBookmarks) 
				{
					if(tempBookmark != null) 
					{
						RemoteViews loadingViews = getLoadingNextStopsItem(context, tempBookmark);
						if(loadingViews != null)
						{
							views.addView(R.id.parent, loadingViews);
						}
					}
				}
				
				// The loading rows are shown at once, before any network call, so the widget never
				// keeps stale times while the requests run.
				appWidgetManager2.updateAppWidget(appWidgetId, views);
				
				scheduleBookmarks2 = scheduleBookmarks;
				// The views array passed to execute is the same object just pushed as the loading
				// state; doInBackground clears it and fills it again with final rows.
				AsyncTask<RemoteViews, String, RemoteViews> nextStopAsyncTask = new AsyncTask<RemoteViews, String, RemoteViews>()
				{	
					// Runs on the Handler's thread after the delay and rebuilds the shared views
					// with refresh rows. It pushes them to this task's appWidgetId only, unlike
					// onPostExecute.
					private final Runnable refreshRunnable = new Runnable() 
					{	
							public void run() 
							{
								// On efface tout d'abord !
								views.removeAllViews(R.id.parent);
								
								for(ScheduleBookmark tempBookmark : scheduleBookmarks2)
								{
									if(tempBookmark != null) 
									{
										RemoteViews refreshViews = getRefreshNextStopsItem(context2, tempBookmark);
										if(refreshViews != null)
										{
											views.addView(R.id.parent, refreshViews);
										}
									}
								}
								
								// On reinit l'updateWidget
								appWidgetManager.updateAppWidget(appWidgetId, views);
								
							}
						};

					
						// Created in onPreExecute so it is bound to the thread that called
						// execute, which lets the postDelayed call made from the background thread
						// deliver the runnable there.
						private Handler mHandler;
						
						protected void onPreExecute() 
						{
							mHandler = new Handler();
						}
						
						protected RemoteViews doInBackground(RemoteViews... views) 
						{
							
							// Removing all children first makes the result rows replace the
							// loading rows rather than being appended after them.
							RemoteViews view = views[0];
							// On efface toutes les vues !
							view.removeAllViews(R.id.parent);
							
							for(ScheduleBookmark tempBookmark : scheduleBookmarks2) 
							{
								
								// Stays null if execute throws an IOException, which sends the
								// bookmark to the error branch just below.
								Response<NextStopsResultat> response = null;
								try 
								{
									response = RetrofitManager.getApixApi(context2)
											.getNextStopsRealtime(tempBookmark.stopPlace.getId(), tempBookmark.line, tempBookmark.direction)
											.execute();
								} 
								catch (IOException e)
								{
									Log.e("NextStopWidget1Fav", "Error lors de la récupération des prochains passages.");
								}
								
								// Any missing level (no response, no body, null or empty list)
								// gives an error row for this bookmark, and the loop moves on, so
								// one failing stop does not block the others.
								if (response == null || response.body() == null || response.body().nextStopsOnLines == null || response.body().nextStopsOnLines.size()<=0)
								{
									if(tempBookmark != null) 
									{
										RemoteViews errorView = getErrorNextStopsItem(context2, tempBookmark);
										if(errorView != null)
										{
											view.addView(R.id.parent, errorView);
										}
									}
									continue;
								}
								
								// Only the first NextStopsOnLine of the response is used for the
								// row.
								NextStopsOnLine nextStopsOnLine = response.body().nextStopsOnLines.get(0);
								
								if(tempBookmark != null) 
								{
									RemoteViews nextStopsView = getNextStopsItem(context2, tempBookmark, (ArrayList<NextStop>) nextStopsOnLine.nextStops);
									if(nextStopsView != null)
									{
										view.addView(R.id.parent, nextStopsView);
									}
								}
							}
							
							// Au bout de 30", on affiche les vues de rafraîchissement
							mHandler.postDelayed(refreshRunnable, 30000);
							// Handed to onPostExecute on the main thread; the refresh swap posted
							// above still fires 30 seconds later and overwrites these rows.
							return view;
						}
						
						protected void onPostExecute(RemoteViews view) 
						{
							// Loops over the full array captured from the caller, not only the id
							// this task was created for.
							for (int i = 0; i < widgetCount; i++) 
							{
								final int appWidgetId = appWidgetIds2[i];
								appWidgetManager2.updateAppWidget(appWidgetId, view);
							}
							super.onPostExecute(view);
						}
				};
				
				// execute takes varargs, so the single RemoteViews is wrapped in a one-element
				// array that doInBackground reads back as views[0].
				RemoteViews[] views2 = new RemoteViews[1];
				views2[0] = views;
				nextStopAsyncTask.execute(views2);
			}
			else
			{
				// No kept bookmark: the emptied layout is pushed and no task is started.
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}
	}
	
	/**
	 * Builds a result row showing icons, station, direction and times. It returns null when the
	 * line id is unknown in the database, and callers then add no row for that bookmark.
	 */
	private static RemoteViews getNextStopsItem(Context context, ScheduleBookmark scheduleBookmark, ArrayList<NextStop> nextStops)
	{
		RemoteViews nextStopsView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop);
		
		Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);
		
		if(ligne != null)
		{
			// A null bitmap for either icon leaves that ImageView as the layout defines it.
			Bitmap bgIcone = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
			Bitmap icone = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
			
			if(bgIcone != null) 
			{
				nextStopsView.setImageViewBitmap(R.id.ico_reseau, bgIcone);
			}
			
			if(icone != null) 
			{
				nextStopsView.setImageViewBitmap(R.id.ico_ligne, icone);
			}
			
			nextStopsView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());
		
			// The direction text is set from the first direction of the line whose id matches the
			// bookmark's; with no match the field keeps its layout text.
			for(Direction direction : ligne.getDirections())
			{
				if(direction.getId() == scheduleBookmark.direction)
				{
					nextStopsView.setTextViewText(R.id.direction, direction.getName());
					break;
				}
			}

			// With no stops, neither time field is set. Example: waiting times "2 mn", "7 mn", "12
			// mn" give firstNext "2 mn" and otherNext built as "7 mn, 12 mn, ".
			if(nextStops != null && nextStops.size() > 0)
			{
				StringBuilder lafin = new StringBuilder();
				for (int nextStopIndex=0; nextStopIndex < nextStops.size(); nextStopIndex++)
				{
					NextStop nextStop = nextStops.get(nextStopIndex);
					if (nextStopIndex == 0)
					{
						nextStopsView.setTextViewText(R.id.firstNext, nextStop.waitingTimeRaw);
						if(scheduleBookmark.line == 19 || scheduleBookmark.line == 20)
						{
		        			lafin.append(nextStop.destinationName);
		        			break;
		        		}
		        	}
		        	else
		        	{
		            	lafin.append(nextStop.waitingTimeRaw);
		            	lafin.append(", ");
		        	}
		        }
		         
				if (lafin.length() > 2)
				{
					if(scheduleBookmark.line !=19 && scheduleBookmark.line != 20) 
					{
						if (lafin.length() > 0)
						{
							lafin = lafin.deleteCharAt(lafin.length()-1);
							lafin = lafin.deleteCharAt(lafin.length()-1);
						}
					}
				}
		        
				nextStopsView.setTextViewText(R.id.otherNext, lafin.toString());
			}
        	
			Intent intent = new Intent(context, NextStopsActivity.class);
		
			// Bundles stop place, line, direction, bookmark and stop coordinates into the object
			// that NextStopsActivity receives under the "StopAreaExtra" key.
			NextStopsOnLineCache nextStopOnLine = new NextStopsOnLineCache(context, null, null);
			nextStopOnLine.setStopPlace(scheduleBookmark.stopPlace);
			nextStopOnLine.setLine(context, DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line));
			nextStopOnLine.setDirection(DatabaseManager.getInstance(context).getDirection(scheduleBookmark.direction));
			nextStopOnLine.setScheduleBookmark(scheduleBookmark);
			nextStopOnLine.setLocation(new LatLng(scheduleBookmark.stopPlace.getLatitude(), scheduleBookmark.stopPlace.getLongitude()));
			
        	intent.putExtra("StopAreaExtra", nextStopOnLine);
        	
        	// The request code combines stop place, line and direction so that each bookmark
        	// keeps its own PendingIntent and its own extras under FLAG_UPDATE_CURRENT.
        	int requestCode = (scheduleBookmark.stopPlace.getId() * 31 + scheduleBookmark.line) * 31 + scheduleBookmark.direction;
        	PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// The whole row is the click target, opening the activity for this bookmark's stop,
			// line and direction.
			nextStopsView.setOnClickPendingIntent(R.id.item_widget, pendingIntent);
		
			return nextStopsView;	
		}
		
		return null;
	}
	
	/**
	 * Loading row with the same header as the other rows (icons, station, direction) but no times
	 * and no click action. It returns null for an unknown line.
	 */
	private static RemoteViews getLoadingNextStopsItem(Context context, ScheduleBookmark scheduleBookmark)
	{
		RemoteViews nextStopsView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_loading);
		Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);
		
		if(ligne != null) 
		{
			Bitmap bgIcone = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
			Bitmap icone = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
			
			if(bgIcone != null) 
			{
				nextStopsView.setImageViewBitmap(R.id.ico_reseau, bgIcone);
			}
			
			if(icone != null) 
			{
				nextStopsView.setImageViewBitmap(R.id.ico_ligne, icone);
			}
			
			nextStopsView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());
		
			for(Direction direction : ligne.getDirections())
			{
				if(direction.getId() == scheduleBookmark.direction)
				{
					nextStopsView.setTextViewText(R.id.direction, direction.getName());
					break;
				}
			}
		
			return nextStopsView;	
		}
		return null;
	}
	
	/**
	 * Row shown when the realtime call fails or returns nothing. Tapping R.id.error broadcasts
	 * WIDGET_CLICKED, which reruns updateWidgets for all instances.
	 */
	private static RemoteViews getErrorNextStopsItem(Context context, ScheduleBookmark scheduleBookmark)
	{
		RemoteViews errorView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_error);

		Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);
		
		if(ligne != null)
		{
			Bitmap bgIcone = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
			Bitmap icone = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
			
			if(bgIcone != null) 
			{
				errorView.setImageViewBitmap(R.id.ico_reseau, bgIcone);
			}
			
			if(icone != null) 
			{
				errorView.setImageViewBitmap(R.id.ico_ligne, icone);
			}
			
			errorView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());
		
			for(Direction direction : ligne.getDirections())
			{
				if(direction.getId() == scheduleBookmark.direction)
				{
					errorView.setTextViewText(R.id.direction, direction.getName());
					break;
				}
			}
			
			// Request code 992 with an identical intent means every error row in every instance
			// shares this single PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 992, new Intent(context, NextStopWidget3Fav.class).setAction(WIDGET_CLICKED), 0);
			errorView.setOnClickPendingIntent(R.id.error, pendingIntent);
		
			return errorView;
		}
		
		return null;
	}
	
	/**
	 * Row swapped in by the delayed runnable. Its R.id.refresh button sends the same
	 * WIDGET_CLICKED broadcast that the error row sends.
	 */
	private static RemoteViews getRefreshNextStopsItem(Context context, ScheduleBookmark scheduleBookmark)
	{
		RemoteViews refreshView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_refresh);
		
		Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);
		
		if(ligne != null)
		{
			Bitmap bgIcone = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
			Bitmap icone = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
			
			if(bgIcone != null) 
			{
				refreshView.setImageViewBitmap(R.id.ico_reseau, bgIcone);
			}
			
			if(icone != null) 
			{
				refreshView.setImageViewBitmap(R.id.ico_ligne, icone);
			}
			
			refreshView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());
		
			for(Direction direction : ligne.getDirections())
			{
				if(direction.getId() == scheduleBookmark.direction)
				{
					refreshView.setTextViewText(R.id.direction, direction.getName());
					break;
				}
			}
			
			// Request code 993 keeps this PendingIntent apart from the error rows' 992, though
			// both carry the same action.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 993, new Intent(context, NextStopWidget3Fav.class).setAction(WIDGET_CLICKED), 0);
			refreshView.setOnClickPendingIntent(R.id.refresh, pendingIntent);
		
			return refreshView;
		}
		
		return null;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// A null or empty action skips the check. Matching actions reload every instance of this
		// provider, not only the ids the intent may carry.
		if(!TextUtils.isEmpty(intent.getAction())) 
		{
			if(intent.getAction().equals(WIDGET_CLICKED) || intent.getAction().equals(Intent.ACTION_SCREEN_ON)|| intent.getAction().equals("ScheduleBookmarkAdded") || intent.getAction().equals("ScheduleBookmarkRemoved"))
			{
				AppWidgetManager man = AppWidgetManager.getInstance(context); 
				int[] ids = man.getAppWidgetIds(new ComponentName(context.getPackageName(), NextStopWidget3Fav.class.getName()));
				updateWidgets(context, man, ids);
			}
			
		}
		// Always forwarded so the standard widget broadcasts still reach onUpdate and the other
		// AppWidgetProvider callbacks.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Periodic and first-placement updates take the same path as the broadcast-triggered
		// reloads.
		updateWidgets(context, appWidgetManager, appWidgetIds);
	}

}
