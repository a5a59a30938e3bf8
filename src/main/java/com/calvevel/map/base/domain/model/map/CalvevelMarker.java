package com.calvevel.map.base.domain.model.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.garbetix.sdk.annotations.MarkerAccessor;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.R;
import com.calvevel.map.base.presentation.MapController;
import com.calvevel.map.base.presentation.layer.MarkerOptionsHolder;
import com.calvevel.map.base.utils.LatLngUtils;
import com.calvevel.utils.Logger;
import com.calvevel.utils.MarkerBitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.maplibre.android.annotations.MarkerOptions;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Public wrapper around an SDK marker symbol. It adds tap and InfoWindow listeners, selected and
 * unselected icon names, anchors, offset and opacity. After destroy() the symbol reference is
 * null, so every call that goes through it throws a NullPointerException.
 */
public final class CalvevelMarker {

    /** Listener for tap on {@link CalvevelMarker} events. */
    public interface OnTapListener {

        /**
         * Called when a {@link CalvevelMarker} is tapped.
         *
         * @param calvevelMarker the {@link CalvevelMarker} owning the callback
         * @return true, if no further action should be taken on the event<br>
         * false to stick to the default behaviour
         */

       boolean onTap(@NonNull CalvevelMarker calvevelMarker);
    }

    /** Listener for tap on {@link CalvevelMarker} InfoWindow events. */
    public interface InfoWindowEventListener {
        /**
         * Informs the implementation that the InfoWindow of the given {@link CalvevelMarker} has been clicked.
         *
         * @param calvevelMarker the {@link CalvevelMarker} owning the callback
         */
        boolean onInfoWindowClick(@NonNull CalvevelMarker calvevelMarker);

        /**
         * For custom info window rendering define the layout
         *
         * @param context    The context application
         * @param calvevelMarker the {@link CalvevelMarker} to render
         *
         * @return {@link View} a custom view
         */
        @Nullable
        View inflateInfoWindow(@NonNull Context context, @NonNull CalvevelMarker calvevelMarker);
    }

    /**
     * Notified once, when the animation started by moveToPosition ends.
     */
    public interface MoveAnimationListener {
        /** Called on Animation end. */
        void onAnimationEnd();
    }

    /** Static final for requiring a drawable resource id of a default icon. */
    @DrawableRes private static final int DEFAULT_ICON_RES = R.drawable.calvevel__default_marker;

    public static final String ICON_ANCHOR_CENTER = "center";
    public static final String ICON_ANCHOR_TOP = "top";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";
    public static final String ICON_ANCHOR_RIGHT = "right";
    public static final String ICON_ANCHOR_LEFT = "left";
    public static final String ICON_ANCHOR_TOP_LEFT = "top-left";
    public static final String ICON_ANCHOR_TOP_RIGHT = "top-right";
    public static final String ICON_ANCHOR_BOTTOM_RIGHT = "bottom-right";

    /**
     * Marks fields, parameters and return values that are expected to hold one of the
     * ICON_ANCHOR_* strings, including ICON_ANCHOR_BOTTOM_LEFT at the end of the class. It
     * declares no allowed values, so nothing checks them.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ICON_ANCHOR {
    }

    /**
     * Returns the resource used to display the default marker icon.
     *
     * @return the default icon resource
     */
    static int getDefaultIconRes() {
        return DEFAULT_ICON_RES;
    }

    /**
     * Returns the name of a marker's selected icon from the name of its unselected (default) icon.
     *
     * @param iconName the name of the icon unselected icon
     * @return the name of the icon selected icon
     */
    public static String getSelectedIconName(String iconName) {
        // Must stay in step with the instance getSelectedIconName, which appends the same suffix.
        // For example, "pin" gives "pin_selected".
        return iconName + SELECTED_SUFFIX;
    }

    /**
     * Creates a builder for a {@link CalvevelMarker} whose icon has a <code>position</code>.
     *
     * @param position the position of the marker on the map
     * @return the builder
     */
    public static Builder newBuilder(@NonNull LatLng position) {
        // The @NonNull annotation is not enforced at runtime, so a null position is rejected here
        // rather than later, when the marker is built. This is also why the positioned Builder
        // does not set requiresPosition.
        if (position == null) {
            throw new IllegalArgumentException("position must not be null");
        }
        return new Builder(position);
    }

