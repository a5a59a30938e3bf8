/*
 * Builds and launches the contact e-mail for this screen, and keeps the user's choice about
 * attaching technical details. Tapping one of three zones tags an event and calls sendMail with
 * the matching MAIL_TYPE and the consent stored in PrefsHelper. sendMail builds the subject and
 * body from string resources, optionally adds device and app identifiers, and hands the message to
 * whatever app handles an ACTION_SEND intent. Tapping the info text flips that stored consent and
 * swaps the on/off icon so it matches the new value.
 */
package com.lansavo.ratp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.GATracker;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Locale;

public class ContactActivity extends RatpActivity implements View.OnClickListener {

	/**
	 * Works with any Context, not only this activity. Nothing is sent directly; the user's mail
	 * app receives a prefilled message, or a toast appears if no app can take it.
	 */
	public static void sendMail (Context context, MAIL_TYPE type, boolean authData) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that accept mail messages.
		intent.setType("message/rfc822");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {context.getString(R.string.contact_receiver_mail)} );
		final StringBuilder title = new StringBuilder();
		final StringBuilder text = new StringBuilder();
		
		// The subject is a common prefix followed by a type-specific title; the body starts with
		// the type-specific text.
		title.append(context.getString(R.string.contact_android_title));
		switch(type) {
			case QUESTION:
				title.append(context.getString(R.string.contact_question_title));
				text.append(context.getString(R.string.contact_question_text));
				break;
			case IDEE:
				title.append(context.getString(R.string.contact_idea_title));
				text.append(context.getString(R.string.contact_idea_text));
				break;
			case ANOMALIE:
				title.append(context.getString(R.string.contact_probleme_title));
				text.append(context.getString(R.string.contact_error_text));
				break;
            case NOTATION:
                title.append(context.getString(R.string.contact_notation_title));
                text.append(context.getString(R.string.contact_notation_text));
                break;
			default:
				return;
		}
		
		// When consent is given, the body gets label/value pairs for device, OS release, app
		// version, phone UUID, push id, app token and language. Each label resource comes directly
		// before its value.
		if (authData) {
			text.append(context.getString(R.string.contact_techinfos_title));
			text.append(context.getString(R.string.contact_techinfos_device));
			text.append(getDeviceName());
			text.append(context.getString(R.string.contact_techinfos_osversion));
			text.append(android.os.Build.VERSION.RELEASE);
			text.append(context.getString(R.string.contact_techinfos_appversion));
			try {
				// If the package info lookup fails, the "unknown" string is written in place of
				// the version, so the remaining fields are still added.
				text.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				text.append(context.getString(R.string.contact_techinfos_unknown));
			}
			text.append(context.getString(R.string.contact_techinfos_phoneid));
			text.append(PrefsHelper.getUUID(context));
			text.append(context.getString(R.string.contact_techinfos_gcmid));
			text.append(PrefsHelper.getPushId(context.getApplicationContext()));
            text.append(context.getString(R.string.contact_techinfos_apptoken));
            text.append(PrefsHelper.getToken(context));
			text.append(context.getString(R.string.contact_techinfos_locale));
			text.append(Locale.getDefault().getLanguage());
		}
		
		intent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
    	// startActivity throws ActivityNotFoundException when no installed app handles the intent;
    	// catching it shows a short toast instead of crashing.
    	try {
    		context.startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    		Toast.makeText(context, R.string.error_no_mail_app, Toast.LENGTH_SHORT).show();
    	}
	}
	
	/**
	 * Avoids repeating the brand when the model already starts with it. For manufacturer "acme"
	 * and model "acme X1" this gives "Acme X1"; for model "X1" it gives "Acme X1". The check is
	 * case-sensitive, so model "Acme X1" gives "Acme Acme X1".
	 */
	public static String getDeviceName() {
		  String manufacturer = android.os.Build.MANUFACTURER;
		  String model = android.os.Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
		}
	
	/**
	 * Upper-cases only the first character and keeps the rest as is, so "acme" becomes "Acme".
	 * Null or empty input returns "".
	 */
	private static String capitalize(String s) {
		  if (s == null || s.length() == 0) {
		    return "";
		  }
		  char first = s.charAt(0);
		  if (Character.isUpperCase(first)) {
		    return s;
		  } else {
		    return Character.toUpperCase(first) + s.substring(1);
		  }
		} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The toggle icon shows the consent stored at creation time; onClick updates it after each
		// flip.
		boolean sendTechDatas = PrefsHelper.isAuthorizeTechnicalData(this);
		if(!sendTechDatas) {
			((TextView)(findViewById(R.id.texte_infos))).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_off, 0);
		} else {
			((TextView)(findViewById(R.id.texte_infos))).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_on, 0);
		}
		
		// listener des différentes zones cliquables :
		findViewById(R.id.linear_question).setOnClickListener(this);
		findViewById(R.id.linear_idee).setOnClickListener(this);
		findViewById(R.id.linear_anomalie).setOnClickListener(this);
		findViewById(R.id.texte_infos).setOnClickListener(this);
	}
	
	@Override
	protected void onMenuClic() {
		GATracker.tagEvent(this, 
				"contact", 
				"contact_action_menu", 
				"clic sur le bouton  \"menu\"");
 
}
	@Override
	protected void onFavoriteClic() {
	}
	
	@Override
	public int getView() {
		return R.layout.layout_contact;
	}

	@Override
	public int getMenu() {
		return 0;
	}

	@Override
	public Fragment getRightMenu() {
		return null;
	}
	
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View view) {
		// The consent is read before any toggle. For the mail zones, this is the value passed to
		// sendMail.
		final boolean sendTechDatas = PrefsHelper.isAuthorizeTechnicalData(this);
		
		if (view.getId() == R.id.texte_infos) {
			// Stores the negation of the old value, then branches on the old value. If it was
			// true, the new state is off, so the off icon and event are used.
			PrefsHelper.setAuthorizeTechnicalData(this, !sendTechDatas);
			if(sendTechDatas) {
				GATracker.tagEvent(this, 
						"contact", 
						"contact_action_OFF", 
						"clic sur le bouton\"off\"");
				((TextView)(findViewById(R.id.texte_infos))).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_off, 0);
			} else {
				GATracker.tagEvent(this, 
						"contact", 
						"contact_action_ON", 
						"clic sur le bouton \"on\"");
				((TextView)(findViewById(R.id.texte_infos))).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_on, 0);
			}

		} else {
			switch (view.getId()) {
				case R.id.linear_question:
					GATracker.tagEvent(this, 
							"contact", 
							"contact_action_question", 
							"clic sur \"question\"");
					sendMail(this, MAIL_TYPE.QUESTION, sendTechDatas);
					break;
				case R.id.linear_idee:
					GATracker.tagEvent(this, 
							"contact", 
							"contact_action_idee", 
							"clic sur \"idee\"");
					sendMail(this, MAIL_TYPE.IDEE, sendTechDatas);
					break;
				case R.id.linear_anomalie:
					GATracker.tagEvent(this, 
							"contact", 
							"contact_action_anomalie", 
							"clic sur \"anomalie\"");
					sendMail(this, MAIL_TYPE.ANOMALIE, sendTechDatas);
					break;
				default:
					break;
				}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs every time the screen becomes visible again, so a screen view is tagged on
		// each return, not just once.
		GATracker.tagScreenView(this, "contact");
	}

	/**
	 * Selects the subject and body resources used in sendMail.
	 */
	public enum MAIL_TYPE {
		QUESTION,
		ANOMALIE,
		IDEE,
        NOTATION
	}
}
