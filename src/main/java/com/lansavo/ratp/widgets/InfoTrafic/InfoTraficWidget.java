package com.lansavo.ratp.widgets.InfoTrafic;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.widgets.InfoTrafic.linebitmapsprovider.LineBitmapsProvider;

import fr.bramero.mobile.job.InfoTrafficJobIntentService;
import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.tools.utils.GraphicUtils;

/**
 * Implementation of an info trafic widget.
 * After Update :
 *     INTENT_UPDATE_DONE notifies the end of a data refresh.
 * After Data refresh, if the server data has not changed :
 *     INTENT_DATA_STILL_VALID notifies that the server data has not been refreshed.
 * On Refresh Buton clicked :
 *     INTENT_REFRESH_PRESSED is sent to warn that the user clicked on refresh button
 * Any other action triggers a plain update of the widget views.
 */
public class InfoTraficWidget extends AppWidgetProvider {		
	
	private static final String TAG = InfoTraficWidget.class.getSimpleName();


	/** The default number of line blocs per row, used when the widget width cannot be computed */
	public static final int DEFAULT_NB_BLOCS_PER_LINE = 7;
		
	// Intents filters data
	/** Intent used to notify that the user pushed the refresh button */
	public static final String INTENT_REFRESH_PRESSED = "widget.infotrafic.REFRESH_PRESSED";
	/** Intent used to notify that the server datas still valid */
	public static final String INTENT_DATA_STILL_VALID = "widget.infotrafic.DATA_STILL_VALID";
	/** Intent used to notify that an update have been done */
	public static final String INTENT_UPDATE_DONE = "widget.infotrafic.UPDATE_DONE";
	/** Intent received when the list has been clicked */
	public static final String INTENT_ON_LST_CLICK = "widget.infotrafic.ON_LST_CLICK";
	/**
	 * Extra key holding the line code of a clicked list item, read back by onReceive.
	 */
	public static final String INTENT_ON_LST_CLICK_LINECODE = "widget.infotrafic.ON_LST_CLICK_LINECODE";
	
	
	// Static lines data
	public static final Integer[] MODES = new Integer[] { R.drawable.ic_group_2_64, R.drawable.ic_group_1_64, R.drawable.ic_group_4_64 };
	/**
	 * Rows are RER, metro and tram, in the same order as MODES. updateWidgetsBlocs reads them by
	 * index 0, 1 and 2. Line codes must stay unique because LINEPOSITION stops at the first match.
	 */
	public static final LineDefinition[][] LINES = {{ new LineDefinition("A", R.drawable.ic_2_a_64),new LineDefinition("B", R.drawable.ic_2_b_64),new LineDefinition("C", R.drawable.ic_2_c_64),new LineDefinition("D", R.drawable.ic_2_d_64),new LineDefinition("E", R.drawable.ic_2_e_64) },
		{
			new LineDefinition("1", R.drawable.ic_1_1_64),new LineDefinition("2", R.drawable.ic_1_2_64),new LineDefinition("3", R.drawable.ic_1_3_64),new LineDefinition("3b", R.drawable.ic_1_3b_64),new LineDefinition("4", R.drawable.ic_1_4_64),new LineDefinition("5", R.drawable.ic_1_5_64),new LineDefinition("6", R.drawable.ic_1_6_64),
			new LineDefinition("7", R.drawable.ic_1_7_64),new LineDefinition("7b", R.drawable.ic_1_7b_64),new LineDefinition("8", R.drawable.ic_1_8_64),new LineDefinition("9", R.drawable.ic_1_9_64),new LineDefinition("10", R.drawable.ic_1_10_64),new LineDefinition("11", R.drawable.ic_1_11_64),new LineDefinition("12", R.drawable.ic_1_12_64),new LineDefinition("13", R.drawable.ic_1_13_64),new LineDefinition("14", R.drawable.ic_1_14_64),
			new LineDefinition("Orv", R.drawable.icon_orlyval)
		},
		{ new LineDefinition("T1", R.drawable.ic_4_t1_64),new LineDefinition("T2", R.drawable.ic_4_t2_64),new LineDefinition("T3a", R.drawable.ic_4_t3a_64),new LineDefinition("T3b", R.drawable.ic_4_t3b_64),
			new LineDefinition("T4", R.drawable.ic_4_t4_64),new LineDefinition("T5", R.drawable.ic_4_t5_64),new LineDefinition("T6", R.drawable.ic_4_t6_64),
		new LineDefinition("T7", R.drawable.ic_4_t7_64),
		new LineDefinition("T8", R.drawable.ic_4_t8_64),new LineDefinition("T11", R.drawable.ic_4_t11_64)
		}
	};
	
			
	