    /**
     * Creates a builder for a {@link CalvevelMarker}.
     * Please note that no marker on map will be displayed if you not call the position(LatLng) method.
     *
     * @return the builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** internal object handling the interface with the SDK markers. */
    private MarkerSymbol markerSymbol;

    /**
     * True if the marker has to be painted with a selected icon (typically at the last tapped position).
     */
    private boolean selected;

    @Nullable
    @VisibleForTesting
    OnTapListener tapListener;

    @Nullable
    @VisibleForTesting
    InfoWindowEventListener infoWindowListener;

    private boolean infoWindowEnabled;

    /** An optional tag the client can store behind the marker. */
    @Nullable
    private Object tag;

    @ICON_ANCHOR
    private String anchor;

    @ICON_ANCHOR
    private String selectedAnchor;

    /** True if the marker is a default POI. */
    private final boolean defaultPoi;

    /** Name of the marker icon.
     * This is an unique key identifying an icon  */
    private String unselectedIconName;

    /** This boolean indicates if the selected icon of this marker is displayed. */
    private boolean selectedShowing = false;

    /**
     * Offset and its pixel values are fixed when the marker is built. Only opacity can change
     * afterwards.
     */
    private final float offsetX;
    private final float offsetY;
    private float opacity;

    /**
     * Created on the first moveToPosition call and reused by every later one on this marker.
     */
    private LatLngEvaluator evaluator;

    /** The animator started by the latest moveToPosition call, if any. */
    @Nullable
    private ValueAnimator moveAnimator;

    /**
     * Sole constructor.
     * Build a CalvevelMarker object by using a Markerbuilder.
     *
     * @param markerSymbol internal object handling the interface with the SDK markers
     * @param builder      {@link Builder} containing all details to be perform a new {@code CalvevelMarker}.
     */
    CalvevelMarker(@NonNull MarkerSymbol markerSymbol, @NonNull Builder builder) {
        // Only the builder's tag, listeners, flags, icon name, anchors, offset and opacity are
        // copied. Title, snippet, position and z order are read back from the marker symbol.
        this.markerSymbol = markerSymbol;
        this.tag = builder.tag;
        this.tapListener = builder.getTapListener();
        this.infoWindowListener = builder.getInfoWindowListener();
        this.defaultPoi = builder.defaultPoi;
        this.unselectedIconName = builder.iconName;
        // Every marker starts unselected, so getIconName returns the unselected name until
        // setSelected(true) is called.
        this.selected = false;
        this.anchor = builder.anchor;
        this.selectedAnchor = builder.selectedAnchor;
        this.infoWindowEnabled = builder.isInfoWindowEnabled();
        this.offsetX = builder.getOptions().mOffsetX;
        this.offsetY = builder.getOptions().mOffsetY;
        opacity = builder.getOptions().mOpacity;
        // The top offset is derived from the height of the selected bitmap that the symbol holds
        // at build time.
        markerSymbol.setTopOffsetPixels(-markerSymbol.getSelectedBitmap().getHeight());
    }

    /**
     * The evaluator hands back the same LatLng object on every frame, so the value is converted
     * and applied right away instead of being kept.
     */
    private void applyAnimatedPosition(ValueAnimator animator) {
        LatLng latLng = (LatLng) animator.getAnimatedValue();
        markerSymbol.setPosition(LatLngUtils.toNativeLatLng(latLng));
    }

    /**
     * Enables or disables showing the InfoWindow when the marker is tapped.
     *
     * @param infoWindowEnabled Set to true in order to show InfoWindow
     */
    public void enableInfoWindow(boolean infoWindowEnabled) {
        this.infoWindowEnabled = infoWindowEnabled;
    }

    @ICON_ANCHOR
    public String getAnchor() {
        return anchor;
    }

    /**
     * Return the name of the marker icon.
     * This is the reference key of its icon.
     *
     * @return the marker icon name
     */
    @Nullable
    public String getIconName() {
        // Follows the selected flag set through setSelected, not selectedShowing.
        return selected ? getSelectedIconName() : getUnselectedIconName();
    }

    /**
     * Return the id of this marker.
     *
     * @return the marker id
     */
    public long getId() {
        return markerSymbol.getId();
    }

    /** includes internal object handling the interface with the SDK markers. */
    @NonNull
    public MarkerSymbol getMarker() {
        return markerSymbol;
    }

    @Nullable
    public Float[] getOffset() {
        // Returns null when no offset was set. For example, (0, 0) gives null, and (0, -12) gives
        // {0.0, -12.0}.
        return offsetX == 0.0f && offsetY == 0.0f ? null : new Float[]{offsetX, offsetY};
    }

