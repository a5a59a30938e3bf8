/*
 * Supplies the rows of the info-trafic widget's list: each row shows one perturbation with a mode
 * icon, a line icon, a title and one text view per content string. The perturbation array is read
 * from the application's InfoTraficDataCache at construction and read again on each
 * onDataSetChanged. getViewAt builds each row from whatever array is current, so a refresh changes
 * what later rows show. The context is held weakly; when it is gone, reloading is skipped and
 * addPerturbationText adds no row.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

import java.lang.ref.WeakReference;

class PerturbationRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Weak so the factory does not keep the context alive; every use goes through getContext,
     * which returns null once the context is collected.
     */
    private WeakReference<Context> mContextRef;
    // Données à afficher dans la page
    private PerturbationDataObj[] mDatas;
    private int mAppWidgetId;

    public PerturbationRemoteViewsFactory(Context context, Intent intent) {
        this.mContextRef = new WeakReference<>(context);
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        RatpApplication ratpApplication =(RatpApplication) getContext().getApplicationContext();
        InfoTraficDataCache dataCache = ratpApplication.getInfoTrafficDataCache();
        InfoTraficDataCache.InfoTraficData datas = dataCache.getInfoTraficData();
        // A null cache entry leaves mDatas null, which getCount reports as zero rows.
        mDatas = datas == null ? null : datas.getPerturbations();
    }
    protected void setDatas(PerturbationDataObj[] datas) {
        this.mDatas = datas;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Runs when the host asks for fresh data before re-querying rows; if the context is gone,
        // the previous array is kept.
        Context context = getContext();
        if (context != null) {
            RatpApplication ratpApplication = (RatpApplication) context.getApplicationContext();
            InfoTraficDataCache dataCache = ratpApplication.getInfoTrafficDataCache();
            InfoTraficDataCache.InfoTraficData datas = dataCache.getInfoTraficData();
            mDatas = datas == null ? null : datas.getPerturbations();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.length;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv;
        // Copied to a local so a concurrent onDataSetChanged cannot swap the array between the
        // bounds check and the read; a position past the end, for example 5 on a 3-item array,
        // falls to the empty layout below.
        PerturbationDataObj[] tempDatas = this.mDatas;
        if (tempDatas != null && tempDatas.length > position) {

            PerturbationDataObj dataObj = tempDatas[position];
            // Intent á associer au click sur le remote view (permet de descendre le clic jusqu'à ce KO)


            //Set de la page widget_info_trafic_perturbation.xml
            Bundle extras = new Bundle();
            // data enregistrée
            extras.putString("widget.infotrafic.ON_LST_CLICK_LINECODE", dataObj.lineCode);
            // Merged by the host with the list's pending intent template when the row is clicked,
            // which carries the line code along.
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            rv = new RemoteViews(getContext().getPackageName(), R.layout.widget_info_trafic_perturbation);
            rv.setImageViewResource(R.id.widget_info_trafic_perturbation_icon_mode, dataObj.modeIconRess);
            rv.setImageViewResource(R.id.widget_info_trafic_perturbation_icon_line, dataObj.lineIconRess);
            rv.setTextViewText(R.id.widget_info_trafic_perturbation_title, dataObj.titleTxt);

            // Empties the contents container of the freshly inflated layout so it holds only the
            // texts added next.
            rv.removeAllViews(R.id.widget_info_trafic_perturbation_contents);

            addPerturbationsText(rv, dataObj);

            //Ajout de l'intent permettant de propager le clic jusqu'à l'activity
            rv.setOnClickFillInIntent(R.id.widget_info_trafic_perturbation, fillInIntent);
        }
        else {
            //Création du layout vide pour ne pas avoir d'erreur
            rv = new RemoteViews(getContext().getPackageName(), R.layout.widget_info_trafic_perturbation);
        }
        return (rv);
    }

    /**
     * Adds one content child per string, in list order; for example, two strings give two child
     * views under the contents container.
     */
    public void addPerturbationsText(RemoteViews perturbationFrame, PerturbationDataObj current){
        int length = current.getNbContents();
        for(int i = 0 ; i < length ; i++){
            addPerturbationText(perturbationFrame, current.getContentAtPosition(i));
        }
    }
    public void addPerturbationText(RemoteViews perturbationFrame, String text){
        Context context = getContext();
        if (context != null) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_info_trafic_perturbation_content);
            rv.setTextViewText(R.id.widget_info_trafic_perturbation_content, text);
            perturbationFrame.addView(R.id.widget_info_trafic_perturbation_contents, rv);
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row, including the empty fallback, uses the same layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private Context getContext(){
        return mContextRef.get();
    }
}
