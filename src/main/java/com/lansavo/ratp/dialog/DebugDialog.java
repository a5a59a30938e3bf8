/*
 * Builds a debug dialog that shows the current configuration as HTML and offers three ways to copy
 * the app database into a folder on external storage, plus clearing preferences and mailing device
 * details. Each export button first asks PermissionManager for storage access, then calls
 * exportDatabase to copy the live file. Two of the variants then reopen the copy to empty its user
 * tables and hand its path to XYHelper and, in one case, PoiHelper for extra data. Export errors
 * are shown as toasts, and a denied permission does nothing.
 */
package com.lansavo.ratp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.FullConfig;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.helper.PoiHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.helper.XYHelper;
import fr.bramero.mobile.tools.utils.FileUtils;

import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.permission.PermissionManager.IPermissionState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DebugDialog extends Dialog {

    private static final String TAG = DebugDialog.class.getSimpleName();

    /**
     * Folder name under the external storage root; getExportPath wraps it in separators, giving
     * root + separator + folder + separator, so a file name such as ratp_export.db can be appended
     * directly.
     */
    private final String EXPORT_FOLDER = "RATP Android";

    /**
     * Built once in the constructor and read only by sendPhoneInformation for the device-info
     * part.
     */
    private final FullConfig config;

    /**
     * Export variant that empties the user tables and one POI type, then adds XY data and POI data
     * through the helpers.
     */
    private View.OnClickListener exportDatabaseWithXYAndPoi = new View.OnClickListener() {

        @Override
		public void onClick(final View v) {
			PermissionManager.getInstance().checkStoragePermission((RatpActivity) getOwnerActivity(), new IPermissionState() {
				@Override
				public void onPermissionGranted() {
					try {
						String databaseName = "ratp_export_with_XY_and_poi.db";
						if (!exportDatabase(databaseName))
							return;

						// Reopens the fresh copy read-write; the copy's streams were already
						// closed in exportDatabase's finally block.
						SQLiteDatabase newDB = SQLiteDatabase.openDatabase(getExportPath() + databaseName, null, SQLiteDatabase.OPEN_READWRITE);

						// Empties the user tables (alerts, bookmarks, historics,
						// schedule_bookmark, search_bookmarks) so the exported file keeps only
						// reference data.
						newDB.delete("alerts", null, null);
						newDB.delete("bookmarks", null, null);
						newDB.delete("historics", null, null);
						newDB.delete("schedule_bookmark", null, null);
						newDB.delete("search_bookmarks", null, null);
						// Only poi rows whose type equals the single value bound into the IN
						// clause are dropped; other poi rows stay.
						newDB.delete("poi", "type IN (?)", new String[] { String.valueOf(Poi.TYPE.AUTOLIB.typeValue) });

						// Closed before the helpers open the same file by its path.
						newDB.close();

                        boolean isOk = XYHelper.readAndInsert(getContext(), getExportPath() + databaseName);
                        // An XY failure is reported, but the export still goes on to the POI step.
                        if (!isOk) {
                            Toast.makeText(getContext(), "Erreur lors de l'ajout des coordonnées XY à la base de données. Merci de réessayer...", Toast.LENGTH_SHORT).show();
                        }

                        // The outcome arrives through the callback, and the toast depends on the
                        // flag it passes; both messages name the same file as databaseName.
                        PoiHelper.readAndInsert(getContext(), getExportPath() + databaseName, new PoiHelper.OnPoiInsertedListener() {
                            @Override
                            public void onPoiInserted(boolean isOk) {
                                if(isOk) {
                                    Toast.makeText(getContext(), "Base de données exportée AVEC Autolib : " + "ratp_export_with_XY_and_poi.db", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getContext(), "Base de données exportée SANS Autolib : " + "ratp_export_with_XY_and_poi.db", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
					} catch (Exception e) {
						// Any exception from opening, clearing or filling the copy lands here with
						// a generic toast; whatever was written to the file stays on disk.
						Toast.makeText(getContext(), "Erreur durant l'export", Toast.LENGTH_SHORT).show();
					}
				}

				// Denial shows nothing and leaves any earlier export file as it was.
				@Override
				public void onPermissionDenied() {

				}
			});
        }
    };

    /**
     * Export variant that adds XY data first and then empties the user tables; no poi rows are
     * touched.
     */
    private View.OnClickListener exportDatabaseWithXY = new View.OnClickListener() {

        @Override
		public void onClick(final View v) {
			PermissionManager.getInstance().checkStoragePermission((RatpActivity) getOwnerActivity(), new IPermissionState() {
				@Override
				public void onPermissionGranted() {
					try {
						String databaseName = "ratp_export_with_XY.db";

						if (!exportDatabase(databaseName))
							return;

						// Runs on the copy while it still holds the user tables, which are cleared
						// just after.
						boolean isOk = XYHelper.readAndInsert(getContext(), getExportPath() + databaseName);
						if(!isOk){
							Toast.makeText(getContext(), "Erreur lors de l'ajout des coordonnées XY à la base de données. Merci de réessayer...", Toast.LENGTH_SHORT).show();
						}

						SQLiteDatabase newDB = SQLiteDatabase.openDatabase(getExportPath() + databaseName, null, SQLiteDatabase.OPEN_READWRITE);

						newDB.delete("alerts", null, null);
						newDB.delete("bookmarks", null, null);
						newDB.delete("historics", null, null);
						newDB.delete("schedule_bookmark", null, null);
						newDB.delete("search_bookmarks", null, null);

						newDB.close();

						Toast.makeText(getContext(), "Base de données exportée : " + databaseName, Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						Toast.makeText(getContext(), "Erreur durant l'export", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onPermissionDenied() {

				}
			});
        }
    };

    /**
     * Resets preferences through the application context; the dialog stays open and no
     * confirmation is asked.
     */
    private View.OnClickListener OnCleanAllPrefsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            PrefsHelper.reset(getContext().getApplicationContext());
        }
    };

	/**
	 * Rebuilt on each call from the external storage root, ending with a separator so callers only
	 * append a file name.
	 */
	private String getExportPath() {
		return Environment.getExternalStorageDirectory() + File.separator + EXPORT_FOLDER + File.separator;
	}

	/**
	 * Copies the live ratp.db file to the export folder under the given name, creating the folder
	 * if needed. An existing file with that name is overwritten. Returns true on success. On
	 * IOException or a failed copy it shows a toast and returns false.
	 */
	private boolean exportDatabase(String exportDatabaseName) {
		File folderExport = new File(getExportPath());
		// If the folder can't be created, opening the output stream below throws and the catch
		// reports it.
		if(!folderExport.exists()) {
			folderExport.mkdirs();
		}

		FileInputStream myInput = null;
		FileOutputStream myOutput = null;
		try {
			// The source is the app's live database file resolved by getDatabasePath; opening the
			// output truncates any earlier export of the same name.
			myInput = new FileInputStream(getContext().getDatabasePath("ratp.db"));
			myOutput = new FileOutputStream(getExportPath() + exportDatabaseName);
			// A true return still runs the finally block, so both streams are closed before a
			// caller reopens the copy.
			if (FileUtils.copyFile(myInput, myOutput)) {
				return true;
			}
			Toast.makeText(getContext(), "Erreur durant l'export", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(getContext(), "Erreur durant l'export", Toast.LENGTH_SHORT).show();
		} finally {
			// Close failures are only logged and don't change the result already chosen.
			try {
				if (myInput != null) {
					myInput.close();
				}
				if (myOutput != null) {
					myOutput.close();
				}
			} catch (IOException error) {
				Log.e(TAG, "error: " + error.getMessage());
			}
		}

		return false;
	}

    /**
     * Plain export: the copy keeps every table as it is.
     */
    private View.OnClickListener exportDatabase = new View.OnClickListener() {

        @Override
		public void onClick(View v) {
			PermissionManager.getInstance().checkStoragePermission((RatpActivity) getOwnerActivity(), new IPermissionState() {
				@Override
				public void onPermissionGranted() {
					String databaseName = "ratp_export.db";
					if (!exportDatabase(databaseName))
						return;
					Toast.makeText(getContext(), "Base de données exportée : " + databaseName, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onPermissionDenied() {

				}
			});

        }
    };

    private View.OnClickListener onClickClose = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            DebugDialog.this.dismiss();
        }
    };

    private View.OnClickListener onClickSendEmail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendPhoneInformation(getContext());
        }
    };

    /**
     * Constructor.
     *
     * @see Dialog#Dialog(android.content.Context, int)
     * @param context the context
     */
    public DebugDialog(final Context context) {
        // The no-title feature is requested before setContentView, since Android rejects feature
        // requests once content is set.
        super(context, R.style.Dialog_RATP);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_debug);

        this.config = new FullConfig(context);

        // Touches outside don't close the dialog; the close button does.
        this.setCanceledOnTouchOutside(false);

        final TextView configPreview = (TextView) this.findViewById(R.id.debugTextConfig);

        configPreview.setText(this.configurationToString());

        this.findViewById(R.id.debugButtonClose).setOnClickListener(this.onClickClose);

        ((TextView) findViewById(R.id.debugTextExportFolder)).setText(Html.fromHtml("<b>Copiée dans le stockage public : </b>" + EXPORT_FOLDER));
        this.findViewById(R.id.debugButtonExport).setOnClickListener(this.exportDatabase);

        this.findViewById(R.id.debugButtonExportWithXY).setOnClickListener(this.exportDatabaseWithXY);
        ((TextView) findViewById(R.id.debugTextExportFolderWithXY)).setText(Html.fromHtml("<b>Copiée dans stockage public : </b>" + EXPORT_FOLDER));

        this.findViewById(R.id.debugButtonExportWithXYAndPoi).setOnClickListener(this.exportDatabaseWithXYAndPoi);
        ((TextView) findViewById(R.id.debugTextExportFolderWithXYAndPoi)).setText(Html.fromHtml("<b>Copiée dans stockage public : </b>" + EXPORT_FOLDER));

        this.findViewById(R.id.debugCleanPrefs).setOnClickListener(OnCleanAllPrefsClickListener);

        this.findViewById(R.id.debugSendMailBtt).setOnClickListener(this.onClickSendEmail);
    }

    /**
     * Renders a freshly built FullConfig rather than the config field, parsing its toString output
     * as HTML.
     */
    private Spanned configurationToString() {
        return Html.fromHtml(new FullConfig(this.getContext()).toString());
    }

    /**
     * Sends a plain-text intent whose body is only the DEVICE_INFO part of the config field, with
     * a fixed recipient and subject.
     */
    public void sendPhoneInformation(final Context ctx) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        String emails[] ={"debug.contact@mail.example"};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PHONE INFORMATION");
        emailIntent.putExtra(Intent.EXTRA_TEXT, this.config.getConfigPartToString(FullConfig.CONFIG_PART.DEVICE_INFO));
        // The chooser lets the user pick any app that handles the send action.
        ctx.startActivity(Intent.createChooser(emailIntent, "Send information..."));
    }

}
