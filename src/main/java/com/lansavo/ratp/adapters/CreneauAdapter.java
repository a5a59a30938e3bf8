/*
 * Lists alert time slots, each row showing its days and hour range. The adapter keeps one list of
 * Alert objects. setData, removeAlert, addAlert and updateAlert change or replace that list and
 * then call notifyDataSetChanged so the list redraws. getView turns each alert's days string and
 * hours into display text.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Alert;

import java.util.ArrayList;
import java.util.Arrays;

public class CreneauAdapter extends BaseAdapter {

	private ArrayList<Alert> item;

	/**
	 * Held strongly and used for inflation and for the day and hour strings in every getView call.
	 */
	private final Context mContext;

	public CreneauAdapter(Context context, ArrayList<Alert> alertes) {
		mContext = context;
		item = alertes;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getCount() {
		return item != null ? item.size() : 0;
	}

	@Override
	public Alert getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liste_creneau, null);

			holder = new ViewHolder();
			holder.heuresCreneau = (TextView) convertView.findViewById(R.id.heures_creneau);
			holder.joursCreneau = (TextView) convertView.findViewById(R.id.jours_creneau);

			convertView.setTag(holder);
		}

		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		// days is a bracketed, comma-separated list of indexes 0 to 6 for Monday to Sunday; for
		// example, "[0,2]" becomes the tokens "0" and "2", then the short Monday and Wednesday
		// strings. Tokens that match no index, including ones with surrounding spaces, are shown
		// unchanged.
		String[] tabJours = getItem(position).days.replace("[", "").replace("]", "").split(",");
		for (int i = 0; i < tabJours.length; i++) {
			if ("0".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_monday);
			}else if ("1".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_tuesday);
			}else if ("2".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_wednesday);
			}else if ("3".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_thursday);
			}else if ("4".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_friday);
			}else if ("5".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_saturday);
			}else if ("6".equals(tabJours[i])) {
				tabJours[i] = mContext.getString(R.string.dialog_creneau_short_sunday);
			}
		}

		// Arrays.toString joins the names with a comma and space and adds brackets, which are then
		// stripped, leaving only the short day names separated by ", ".
		holder.joursCreneau.setText(Arrays.toString(tabJours).replace("[", "").replace("]", ""));

		String hours = mContext.getString(R.string.dialog_creneau_text_to);
		// The start and end hours, joined by the localized "to" word, are passed into the italic
		// string resource and rendered as HTML.
		holder.heuresCreneau.setText(Html.fromHtml(mContext.getString(R.string.italic, getItem(position).start_hour + " " + hours + " " + getItem(position).end_hour )));
		
		return convertView;
	}

	/**
	 * ViewHolder containing the texts of a time slot
	 */
	private class ViewHolder {
		/**
		 * Hours of the slot
		 */
		TextView heuresCreneau;
		/**
		 * Days of the slot
		 */
		TextView joursCreneau;
	}

	public void setData(ArrayList<Alert> alertes) {
		item = alertes;
		notifyDataSetChanged();
	}

	public ArrayList<Alert> getData() {
		return item;
	}

	/**
	 * Builds a new list without every alert whose start and end hours both equal those of
	 * alertToDelete, ignoring days and line, so several alerts can be removed at once.
	 */
	public void removeAlert(Alert alertToDelete) {
		ArrayList<Alert> temp = new ArrayList<Alert>();
		for (Alert alert : item) {
			if (!(alert.start_hour.equals(alertToDelete.start_hour) && alert.end_hour.equals(alertToDelete.end_hour))) {
				temp.add(alert);
			}
		}
		item = temp;
		notifyDataSetChanged();
	}
	public void addAlert(Alert alert) {
		item.add(alert);
		notifyDataSetChanged();
	}
	
	public void updateAlert(Alert alertToUpdate, Alert newAlert) {
		ArrayList<Alert> temp = new ArrayList<Alert>();
		for (Alert alert : item) {
			// A match needs equal id, days, line, start hour and end hour. The replacement keeps
			// the old id and order, takes the remaining fields from newAlert and passes false.
			if (!(alert.id == alertToUpdate.id && alert.days.equals(alertToUpdate.days) && alert.line.equals(alertToUpdate.line) && alert.start_hour.equals(alertToUpdate.start_hour) && alert.end_hour.equals(alertToUpdate.end_hour))) {
				temp.add(alert);
			}else {
				temp.add(new Alert(alertToUpdate.id, newAlert.line, newAlert.days, newAlert.start_hour, newAlert.end_hour, newAlert.start_hour_b, newAlert.end_hour_b, false, alertToUpdate.order));
			}
		}
		item = temp;
		notifyDataSetChanged();
	}
}
