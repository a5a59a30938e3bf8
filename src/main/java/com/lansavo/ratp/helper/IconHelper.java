/*
 * Resolves line, group and traffic-state icons through the application's IconManager and lays them
 * out as a row of small images. The lookup methods fetch RatpApplication.getInstance() and return
 * null, 0 or -1 when it or the context is missing, so callers must test the result. The three fill
 * methods share one pass: clear the layout, deduplicate and sort the lines, draw a group icon each
 * time the group id changes and then the line icon, and stop with a "..." text once the estimated
 * width would reach the screen width minus padding. Smaller helpers convert drawables to bitmaps,
 * map alert line labels to database ids and build station dots.
 */
package com.lansavo.ratp.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.IconManager.ICON_SIZE;
import com.lansavo.ratp.views.ParisineTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IconHelper {

	/**
	 * Returns null when the context, its resources, the line, its code or the application instance
	 * is missing. A line with an id is resolved through IconManager, and any NotFoundException
	 * from getDrawable is swallowed, so a stale resource id yields null rather than an exception.
	 */
	public static Drawable getLineIcon(Context context, int groupId, Line line, ICON_SIZE size) {
		Drawable drawable = null;

		RatpApplication app = RatpApplication.getInstance();
		if (context == null || context.getResources() == null
				|| line == null || app == null || line.getCode() == null) {
			return drawable;
		}

		if(line.getId() == null) {
			// dans le cas où la ligne ne vient pas de la base
			// (une ligne d'alerte par exemple), on utilise
			// la version par code de la méthode
			drawable = getLineIcon(context, groupId, line.getCode(), size);
		} else {
			Resources ress = context.getResources();
			IconManager iconManager = app.getIconManager();
			int iconId = iconManager.getLineIconId(context, groupId, line.getCode(), size);
			// An id of 0 means IconManager found no icon, so getDrawable is skipped and null is
			// returned.
			if (iconId != 0) {
				try {
					drawable = ress.getDrawable(iconId);
				} catch (NotFoundException e) {

				}
			}
		}

		return drawable;
	}

	/**
	 * Resolves the icon from group id and code alone. Unlike the Line overload, a
	 * NotFoundException from getDrawable is not caught and reaches the caller; null comes back for
	 * a missing context, resources or application, or an icon id of 0.
	 */
	public static Drawable getLineIcon(Context context, int groupId, String lineCode, ICON_SIZE size, int lineId) {
		RatpApplication app = RatpApplication.getInstance();
		if (context == null || context.getResources() == null || app == null) {
			return null;
		}

		Resources ress = context.getResources();
		IconManager iconManager = app.getIconManager();
		int iconId = iconManager.getLineIconId(context, groupId, lineCode, size);
		if (iconId != 0) {
			return ress.getDrawable(iconId);
		}
		return null;
	}

	/**
	 * Same lookup as the overload taking a line id; the Line overload still calls this one for
	 * lines without a database id.
	 */
	@Deprecated
	public static Drawable getLineIcon(Context context, int groupId, String lineCode, ICON_SIZE size) {
    	RatpApplication app = RatpApplication.getInstance();
    	if (context == null || context.getResources() == null || app == null) {
    		return null;
    	}

    	IconManager iconManager = app.getIconManager();
    	int iconId = iconManager.getLineIconId(context, groupId, lineCode, size);
    	if (iconId != 0) {
    		return context.getResources().getDrawable(iconId);
    	}
    	return null;
	}

	/**
	 * Looks the line up in the database by group id and code, then delegates to the Line overload.
	 * Returns -1 when no line is found, while the delegate returns 0 when the application instance
	 * is missing, so both -1 and 0 signal that no icon id is available.
	 */
	public static int getLineIconId(Context context, int groupId, String lineCode, ICON_SIZE size) {
		int lineId = DatabaseManager.getInstance(context).getLineIdFromCode(groupId, lineCode);
		Line line = DatabaseManager.getInstance(context).getLineById(lineId);
		if(line == null) {
			return -1;
		}
		return getLineIconId(context, line, size);
	}

	/**
	 * Returns 0 without calling IconManager when the application instance is null.
	 */
	public static int getLineIconId(Context context, Line line, ICON_SIZE size) {
		int iconId = 0;

		RatpApplication app = RatpApplication.getInstance();
		if (app != null) {
			IconManager iconManager = app.getIconManager();
			iconId = iconManager.getLineIconId(context, line, size);
		}

		return iconId;
	}

	/**
	 * SLOW maps to the perturbed overlay, CRITICAL and NO_TRAFFIC to the interrupted one, with the
	 * 64 variant for LARGE and the 32 variant for any other size. A null state or any other state
	 * returns -1, which getLineIconWithState reads as no overlay.
	 */
	public static int getIconPerturbation(ICON_SIZE size, LineState lineState) {
		if(lineState != null) {
			if(lineState.state == TRAFFIC_STATE.SLOW) {
				return (size == ICON_SIZE.LARGE)
						? R.drawable.ic_perturbation_perturbe_64
								: R.drawable.ic_perturbation_perturbe_32;
			} else if(lineState.state == TRAFFIC_STATE.CRITICAL
					|| lineState.state == TRAFFIC_STATE.NO_TRAFFIC) {
				return  (size == ICON_SIZE.LARGE)
						? R.drawable.ic_perturbation_interrompu_64
								: R.drawable.ic_perturbation_interrompu_32;
			}
		}
		return -1;
	}

	/**
	 * Returns null when the application is missing or IconManager finds no line icon, so a state
	 * overlay is never drawn on its own.
	 */
	public static Drawable getLineIconWithState(Context context, int groupId, String lineCode, ICON_SIZE size, LineState lineState) {
		LayerDrawable ld = null;
		Resources ress = null;
		int drawableId = 0;

		RatpApplication app = RatpApplication.getInstance();

		if (app != null) {
			IconManager iconManager = app.getIconManager();
			drawableId = iconManager.getLineIconId(context, groupId, lineCode, size);
		}

		if (drawableId != 0) {
			ress = context.getResources();
		} else {
			return null;
		}

		int iconStateId = getIconPerturbation(size, lineState);

		Drawable LineIcon = null;
		Drawable stateIcon = null;


		LineIcon = ress.getDrawable(drawableId);

		if(iconStateId != -1) {
			stateIcon = ress.getDrawable(iconStateId);
		}

		// The array is sized to the layers actually present, one without an overlay and two with
		// one, so LayerDrawable never receives a null layer.
		Drawable[] layers = new Drawable[stateIcon == null ? 1 : 2];
		layers[0] = LineIcon;

		if(stateIcon != null) {
			layers[1] = stateIcon;
		}

		ld = new LayerDrawable(layers);
		// Only layer 0 gets a right inset of perturbation_padding, which widens the
		// LayerDrawable's intrinsic width by that amount and keeps the line icon to the left,
		// while the overlay layer spans the full bounds.
		ld.setLayerInset(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.perturbation_padding), 0);

		return ld;
	}

	/**
	 * Returns null when getGroupIconId reports 0, which also covers a null context.
	 */
	public static Drawable getGroupIcon(Context context, int groupId, ICON_SIZE size) {
		int iconId = getGroupIconId(context, groupId, size);

		if (iconId != 0) {
			return context.getResources().getDrawable(iconId);
		}

		return null;
	}

	/**
	 * Returns 0 when the context, its resources or the application instance is missing; otherwise
	 * the IconManager result is passed through as is.
	 */
	public static int getGroupIconId(Context context, int groupId, ICON_SIZE size) {
		int iconId = 0;

		if(context != null) {
			Resources res = context.getResources();

			if(res != null) {
	    		RatpApplication app = RatpApplication.getInstance();
	    		if(app != null) {
					IconManager iconManager = app.getIconManager();
					return iconManager.getGroupIconId(context, groupId, size);
				}
			}
		}

		return iconId;
	}

	/**
	 * Never returns null for a missing group icon, falling back to defaultResId. The context must
	 * not be null, since the fallback path calls getResources on it.
	 */
	public static Drawable getGroupIcon(Context context, int groupId, ICON_SIZE size, int defaultResId) {
		int iconId = getGroupIconId(context, groupId, size);

		if (iconId != 0) {
			return context.getResources().getDrawable(iconId);
		} else {
			return context.getResources().getDrawable(defaultResId);
		}

	}

    /**
     * Fills the row with group and line icons, skipping the line whose id equals excludedLineId.
     * Group icons are drawn for every group, but line icons are left out for groups 3, 5 and 6.
     */
    public static void fillLinesLayout (Context context, LinearLayout icons, List<Line> stopplaceLinesNotSorted, int excludedLineId) {
    	int maxWidth;
    	int nbCurrentIcons = 0;
    	int dips = 0;

    	// Existing children are removed first, so repeated calls on the same layout do not stack
    	// icons.
    	icons.removeAllViews();

    	// get screen metrics
  		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
  		// available width = screen width - padding
   		maxWidth = metrics.widthPixels - icons.getPaddingLeft() - icons.getPaddingRight();

    	// delete duplicates from list
    	List<Line> stopplaceLines = new ArrayList<Line>();
    	// Deduplicates with contains, that is Line.equals, keeping first occurrences, before
    	// sorting in Line's natural order.
    	for(Line linetoexclude : stopplaceLinesNotSorted) {
    		if(!stopplaceLines.contains(linetoexclude)) {
    			stopplaceLines.add(linetoexclude);
    		}
    	}

    	Collections.sort(stopplaceLines);

    	// lastGroupId holds the group of the last group icon attempted and starts at -1, so the
    	// first group gets no leading spacing; listLineId records line ids already drawn so the
    	// same id never gets a second icon.
    	int lastGroupId = -1;
    	List<Integer> listLineId = new ArrayList<Integer>();

    	// add icons until the available width is reached, then display "..."
    	for (int i = 0; i < stopplaceLines.size(); i++) {
    		// The excluded line is skipped before the group check, so it neither draws nor updates
    		// lastGroupId; a group holding only that line gets no icon.
    		if(stopplaceLines.get(i).getId() == excludedLineId) {
    			continue;
    		}

    		if(i == 0 || stopplaceLines.get(i).getGroupOfLines().getId() != lastGroupId) {

    			int sizeToAdd = 0;

    			ImageView img = new ImageView(context);

    			Drawable drawable = IconHelper.getGroupIcon(
    					context,
    					stopplaceLines.get(i).getGroupOfLines().getId(),
    					IconManager.ICON_SIZE.SMALL);
    			if(drawable != null) {

    				img.setImageDrawable(drawable);

    				if(lastGroupId != -1) {
    					img.setPadding(
							context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups),
							0,
							0,
							0);
        				sizeToAdd += context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);
    				}

    				// The test adds three times the icon width and any group spacing to the
    				// running total. Example: maxWidth 1040 (a 1080px screen minus 20px padding on
    				// each side), total 0, a 40px group icon and no spacing give 0 + 120 + 0 <
    				// 1040, so the icon is added and the total becomes 40.
    				if( (nbCurrentIcons + drawable.getMinimumWidth() * 3 + sizeToAdd ) >= maxWidth ) {
        				TextView tv = new ParisineTextView(context, 0);
        				tv.setText("...");

        				icons.addView(tv);

        				return; //On s'arrete quand l'on depasse la limite
        			}

					icons.addView(img);

					sizeToAdd += drawable.getMinimumWidth();
					// The total grows by the icon width plus the group spacing held in sizeToAdd;
					// that spacing is applied as left padding on the image itself.
					nbCurrentIcons += sizeToAdd;
    			}

    			lastGroupId = stopplaceLines.get(i).getGroupOfLines().getId();
    		}


			// Lines of groups 3, 5 and 6 stop here after their group icon, so they never add a
			// line icon or enter listLineId.
			if ( stopplaceLines.get(i).getGroupOfLines().getId() == 3 ||
					stopplaceLines.get(i).getGroupOfLines().getId() == 5 ||
					stopplaceLines.get(i).getGroupOfLines().getId() == 6) {
				continue;
			}

			int sizeToAdd = 0;

			ImageView img = new ImageView(context);

			if(stopplaceLines.get(i) != null && !listLineId.contains(stopplaceLines.get(i).getId())) {

    			Drawable drawable = IconHelper.getLineIcon(
        				context,
        				stopplaceLines.get(i).getGroupOfLines().getId(),
        				stopplaceLines.get(i),
        				IconManager.ICON_SIZE.SMALL);

    			if(drawable == null) {
    				continue;
    			}

    			listLineId.add(stopplaceLines.get(i).getId());

    			img.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dips_between_lines), 0, 0, 0);
				img.setImageDrawable(drawable);

				// sizeToAdd is 0 here, so the test is three times the line icon width plus the
				// total. Example: total 40 and a 30px icon give 90 + 40 = 130, under 1040, so the
				// icon is added and the total becomes 70. The dips_between_lines padding is not
				// counted, and dips stays 0.
				if( ((drawable.getMinimumWidth() + sizeToAdd ) * 3 ) + nbCurrentIcons >= maxWidth ) {
    				TextView tv = new ParisineTextView(context, 0);
    				tv.setText("...");
    				icons.addView(tv);

    				return; //On s'arrete quand l'on depasse la limite
    			}

				icons.addView(img);

				sizeToAdd += drawable.getMinimumWidth();

        		nbCurrentIcons = nbCurrentIcons + sizeToAdd + dips;
			}
    	}
    }

    /**
     * Same pass without exclusion or per-id tracking, with the group spacing subtracted once from
     * the available width. The flags decide whether lines of group 3 (withTransilienLogo) and of
     * groups 5 and 6 (withBusLogo) get a line icon; their group icons are always drawn. Group and
     * line images also receive content descriptions.
     */
    public static void fillLinesLayout (Context context, LinearLayout icons, List<Line> stopplaceLinesNotSorted, boolean withBusLogo, boolean withTransilienLogo) {
    	int maxWidth;
    	int nbCurrentIcons = 0;
    	int dips = 0;

    	icons.removeAllViews();

    	// get screen metrics
  		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
  		// available width = screen width - padding - space between groups
   		maxWidth = metrics.widthPixels
   				- icons.getPaddingLeft()
   				- icons.getPaddingRight()
   				- context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);

    	// delete duplicates from list
    	List<Line> stopplaceLines = new ArrayList<Line>();
    	for(Line linetoexclude : stopplaceLinesNotSorted) {
    		if(!stopplaceLines.contains(linetoexclude)) {
    			stopplaceLines.add(linetoexclude);
    		}
    	}

    	Collections.sort(stopplaceLines);

    	// add icons until the available width is reached, then display "..."
    	for (int i = 0; i < stopplaceLines.size(); i++) {

    		// A group icon is drawn when the group id differs from the previous line's, so it
    		// appears once per run of equal group ids in sorted order; i != 0 then decides whether
    		// leading group spacing is added.
    		if(i == 0 || stopplaceLines.get(i).getGroupOfLines().getId() != stopplaceLines.get(i-1).getGroupOfLines().getId()) {

    			int sizeToAdd = 0;

    			ImageView img = new ImageView(context);

    			Drawable drawable = IconHelper.getGroupIcon(
    					context,
    					stopplaceLines.get(i).getGroupOfLines().getId(),
    					IconManager.ICON_SIZE.SMALL);
    			if(drawable != null) {
    				img.setImageDrawable(drawable);
    				// set accessibility
    				ContentDescriptionUtils.setGroupOfLinesContentDescription(context, img, stopplaceLines.get(i).getGroupOfLines().getId());
    				if(i != 0) {
    					img.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups), 0, 0, 0);
	        			sizeToAdd += context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);
    				}

    				if( (nbCurrentIcons + drawable.getMinimumWidth() * 3 + sizeToAdd ) >= maxWidth ) {
        				TextView tv = new ParisineTextView(context, 0);
        				tv.setText("...");

        				icons.addView(tv);

        				return; //On s'arrete quand l'on depasse la limite
        			}

					icons.addView(img);

					sizeToAdd += drawable.getMinimumWidth();
					nbCurrentIcons += sizeToAdd;
    			}
    		}

			if (!withTransilienLogo
					&& stopplaceLines.get(i).getGroupOfLines().getId() == 3) {
				continue;
			}
			if (!withBusLogo
					&& (stopplaceLines.get(i).getGroupOfLines().getId() == 5 || stopplaceLines.get(i)
							.getGroupOfLines().getId() == 6)) {
				continue;
			}

			int sizeToAdd = 0;

			ImageView img = new ImageView(context);

			Drawable drawable = IconHelper.getLineIcon(
					context,
					stopplaceLines.get(i).getGroupOfLines().getId(),
					stopplaceLines.get(i),
					IconManager.ICON_SIZE.SMALL);

			if(drawable != null) {
				img.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dips_between_lines), 0, 0, 0);
				img.setImageDrawable(drawable);
				// The line code serves as the spoken description of the icon.
				img.setContentDescription(stopplaceLines.get(i).getCode());

				if( ((drawable.getMinimumWidth() + sizeToAdd ) * 3 ) + nbCurrentIcons >= maxWidth ) {
    				TextView tv = new ParisineTextView(context, 0);
    				tv.setText("...");
    				icons.addView(tv);

    				return; //On s'arrete quand l'on depasse la limite
    			}

				icons.addView(img);

				sizeToAdd += drawable.getMinimumWidth();

        		nbCurrentIcons = nbCurrentIcons + sizeToAdd + dips;
			}
    	}
    }

    /**
     * Loads each id from the database, dropping ids with no line and duplicates by Line.equals,
     * then lays out every line with no group filtering, using the line name as description.
     */
    public static void fillLinesLayoutFromIds (Context context, LinearLayout icons, List<Integer> lineIds) {
    	int maxWidth;
    	int nbCurrentIcons = 0;
    	int dips = 0;

    	icons.removeAllViews();

    	// get screen metrics
  		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
  		// available width = screen width - padding - space between groups
   		maxWidth = metrics.widthPixels - icons.getPaddingLeft() - icons.getPaddingRight()
   				- context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);

    	// load lines and delete duplicates
    	List<Line> stopplaceLines = new ArrayList<Line>();
    	for(Integer lineId : lineIds) {
    		// DatabaseManager.getInstance is called once per id; an empty id list leaves the
    		// layout empty.
    		Line line = DatabaseManager.getInstance(context).getLineById(lineId);
    		if(line != null && !stopplaceLines.contains(line)) {
    			stopplaceLines.add(line);
    		}
    	}

    	Collections.sort(stopplaceLines);

    	// add icons until the available width is reached, then display "..."
    	for (int i = 0; i < stopplaceLines.size(); i++) {

    		if(i == 0 || stopplaceLines.get(i).getGroupOfLines().getId() != stopplaceLines.get(i-1).getGroupOfLines().getId()) {

    			int sizeToAdd = 0;

    			ImageView img = new ImageView(context);

    			Drawable drawable = IconHelper.getGroupIcon(
    					context,
    					stopplaceLines.get(i).getGroupOfLines().getId(),
    					IconManager.ICON_SIZE.SMALL);
    			if(drawable != null) {
    				img.setImageDrawable(drawable);
    				// set accessibility
    				ContentDescriptionUtils.setGroupOfLinesContentDescription(context, img, stopplaceLines.get(i).getGroupOfLines().getId());
    				if(i != 0) {
    					img.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups), 0, 0, 0);
	        			sizeToAdd += context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);
    				}

    				if( (nbCurrentIcons + drawable.getMinimumWidth() * 3 + sizeToAdd ) >= maxWidth ) {
        				TextView tv = new ParisineTextView(context, 0);
        				tv.setText("...");

        				icons.addView(tv);

        				return; //On s'arrete quand l'on depasse la limite
        			}

					icons.addView(img);

					sizeToAdd += drawable.getMinimumWidth();
					nbCurrentIcons += sizeToAdd;
    			}
    		}

			int sizeToAdd = 0;

			ImageView img = new ImageView(context);

			Drawable drawable = IconHelper.getLineIcon(
					context,
					stopplaceLines.get(i).getGroupOfLines().getId(),
					stopplaceLines.get(i),
					IconManager.ICON_SIZE.SMALL);

			if(drawable != null) {
				img.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dips_between_lines), 0, 0, 0);
				img.setImageDrawable(drawable);
				img.setContentDescription(stopplaceLines.get(i).getName());

				if( ((drawable.getMinimumWidth() + sizeToAdd ) * 3 ) + nbCurrentIcons >= maxWidth ) {
    				TextView tv = new ParisineTextView(context, 0);
    				tv.setText("...");
    				icons.addView(tv);

    				return; //On s'arrete quand l'on depasse la limite
    			}

				icons.addView(img);

				sizeToAdd += drawable.getMinimumWidth();

        		nbCurrentIcons = nbCurrentIcons + sizeToAdd + dips;
			}
    	}
    }

	/**
	 * A BitmapDrawable hands back the bitmap it holds, so changes to the result show in the
	 * drawable. Other drawables are rendered into a new ARGB_8888 bitmap at their intrinsic size;
	 * one reporting no intrinsic size (-1) makes createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap (Drawable drawable) {
	    Bitmap bitmap = null;

	    if(drawable == null) {
	    	return null;
	    } else if (drawable instanceof BitmapDrawable) {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        return bitmapDrawable.getBitmap();
	    }

	    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    // Bounds are set to the canvas size so the drawable fills the whole bitmap instead of
	    // using whatever bounds it had before.
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);

	    return bitmap;
	}

	/**
	 * Strips the mode prefixes, lowercases the rest and uppercases its first character, then
	 * queries the provider by code. Returns 0 when no row matches; with several matches the first
	 * row wins.
	 */
	public static int getLineIdFromAlertLine(Context context, String line) {
		String lineCode = line
				.replace("Métro-", "")
				.replace("Tramway-", "")
				.replace("RER-", "");


		lineCode = lineCode.toLowerCase();
	    char c = lineCode.charAt(0); //needed to convert to uppercase using standard function
	    char c_upper = Character.toUpperCase(c);
	    // Only the first character is uppercased, later occurrences of it are kept.
	    // Example: "RER-A" becomes "a", then "A".
	    lineCode = c_upper + lineCode.substring(1);

	    Cursor cursor = context.getContentResolver().query(
	    		RATPProvider.LINE_CONTENT_URI,
	    		new String[] {"_id"},
	    		"code = ?",
				new String[] { lineCode }, null);

		int lineId = 0;

		// The cursor is closed on both branches; moveToFirst is needed because a fresh cursor sits
		// before its first row.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			lineId = cursor.getInt(cursor.getColumnIndex("_id"));

			cursor.close();
		} else {
			cursor.close();
		}

		return lineId;
	}

	/**
	 * Builds Line objects from parallel arrays, pairing lineCodes[i] with groupIds[i]. A repeated
	 * code is dropped even under another group, keeping the first pair. groupIds must be at least
	 * as long as lineCodes and hold integers, or parseInt throws NumberFormatException. The lines
	 * carry no id, so getLineIcon resolves them by code.
	 */
	public static List<Line> getLines(String[] groupIds, String[] lineCodes) {
		List<String> temp = new ArrayList<String>();
		List<Line> lines = new ArrayList<Line>(lineCodes.length);

		for(int i = 0; i < lineCodes.length; i++) {
			if(!temp.contains(lineCodes[i])) {
				temp.add(lineCodes[i]);
				Line line = new Line();
				line.setCode(lineCodes[i]);
				GroupOfLines group = new GroupOfLines(Integer.parseInt(groupIds[i]), "");
				line.setGroupOfLines(group);
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * get a GradientDrawable according to the given color, used to display
	 * colored points in stations
	 * @param context context needed to access resources
	 * @param color color of the station point
	 * @return the GradientDrawable
	 */
	public static Drawable getStationPoint(Context context, int color) {
		GradientDrawable circleDr = new GradientDrawable();
		circleDr.setColor(color);
		circleDr.setShape(GradientDrawable.OVAL);
		// getDimension returns pixels as a float and the cast truncates, so 10.5 becomes 10.
		circleDr.setSize((int)context.getResources().getDimension(R.dimen.stations_points_size),
				(int)context.getResources().getDimension(R.dimen.stations_points_size));

		return circleDr;
	}
}
