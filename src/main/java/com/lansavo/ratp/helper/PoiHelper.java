package com.lansavo.ratp.helper;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches POIs from the ApiX service and writes them into the "poi" table of the local database.
 */
public class PoiHelper {

    /**
     * Cette fonction permet de récupérer les POIs depuis l'API ApiX pour les insérer
     * dans la base données.
     * @param context Les données nécessaires à l'utilisation de l'API
     * @param db La base de données dans laquelle on va insérer les POIs
     * @param category La catégorie de POI
     * @param typeValue La valeur de type pour le POI
     * @return <code>true</code> si l'insertion est réussie, sinon <code>false</code>
     */
    public static boolean insertPoi(Context context, SQLiteDatabase db, String category, int typeValue) {
        try {
            Call<PoiByCategory> call = RetrofitManager.getApixApi(context).searchPoiByCategory(category);
            Response<PoiByCategory> response = call.execute();
            // True is returned only for a successful response with a positive POI count. An empty
            // result counts as failure, and readAndInsert then rolls everything back.
            if (response.isSuccessful()) {
                PoiByCategory poiByCategory = response.body();
                if (poiByCategory != null && poiByCategory.getPoiCount() > 0) {
                    // Pour chaque POI de la liste de la réponse,
                    // on vérifie qu'il est exploitable (statut, latitude et longitude renseignées)
                    // puis on va l'insérer dans la base données
                    for (int i = 0; i < poiByCategory.getPointOfInterest().size(); i++) {
                        PointOfInterest poi = poiByCategory.getPointOfInterest().get(i);
                        // Only POIs with status OPEN or ok (any case) and both coordinates
                        // non-zero are stored. A null status throws, and the catch turns that into
                        // false.
                        if ((poi.getStatus().equalsIgnoreCase("OPEN") || poi.getStatus().equalsIgnoreCase("ok"))
                                && poi.getLatitude() != 0 && poi.getLongitude() != 0) {
                            Poi newPoi = new Poi();
                            newPoi.setId(Integer.valueOf(poi.getId()));
                            newPoi.setLatitude(poi.getLatitude());
                            newPoi.setLongitude(poi.getLongitude());
                            newPoi.setName(poi.getName());
                            newPoi.setNormalizedName(TextUtils.normalize(poi.getName()));

                            ContentValues values = new ContentValues();
                            values.put("_id", poi.getId());
                            values.put("name", poi.getName());
                            values.put("name_normalized", TextUtils.normalize(poi.getName()));
                            values.put("longitude", poi.getLongitude());
                            values.put("latitude", poi.getLatitude());
                            values.put("type", typeValue);
                            // SQLiteDatabase.insert returns -1 instead of throwing when a row is
                            // rejected, e.g. a duplicate _id. Such rows are skipped and the method
                            // still returns true.
                            db.insert("poi", null, values);
                        }
                    }
                    return true;
                }
            }
        } catch (Exception exception) {
            // Any failure, network or parsing, is logged and reported as false.
            Log.e("insertion poi", "erreur durant la recuperation des données POI", exception);
        }

        return false;
    }

    /**
     * Receives the result on the main thread once readAndInsert finishes.
     */
    public interface OnPoiInsertedListener {
        void onPoiInserted(boolean isOk);
    }

    /**
     * Cette fonction permet de remplir la table POI.
     * Une boite de dialogue va être affichée, et une fois l'insertion finie,
     * le callback appelera la méthode {@link OnPoiInsertedListener#onPoiInserted(boolean)}
     * @param context Le context pour afficher la boite de dialogue
     * @param pathDb La chemin de la base
     * @param callback Le callback à appeler une fois l'insertion des POIs terminée
     */
    public static void readAndInsert(final Context context, final String pathDb, final OnPoiInsertedListener callback) {
        // Network and database work run in doInBackground. The dialog and the callback run on the
        // main thread, in onPreExecute and onPostExecute.
        new AsyncTask<Void, Void, Boolean>() {

            private ProgressDialog mProgressDialog;

            @Override
            protected void onPreExecute() {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean isPoiInsertionReussite = true;
                SQLiteDatabase db = SQLiteDatabase.openDatabase(pathDb,
                        null, SQLiteDatabase.OPEN_READWRITE);

                // All Autolib rows go in one transaction. They are committed only if insertPoi
                // returned true; otherwise endTransaction rolls back every insert.
                db.beginTransaction();
                // Appel à la méthode pour les autolib
                if (!PoiHelper.insertPoi(context, db, "Autolib", Poi.TYPE.AUTOLIB.typeValue)) {
                    isPoiInsertionReussite = false;
                }

                if (isPoiInsertionReussite) {
                    db.setTransactionSuccessful();
                }

                db.endTransaction();
                db.close();

                return isPoiInsertionReussite;
            }

            @Override
            protected void onPostExecute(Boolean isPoiInsertionReussite) {
                mProgressDialog.dismiss();
                callback.onPoiInserted(isPoiInsertionReussite);
                super.onPostExecute(isPoiInsertionReussite);
            }
        }.execute();
    }

}