	// The colors of the 4 states	
	public static final int[] STATE_COLORS = new int[] { R.color.widget_info_trafic_btt_gray_color , R.color.widget_info_trafic_btt_green_color , R.color.widget_info_trafic_btt_orange_color , R.color.widget_info_trafic_btt_red_color  };
	// The strokes width of the 4 states
	public static final int[] STATE_STROKELENGTH = new int[] { 1,1,3,3 };


	// Last computed number of blocs per row, reused when no widget id is known
	private static int lastNbBlocsPerLine = DEFAULT_NB_BLOCS_PER_LINE;


	
	/**
	 * Finds a line code in LINES and writes its row and column into buff[0] and buff[1], so buff
	 * needs at least two slots. The first match wins, and on a miss it returns false without
	 * touching buff. The byte counters limit this to 127 rows and 127 columns.
	 */
	public static boolean LINEPOSITION(int[] buff, String lineCode) { 
		for (byte y=0, nbLine = (byte)LINES.length;y<nbLine;y++) {
			for(byte x=0, nbColumn = (byte)LINES[y].length;x<nbColumn;x++) {
				if(LINES[y][x].lineCode.equals(lineCode)) {
					buff[0] = y;
					buff[1] = x;
					return true;
				}
			}
		}
		return false;
	}
	
	public static void generateAllLines(Context ctx) {
		for (byte y=0, nbLine = (byte)LINES.length;y<nbLine;y++) {
			for(byte x=0, nbColumn = (byte)LINES[y].length;x<nbColumn;x++) {
				generateAllStates(ctx, LINES[y][x]);
			}
		}	
	}
	
	/**
	 * Requests the bloc bitmap for each state 0 to 3, one per STATE_COLORS entry. The first pass
	 * sets travaux; the two later passes ask without it.
	 */
	public static void generateAllStates(Context ctx, LineDefinition line) {
		for (int y=0;y<=2;y++) {
			for(int x = 0;x<=3;x++)
				LineBitmapsProvider.getLineBlocBitmapURI(ctx, line, new LineDataStateObj(y==0,x));
		}	
	}
	
	/**
	 * The progress bar and the refresh button are never shown together.
	 */
	public static void switchRefreshBar(RemoteViews rv, boolean setLoading) {
		rv.setViewVisibility(R.id.widget_info_trafic_refresh_bar, setLoading ? View.VISIBLE : View.GONE);
		rv.setViewVisibility(R.id.widget_info_trafic_refresh_btt, setLoading ? View.GONE : View.VISIBLE);
	}
	
	
	/**
	 * Update the widget data display. 
	 * 
	 * @param dataCache
	 * 
	 * @param context
	 *            The context of the application package.
	 * 
	 * @param appWidgetManager
	 *            The Widget Manager instance.
	 * 
	 * @param numberOfBlocPerLine
	 *            The number of line blocs per row, 0 or less when it is unknown.
	 * 
	 */
	public static void updateWidgetsViews(InfoTraficDataCache dataCache, Context context,
			AppWidgetManager appWidgetManager, int numberOfBlocPerLine) {
		Log.i("Info Trafic Widget", "Refreshing widget views...");
		final RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.widget_info_trafic);
		// To enable the listview navigation
		Intent intent = new Intent(context, PerturbationAdapter.class);
		// The list rows come from PerturbationAdapter; its service builds the remote views
		// factory.
		rv.setRemoteAdapter(R.id.widget_info_trafic_perturbations, intent);
		
