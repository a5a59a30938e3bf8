/*
 * Runs the user part of the sync. It hands the shared user merge routine a listener that does
 * three things: it reads the local user row from the provider, drops a short password and
 * malformed emails, and writes the merged user back with a provider update. Only a result of 1
 * counts as success. Any other value is logged and gives false. A null connection or content
 * resolver also gives false, without calling the routine.
 */
package com.lansavo.ratp.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpExtension;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;

import java.util.regex.Pattern;

/**
 * Processus de merge pour les données de l'utilisateur
 */
public class MergeUserTool implements IMergeTool {
	
	@Override
	public boolean merge(Context ctx, final MaRatpConnection connection) {
    	boolean merged = false;

    	if(connection != null) {
	    	final ContentResolver cr = ctx.getContentResolver();
	    	if(cr != null) {
				Log.i("RATP", "Synchronizing user's info");
				// The listener closes over the resolver, so its callbacks read and write the same
				// provider.
				final int result = MaRatpExtension.mergeUser(connection, new MaRatpExtension.OnUserMergeListener() {
					private final Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");

					@Override
					public MaRatpUser getUser() {
						MaRatpUser userData  = null;
						// Only the first row is used; userData stays null when the cursor is null
						// or empty.
						Cursor c = cr.query(RATPProvider.USER_URI, null, null, null, null);
						if(c != null) {
							if(c.moveToFirst()) {
								ColumnsIndexCache cCache = new ColumnsIndexCache(c);
								userData = new MaRatpUser(cCache, true);
							}
							c.close();
						}
						return userData;
					}

					@Override
					public void adaptUserData(MaRatpUser user) {
						// An empty password, or a seven-character one such as "abc1234", becomes
						// null; eight characters or more are kept.
						user.passwd = (!TextUtils.isEmpty(user.passwd) && user.passwd.length() >= 8) ? user.passwd : null;
						user.email = (user.email != null && emailPattern.matcher(user.email).matches()) ? user.email : null;
						user.alerting_email = (user.alerting_email != null && emailPattern.matcher(user.alerting_email).matches()) ? user.alerting_email : null;
					}

					@Override
					public void onMergeReceived(MaRatpUser user) {
						ContentValues values = new ContentValues();
						user.fillContentValue(values, false);
						// The literal "true" is appended as an extra path segment to the user URI.
						Uri uriToCall = Uri.withAppendedPath(RATPProvider.USER_URI, Boolean.toString(true));
						cr.update(uriToCall, values, null, null);						
					}
				});

				// On log le retour de l'appel
				if(result == 1) {
					Log.i("RATP", "Finished user' synchronization");
					merged = true;
				} else if (result == 2) {
					Log.i("RATP", "Failed user synchronization, can't connect to server");
				} else if (result == 3) {
					Log.i("RATP", "Failed user synchronization, can't understand server langage");
				} else {
					Log.i("RATP", "Failed user synchronization, but we don't know why ...");
				}
	    	}
    	}

		return merged;
	}
}
