package com.lansavo.ratp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Classe d'aide pour insérer à la volée les coordonnées X Y dans les stationArea.
 */
public class XYHelper {

    /**
     * Classe interne contenant un id d'un stationArea, ainsi que les informations X et Y.
     */
    public static class StopPlaceXY {
        /**
         * Jackson fills these public fields by name; an entry missing a field leaves it at 0.
         */
        public int id;
        public double x;
        public double y;
    }

    private static final String XY_FILENAME = "RPStationsXY.json";

    /**
     * Lit le fichier de XY et essaye de mettre à jour la base contenue au chemin
     * <code>database</code> avec les différentes coordonnées.
     * Les erreurs de parsing JSON ou d'accès aux fichiers sont journalisées. La
     * méthode
     * retourne VRAI si tout c'est bien passé, FALSE dans le cas contraire. Notez que le booléen ne
     * rapporte pas le succès de <b>TOUS</b> les updates, cela indique uniquement une erreur
     * lors de la transaction.
     *
     * @param context  La context permettant l'accès aux assets.
     * @param database Le chemin vers la base de données.
     * @return VRAI si tout c'est bien passé, FALSE sinon.
     */
    public static boolean readAndInsert(Context context, String database) throws IOException {

        boolean success = false;
        ObjectMapper objectMapper = new ObjectMapper();
        // Extra JSON fields are ignored rather than failing the whole file.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            List<StopPlaceXY> stopsPlaces = objectMapper.readValue(context.getAssets().open
                    (XY_FILENAME), new TypeReference<List<StopPlaceXY>>() {
            });

            // This is reused for every row. Each iteration overwrites both x and y, so no value
            // carries over.
            ContentValues contentValues = new ContentValues();
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(database,
                    null, SQLiteDatabase.OPEN_READWRITE);

            sqLiteDatabase.beginTransaction();
            try {
                for (StopPlaceXY stop : stopsPlaces) {
                    contentValues.put("x", stop.x);
                    contentValues.put("y", stop.y);
                    // An id with no matching stoparea row updates nothing and raises no error.
                    sqLiteDatabase.update("stoparea",
                            contentValues,
                            "_id = ?",
                            new String[]{Integer.toString(stop.id)});
                }
                // This is reached only after every update. If one throws, finally ends the
                // transaction without this flag and all updates roll back.
                sqLiteDatabase.setTransactionSuccessful();
                success = true;
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        } catch (JsonParseException | JsonMappingException ep) {
            Log.e("ReadXY", "Erreur lors du traitement du fichier des XY", ep);
        } catch (IOException e1) {
            Log.e("ReadXY", "Erreur lors de l'insertion des données en base", e1);
        } catch (SQLException e2) {
            Log.e("ReadXY", "Erreur lors de l'insertion des données en base", e2);
        }

        return success;
    }

}