		rv.setEmptyView(R.id.widget_info_trafic_perturbations, android.R.id.empty);
		
		// Set up the template of the list items click
		rv.setPendingIntentTemplate(R.id.widget_info_trafic_perturbations, getPendingOnLstClickIntent(context));

		
		// Both branches stop the loading state. Only the button picture differs, so an offline
		// widget shows the relaunch picto.
		if(NetworkUtils.isNetworkConnected(context)) {
			switchRefreshBar(rv, false);
			rv.setImageViewResource(R.id.widget_info_trafic_refresh_btt, R.drawable.wit_refresh_picto);
		} else {
			switchRefreshBar(rv, false);
			rv.setImageViewResource(R.id.widget_info_trafic_refresh_btt, R.drawable.wit_picto_relancer);
		}
				
		// Add refresh ont click
		rv.setOnClickPendingIntent(R.id.widget_info_trafic_refresh_btt, getPendingRefreshIntent(context)); 
		
		final Resources ress = context.getResources();
		InfoTraficDataCache.InfoTraficData datas = dataCache.getInfoTraficData();
		
		// Set update date time label
		rv.setTextViewText(R.id.widget_info_trafic_horodatage, datas == null ? "" : datas.getHorodatage());
		// Set empty list text label
		rv.setTextViewText(android.R.id.empty, datas == null ? ress.getString(R.string.widget_info_traffic_empty_err) : ress.getString(R.string.widget_info_traffic_empty_txt));
		
		// When numberOfBlocPerLine is 0 or less, the grid is left empty and the switcher below
		// keeps the loading child.
		if(numberOfBlocPerLine>0) // 0 mean it is impossible to know the real width reserved by the widget
			updateWidgetsBlocs(rv, datas, context, numberOfBlocPerLine); // Update the bloc display
		
		rv.setDisplayedChild(R.id.widget_info_trafic_loader_switcher, numberOfBlocPerLine>0 ? 1 : 0); // Switch between loading screen and line grid

