/*
 * Turns search-suggestion cursor rows into list rows. Each row shows an icon parsed from
 * SUGGEST_COLUMN_ICON_1 and the SUGGEST_COLUMN_TEXT_1 name, with the current constraint passed to
 * TextUtils.bold. It can also show a direction and a strip of network and line icons built from
 * the semicolon-separated lineCodes and lineGroups columns. newView inflates the row and stores a
 * ViewHolder in its tag, and bindView reads that tag back, so bindView only works on views made by
 * newView. swapCursor replaces the cursor and records the constraint that later binds use for
 * bolding.
 */
package com.lansavo.ratp.adapters;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.views.ParisineTextView;

public class SearchAdapter extends CursorAdapter {

    /**
     * Text handed to TextUtils.bold for every bound name; it holds whatever the last swapCursor
     * call passed and stays null until then.
     */
    private String mConstraint;

    public SearchAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        // The icon column holds a URI string, so it is parsed and loaded straight into the logo
        // view.
        holder.logo.setImageURI(Uri.parse(cursor.getString(cursor
                .getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1))));

        // Name
        final String name = cursor.getString(cursor
                .getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

        holder.name.setText(TextUtils.bold(name, this.mConstraint));

        // Direction
        final String direction = cursor.getString(cursor
                .getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2));

        // The direction line is hidden when the row has none or when it repeats the name, so the
        // same text never appears twice.
        if (direction != null && !name.equals(direction)) {
            holder.direction.setVisibility(View.VISIBLE);
            holder.direction.setText(direction);
        } else {
            holder.direction.setVisibility(View.GONE);
        }

        final String lineCodes = cursor.getString(cursor
                .getColumnIndex("lineCodes"));
        // Rows with a null or empty lineCodes value get no icon strip at all; see the else branch
        // below.
        if (!android.text.TextUtils.isEmpty(lineCodes)) {
            final String lineGroups = cursor.getString(cursor
                    .getColumnIndex("lineGroups"));

            holder.lLines.setVisibility(View.VISIBLE);
            // Rows are recycled, so icons left from the previous binding must be removed before
            // new ones are added.
            holder.lLines.removeAllViews();

            // Splitting fetched codes and group codes
            final String[] codes = lineCodes.split(";");
            // The two columns are parallel: the code at index i belongs to the group at index i.
            final String[] groups = lineGroups.split(";");
            // Getting total layout width in pixels
            // TODO: remove hard code
            int widthSpace = 1000;
            // Width budget for the strip, less the container padding and one group gap. Example:
            // padding 10 and 10 with a gap of 8 gives 1000 - 10 - 10 - 8 = 972.
            int widthLeft = widthSpace - holder.lLines.getPaddingLeft()
                    - holder.lLines.getPaddingRight()
                    - context.getResources()
                            .getDimensionPixelSize(R.dimen.dips_between_groups);
            ImageView newImage;
            TextView newText;
            Drawable d;
            // widthTaken is the width of all icons added so far; widthCodeTaken is the width of
            // the icon being placed, plus its gap for a group icon.
            int widthTaken = 0;
            int widthCodeTaken = 0;
            for (int i = 0; i < codes.length; ++i) {
                // A group icon is added only when the group changes from the previous code.
                // Example: groups "1;1;2" put group icons before index 0 and index 2 only.
                if (i == 0 || !groups[i].equals(groups[i - 1])) {
                    widthCodeTaken = 0;
                    newImage = new ImageView(context);

                    d = IconHelper.getGroupIcon(context,
                            Integer.parseInt(groups[i]), IconManager.ICON_SIZE.SMALL);

                    newImage.setImageDrawable(d);

                    // Every group icon except the first gets a left gap, and that gap counts
                    // toward the width used.
                    if (i != 0) {
                        newImage.setPadding(context.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.dips_between_groups),
                                0, 0, 0);
                        widthCodeTaken += context.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.dips_between_groups);
                    }
                    // A null drawable adds nothing and uses no width, but the line-icon step below
                    // still runs for this code.
                    if (d != null) {
                        // The icon fits only if the used width, plus the gap, plus three times the
                        // icon width, stays below the budget. Example: 900 + 8 + 3×30 = 998 is not
                        // below 972, so "..." is added and the whole loop stops.
                        if ((widthTaken + widthCodeTaken + (d
                                .getMinimumWidth() * 3)) < widthLeft) {
                            holder.lLines.addView(newImage);
                            widthCodeTaken += d.getMinimumWidth();
                            widthTaken += widthCodeTaken;
                        } else {
                            // Not enough space, let's add ...
                            newText = new ParisineTextView(context, 0);
                            newText.setText("...");
                            holder.lLines.addView(newText);
                            break;
                        }
                    }
                }
                int groupId = Integer.parseInt(groups[i]);
                // Groups 5, 6 and 3 show no per-line icon
                if ((groupId != 5)
                        && (groupId != 6)) {
                    if (groupId != 3) {
                        // Reset, so the width counted for a line icon is the drawable's width
                        // alone; its dips_between_lines padding is not added to widthTaken.
                        widthCodeTaken = 0;
                        newImage = new ImageView(context);

                        d = IconHelper.getLineIcon(context, groupId,
                                codes[i], IconManager.ICON_SIZE.SMALL);

                        newImage.setImageDrawable(d);
                        newImage.setPadding(
                                context.getResources().getDimensionPixelSize(
                                        R.dimen.dips_between_lines), 0, 0, 0);
                        if (d != null) {
                            // Here the icon width is tripled before the used width is added.
                            // Example: (0 + 20)×3 + 920 = 980 is not below 972, so "..." ends the
                            // strip.
                            if (((widthCodeTaken + d
                                    .getMinimumWidth()) * 3) + widthTaken < widthLeft) {
                                holder.lLines.addView(newImage);
                                widthCodeTaken += d.getMinimumWidth();
                                widthTaken += widthCodeTaken;
                            } else {
                                // No space left
                                newText = new ParisineTextView(context, 0);
                                newText.setText("...");
                                holder.lLines.addView(newText);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            holder.lLines.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the list view attaches the row itself.
        final View v = inflater.inflate(R.layout.item_bus_suggestion, null);

        final ViewHolder holder = new ViewHolder();
        holder.logo = (ImageView) v.findViewById(R.id.logo);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.direction = (TextView) v.findViewById(R.id.direction);
        holder.lLines = (LinearLayout) v.findViewById(R.id.llLines);
        v.setTag(holder);

        return v;
    }

    /**
     * Call this instead of changeCursor whenever the query text changes, so the bolding follows
     * the new constraint.
     */
    public void swapCursor(Cursor cursor, String constraint) {
        this.changeCursor(cursor);
        this.mConstraint = constraint;
    }

    /**
     * Filter-based views use this string, so choosing a suggestion puts only the name into the
     * text field.
     */
    @Override
    public String convertToString(Cursor cursor) {
        // only getting station name
        final String name = cursor.getString(cursor
                .getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        return name;
    }

    /**
     * Caches the row's views once in newView, so bindView avoids a findViewById call on every
     * bind.
     */
    private class ViewHolder {
        ImageView logo;
        TextView name;
        TextView direction;
        LinearLayout lLines;
    }

}
