package com.lansavo.ratp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansavo.ratp.bo.InfoMessage;

import java.util.Date;

/**
 * Handles the storage and the retrieval of the InfoMessage in the shared preferences.
 */
public class InfoBannerHelper {
	
	private static final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
	
	/**
	 * Permet de sauvegarder l'objet InfoMessage dans les préférences de l'application.
	 * Dans ces mêmes préférences, c'est aussi ici qu'est sauvegardé la date
	 * de réception de l'information car normalement elle vient juste d'être reçue.
	 * On utilisera la dernière date sauvegardée comme référence pour savoir
	 * si on peut continuer à l'afficher ou non
	 */
	public static boolean saveToPrefs(Context context, InfoMessage info){
		if(info==null) {
			throw new IllegalStateException("Message must not be null");
		}
		SharedPreferences prefs = context.getSharedPreferences("RatpPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		if (info.getType() != null) {
			edit.putInt("info_banner_type", info.getType().ordinal());
		} else {
			edit.putInt("info_banner_type", 0);
		}
		
		edit.putString("info_banner_url", info.getUrl());
		edit.putString("info_banner_text", info.getText());
		edit.putLong("info_banner_date", System.currentTimeMillis());
		
		if (info.getNotationNbLaunches() != 0 && info.getNotationNbWeeks() != 0 &&
				(PrefsHelper.getNotationNbLaunches(context) != info.getNotationNbLaunches() || 
						PrefsHelper.getNotationNbWeeks(context) != info.getNotationNbWeeks() )) {
			// We received new valid notation parameters, we must reset the timers
			PrefsHelper.resetNotationLaunchCounter(context);
			PrefsHelper.setNotationDateInitCounter(context, new Date());
			PrefsHelper.setNotationFlagDisplay(context, true);
		}
		
		// The new notation parameters are stored after the counters have been reset
		if (info.getNotationTimeslotOffpeakHours() != null) {
			PrefsHelper.setNotationTimeslotOffpeakHours(context, info.getNotationTimeslotOffpeakHours());
		}
		
		if (info.getNotationNbLaunches() != 0) {
			PrefsHelper.setNotationNbLaunches(context, info.getNotationNbLaunches());
		}
		
		if (info.getNotationNbWeeks() != 0) {
			PrefsHelper.setNotationNbWeeks(context, info.getNotationNbWeeks());
		}

		if (info.getHoraires() != null) {
			PrefsHelper.setHoraires(context, info.getHoraires());
		}
		
		return edit.commit();
	}
	
	
	/**
	 * Retourne l'objet InfoMessage stocké dans les préférences.
	 * Si la date est plus vieille qu'un jour, on ne retourne rien.
	 */
	public static InfoMessage getInfoMessageFromPrefs(Context context){
		SharedPreferences prefs = context.getSharedPreferences("RatpPreferences", Context.MODE_PRIVATE);
		if(prefs.contains("info_banner_date")){
			long messageDate = prefs.getLong("info_banner_date", 0);
			if (System.currentTimeMillis() - messageDate < DAY_IN_MILLIS) {
				// Information still valid
				InfoMessage info = new InfoMessage();
				info.setType(InfoMessage.TypeMessage.values()[prefs.getInt("info_banner_type", 0)]);
				info.setUrl(prefs.getString("info_banner_url", ""));
				info.setText(prefs.getString("info_banner_text", ""));
				return info;
			}
		}
		return null;
	}
}