		if (context != null) {
			ComponentName wit = new ComponentName(context, InfoTraficWidget.class);
			// A single update through the ComponentName applies to every instance of this
			// provider.
			try{
				appWidgetManager.updateAppWidget(wit, rv);
			}catch(NullPointerException npe){
				Log.e(TAG, "error: "+npe.getMessage(), npe);
			}
		}

	}
	


	/**
	 * 	Update the widget's blocs according to the latest dataCache and the Horizontal extractable blocs
	 */
	public static void updateWidgetsBlocs(RemoteViews rv, InfoTraficDataCache.InfoTraficData datas, Context context, int numberOfBlocPerLine) {		
		// Each mode container is cleared before refilling, so repeated refreshes do not stack
		// blocs.
		rv.removeAllViews(R.id.widget_info_trafic_rer);
		addLinesOnMode(datas, context, rv, R.id.widget_info_trafic_rer, LINES[0], numberOfBlocPerLine);
		rv.removeAllViews(R.id.widget_info_trafic_metro);
		addLinesOnMode(datas, context, rv, R.id.widget_info_trafic_metro, LINES[1], numberOfBlocPerLine);
		rv.removeAllViews(R.id.widget_info_trafic_tram);
		addLinesOnMode(datas, context, rv, R.id.widget_info_trafic_tram, LINES[2], numberOfBlocPerLine);
	}

	/**
	 * 	Create the columns with his layer and add it to the right parent layer.
	 * 	Depending of the numberOfBlocPerLine
	 */
	public static void addLinesOnMode(InfoTraficDataCache.InfoTraficData data, 
			Context ctx, 
			RemoteViews rm, 
			int modeID, 
			InfoTraficWidget.LineDefinition[] line, 
			int numberOfBlocPerLine) {
		// Splits the lines into rows of numberOfBlocPerLine blocs. For example, the 17 metro
		// entries with 7 per row give rows of 7, 7 and 3. A row is added to the container only
		// once the next one starts, or after the loop for the last one. An empty array adds
		// nothing.
		int count = 0;
		RemoteViews rv = null;
		for(int i=0, size = line.length;i<size;i++) {
			if(count == 0) { // Creating new layout
				if(rv != null)
					rm.addView(modeID, rv);
				rv = new RemoteViews(ctx.getPackageName(), R.layout.widget_info_trafic_line_new_line); //add layout
			}
			
			// Without cached data, obj stays null and the bitmap provider gets no state.
			LineDataStateObj obj = (data == null ? null : data.getData(line[i].lineCode));
			
			addLineOnMode(ctx, rv, line[i], obj); // Adding Line

			count++;
			if(count >= numberOfBlocPerLine) // Line complete
				count = 0; // reset count for a new Line
		}
		
		if(rv != null)
			rm.addView(modeID, rv);
	}
	
	
	/**
	 * 	Add the line to the layer (parent) with the bloc image generated for its state
	 */
	public static void addLineOnMode(
			Context ctx, 
			RemoteViews parent, 
			InfoTraficWidget.LineDefinition def, 
			LineDataStateObj dataObj) {
		// Each line gets its own PendingIntent because the data URI carries the line code. With
		// FLAG_UPDATE_CURRENT and a shared URI, the last line's extras would overwrite the others.
		PendingIntent pendingIntent = getPendingLineDetailIntent(ctx, def.lineCode);
		
		Uri imageUri;
		imageUri = LineBitmapsProvider.getLineBlocBitmapURI(ctx, def, dataObj);
		RemoteViews rm = new RemoteViews(ctx.getPackageName(), R.layout.widget_info_trafic_line_pic);
		// On a null URI the layout's own picture stays, but the bloc is still clickable.
		if(imageUri != null)
			rm.setImageViewUri(R.id.widget_info_trafic_pic, imageUri);
		rm.setOnClickPendingIntent(R.id.widget_info_trafic_pic, pendingIntent); // For Line Detail display
		
		parent.addView(R.id.widget_info_trafic_lines, rm);
	}

	
	/**
	 * 	Return the pendingIntent of a click on refresh button
	 * 
	 * @param ctx
	 *            The application context context.
	 */
	public static PendingIntent getPendingRefreshIntent(Context ctx) {
		Intent intent = new Intent(ctx, InfoTraficWidget.class);
		// The data URI keeps this PendingIntent apart from others that also use request code 0.
		intent.setData(Uri.parse("WIDGET://InfoTraficWidget/refresh/"));
		intent.setAction(INTENT_REFRESH_PRESSED);
		return PendingIntent.getBroadcast(ctx, 0, intent, 0);
	}
	
	
	/**
	 * Return the intent used to navigate to a specific line.
	 * 
	 * @param lineCode
	 * 				The line code required
	 */
	public static Intent getIntentLineDetail(Context ctx, String lineCode) {
		
		Intent intent = new Intent(ctx, LineDetailActivity.class);
		intent.setData(Uri.withAppendedPath(Uri.parse("WIDGET://InfoTraficWidget/lineCode/"), lineCode));
		intent.putExtra("LineCodeArgument", lineCode);
		intent.putExtra("DisplayAlerts", true);
		// Marks the launch as coming from this widget for the detail screen.
		intent.putExtra("come_from_widget", 4);
		return intent;
	}
	
	/**
	 * 	get Line detail pending intent.
	 * 
	 * @param ctx
	 *            The application context context.
	 * @param lineCode
	 *            The line code whose details should be displayed
	 */
	public static PendingIntent getPendingLineDetailIntent(Context ctx, String lineCode) {
		return PendingIntent.getActivity(ctx, 0, getIntentLineDetail(ctx, lineCode), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	
	/**
	 * 	Return the pendingIntent of a click on the listView
	 * 
	 * @param ctx
	 *            The application context context.
	 */
	public static PendingIntent getPendingOnLstClickIntent(Context ctx) {
		Intent intentLst = new Intent(ctx, InfoTraficWidget.class);
		intentLst.setAction(INTENT_ON_LST_CLICK);
		intentLst.setData(Uri.parse("WIDGET://InfoTraficWidget/onlstclick/"));
		// The template must be mutable enough for list rows to merge in their fill-in extras, such
		// as the line code.
		return PendingIntent.getBroadcast(ctx, 0, intentLst, PendingIntent.FLAG_UPDATE_CURRENT);
	}
		
	// PendingIntents (End)
	
	
	/**
	 * Generate the intent notifying that the widgets data has been updated.
	 * @return
	 */
	public static Intent generateUpdateIntent(Context ctx){
		Intent res = new Intent(ctx, InfoTraficWidget.class);
		res.setAction(INTENT_UPDATE_DONE);
		return res;
	}

	/**
	 * Generate the intent notifying that the server has no new data.
	 * @return
	 */
	public static Intent generateDataStillValidIntent(Context ctx){
		Intent res = new Intent(ctx, InfoTraficWidget.class);
		res.setAction(INTENT_DATA_STILL_VALID);
		return res;
	}
	

	/**
	 * Rebuild the remote views of the widget from the application's data cache.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// Call the support onUpdate.
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// Retrieve the application's cache
		InfoTraficDataCache dataCache = ((RatpApplication) context.getApplicationContext()).getInfoTrafficDataCache();

		// Get the number of lines which can be displayed
		final int nbBlocsPerLine = getNbBlocsPerLine(appWidgetManager, appWidgetIds, context);
		
		// Update the widget's data
		updateWidgetsViews(dataCache, context, appWidgetManager, nbBlocsPerLine);
		
	}


	/**
	 * Receive various action related to the widget.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// super dispatches the standard widget broadcasts first. Those actions match none of the
		// branches below and so also reach the final plain rebuild.
		super.onReceive(context, intent);

		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), InfoTraficWidget.class.getName()));
		Log.d("WIT", "onReceive: " + intent.getAction());
		// The loading state is shown before the job is queued. INTENT_UPDATE_DONE or
		// INTENT_DATA_STILL_VALID hides it again.
		if (INTENT_REFRESH_PRESSED.equals(intent.getAction())) {	
			setLoadingAnimation(context, appWidgetManager, true);
			((RatpApplication) context.getApplicationContext()).tryRegisterWITSystemReceiver();
			serviceCallRefresh(context);
		}else if (INTENT_UPDATE_DONE.equals(intent.getAction())) {
			setLoadingAnimation(context, appWidgetManager, false);
			onUpdate(context, appWidgetManager, appWidgetIds);
			// onUpdate rebuilds the views only. This call makes the list reload its rows from the
			// factory.
			appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_info_trafic_perturbations);
		}else if (INTENT_DATA_STILL_VALID.equals(intent.getAction())) {
			setLoadingAnimation(context, appWidgetManager, false);
			onUpdate(context, appWidgetManager, appWidgetIds);
		}else
		if ("wit.connectivity".equals(intent.getAction())) {
			// When the alarm is not started (no widget, screen off or offline), the views are
			// still rebuilt so the refresh picto follows the network state.
			if(!tryStartAlarm(context, appWidgetIds.length >0))
				onUpdate(context, appWidgetManager, appWidgetIds);
		} else if ("wit.screen_on".equals(intent.getAction())) {
			tryStartAlarm(context, appWidgetIds.length >0);
		} else if ("ratpapplication.screen_off".equals(intent.getAction())) {
			InfoTraficAlarmManager.stopAlarm(context);
		} else if ("widget.infotrafic.ALARM_UPDATE".equals(intent.getAction())) {
			serviceCallRefresh(context);
		} else if ("wit.boot_completed".equals(intent.getAction())) {
			tryStartAlarm(context, appWidgetIds.length >0);
		} else if (INTENT_ON_LST_CLICK.equals(intent.getAction())) {
			String lineCode = intent.getStringExtra(INTENT_ON_LST_CLICK_LINECODE);
			Intent detailIntent = getIntentLineDetail(context, lineCode);
			// The receiver context is not an Activity, so the detail screen needs a new task.
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(detailIntent);
		} else if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			// Refreshing and registering happen only if at least one widget is placed.
			if (appWidgetIds.length > 0) {
				tryCallRefresh(context, true);
				((RatpApplication) context.getApplicationContext()).registerWITSystemReceiver();
			}
		} else {
			onUpdate(context, appWidgetManager, appWidgetIds);
		}

	}
	

	/**
	 * 	Return the actual number of blocks per line allowed by the widget width.
	 * 	
	 * 	If no widget id is given
	 * 		return the last computed value (initialised with
	 *                 DEFAULT_NB_BLOCS_PER_LINE)
	 * 	Else 
	 * 		According to the widget width and the dimensions resources we compute the
	 *         number of blocks that fit in the useable width
	 * 
	 * @param appWidgetManager
	 *            The Widget Manager instance.
	 * 
	 * @param appWidgetIds
	 *            The array of current Widgets Id.
	 * 
	 * @param context
	 *            The context of the application package.
	 * 
	 * @return The number of blocks per line allowed.
	 */
	@SuppressLint("NewApi") private int getNbBlocsPerLine(AppWidgetManager appWidgetManager,
			int[] appWidgetIds, Context context) {
		
		int res;
		// Only the first widget's options are read. The same views go to every instance. With null
		// or empty ids, as sent by onAppWidgetOptionsChanged, the last computed count is reused.
		if (appWidgetIds != null && appWidgetIds.length >= 1) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				// Widget options are not available before API 16
				res = lastNbBlocsPerLine = DEFAULT_NB_BLOCS_PER_LINE;
			} else {
				Bundle options = appWidgetManager
						.getAppWidgetOptions(appWidgetIds[0]);
				
				if (options == null)
					res = lastNbBlocsPerLine = DEFAULT_NB_BLOCS_PER_LINE;
				else {
					final Resources ress = context.getResources();
					// Side room beside the blocs: the mode icon plus its padding on both sides.
					final int imgDim = ress.getDimensionPixelSize(R.dimen.widget_info_trafic_icon_size) + ress.getDimensionPixelSize(R.dimen.widget_info_trafic_sidespadding)*2;
					final int spacing = ress.getDimensionPixelSize(R.dimen.widget_info_trafic_field_sidespadding);
					final int nbPixelIcon = ress.getDimensionPixelSize(R.dimen.widget_info_trafic_line_icon_size) + spacing;
					final int blocParentSize =  GraphicUtils.dpToPx(getAppWidgetWidthFromOptions(context, options)) - imgDim;
					// The sum is divided as integers, so a partial bloc is dropped. Example: 300
					// px width, imgDim 60, spacing 4 and nbPixelIcon 40 give (240 + 4) / 40 = 6.
					// The spacing is added once because the last bloc needs no gap after it. A
					// narrow widget can give 0 or less, which shows the loader.
					lastNbBlocsPerLine = res = (int) Math.ceil( (blocParentSize + spacing) / nbPixelIcon );
					
				}

			}
		} else
			res = lastNbBlocsPerLine;
		return res;
	}
	
	
	/** Experimental :
	 * Try to calculate the appwidget real width.
	 * 
	 * The minimum width is used in portrait, the maximum width otherwise,
	 * with a correction for Samsung devices.
	 * @param ctx
	 * @param options
	 * @return
	 */
	private int getAppWidgetWidthFromOptions(Context ctx, Bundle options) {
		final Resources ress = ctx.getResources();
		if(ress == null)
			return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

		final Configuration conf = ress.getConfiguration();
		if(conf == null)
			return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

		// Option widths are in dp. Portrait uses the minimum width and landscape the maximum. A
		// missing key reads as 0.
		int res = options.getInt( 
						conf.orientation == Configuration.ORIENTATION_PORTRAIT ? 
								AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : 
								AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
								);

		// Samsung devices get 16 extra dp.
		if("samsung".equals(Build.MANUFACTURER))
			res += 16;
		

		return res;
	}//~getAppWidgetWidthFromOptions

	
	
	/**
	 * Try to schedule the alarm and start the data refresh using service.
	 * If the request is not authorized, just ignore the refresh.
	 */
	public boolean tryStartAlarm(Context ctx, boolean hasWidget) {
		// Nothing is scheduled unless a widget exists, the screen is on and the network is
		// connected.
		if(!isRequestAuthorized(ctx, hasWidget))
			return false;
		// set refresh service scheduled
		InfoTraficAlarmManager.startAlarm(ctx);

		// set refresh data from service (run punctual service now)
		serviceCallRefresh(ctx);
		return true;
	}//end tryStartAlarm
	
	/**
	 * Try to start the data refresh using service.
	 * If the request is not authorized, just ignore the refresh.
	 */
	public boolean tryCallRefresh(Context ctx, boolean hasWidget) {
		if (!isRequestAuthorized(ctx, hasWidget))
			return false;
		// set refresh data from service (run punctual service now)
		serviceCallRefresh(ctx);
		return true;
	}
	
	
	/**
	 * @param ctx
	 * @param hasWidgets
	 * @return true if there is a widget, the screen is on and the network is connected.
	 */
	private boolean isRequestAuthorized(Context ctx, boolean hasWidgets) {
		final RatpApplication application = ((RatpApplication) ctx.getApplicationContext());
		// All three conditions are required; a false hasWidgets short-circuits the others.
		return hasWidgets && application.isScreenOn() && NetworkUtils.isNetworkConnected(ctx);
	}
	
	
	// ////////////////////////////////////////////////////////////////
	// LIFE-CYCLE MANAGEMENT
	// ////////////////////////////////////////////////////////////////

	/**
	 * Called when the widget is created for the first time
	 */
	@Override
	public void onEnabled(Context context) {
		// Unlike tryStartAlarm, this schedules and refreshes without checking screen or network.
		super.onEnabled(context);

		// set refresh service scheduled
		InfoTraficAlarmManager.startAlarm(context);

		// set refresh data from service (run punctual service now)
		serviceCallRefresh(context);

		((RatpApplication)context.getApplicationContext()).registerWITSystemReceiver();

	}


	/**
	 * Called when the last widget instance is removed
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);

		// set refresh service unscheduled
		InfoTraficAlarmManager.stopAlarm(context);

		// stop service
		Intent intent = new Intent(context, InfoTrafficJobIntentService.class);
		// The alarm is stopped first so no new refresh is queued after the service stops.
		context.stopService(intent);

		((RatpApplication)context.getApplicationContext()).unRegisterWITSystemReceiver();
	}
	


	/**
	 * Refresh data
	 */
	public void serviceCallRefresh(Context ctx) {
		Intent intent = new Intent(ctx, InfoTrafficJobIntentService.class);
		// The refresh runs as queued job work, not as a direct service start.
		JobHelper.enqueueInfoTrafficJob(ctx, intent);
	}
	
	
	/**
	 * Start and stop the Loading animation 
	 * @param ctx
	 * @param appWidgetManager
	 * @param setLoading true to set the animation
	 */
	public void setLoadingAnimation(Context ctx, AppWidgetManager appWidgetManager, boolean setLoading) {
		final RemoteViews rv = new RemoteViews(ctx.getPackageName(),
				R.layout.widget_info_trafic);
		
		// Update the appearance of the refresh button
		switchRefreshBar(rv, setLoading);
		
		ComponentName wit = new ComponentName(ctx, InfoTraficWidget.class);
		// These views carry only the visibility switch and are merged into the current views. The
		// content is rebuilt by onUpdate when the refresh ends.
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(wit), rv);
	}
	

	/**
	 * Called in response to the ACTION_APPWIDGET_OPTIONS_CHANGED broadcast when
	 * this widget has been layed out at a new size
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager,
			int appWidgetId,
			Bundle newOptions) {
		// Null ids make getNbBlocsPerLine return the last computed count.
		onUpdate(context, appWidgetManager, null);
	}

	
	// /////////////////////////////////////////////////////////////////
	// THE CLASSES
	// /////////////////////////////////////////////////////////////////

	
	/**
	 * 	Represent a line picture reference
	 * 	(it will help to generate the required imageURL of the moment)
	 */
	public static class LineDefinition{
		public final String lineCode;
		public final int pictureRef;
		public LineDefinition(String lineCode,
				int pictureRef){
			this.lineCode = lineCode;
			this.pictureRef = pictureRef;
		}
	}
	
	/**
	 * Represent an image state according the
	 * hasTravaux and state variable
	 */
	public static class LineDataStateObj {
		public boolean hasTravaux = false;
		/**
		 * The no-argument constructor starts at state 1, while DEFAULT_LINEDATASTATEOBJ uses state
		 * 0.
		 */
		public int state = 1;
		
		public static final LineDataStateObj DEFAULT_LINEDATASTATEOBJ = new LineDataStateObj(false, 0);
		
		
		private static final String NOT_WORK = "not_work";
		private static final String WORK = "work";
		
		
		public LineDataStateObj(){}

		public LineDataStateObj(boolean hasTravaux, int state) {
			this.hasTravaux = hasTravaux;
			this.state = state;
		}//end constructor
		
		/**
		 * Generate a string that identify unique the image displayed.
		 * @return
		 */
		public String toUniqueURI(String separator) {
			// Example: with separator "_", travaux and state 2 give "work_2".
			final StringBuilder res = new StringBuilder();
			res.append(hasTravaux ? WORK : NOT_WORK);
			res.append(separator);
			res.append(state);
			return res.toString();
		}//end toUniqueURI
		
		/**
		 * generate a LineDataStateObj object based on a unique URI provide by
		 * the method toUniqueURI.
		 * @param datas
		 * @param separator
		 * @return null if the URI does not contain both parts
		 */
		public static LineDataStateObj fromUniqueURI(String datas, String separator) {
			// The separator is a regular expression for String.split. Parts after the second are
			// ignored, and a non-numeric state throws NumberFormatException.
			String[] datasSplitted = datas.split(separator);
			if (datasSplitted.length < 2)
				return null;
			return new InfoTraficWidget.LineDataStateObj(
					WORK.equals(datasSplitted[0]), Integer.valueOf(datasSplitted[1])
							.intValue());
		}//end fromUniqueURI

		@Override
		public String toString() {
			final StringBuilder res = new StringBuilder("{");
			res.append("hasTravaux : ").append(hasTravaux?"true":"false").append(',');
			res.append("state : ").append(state);
			res.append('}');
			return res.toString();
		}//end toString

		@Override
		public boolean equals(Object o) {
			// Two objects are equal only when both state and hasTravaux match.
			if(o == null || !(o instanceof LineDataStateObj))
				return false;
			LineDataStateObj obj = (LineDataStateObj)o;
			return obj.state == state && obj.hasTravaux == hasTravaux;
		}//end equals
		
	}//end LineDataStateObj
	
}//end InfoTraficWidget