    /**
     * Return the opacity of the marker.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float getOpacity() {
        return opacity;
    }

    /**
     * Return the position of the marker on the map.
     *
     * @return the map position of the marker
     */
    public LatLng getPosition() {
        return LatLngUtils.toLatLng(markerSymbol.getPosition());
    }

    @ICON_ANCHOR
    public String getSelectedAnchor() {
        return selectedAnchor;
    }

    /**
     * Returns the marker's snippet (if any).
     * <p>
     * The snippet can be used to provide some text to display in the info window.
     * </p>
     *
     * @return the marker's snippet (if any)
     */
    @Nullable
    public String getSnippet() {
        return markerSymbol.getSnippet();
    }

    /**
     * Returns the marker's tag (if any)
     *
     * @return tag tag (if any)
     */
    @Nullable
    public Object getTag() {
        return tag;
    }

    /**
     * Returns the marker's title.
     * <p>
     * The title can be used to provide some text to display in the info window.
     * </p>
     *
     * @return the marker's title (if any)
     */
    @Nullable
    public String getTitle() {
        return markerSymbol.getTitle();
    }

    /**
     * Returns the name of a marker unselected (default) icon.
     *
     * @return the name of the unselected icon
     */
    public String getUnselectedIconName() {
        return unselectedIconName;
    }

    /**
     * Return the Z order of the marker.
     * Markers are drawn according to their Z order, i.e. the highest markers are drawn on top.
     *
     * @return the Z order value of the marker.
     */
    public int getZOrder() {
        return markerSymbol.getZOrder();
    }

    /**
     * Indicates if this CalvevelMarker has a custom info window click listener
     *
     * @return true if there is an info window click listener set, false otherwise
     */
    public boolean hasInfoWindowClickListener() {
        return infoWindowListener != null;
    }

    /**
     * Indicates if this CalvevelMarker has a tap listener.
     *
     * @return true if an onTap listener is set, false otherwise
     */
    public boolean hasOnTapListener() {
        return tapListener != null;
    }

    /**
     * Retrieve marker InfoWindow view
     *
     * @return InfoWindow view
     */
    public @Nullable View inflateInfoWindow() {
        Context markerContext = MarkerAccessor.getContextFromInfoWindow(markerSymbol);
        if (markerContext == null || infoWindowListener == null) {
            return null;
        }
        // The context comes from the marker's InfoWindow. Null is returned when there is none.
        return infoWindowListener.inflateInfoWindow(markerContext, this);
    }

    /**
     * Indicates if this CalvevelMarker is a default POI.
     *
     * @return true if the marker is a default POI, false otherwise
     */
    public boolean isDefaultPoi() {
        return defaultPoi;
    }

    /**
     * Indicates if this CalvevelMarker has an info window open or not
     *
     * @return true if info window is open, false otherwise
     */
    public boolean isInfoWindowShown() {
        return markerSymbol.isInfoWindowShown();
    }

    /**
     * Indicates if the marker to update has to be painted with a selected icon (typically at the last tapped position) or with a unselected icon.
     *
     * @return true if the marker is displayed with a selected icon, false otherwise.
     */
    public boolean isSelectedShowing() {
        return selectedShowing;
    }

