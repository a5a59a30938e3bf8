/*
 * Backs an expandable list in which each line appears under its group with up to two direction
 * names instead of the line name, and which a text filter can narrow. The caller's map is held
 * both as the full set the filter searches and as the currently displayed model that every getter
 * reads. Group positions come from the displayed map's insertion order, rebuilt as a list on each
 * lookup. Filtering runs on Android's filter worker thread, builds a fresh map, then
 * publishResults swaps it in and notifies the list to redraw.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.model.Direction;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LinesDialogAdapter extends BaseExpandableListAdapter implements Filterable {

    private final Context mContext;

    /**
     * Unfiltered source that is never reassigned, so every constraint is matched against all lines
     * rather than against the last result.
     */
    private final LinkedHashMap<GroupOfLines,ArrayList<Line>> mCompleteLines;
    /**
     * Map the list currently shows; it starts as the same instance as mCompleteLines and is
     * replaced only in publishResults.
     */
    private LinkedHashMap<GroupOfLines,ArrayList<Line>> item;

    /**
     * Caches the icon and both direction views in the row's tag so recycled rows avoid
     * findViewById.
     */
    static class ChildViewHolder {
        ImageView icon;
        TextView direction1;
        TextView direction2;
    }

    /**
     * @param context
     *            the current context
     * @param lines
     *            lines
     */
    public LinesDialogAdapter(final Context context,
            final LinkedHashMap<GroupOfLines,ArrayList<Line>> lines) {
        mContext = context;
        // Until a filter runs, the displayed map and the full map are the caller's same instance.
        this.item = lines;
        this.mCompleteLines = lines;
    }

    @Override
    public Line getChild(final int groupPosition, final int childPosition) {
        return item.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return item.get(getGroup(groupPosition)).get(childPosition).getId().intValue();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, View convertView, final ViewGroup parent) {

        final Line child = getChild(groupPosition, childPosition);
        ChildViewHolder holder;


        // Without a recycled row, the dialog row layout is inflated and a holder is attached;
        // otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ligne_dialog, null);
            holder = new ChildViewHolder();
            holder.icon = convertView.findViewById(R.id.ico_ligne);
            holder.direction1 = convertView.findViewById(R.id.line_list_dir1);
            holder.direction2 = convertView.findViewById(R.id.line_list_dir2);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        
        // The icon is chosen from the id of the group at this position rather than from an id read
        // from the line.
        final Drawable drawable = IconHelper.getLineIcon(mContext, getGroup(groupPosition).getId().intValue(), child, IconManager.ICON_SIZE.LARGE);
        holder.icon.setImageDrawable(drawable);
        // The content description joins the group name and the line name with a space.
        holder.icon.setContentDescription(String.format("%1$s %2$s", getGroup(groupPosition).getName(), child.getName()));

        // The first direction fills the first view; its name is formatted into the italic string
        // resource and parsed as HTML before display.
        if (child.getDirections() != null && child.getDirections().size() > 0) {
            holder.direction1.setText(Html.fromHtml(mContext.getString(
                    R.string.italic, child.getDirections().get(0).getName())));
        }
        else {
            // Clearing is required because a recycled row would otherwise still show the previous
            // line's direction.
            holder.direction1.setText("");
        }
        // The second view is filled only when there are at least two directions, so a
        // one-direction line shows its first direction and a blank second view.
        if (child.getDirections() != null && child.getDirections().size() > 1) {
            holder.direction2.setText(Html.fromHtml(mContext.getString(
                    R.string.italic, child.getDirections().get(1).getName())));
        }
        else {
            holder.direction2.setText("");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return item.get(getGroup(groupPosition)).size();
    }

    @Override
    public GroupOfLines getGroup(final int groupPosition) {
        // A new key list is built on each call, so a position is the key at that index in
        // insertion order; positions past the key count throw.
        return new ArrayList<>(item.keySet()).get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return item.keySet().size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // One-based position ids that move when filtering drops groups, matching hasStableIds
        // returning false.
        return groupPosition + 1;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
            View convertView, final ViewGroup parent) {
        final GroupOfLines group = getGroup(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.right_menu_titre_dialog, null);
        }
        // title
        final TextView title  = convertView.findViewById(R.id.right_menu_title);
        // Group titles are upper-cased with French locale rules, independent of the device
        // language.
        title.setText(group.getName().toUpperCase(Locale.FRENCH));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // Replaces the displayed map with the filter's result and notifies, so every
                // getter reads the new groups on redraw.
                item = (LinkedHashMap<GroupOfLines,ArrayList<Line>>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults res = new FilterResults();
                // A null or empty constraint hands back the complete map itself; count holds the
                // number of groups, not lines.
                if (constraint == null || constraint.length() == 0) {
                    res.values = mCompleteLines ;
                    res.count = mCompleteLines.size();
                } else {
                    final LinkedHashMap<GroupOfLines, ArrayList<Line>> filteredResults = new LinkedHashMap<>();
                    
                    final String normalizedConstraint = TextUtils.normalize(constraint.toString());
                    
                    // Iterating the full map in order keeps groups and lines in their original
                    // sequence within the filtered map.
                    for (final GroupOfLines key : mCompleteLines.keySet()) {
                        final ArrayList<Line> lines = new ArrayList<>();
                        for (final Line l : mCompleteLines.get(key)) {
                            // A line is kept if its normalized code contains the normalized
                            // constraint; otherwise each direction name is tested, and the break
                            // adds the line at most once.
                            if (TextUtils.normalize(l.getCode()).indexOf(normalizedConstraint) >= 0) {
                                lines.add(l);
                            } else {
                                for (final Direction dir : l.getDirections()) {
                                    if (TextUtils.normalize(dir.getName()).indexOf(normalizedConstraint) >= 0) {
                                        lines.add(l);
                                        break;
                                    }
                                }
                            }
                        }

                        // Groups without any matching line are dropped, so group positions and ids
                        // shift after filtering.
                        if (!lines.isEmpty()) {
                            filteredResults.put(key, lines);
                        }
                    }

                    res.values = filteredResults;
                    res.count = filteredResults.size();
                }
                return res;
            }
        };
    }
    
}
