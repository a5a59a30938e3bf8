/*
 * Holds a map style as a bit set and changes it through small bitwise helpers: 1 is photo, 2
 * traffic, 4 transport, 8 bike path, 16 night and 32 GPS, so named styles are sums such as
 * NIGHT_TRAFFIC, which is 18. Each mutator goes through setStyle or setFamily into applyStyle.
 * applyStyle records whether the photo, night or GPS bits changed and calls loadStyle only when
 * the style or family differs. The toggle and Only methods clear the other two of traffic,
 * transport and bike path, while night and photo combine freely. Subclasses apply the result to a
 * map through the abstract methods.
 */
package com.calvevel.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.calvevel.map.domain.IMapStyle;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Deprecated
public abstract class MapStyle implements IMapStyle {
    /**
     * STANDARD and DAY share 0: no photo, no night and no overlay bit.
     */
    public static final int STANDARD = 0;
    public static final int DAY = 0;
    public static final int PHOTO = 1;
    public static final int DAY_TRAFFIC = 2;
    public static final int PHOTO_TRAFFIC = 3;
    public static final int DAY_TRANSPORT = 4;
    public static final int PHOTO_TRANSPORT = 5;
    public static final int DAY_BIKE_PATH = 8;
    public static final int PHOTO_BIKE_PATH = 9;
    public static final int NIGHT = 16;
    public static final int NIGHT_TRAFFIC = 18;
    public static final int NIGHT_TRANSPORT = 20;
    public static final int NIGHT_BIKE_PATH = 24;
    public static final int GPS_DAY = 32;
    public static final int GPS_NIGHT = 48;
    /**
     * -1 has every bit set. The constructor starts mStyle there, so the first applyStyle always
     * sees a different style.
     */
    protected static final int NONE = -1;
    protected static final int TRAFFIC = 2;
    protected static final int TRANSPORT = 4;
    protected static final int BIKE_PATH = 8;
    protected static final int GPS = 32;
    static final String JSON_EXTENSION = ".json";
    String styleUrl;
    @Style
    protected int mStyle;
    private Family family;
    boolean initialized;
    boolean styleChanged;
    Context context;

    /**
     * True when the bits under mask equal value. The two-argument form checks that every bit of
     * flag is set.
     */
    protected static boolean isEnabled(int style, int mask, int value) {
        return (style & mask) == value;
    }

    protected static boolean isEnabled(int style, int flag) {
        return isEnabled(style, flag, flag);
    }

    protected static int toggle(int style, int flag) {
        return style ^ flag;
    }

    /**
     * Flips flag, then clears excluded. Example: with traffic on (2), toggleTransport gives 2 ^ 4
     * = 6, and clearing 2 and 8 leaves 4.
     */
    protected static int toggle(int style, int flag, int excluded) {
        return toggle(style, flag) & ~excluded;
    }

    protected static int disable(int style, int flag) {
        return style & ~flag;
    }

    protected static int enable(int style, int flag) {
        return style | flag;
    }

    /**
     * XOR leaves the bits that differ, and the mask keeps only the bits that matter.
     */
    protected static boolean hasChanged(int oldStyle, int newStyle, int mask) {
        return ((oldStyle ^ newStyle) & mask) != 0;
    }

    MapStyle(Context context, @Style int style) {
        this(context, style, Family.DEFAULT_FAMILY);
    }

    /**
     * Keeps the application context, so the style does not hold on to an Activity. Because mStyle
     * starts at -1, loadStyle runs for any style other than -1. styleChanged starts true for a
     * style such as 0, whose masked bits all differ from -1.
     */
    MapStyle(Context context, @Style int style, @NonNull Family family) {
        this.mStyle = -1;
        this.family = Family.DEFAULT_FAMILY;
        this.initialized = false;
        this.styleChanged = false;
        this.context = context.getApplicationContext();
        this.applyStyle(style, family);
    }

    /**
     * Copies only the context and the style bits; the family goes back to DEFAULT_FAMILY.
     */
    MapStyle(MapStyle other) {
        this(other.context, other.mStyle);
    }