    /**
     * Animates from the marker's current position to toLatLng over duration milliseconds.
     * ValueAnimator has to be started on a thread with a Looper, normally the UI thread. Each call
     * starts a new animator. The listener is optional and is told only about the end.
     */
    public void moveToPosition(LatLng toLatLng, long duration, MoveAnimationListener listener) {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        LatLng latLng = LatLngUtils.toLatLng(markerSymbol.getPosition());

        if (evaluator == null) {
            evaluator = new LatLngEvaluator();
        }

        // Gives the evaluator a fresh result object, so a LatLng handed out by an earlier
        // animation is not overwritten by this one.
        LatLngEvaluator.reset(evaluator);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, latLng, toLatLng);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }
            });
        }
        // Each frame moves the SDK symbol directly, without going through updatePosition.
        animator.addUpdateListener(this::applyAnimatedPosition);
        moveAnimator = animator;
        animator.start();

    }

    /**
     * Calls the internal listener callback.
     *
     * @return true in order to not trigger the default behavior
     */
    public boolean onInfoWindowClick() {
        // Returns false when no listener is set, so the default behaviour still runs.
        return infoWindowListener != null && infoWindowListener.onInfoWindowClick(this);
    }

    /**
     * Calls the internal listener callback, if there is one. If callback returns false, or if there is no internal listener, displays the
     * CalvevelMarker InfoWindow, if the info window is enabled.
     *
     * @return true, if the event has been consumed and no further action should be taken<br>
     * false, if the default behavior has to be executed by the SDK
     */
    public boolean onTap() {
        // A tap listener that returns true consumes the event, and the InfoWindow is not opened.
        if (tapListener != null && tapListener.onTap(this)) {
            return true;
        }
        if (infoWindowEnabled) {
            // Selecting the symbol on its map opens the InfoWindow. The tap counts as consumed, so
            // the SDK default is skipped.
            markerSymbol.getMapLibreMap().selectMarker(markerSymbol);
            return true;
        }
        // Reached when there is no consuming listener and the InfoWindow is disabled. The SDK then
        // applies its default behaviour.
        return false;
    }

    /**
     * Set a listener to be notified when an InfoWindow is clicked.
     * <p>The listener that is passed to this method will replace any listener previously set for the current CalvevelMarker's InfoWindow.
     * To remove the InfoWindow click listener, pass null.</p>
     *
     * @param infoClickListener the InfoWindow click listener to be notified
     */
    public void setInfoWindowClickListener(@Nullable InfoWindowEventListener infoClickListener) {
        infoWindowListener = infoClickListener;
    }

    /** Clears CalvevelMarker content. */
    public void destroy() {
        // The marker symbol is released here. Every later call that goes through it throws a
        // NullPointerException, so destroy() must be the last call on this marker.
        selectedShowing = false;
        infoWindowEnabled = false;
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        markerSymbol = null;
        tag = null;
        tapListener = null;
    }

    /**
     * Sets a listener to be notified of the tap events on the marker.
     * <p>The listener that is passed to this method will replace any listener previously set for the current local marker.
     * To remove the current listener, pass null.</p>
     *
     * @param markerTapListener the tap listener to be notified
     */
    public void setOnTapListener(@Nullable OnTapListener markerTapListener) {
        tapListener = markerTapListener;
    }

    /**
     * Sets the opacity of the marker.
     *
     * @param opacity the transparency of the Marker.
     *                0 = completely transparent
     *                1 = completely opaque (default)
     */
    public void setOpacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
        // Only the stored value changes. Nothing in this method pushes it to the SDK symbol.
        this.opacity = opacity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets an optional tag on this marker
     *
     * @param tag the tag object to be associated with this marker
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Sets the Z order of the marker. Markers are drawn according to their Z order, i.e. the highest markers are drawn on top.
     *
     * @param zOrder zOrder of the marker
     */
    public void setZOrder(int zOrder) {
        markerSymbol.setZOrder(zOrder);
    }

    /**
     * Uses the same anchor for both the unselected and selected icons.
     */
    public void updateAnchor(@ICON_ANCHOR String anchor) {
        this.anchor = anchor;
        selectedAnchor = anchor;
    }

    public void updateAnchor(@ICON_ANCHOR String anchor, @ICON_ANCHOR String selectedAnchor) {
        this.anchor = anchor;
        this.selectedAnchor = selectedAnchor;
    }

    /**
     * Update the marker's icon
     *
     * @param bitmaps {@link Bitmap} objects which contain the icon pixel data.
     */
    public void updateIcon(MapController mapController, Bitmap... bitmaps) {
        // A null array is ignored. A non-null array must hold at least one bitmap, because index 0
        // is read here unless the marker is a default POI.
        if (bitmaps == null) {
            return;
        }

        // Default POI markers keep their unselected bitmap. Only a selected bitmap, when given, is
        // replaced.
        if (!defaultPoi) {
            markerSymbol.updateBitmap(bitmaps[0]);
        }

        if (bitmaps.length > 1) {
            markerSymbol.updateSelectedBitmap(bitmaps[1]);
            // The top offset is recomputed from the new selected bitmap's height, so it matches
            // the replaced icon.
            markerSymbol.setTopOffsetPixels(-markerSymbol.getSelectedBitmap().getHeight());
        }

        // Always called after the symbol is updated, even when only the selected bitmap changed or
        // nothing was replaced.
        mapController.updateMarkerIcon(this);

    }

    /**
     * Update the position of the marker on the map directly, without animation.
     * For a smooth movement, use {@link #moveToPosition(LatLng, long, MoveAnimationListener)}.
     *
     * @param calvevelLat new position latLon
     */
    public void updatePosition(LatLng calvevelLat) {
        markerSymbol.setPosition(LatLngUtils.toNativeLatLng(calvevelLat));
    }

    /**
     * Returns the name of a marker selected icon.
     *
     * @return the name of the {@code CalvevelMarker} selected icon
     */
    public String getSelectedIconName() {
        return unselectedIconName + SELECTED_SUFFIX;
    }

    /**
     * Interpolates latitude and longitude linearly and independently. For example, at fraction 0.5
     * from (48.0, 2.0) to (49.0, 3.0) it gives (48.5, 2.5). The fraction is the one the animator
     * supplies after its interpolator has been applied.
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {

        private LatLng result;

        static void reset(LatLngEvaluator latLngEvaluator) {
            latLngEvaluator.clearResult();
        }

        private void clearResult() {
            result = new LatLng(0.0, 0.0);
        }

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            // The result is written into one shared object to avoid an allocation per frame. A
            // returned value is overwritten on the next evaluate call.
            result.setLatitude(startValue.getLatitude() + (endValue.getLatitude() - startValue.getLatitude()) * fraction);
            result.setLongitude(startValue.getLongitude() + (endValue.getLongitude() - startValue.getLongitude()) * fraction);
            return result;
        }
    }

    /**
     * Collects marker options before the SDK symbol exists. Only options and iconRes are written
     * to a Parcel. Tag, listeners, anchors, icon name, defaultPoi, infoWindowEnabled and
     * requiresPosition come back at their field defaults.
     */
    public static final class Builder implements Parcelable {

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        /**
         * Prefix used for the icon name of resource-based icons. For example, resource id
         * 2131230850 gives "CalvevelDefaultMarkerIcon_2131230850".
         */
        private static final String DEFAULT_ICON_PREFIX = "CalvevelDefaultMarkerIcon_";
        /** An optional tag the client can store behind the internal marker. */
        @Nullable
        Object tag;

        @DrawableRes
        private int iconRes;

        @NonNull
        private final MarkerOptionsHolder options;

        private boolean requiresPosition;

        @Nullable
        private OnTapListener tapListener;

        @Nullable
        private InfoWindowEventListener infoWindowListener;

        private boolean infoWindowEnabled;

        @ICON_ANCHOR
        String anchor = ICON_ANCHOR_BOTTOM;

        @ICON_ANCHOR
        String selectedAnchor = ICON_ANCHOR_BOTTOM;

        boolean defaultPoi;

        /** Name of the marker icon.
         * This is an unique key identifying an icon  */
        String iconName;

        /**
         * Deprecated, has no effect.
         *
         * @param anchorU u component of the normalized anchor position (range 0 to 1)
         * @param anchorV v component of the normalized anchor position (range 0 to 1)
         */
        @Deprecated
        public Builder anchors(@FloatRange(from = 0.0, to = 1.0) float anchorU, @FloatRange(from = 0.0, to = 1.0) float anchorV) {
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // A builder always equals itself.
            if (this == o) {
                return true;
            }
            if (o == null || CalvevelMarker.Builder.class != o.getClass()) {
                return false;
            }

            CalvevelMarker.Builder builder = (CalvevelMarker.Builder) o;
            // Compares only options, the bitmap and iconRes. Tag, listeners, anchors and icon name
            // are ignored.
            return options.equals(builder.options) && Objects.equals(options.mBitmap, builder.options.mBitmap) && iconRes == builder.iconRes;
        }

        /**
         * Returns the marker's coordinates.
         *
         * @return the marker's coordinates
         */
        @NonNull
        public LatLng getPosition() {
            return options.getPosition();
        }

        public int getZOrder() {
            return options.mZOrder;
        }

        @Override
        public int hashCode() {
            // Matches the fields used by equals, except the bitmap. For example, an options hash
            // of 10 and iconRes 5 give (31 + 10) * 31 + 5 = 1276.
            int result = 31 + options.hashCode();
            result = 31 * result + (iconRes != 0 ? Integer.valueOf(iconRes).hashCode() : 0);
            return result;
        }

        /**
         * Sets the marker's unselected icon, and optionally its selected icon, from bitmaps.
         * <p>
         * <b>The icon is mandatory for the marker to be rendered.</b>
         * </p>
         *
         * @param bitmaps {@link Bitmap} objects which contain the icon pixel data.
         */
        public Builder icon(Bitmap... bitmaps) {
            // The array must hold at least one bitmap, since index 0 is read without a check. A
            // second bitmap, if any, becomes the selected icon, and further ones are ignored.
            options.bitmap(bitmaps[0]);

            if (bitmaps.length > 1) {
                options.selectedBitmap(bitmaps[1]);
            }

            // Clears any resource icon, so the last icon(...) call decides which source is used.
            iconRes = 0;
            return this;
        }

        /**
         * Unique key identifying the icon.
         * <p>
         * <b>The icon is mandatory for the marker to be rendered</b>
         * </p>
         *
         * @param iconName is the name of the icon
         */
        public Builder iconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        /**
         * InfoWindow is shown when tapping the marker.
         * InfoWindow property is false by default.
         *
         * @param infoWindowEnabled Set to true in order to show InfoWindow.
         */
        public Builder infoWindow(boolean infoWindowEnabled) {
            this.infoWindowEnabled = infoWindowEnabled;
            return this;
        }

        /**
         * Sets the implementation of the InfoWindow click listener.
         *
         * @param infoWindowListener the implementation of InfoWindow click listener
         */
        public Builder infoWindowListener(@Nullable InfoWindowEventListener infoWindowListener) {
            this.infoWindowListener = infoWindowListener;
            return this;
        }

        /**
         * Sets whether the marker is a default POI.
         *
         * @param isDefaultPoi true if the marker is a default POI.
         */
        public Builder isDefaultPoi(boolean isDefaultPoi) {
            defaultPoi = isDefaultPoi;
            return this;
        }

        /**
         * Sets the offset for the icon.
         *
         * @param offsetX the horizontal offset for the icon marker.
         * @param offsetY the vertical offset for the icon marker.
         */
        public Builder offset(float offsetX, float offsetY) {
            options.setOffset(offsetX, offsetY);
            return this;
        }

        /**
         * Sets the opacity of the marker.
         *
         * @param opacity the transparency of the Marker.
         *            0 = completely transparent
         *            1 = completely opaque (default)
         */
        public Builder opacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
            options.opacity(opacity);
            return this;
        }

        /**
         * Sets the marker's position, using the absolute coordinate system. Position of marker is <b>mandatory</b>.
         * <p>
         * <b>Please note that no marker on map will be displayed if you not call this method.</b>
         * </p>
         * @param calvevelLatLon {@link LatLng} object containing latitude and longitude position data.
         */
        public CalvevelMarker.Builder position(@NonNull LatLng calvevelLatLon) {
            options.position(calvevelLatLon);
            return this;
        }

        /**
         * Sets the marker's snippet.
         * <p>
         * The snippet can be used to provide some text in addition to the title in the info window.
         * </p>
         *
         * @param snippet the marker's snippet
         */
        public Builder snippet(String snippet) {
            options.snippet(snippet);
            return this;
        }

        /**
         * Sets an optional tag on the marker
         * <p>
         * The tag will be retrievable by the event tap listener
         * </p>
         */
        public CalvevelMarker.Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Sets the implementation of the tapListener.
         *
         * @param markerTapListener the implementation of tapListener for a marker
         */
        public Builder tapListener(@Nullable OnTapListener markerTapListener) {
            tapListener = markerTapListener;
            return this;
        }

        /**
         * Sets the marker title.
         * <p>
         * The title can be used to provide an additional text in the info window.
         * </p>
         *
         * @param title the marker's title
         */
        public Builder title(String title) {
            options.title(title);
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the same order that Builder(Parcel) reads them back.
            dest.writeParcelable(options, flags);
            dest.writeInt(iconRes);
        }

        /**
         * Sets the Z order of the marker. Markers are drawn according to their Z order, i.e. the highest markers are drawn on top.
         *
         * @param zOrder zOrder of the marker
         */
        public Builder zOrder(int zOrder) {
            options.zOrder(zOrder);
            return this;
        }

        public Builder anchors(@ICON_ANCHOR String anchor) {
            return anchors(anchor, anchor);
        }

        public Builder anchors(@ICON_ANCHOR String anchor, @ICON_ANCHOR String selectedAnchor) {
            this.anchor = anchor;
            this.selectedAnchor = selectedAnchor;
            return this;
        }

        /**
         * Default constructor with a given position.
         * <p>
         * <b>Note that the marker won't be inserted into the map until its icon and its position
         * are set.</b>
         * </p>
         *
         * @param calvevelLatLon {@link LatLng} object containing latitude and longitude position data.
         */
        private Builder(@NonNull LatLng calvevelLatLon) {
            options = new MarkerOptionsHolder();
            // Goes through position() so that the options hold the LatLng exactly as a later
            // position() call would.
            position(calvevelLatLon);
        }

        /**
         * Sets the marker's unselected icon, using a resource identifier as parameter.
         * <p>
         * <b>The icon is mandatory for the marker to be rendered.</b>
         * </p>
         *
         * @param iconResId {@link DrawableRes} containing icons data.
         */
        public Builder icon(@DrawableRes int iconResId) {
            // Clears any bitmap, so that prepareIcon loads this resource instead.
            options.bitmap(null);
            iconRes = iconResId;

            return this;
        }

        /**
         * Default creator doesn't init icon and position; the position must then be set before building.
         */
        private Builder() {
            // Only this constructor demands a position later, in prepareIcon, because there is
            // nothing to check at creation time.
            requiresPosition = true;
            options = new MarkerOptionsHolder();
        }

        private Builder(Parcel in) {
            options = in.readParcelable(MarkerOptions.class.getClassLoader());
            iconRes = in.readInt();
        }

        /**
         * Prepares the marker icon, ie. the resource id is retrieved and transformed in bitmap if needed.
         */
        private void prepareIcon(Context context) {
            // Fails before any bitmap is loaded or any marker is displayed when the no-argument
            // builder never received a position.
            if (requiresPosition && getPosition() == null) {
                throw new IllegalArgumentException("You must call position(LatLng) method to provide a @NonNull LatLng when you use CalvevelMarker.newBuilder" +
                        "(Context) method instead of CalvevelMarker.newBuilder" +
                        "(Context, LatLng) one");
            }

            Bitmap bitmap;
            // Bitmap source priority: an explicit bitmap, then iconRes, then the default marker
            // resource. For a resource icon, an explicitly set icon name is kept, and otherwise
            // the name is derived from the resource id.
            if (options.mBitmap == null) {
                if (iconRes != 0) {
                    bitmap = MarkerBitmapUtils.getBitmap(context, iconRes);
                    if (TextUtils.isEmpty(iconName)) {
                        iconName = DEFAULT_ICON_PREFIX + iconRes;
                    }
                } else {
                    bitmap = MarkerBitmapUtils.getBitmap(context, getDefaultIconRes());
                    if (TextUtils.isEmpty(iconName)) {
                        iconName = DEFAULT_ICON_PREFIX + getDefaultIconRes();
                    }
                }
            } else {
                bitmap = options.mBitmap;
                // Ensures the options hold a mutable bitmap. An ARGB_8888 mutable copy replaces an
                // immutable input, while an already mutable bitmap is kept as is, whatever its
                // config.
                if (!bitmap.isMutable()) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
            }
            options.bitmap(bitmap);

            // Only a bitmap icon without a name reaches this point. The position string then
            // serves as the icon key, so markers at different positions get different keys even
            // when they share a bitmap.
            if (TextUtils.isEmpty(iconName)) {
                iconName = getPosition().toString();
                Logger.w("Attention! It is recommended to use the iconName for a bitmap icon, particularly if the bitmap is used for several markers, " +
                        "that helps the system optimize the marker rendering.");
            }
        }

        /**
         * Creates a {@link CalvevelMarker} defined by the builder.
         *
         * @param context for the UI
         * @param mapLibreMap for the icon creation
         * @return a new {@link CalvevelMarker} instance
         */
        public CalvevelMarker build(Context context, MapLibreMap mapLibreMap) {
            // The icon must be prepared first, because the marker constructor reads the selected
            // bitmap height from the symbol that displayMarker returns.
            prepareIcon(context);

            return new CalvevelMarker(options.displayMarker(mapLibreMap), this);
        }

        InfoWindowEventListener getInfoWindowListener() {
            return infoWindowListener;
        }

        boolean isInfoWindowEnabled() {
            return infoWindowEnabled;
        }

        MarkerOptionsHolder getOptions() {
            return options;
        }

        OnTapListener getTapListener() {
            return tapListener;
        }
    }

    // Constants
    public static final String ICON_ANCHOR_BOTTOM_LEFT = "bottom-left";
    private static final String SELECTED_SUFFIX = "_selected";
}
