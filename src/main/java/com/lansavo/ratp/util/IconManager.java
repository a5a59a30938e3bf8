package com.lansavo.ratp.util;

import android.content.Context;
import android.content.res.Resources;

import com.lansavo.ratp.bo.Line;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the drawables of lines and groups of lines by name: ic_GROUP_CODE_SIZE for a line (its code in lower case,
 * letters and digits only, e.g. ic_1_3b_64) and ic_group_GROUP_SIZE for a group; 0 when the app has none. Map pins
 * fall back to the plain target pins.
 */
public class IconManager {

    public enum ICON_SIZE {
        SMALL(32),
        LARGE(64);

        public final int pixels;

        ICON_SIZE(int pixels) {
            this.pixels = pixels;
        }
    }

    private final Map<String, Integer> mIds = new HashMap<>();

    public static int getGroupIconId(Resources res, String packageName, int groupId, ICON_SIZE size) {
        return res.getIdentifier("ic_group_" + groupId + "_" + size.pixels, "drawable", packageName);
    }

    public int getGroupIconId(Context context, int groupId, ICON_SIZE size) {
        return cached(context, "ic_group_" + groupId + "_" + size.pixels);
    }

    public int getLineIconId(Context context, int groupId, String lineCode, ICON_SIZE size) {
        if (lineCode == null) return 0;
        String code = lineCode.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        return cached(context, "ic_" + groupId + "_" + code + "_" + size.pixels);
    }

    public int getLineIconId(Context context, Line line, ICON_SIZE size) {
        Integer groupId = line.getGroupOfLinesId();
        return groupId == null ? 0 : getLineIconId(context, groupId, line.getCode(), size);
    }

    /** The map pin of a stop by its most important group (ic_pin_group_GROUP, _selected when selected). */
    public int getPinIcon(Context context, int groupId, boolean selected) {
        return pin(context, "ic_pin_group_" + groupId, selected);
    }

    /** The map pin of a point of interest by its type (ic_pin_poi_TYPE, _selected when selected). */
    public int getPinPoiIcon(Context context, int poiType, boolean selected) {
        return pin(context, "ic_pin_poi_" + poiType, selected);
    }

    /** The named pin, or the plain target pin (blue when selected, grey otherwise) when the app has none. */
    private int pin(Context context, String name, boolean selected) {
        int id = cached(context, selected ? name + "_selected" : name);
        return id != 0 ? id : cached(context, selected ? "blue_target_pin" : "grey_target_pin");
    }

    private synchronized int cached(Context context, String name) {
        Integer id = mIds.get(name);
        if (id == null) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            mIds.put(name, id);
        }
        return id;
    }
}