    final void disableBikePath() {
        this.setStyle(disable(this.mStyle, BIKE_PATH));
    }

    /**
     * Sets bike path and clears traffic and transport, whatever their earlier state.
     */
    final void enableBikePathOnly() {
        this.setStyle(disable(enable(this.mStyle, BIKE_PATH), TRANSPORT | TRAFFIC));
    }

    @Style
    final int getStyle() {
        return this.mStyle;
    }

    final void toggleBikePath() {
        this.setStyle(toggle(this.mStyle, BIKE_PATH, TRANSPORT | TRAFFIC));
    }

    final void toggleNightMode() {
        this.setStyle(toggle(this.mStyle, NIGHT));
    }

    final void toggleTraffic() {
        this.setStyle(toggle(this.mStyle, TRAFFIC, TRANSPORT | BIKE_PATH));
    }

    final void toggleTransport() {
        this.setStyle(toggle(this.mStyle, TRANSPORT, TRAFFIC | BIKE_PATH));
    }

    final void disableNightMode() {
        this.setStyle(disable(this.mStyle, NIGHT));
    }

    final void disableTraffic() {
        this.setStyle(disable(this.mStyle, TRAFFIC));
    }

    final void disableTransport() {
        this.setStyle(disable(this.mStyle, TRANSPORT));
    }

    final void disablePhoto() {
        this.setStyle(disable(this.mStyle, PHOTO));
    }

    final void enableNightMode() {
        this.setStyle(enable(this.mStyle, NIGHT));
    }

    final void enablePhoto() {
        this.setStyle(enable(this.mStyle, PHOTO));
    }

    final void enableTrafficOnly() {
        this.setStyle(disable(enable(this.mStyle, TRAFFIC), TRANSPORT | BIKE_PATH));
    }

    final void enableTransportOnly() {
        this.setStyle(disable(enable(this.mStyle, TRANSPORT), TRAFFIC | BIKE_PATH));
    }

    final void applyStyle(@Style int style, @NonNull Family family) {
        int previousStyle = this.mStyle;
        if (previousStyle != style || this.family != family) {
            // Toggling traffic, transport or bike path alone leaves styleChanged false, although
            // loadStyle still runs.
            this.styleChanged = hasChanged(previousStyle, style, PHOTO | NIGHT | GPS);
            this.mStyle = style;
            this.family = family;
            this.loadStyle();
        }

    }

    final void setFamily(Family family) {
        this.applyStyle(this.mStyle, family);
    }

    abstract void applyToMap(MapboxMap map);

    abstract void updateOverlays(MapboxMap map);

    abstract void updateBackgroundPois(MapboxMap map, List<ActiveBackgroundPOI> pois);

    final Family getFamily() {
        return this.family;
    }

    final void setStyle(@Style int style) {
        this.applyStyle(style, this.family);
    }

    protected static boolean isDisabled(int style, int flag) {
        return !isEnabled(style, flag);
    }

    @Override
    public final boolean isUsingStandard() {
        return isDisabled(this.mStyle, PHOTO);
    }

    @Override
    public boolean isUsingPhoto() {
        return isEnabled(this.mStyle, PHOTO);
    }

    @Override
    public boolean isNightModeEnabled() {
        return isEnabled(this.mStyle, NIGHT);
    }

    @Override
    public boolean isDayModeEnabled() {
        return isDisabled(this.mStyle, NIGHT);
    }

    @Override
    public boolean isTrafficEnabled() {
        return (this.mStyle & TRAFFIC) == TRAFFIC;
    }

    @Override
    public boolean isBikePathEnabled() {
        return (this.mStyle & BIKE_PATH) == BIKE_PATH;
    }

    @Override
    public boolean isTransportEnabled() {
        return (this.mStyle & TRANSPORT) == TRANSPORT;
    }

    @Override
    public boolean isGPS() {
        return isEnabled(this.mStyle, GPS);
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Style {
    }

    public enum Family {
        DEFAULT_FAMILY,
        MAAS_IDF_FAMILY;
    }
}
