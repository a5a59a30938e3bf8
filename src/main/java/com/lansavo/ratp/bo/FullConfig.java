/*
 * Gathers a diagnostic snapshot into titled lists of ConfigItem title/value pairs. It covers the
 * app version, database versions, server settings, identifiers, device details, database row
 * counts and rating counters. The constructor reads everything once, from the Context,
 * Configuration, PrefsHelper, the MaRatp connection and DatabaseManager. toString walks
 * CONFIG_PART in declaration order, and getConfigPartToString renders each part from the list that
 * getItemsForPart selects. Values are captured at construction and are not re-read later.
 */
package com.lansavo.ratp.bo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.lansavo.ratp.R;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FullConfig {
	public List<ConfigItem> appVersion;
	public List<ConfigItem> configServers;
	public List<ConfigItem> identifiers;
	public List<ConfigItem> deviceInfos;
	public List<ConfigItem> mapixDb;
	public List<ConfigItem> notationData;
	public List<ConfigItem> userData;

	/**
	 * Field initialisers run before the constructor body, so this format is ready when the
	 * identifiers block passes it to toConfigurationString. It gives day/month/year, then à, then
	 * hours:minutes:seconds, under the French locale.
	 */
	private final SimpleDateFormat expirationFormat = new SimpleDateFormat("dd/MM/yyyy 'à' HH:mm:ss", Locale.FRANCE);

	public FullConfig(Context context) {
		// With a null context, every list field stays null, since all the filling happens inside
		// this check.
		if (context != null) {
			Configuration config = Configuration.getInstance();

			// APK info
			try {
				// When the package lookup succeeds, this part has three items, including the
				// schedule banner setting. The fallback below keeps only the version name and
				// code.
				this.appVersion = Arrays.asList(new ConfigItem(context.getString(R.string.config_version_name),
						context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName),
						new ConfigItem(context.getString(R.string.config_version_code),
								String.valueOf(1710)),
						new ConfigItem("Paramètre bandeau horaires", PrefsHelper.getHoraires(context)));
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("ConfigurationAdapter", "Erreur lors du parsing du versionName...", e);
				// The versionName is replaced by a fixed text, and the schedule banner entry is
				// dropped.
				this.appVersion = Arrays.asList(
						new ConfigItem(context.getString(R.string.config_version_name), "Version inconnue..."),
						new ConfigItem(context.getString(R.string.config_version_code),
								String.valueOf(1710)));
			}

			// MAPIX DB
			this.mapixDb = Arrays
					.asList(new ConfigItem(context.getString(R.string.config_mapix_before),
									String.valueOf(config.getMapixVersion())),
							new ConfigItem(context.getString(R.string.config_mapix_downloaded),
									String.valueOf(PrefsHelper.getDownloadedDatabaseVersion(context))),
							new ConfigItem(context.getString(R.string.config_mapix_installed),
									String.valueOf(PrefsHelper.getInstalledDatabaseVersion(context))));

			// Config servers
			this.configServers = Arrays
					.asList(new ConfigItem(context.getString(R.string.config_mapix),
									config.getMapix().name() + "\n" + config.getMapix().getInfoUrl()),
							new ConfigItem(context.getString(R.string.config_apix),
									config.getApix().name() + "\n" + config.getApix().getUrl()),
							new ConfigItem(context.getString(R.string.config_infobanner),
									config.getInfoBanner().name() + "\n" + config.getInfoBanner().getUrl()),
							new ConfigItem(context.getString(R.string.config_maratp),
									config.getMaratp().name() + "\n" + config.getMaratp().getUrl()),
							new ConfigItem(context.getString(R.string.config_fcm),
									config.getGcmSender().name() + "\n" + config.getGcmSender().getId()),
							new ConfigItem(context.getString(R.string.config_onyourmap),
									config.getOnYourMap().name() + "\n" + config.getOnYourMap().getUrl()));

			// Identifiers
			final MaRatpConnection co = MaRatpConnectionManager.getInstance().getConnection();
			// When there is no MaRatp connection, the second entry shows a fixed not-connected
			// text instead of the connection details joined with line breaks.
			this.identifiers = Arrays.asList(new ConfigItem("Identifiant unique", PrefsHelper.getUUID(context)),
					new ConfigItem("Identifiant MaRatp", (co == null) ? "Etat non connecté" :
							co.toConfigurationString(this.expirationFormat, "\n")),
					new ConfigItem("Token FCM", PrefsHelper.getPushId(context)));

			// User device infos
			this.deviceInfos = Arrays
					.asList(new ConfigItem("Constructeur de l'appareil", Build.MANUFACTURER),
							new ConfigItem("Modèle de l'appareil", Build.MODEL),
							new ConfigItem("Version de l'OS", Build.VERSION.RELEASE),
							new ConfigItem("Locale de l'appareil", Locale.getDefault().getDisplayName()),
							new ConfigItem("Densité de l'écran", getScreenDensity(context)),
							new ConfigItem("Résolution de l'écran", getScreenResolution(context)));

			// BDD / user data
			final DatabaseManager db = DatabaseManager.getInstance(context);
			// When DatabaseManager returns no instance, userData becomes an empty list, so its
			// section renders only its heading.
			if (db != null) {
				this.userData = Arrays
						.asList(new ConfigItem("Alertes",
										String.valueOf(db.getCountOfElementsInTable("alerts"))),
								new ConfigItem("Bookmarks",
										String.valueOf(db.getCountOfElementsInTable("bookmarks"))),
								new ConfigItem("Historiques",
										String.valueOf(db.getCountOfElementsInTable("historics"))),
								new ConfigItem("Search Bookmarks",
										String.valueOf(db.getCountOfElementsInTable("search_bookmarks"))),
								new ConfigItem("Schedule Bookmarks",
										String.valueOf(db.getCountOfElementsInTable("schedule_bookmark"))));
			} else {
				this.userData = new ArrayList<>();
			}

			// Notation
			this.notationData = Arrays.asList(
					new ConfigItem("Paramètre bandeau notation_nb_launches",
							String.valueOf(PrefsHelper.getNotationNbLaunches(context))),
					new ConfigItem("Paramètre bandeau notation_nb_weeks",
							String.valueOf(PrefsHelper.getNotationNbWeeks(context))),
					new ConfigItem("Nombre de lancements",
							String.valueOf(PrefsHelper.getNotationLaunchCounter(context))),
					new ConfigItem("Flag", String.valueOf(PrefsHelper.isNotationFlagDisplay(context))),
					new ConfigItem("Date initialisation compteur",
							PrefsHelper.getNotationDateInitCounter(context).toString()),
					new ConfigItem("Nombre de semaines depuis la date d'initialisation",
							String.valueOf(DateUtils.getDaysBetweenDates(PrefsHelper.getNotationDateInitCounter(context),
									new Date()) / 7)));
		}
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		result.append("<b><u>CONFIGURATION ACTUELLE</u></b>");
		result.append("<br/><br/>");
		// Sections appear in CONFIG_PART declaration order, not in the order the fields are
		// declared or filled.
		for (final CONFIG_PART part : CONFIG_PART.values()) {
			result.append(this.getConfigPartToString(part));
		}
		return result.toString();
	}

	/**
	 * Each of the seven parts has a case; the initial null is returned only for a part without
	 * one.
	 */
	private List<ConfigItem> getItemsForPart(final CONFIG_PART part) {
		List<ConfigItem> result = null;
		switch (part) {
			case DEVICE_INFO:
				result = this.deviceInfos;
				break;
			case IDENTIFIERS:
				result = this.identifiers;
				break;
			case MAPIX_VERSIONS:
				result = this.mapixDb;
				break;
			case CONFIG_SERVERS:
				result = this.configServers;
				break;
			case APK_INFO:
				result = this.appVersion;
				break;
			case DB_ENTRIES:
				result = this.userData;
				break;
			case NOTATION:
				result = this.notationData;
				break;
		}
		return result;
	}

	public String getConfigPartToString(final CONFIG_PART part) {
		final StringBuilder result = new StringBuilder();
		// Each section opens with two breaks and its title between asterisks, then adds a bold
		// title line and an italic value line per item. Titles and values are inserted as they
		// are, without escaping.
		result.append("<br/><br/>***");
		result.append(part.getTitre());
		result.append("***<br/>");
		for (final ConfigItem item : this.getItemsForPart(part)) {
			result.append("<b>- ");
			result.append(item.getTitle());
			result.append(" : </b><br/><i>");
			result.append(item.getText());
			result.append("</i><br/>");
		}
		return result.toString();
	}

	private String getScreenDensity(final Context context) {
		String densityStr;
		if (context != null) {
			final float density = context.getResources().getDisplayMetrics().density;
			// The comparisons are exact, so only densities of 0.75, 1, 1.5, 2 and 3 get their own
			// label; 1.5, for example, gives HDPI. Any other value, such as 2.625 or 4, is
			// reported as XXXHDPI.
			if (density == 0.75) {
				densityStr = "LDPI";
			} else if (density == 1.00) {
				densityStr = "MDPI";
			} else if (density == 1.50) {
				densityStr = "HDPI";
			} else if (density == 2.00) {
				densityStr = "XHDPI";
			} else if (density == 3.00) {
				densityStr = "XXHDPI";
			} else {
				densityStr = "XXXHDPI";
			}
		} else {
			densityStr = "Inconnue";
		}
		return densityStr;
	}

	private String getScreenResolution(final Context context) {
		String resolution;
		if (context != null) {
			final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			final Point size = new Point();
			display.getSize(size);
			// Width and height are joined with an asterisk, so a 1080 by 1920 size reads
			// 1080*1920.
			resolution = String.format(Locale.getDefault(), "%d*%d", size.x, size.y);
		} else {
			resolution = "Inconnue";
		}
		return resolution;
	}

	/**
	 * Declaration order here sets the section order in toString, so reordering constants changes
	 * the output.
	 */
	public enum CONFIG_PART {
		DEVICE_INFO("Informations de l'appareil"), APK_INFO("Informations de l'application"), IDENTIFIERS(
				"Identifiants"), MAPIX_VERSIONS(
				"Versions de la base de données"), CONFIG_SERVERS("Configuration des serveurs"), DB_ENTRIES(
				"Nombre d'entrées dans la base (maRATP)"), NOTATION("Notation");

		private final String titre;

		private CONFIG_PART(final String titre) {
			this.titre = titre;
		}

		public String getTitre() {
			return this.titre;
		}
	}

	/**
	 * As a non-static inner class, each ConfigItem needs an enclosing FullConfig, which the
	 * constructor supplies implicitly. Only the title has a setter; the text is fixed once
	 * constructed.
	 */
	public class ConfigItem {
		private String title;
		private String text;

		public ConfigItem(final String title, final String text) {
			this.title = title;
			this.text = text;
		}

		public String getText() {
			return this.text;
		}

		public void setTitle(final String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}
	}
}
