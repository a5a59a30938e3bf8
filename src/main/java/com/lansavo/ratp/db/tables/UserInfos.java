/*
 * Loads the first row of the user table into a MaRatpUser, returning null when the query fails or
 * finds no row.
 */
package com.lansavo.ratp.db.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

public class UserInfos {

	public static final String name = "user";

	public static MaRatpUser extractDataFromDB(SQLiteDatabase db) {
		MaRatpUser res = null;
		Cursor cursorUser = null;
		
		try{
			cursorUser = db.rawQuery(DatabaseManagerUtil.selectUniqueDataLimit1From(name), null);
		} catch (SQLiteException e) {
			L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e );
		}
		
		if(cursorUser != null) {
			ColumnsIndexCache cursorUserCache = new ColumnsIndexCache(cursorUser);
			if(cursorUser.moveToFirst()) {
				// MaRatpUser is built from the column cache while the cursor sits on the first
				// row, and the cursor is closed right after.
				res = new MaRatpUser(cursorUserCache, false);
			}
			cursorUser.close();
		}
		return res;
	}
}
