/*
 * Renders bus line search suggestions from a cursor and maps a selected row back to a Line.
 * newView inflates the row and caches its three views in a ViewHolder tag. bindView reads the
 * suggestion's first text column as the line code and the second as the direction, clearing each
 * view when its column is null so recycled rows show no stale data. getLineAt resolves the row's
 * _id through DatabaseManager.
 */
package com.lansavo.ratp.adapters;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

/**
 * Class to manage the suggestions search 
 *
 */
public class BusSearchAdapter extends CursorAdapter {
	
	public BusSearchAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();

		String code = null;
		String text = null;

		int indexSuggestColumnText1 = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		int indexSuggestColumnText2 = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2);

		if (!cursor.isNull(indexSuggestColumnText1)) {
			code = cursor.getString(indexSuggestColumnText1);
		}

		if (!cursor.isNull(indexSuggestColumnText2)) {
			text = cursor.getString(indexSuggestColumnText2);
		}
		
		// A code such as "N12" starts with N and gets type id 6; any other code, such as "38",
		// gets 5. That id, the code and the large size together select the icon from IconHelper.
		if (code != null) {
			// night bus lines start with "N"
			int eTypeId = code.startsWith("N") ?
				6:
				5;

			viewHolder.logo.setImageDrawable(IconHelper.getLineIcon(context, eTypeId, code, IconManager.ICON_SIZE.LARGE));
			viewHolder.name.setText(context.getString(R.string.line_text_name, code));
		} else {
			viewHolder.logo.setImageDrawable(null);
			viewHolder.name.setText(null);
		}
		
		if (text != null) {
			viewHolder.direction.setText(text);
		} else {
			viewHolder.direction.setText(null);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View res = LayoutInflater.from(context).inflate(R.layout.item_bus_add_fav, null);
		
		ViewHolder holder = new ViewHolder();
		holder.logo = (ImageView) res.findViewById(R.id.logo);
		holder.name = (TextView) res.findViewById(R.id.name);
		holder.direction = (TextView) res.findViewById(R.id.direction);
		
		res.setTag(holder);
		
		return res;
	}
	
	public Line getLineAt(Context context, int position) {
		Line result = null;
		Cursor c = (Cursor) getItem(position);
		// Returns null unless the cursor is open and on a row, the row has an _id column, a
		// context is given and a DatabaseManager instance exists.
		if (c != null && !c.isClosed() && !c.isAfterLast()) {
			
			int columIdx = c.getColumnIndex("_id");
			
			if (columIdx >= 0 && context != null) {
				DatabaseManager db = DatabaseManager.getInstance(context);
				if (db != null) {
					result = db.getLineById(c.getInt(columIdx));
				}
			}
			
		}
		return result;
	}

	private class ViewHolder {
		/**
		 * Line logo
		 */
		public ImageView logo;
		
		/**
		 * Line name
		 */
		public TextView name;
		
		/**
		 * Line direction
		 */
		public TextView direction;
	}
}
