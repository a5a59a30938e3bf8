/*
 * Refreshes home-screen widgets with traffic info. The background step calls the traffic web
 * service synchronously and rebuilds the RemoteViews passed as its first parameter. It adds one
 * row per configured alert, then a last-update row or an error row. onPostExecute then pushes that
 * view to every widget id. The rows come from the listener, held weakly like the context, and if
 * either is gone nothing is built. Subclasses supply the broadcast intent fired when the
 * last-update or error row is tapped.
 */
package fr.bramero.mobile.asynctask;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.webservices.RetrofitManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Task used in order to refresh the widget and to load the traffic info in
 * background
 *
 */
public abstract class GetTraficWidgetTask extends AsyncTask<RemoteViews,
        String, RemoteViews> {

    /**
     * The count is taken from appWidgetIds at construction, so that array must be non-null.
     */
    private final int mAppWidgetCount;
    private final int[] mAppWidgetIds;
    private final AppWidgetManager mAppWidgetManager;
    private final String[] mAlerts;
    /**
     * This caps how many alerts are shown. The loops also stop at mAlerts.length, so a cap of 5
     * with 3 alerts shows 3.
     */
    private final int mNbAlerts;
    private final WeakReference<Context> mContext;
    private final SimpleDateFormat mFormatter;
    /**
     * The listener is held weakly, so if it is collected before the background step runs, no view
     * is built.
     */
    private final WeakReference<TraficWidgetTaskListener> mListener;

    public GetTraficWidgetTask(Context ctx, String[] alerts, int nbAlerts, SimpleDateFormat
            formatter, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                               TraficWidgetTaskListener listener) {
        this.mContext = new WeakReference<>(ctx);
        this.mAlerts = alerts;
        this.mFormatter = formatter;
        this.mAppWidgetManager = appWidgetManager;
        this.mAppWidgetIds = appWidgetIds;
        this.mAppWidgetCount = appWidgetIds.length;
        this.mListener = new WeakReference<>(listener);
        this.mNbAlerts = nbAlerts;
    }

    /**
     * Get the intent broadcast when the user clicks on the widget's last update or error view
     */
    protected abstract Intent getOnClickIntent();

    @Override
    protected RemoteViews doInBackground(RemoteViews... params) {
        Context ctx = mContext.get();
        if (ctx == null) return null;
        TraficWidgetTaskListener listener = mListener.get();
        if (listener == null) return null;

        // A failed call does not throw out of this method. An IOException, or an error response
        // whose body is null, leaves result null and sends the code to the error branch.
        Response<TrafficSituationResultat> response = null;
        TrafficSituationResultat result = null;
        try {
            response = RetrofitManager
                    .getApixApi(ctx)
                    .getAllTrafficSituation(null)
                    .execute();

            result = response.body();
        } catch (IOException e) {
            Log.e("TraficWidget",
                    "Erreur lors du chargement des infos trafic");
        }

        // The caller's RemoteViews is reused as the container, and its R.id.parent children are
        // replaced in both branches.
        RemoteViews view = params[0];

        if (result != null && result.getEvents() != null) {
            view.removeAllViews(R.id.parent);
            List<TrafficEvent> trafficEvents = result.getEvents();
            int nbAlerts = mAlerts.length;
            // Each alert string becomes one row built by the listener from the full event list.
            for (int i = 0; i < mNbAlerts && i < nbAlerts; i++) {

                view.addView(R.id.parent, listener.getTraficItem(ctx, mAlerts[i], trafficEvents));
            }
            // The last-update row shows the current time, formatted with the caller's formatter,
            // inside an HTML-styled string resource.
            RemoteViews rvLu = new RemoteViews(ctx.getPackageName(),
                    R.layout.widget_lastupdate);

            rvLu.setTextViewText(
                    android.support.v4.R.id.text,
                    Html.fromHtml(ctx.getString(
                            R.string.widget_traffic_lastupdate,
                            mFormatter.format(new Date()))));

            Intent intent = getOnClickIntent();
            // Request codes 999 for the last-update tap and 997 for the error tap keep the two
            // PendingIntents distinct, even when the subclass returns the same intent.
            PendingIntent pending = PendingIntent.getBroadcast(
                    ctx, 999, intent, 0);
            rvLu.setOnClickPendingIntent(R.id.lastupdate, pending);
            view.addView(R.id.parent, rvLu);

        } else {
            // S'il il y a une erreur on affiche tout de même les alertes/que
            // l'erreur est survenue
            view.removeAllViews(R.id.parent);
            // On error, each alert still gets a row from getErrorTraficItem, followed by a
            // tappable error row.
            int nbAlerts = mAlerts.length;
            for (int i = 0; i < mNbAlerts && i < nbAlerts; i++) {
                view.addView(R.id.parent, listener.getErrorTraficItem(ctx, mAlerts[i]));
            }
            RemoteViews rvE = new RemoteViews(ctx.getPackageName(),
                    R.layout.widget_error);

            PendingIntent pending = PendingIntent.getBroadcast(ctx, 997,
                    getOnClickIntent(), 0);
            rvE.setOnClickPendingIntent(R.id.error, pending);
            view.addView(R.id.parent, rvE);
        }

        return view;
    }

    @Override
    protected void onPostExecute(RemoteViews view) {

        // A null view, which comes from a lost context or listener, updates no widget.
        if (view != null) {

            for (int i = 0; i < mAppWidgetCount; ++i) {
                int appWidgetId = mAppWidgetIds[i];

                if (mAppWidgetManager != null && view != null) {
                    mAppWidgetManager.updateAppWidget(appWidgetId, view);
                }
            }

            super.onPostExecute(view);
        }
    }


    public interface TraficWidgetTaskListener {
        RemoteViews getTraficItem(Context ctx, String alert, List<TrafficEvent> trafficEvents);

        RemoteViews getErrorTraficItem(Context ctx, String alert);
    }

}
