package com.calvevel.map;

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

import com.mapbox.mapboxsdk.annotations.MarkerAccessor;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.calvevel.common.model.LatLng;
import com.calvevel.utils.Logger;
import com.calvevel.utils.MarkerBitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * The Marker representation of the Calvevel map.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class CalvevelMarker {

    /**
     * A marker Builder which enables to prepare some marker properties (icon, etc.) before putting the marker on the map.
     */
    public static final class Builder implements Parcelable {

        /**
         * Prefix for names derived from drawable resource ids, so markers built from the same
         * resource share one name. For example, resource 42 becomes "CalvevelDefaultMarkerIcon_42".
         */
        private static final String DEFAULT_ICON_PREFIX = "CalvevelDefaultMarkerIcon_";

        /**
         * A parcel round trip carries only markerProperties and iconRes.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Nullable
        Object tag;

        boolean defaultPoi;

        String iconName;

        /**
         * True only for newBuilder(); prepareIcon then requires that position() was called before
         * build.
         */
        private boolean requiresPosition;

        @ICON_ANCHOR
        String anchor = ICON_ANCHOR_BOTTOM;

        @ICON_ANCHOR
        String selectedAnchor = ICON_ANCHOR_BOTTOM;

        private boolean infoWindowEnabled;

        @DrawableRes
        private int iconRes;

        @Nullable
        private OnTapListener tapListener;

        @Nullable
        private InfoWindowEventListener infoWindowListener;

        @NonNull
        private final MarkerProperties markerProperties;

        /**
         * No position is set yet; requiresPosition makes prepareIcon fail fast instead of building
         * without one.
         */
        private Builder() {
            requiresPosition = true;
            markerProperties = new MarkerProperties();
        }

        /**
         * Must read in the order writeToParcel writes: properties first, then iconRes. Tag,
         * listeners, iconName, anchors and the info window flag come back at their defaults, and
         * requiresPosition is false.
         */
        private Builder(Parcel in) {
            markerProperties = in.readParcelable(MarkerOptions.class.getClassLoader());
            iconRes = in.readInt();
        }

        /**
         * The position is given up front, so requiresPosition stays false.
         */
        private Builder(@NonNull LatLng latLng) {
            markerProperties = new MarkerProperties();
            position(latLng);
        }

        /**
         * Deprecated; both values are ignored.
         */
        @Deprecated
        public Builder anchors(@FloatRange(from = 0.0f, to = 1.0f) float x, @FloatRange(from = 0.0f, to = 1.0f) float y) {
            // ignored
            return this;
        }

        /**
         * Set the Marker icon.
         *
         * @param iconRes the resource ID of the Marker icon.
         * @return the builder for chaining options.
         */
        public Builder icon(@DrawableRes int iconRes) {
            // Clearing the bitmap lets prepareIcon use the resource. Whichever of icon(int) and
            // icon(Bitmap...) is called last wins.
            markerProperties.setIcon(null);
            this.iconRes = iconRes;
            return this;
        }

        public Builder anchors(@ICON_ANCHOR String anchor) {
            // The same anchor is used in both the unselected and selected states.
            return anchors(anchor, anchor);
        }

        /**
         * Set the Marker icon.
         *
         * @param icon the Marker icon.
         * @return the builder for chaining options.
         */
        public Builder icon(Bitmap... icon) {
            // At least one bitmap is required; an empty call throws
            // ArrayIndexOutOfBoundsException. A second bitmap becomes the selected icon, and any
            // further ones are ignored.
            markerProperties.setIcon(icon[0]);
            if (icon.length > 1) {
                markerProperties.setSelectedIcon(icon[1]);
            }
            // Resetting the resource makes prepareIcon take the bitmap path.
            iconRes = 0;
            return this;
        }

        /**
         * Set the normal anchor and the selected anchor
         *
         * @param unselectedAnchor unselected normal anchor
         * @param selectedAnchor   selected anchor
         * @return the builder for chaining options.
         */
        public Builder anchors(@ICON_ANCHOR String unselectedAnchor, @ICON_ANCHOR String selectedAnchor) {
            this.anchor = unselectedAnchor;
            this.selectedAnchor = selectedAnchor;
            return this;
        }

        /**
         * Icon Name which helps MapboxMap to identify the Bitmap icon and avoid to create again and again the same one.
         *
         * @param iconName The icon name.
         * @return the builder for chaining.
         */
        public Builder iconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        /**
         * Indicate if the Marker has to show the InfoWindow when the user interacts with it.
         *
         * @param enable whether the InfoWindow is enabled.
         * @return the builder for chaining.
         */
        public Builder infoWindow(boolean enable) {
            this.infoWindowEnabled = enable;
            return this;
        }

        /**
         * Called when the user interacts with the InfoWindow.
         *
         * @param listener the InfoWindow listener.
         */
        public Builder infoWindowListener(@Nullable InfoWindowEventListener listener) {
            this.infoWindowListener = listener;
            return this;
        }

        public Builder isDefaultPoi(boolean isDefaultPoi) {
            this.defaultPoi = isDefaultPoi;
            return this;
        }

        /**
         * Set the offset position of the Marker.
         *
         * @param x x-axis.
         * @param y y-axis.
         */
        public Builder offset(float x, float y) {
            markerProperties.setOffset(x, y);
            return this;
        }

        /**
         * Set marker opacity.
         *
         * @param opacity the opacity of the marker, from [0-1].
         */
        public Builder opacity(@FloatRange(from = 0.0f, to = 1.0f) float opacity) {
            markerProperties.setOpacity(opacity);
            return this;
        }

        /**
         * Set the Marker position.
         *
         * @param latLng the position.
         */
        public Builder position(@NonNull LatLng latLng) {
            markerProperties.setPosition(latLng);
            return this;
        }

        /**
         * Marker snippet that reflects the content of a Marker.
         *
         * @param snippet the marker snippet.
         */
        public Builder snippet(String snippet) {
            markerProperties.setSnippet(snippet);
            return this;
        }

        /**
         * Sets a tag for the Marker.
         *
         * @param tag the tag.
         */
        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder tapListener(@Nullable OnTapListener onTapListener) {
            this.tapListener = onTapListener;
            return this;
        }

        /**
         * Set the Marker title. Title will be placed in the theoretical InfoWindow.
         *
         * @param title the marker title.
         */
        public Builder title(String title) {
            markerProperties.setTitle(title);
            return this;
        }

        /**
         * Set the Marker z-index.
         *
         * @param id z-index id to set on marker.
         */
        public Builder zOrder(int id) {
            markerProperties.setZOrder(id);
            return this;
        }

        /**
         * Prepares the icon bitmap and the icon name.
         */
        private void prepareIcon(Context context) {
            if (requiresPosition && getPosition() == null) {
                throw new IllegalArgumentException("You must call position(LatLng) method to provide a @NonNull LatLng when you use CalvevelMarker.newBuilder(Context) method instead of CalvevelMarker.newBuilder(Context, LatLng) one");
            }
            //generate bitmap icon and iconName
            Bitmap icon = markerProperties.icon;
            // Priority is an explicit bitmap first, then iconRes, then the default drawable. A
            // caller-supplied iconName is always kept.
            if (icon == null) {
                if (iconRes != 0) {
                    icon = MarkerBitmapUtils.getBitmap(context, iconRes);
                    if (TextUtils.isEmpty(iconName)) {
                        // Try using DEFAULT_ICON prefix cache
                        iconName = DEFAULT_ICON_PREFIX + iconRes;
                    }
                } else {
                    int defaultIconRes = CalvevelMarker.getDefaultIconRes();
                    icon = MarkerBitmapUtils.getBitmap(context, defaultIconRes);
                    if (TextUtils.isEmpty(iconName)) {
                        iconName = DEFAULT_ICON_PREFIX + defaultIconRes;
                    }
                }
            } else {
                // An immutable bitmap is replaced by a mutable ARGB_8888 copy; a mutable one is
                // used as is.
                if (!icon.isMutable()) {
                    icon = icon.copy(Bitmap.Config.ARGB_8888, true);
                }
            }
            // Written back so createSymbol sees the resolved bitmap.
            markerProperties.setIcon(icon);
            // If no iconName set.
            if (TextUtils.isEmpty(iconName)) {
                // Last fallback, reached only for a caller bitmap with no name. Markers at the
                // same position therefore share a name, and a reused builder keeps this name.
                iconName = getPosition().toString();
                Logger.w("Attention! It is recommended to use the iconName for a bitmap icon, particularly if the bitmap is used for several markers, that helps the system optimize the marker rendering.");
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must mirror Builder(Parcel).
            dest.writeParcelable(this.markerProperties, flags);
            dest.writeInt(this.iconRes);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if ((o == null) || (getClass() != o.getClass())) return false;
            Builder that = (Builder) o;
            // Tag, listeners, anchors and iconName are not compared.
            return this.markerProperties.equals(that.markerProperties)
                    && Objects.equals(markerProperties.icon, that.markerProperties.icon)
                    && this.iconRes == that.iconRes;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + markerProperties.hashCode();
            // An iconRes of 0 contributes 0. Builders that are equal hash alike, since both fields
            // are part of equals.
            result = 31 * result + (iconRes != 0 ? Integer.valueOf(iconRes).hashCode() : 0);
            return result;
        }

        CalvevelMarker build(Context context, MapboxMap mapboxMap) {
            // Must run before createSymbol so the symbol gets a resolved bitmap. It throws
            // IllegalArgumentException for a newBuilder() builder without a position.
            prepareIcon(context);
            // creates the marker symbol
            MarkerSymbol markerSymbol = markerProperties.createSymbol(mapboxMap);
            // creates Calvevel's custom Marker wrapper.
            return new CalvevelMarker(markerSymbol, this);
        }

        public int getZOrder() {
            return markerProperties.zOrder;
        }

        @NonNull
        public LatLng getPosition() {
            return markerProperties.getPosition();
        }
    }

    public interface InfoWindowEventListener {
        /**
         * Inflate an InfoWindow View.
         *
         * @param context    application context to be able to inflate the window.
         * @param calvevelMarker CalvevelMarker instance associated to the window.
         * @return the Info window View to be inflated.
         */
        @Nullable
        View inflateInfoWindow(@NonNull Context context, @NonNull CalvevelMarker calvevelMarker);

        /**
         * Callback method invoked when the Marker's InfoWindow is tapped.
         *
         * @param calvevelMarker The Marker triggering the click.
         * @return <code>true</code> consume the event, <code>false</code> otherwise.
         */
        boolean onInfoWindowClick(@NonNull CalvevelMarker calvevelMarker);
    }

    public interface MoveAnimationListener {
        /**
         * Run when the Marker move animation is completed.
         */
        void onAnimationEnd();
    }

    /**
     * Interface definition for a callback to be invoked when a CalvevelMarker was clicked.
     */
    public interface OnTapListener {
        /**
         * Callback called when the Marker was tapped.
         * Include default behavior.
         *
         * @param calvevelMarker The Marker clicked.
         * @return <code>true</code> if the listener has consumed the event (i.e., the default behavior should not occur); <code>false</code> otherwise (i.e., the default behavior should occur).
         */
        boolean onTap(@NonNull CalvevelMarker calvevelMarker);
    }

    /**
     * Linear interpolation applied separately to latitude and longitude.
     */
    private static class LatLngEvaluator implements TypeEvaluator<com.mapbox.mapboxsdk.geometry.LatLng> {
        private com.mapbox.mapboxsdk.geometry.LatLng latLng;

        static void reset(LatLngEvaluator evaluator) {
            evaluator.resetLatLng();
        }

        private void resetLatLng() {
            // A fresh instance per move, so the object returned on an earlier move's frames is no
            // longer written to.
            latLng = new com.mapbox.mapboxsdk.geometry.LatLng();
        }

        @Override
        public com.mapbox.mapboxsdk.geometry.LatLng evaluate(float fraction, com.mapbox.mapboxsdk.geometry.LatLng startValue, com.mapbox.mapboxsdk.geometry.LatLng endValue) {
            // Example: fraction 0.25 from latitude 48 to 52 gives 48 + 4 * 0.25 = 49.
            latLng.setLatitude(startValue.getLatitude() + ((endValue.getLatitude() - startValue.getLatitude()) * fraction));
            latLng.setLongitude(startValue.getLongitude() + ((endValue.getLongitude() - startValue.getLongitude()) * fraction));
            // The same instance is returned on every frame; a consumer keeping a value past the
            // frame must copy it.
            return latLng;
        }
    }

    @Nullable
    @VisibleForTesting
    OnTapListener onTapListener;

    @Nullable
    @VisibleForTesting
    InfoWindowEventListener infoWindowListener;

    private static final String SELECTED_SUFFIX = "_selected";

    public static final String ICON_ANCHOR_CENTER = "center";

    public static final String ICON_ANCHOR_TOP = "top";

    public static final String ICON_ANCHOR_TOP_LEFT = "top-left";

    public static final String ICON_ANCHOR_TOP_RIGHT = "top-right";

    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    public static final String ICON_ANCHOR_BOTTOM_LEFT = "bottom-left";

    public static final String ICON_ANCHOR_BOTTOM_RIGHT = "bottom-right";

    public static final String ICON_ANCHOR_LEFT = "left";

    public static final String ICON_ANCHOR_RIGHT = "right";

    @Retention(RetentionPolicy.CLASS)
    public @interface ICON_ANCHOR {
    }

    @DrawableRes
    private static final int DEFAULT_ICON_RES = R.drawable.calvevel__default_marker;

    private MarkerSymbol markerSymbol;
    private Object tag;
    private float opacity;
    @ICON_ANCHOR
    private String anchor;
    @ICON_ANCHOR
    private String selectedAnchor;
    private boolean selected;
    private boolean selectedShowing = false;
    private String iconName;
    private final float offsetX;
    private final float offsetY;
    private boolean infoWindowEnabled;
    private final boolean defaultPoi;
    private LatLngEvaluator evaluator;
    private ValueAnimator markerAnimator;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static CalvevelMarker.Builder newBuilder(@NonNull LatLng position) {
        // Runtime guard, since Java callers can still pass null despite @NonNull.
        if (position == null) {
            throw new IllegalArgumentException("position must not be null");
        }
        return new CalvevelMarker.Builder(position);
    }

    /**
     * The same anchor is used for both the unselected and selected states.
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
     * Reached only through Builder.build, after prepareIcon has resolved the icon.
     */
    CalvevelMarker(@NonNull MarkerSymbol markerSymbol, @NonNull Builder builder) {
        this.markerSymbol = markerSymbol;
        tag = builder.tag;
        onTapListener = builder.tapListener;
        infoWindowListener = builder.infoWindowListener;
        defaultPoi = builder.defaultPoi;
        iconName = builder.iconName;
        selected = false;
        anchor = builder.anchor;
        selectedAnchor = builder.selectedAnchor;
        infoWindowEnabled = builder.infoWindowEnabled;
        MarkerProperties properties = builder.markerProperties;
        offsetX = properties.offsetX;
        offsetY = properties.offsetY;
        opacity = properties.opacity;
        // The symbol must already have a selected bitmap, because its height is read here.
        markerSymbol.setTopOffsetPixels(-markerSymbol.getSelectedBitmap().getHeight());
    }

    static int getDefaultIconRes() {
        return DEFAULT_ICON_RES;
    }

    static String appendSelectedSuffix(String iconName) {
        return iconName + SELECTED_SUFFIX;
    }

    private void updateAnimatedPosition(ValueAnimator animation) {
        // Animated values come from LatLngEvaluator, so they are native LatLng instances.
        markerSymbol.setPosition((com.mapbox.mapboxsdk.geometry.LatLng) animation.getAnimatedValue());
    }

    @Nullable
    View createInfoWindowView() {
        View infoWindowView = null;
        // When no context or no listener is available, this returns null.
        Context context = MarkerAccessor.getContext(markerSymbol);
        if (context != null && infoWindowListener != null) {
            infoWindowView = infoWindowListener.inflateInfoWindow(context, this);
        }
        return infoWindowView;
    }

    /**
     * Destroys the Marker and performs needed cleanups.
     */
    public void destroy() {
        // After this call, every method that reads markerSymbol throws NullPointerException.
        // infoWindowListener is kept.
        selectedShowing = false;
        infoWindowEnabled = false;
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        markerSymbol = null;
        tag = null;
        onTapListener = null;
    }

    /**
     * Indicate if the Marker has to show the InfoWindow when the user interacts with it.
     *
     * @param enable whether the InfoWindow is enabled.
     */
    public void enableInfoWindow(boolean enable) {
        infoWindowEnabled = enable;
    }

    boolean notifyInfoWindowClick() {
        return infoWindowListener != null
                && infoWindowListener.onInfoWindowClick(this);
    }

    boolean handleTap() {
        // The tap listener goes first; returning true from it skips info window selection.
        if (onTapListener != null && onTapListener.onTap(this)) {
            return true;
        }
        if (infoWindowEnabled) {
            markerSymbol.getMapboxMap().selectMarker(markerSymbol);
            return true;
        }
        return false;
    }

    @ICON_ANCHOR
    public String getAnchor() {
        return anchor;
    }

    @Nullable
    public String getIconName() {
        // Follows setSelected, not selectedShowing.
        return selected ? getSelectedIconName() : getUnselectedIconName();
    }

    public long getId() {
        return markerSymbol.getId();
    }

    /**
     * @return the mapbox marker
     */
    @NonNull
    public MarkerSymbol getMarker() {
        return markerSymbol;
    }

    @Nullable
    public Float[] getOffset() {
        Float offsetLeft;
        Float offsetTop;
        // A zero offset and no offset both yield null.
        if (offsetX == 0 && offsetY == 0) {
            return null;
        } else {
            offsetLeft = offsetX;
            offsetTop = offsetY;
        }
        return new Float[]{offsetLeft, offsetTop};
    }

    /**
     * Get the Marker opacity.
     *
     * @return opacity of the marker, from [0-1].
     */
    @FloatRange(from = 0.0f, to = 1.0f)
    public float getOpacity() {
        return opacity;
    }

    /**
     * Get the Marker position.
     *
     * @return the position.
     */
    public LatLng getPosition() {
        return LatLngUtils.toLatLng(markerSymbol.getPosition());
    }

    @ICON_ANCHOR
    public String getSelectedAnchor() {
        return selectedAnchor;
    }

    public String getSelectedIconName() {
        // Must match appendSelectedSuffix; for example, "pin" becomes "pin_selected".
        return iconName + SELECTED_SUFFIX;
    }

    /**
     * Get the marker snippet.
     *
     * @return the marker snippet.
     */
    @Nullable
    public String getSnippet() {
        return markerSymbol.getSnippet();
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    /**
     * Get the marker title.
     *
     * @return the marker title.
     */
    @Nullable
    public String getTitle() {
        return markerSymbol.getTitle();
    }

    public String getUnselectedIconName() {
        return iconName;
    }

    /**
     * Get the marker z-index.
     *
     * @return the marker z-index.
     */
    public int getZOrder() {
        return markerSymbol.getZOrder();
    }

    public boolean hasInfoWindowClickListener() {
        return infoWindowListener != null;
    }

    public boolean hasOnTapListener() {
        return onTapListener != null;
    }

    public boolean isDefaultPoi() {
        return defaultPoi;
    }

    /**
     * Indicate if the Marker's InfoWindow is shown or not.
     *
     * @return True if the InfoWindow is shown, false otherwise.
     */
    public boolean isInfoWindowShown() {
        return markerSymbol.isInfoWindowShown();
    }

    /**
     * Indicate if the selected version of the Marker's icon is shown.
     *
     * @return True if selected version of the Marker's icon is shown, false otherwise.
     */
    public boolean isSelectedShowing() {
        return selectedShowing;
    }

    public void moveToPosition(LatLng latLng, long duration, MoveAnimationListener moveAnimationListener) {
        // The move starts from the symbol's current position. The duration is in milliseconds.
        com.mapbox.mapboxsdk.geometry.LatLng from = markerSymbol.getPosition();
        com.mapbox.mapboxsdk.geometry.LatLng to = LatLngUtils.toNativeLatLng(latLng);
        if (evaluator == null) {
            evaluator = new LatLngEvaluator();
        }
        // The evaluator is shared by all moves of this marker.
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        LatLngEvaluator.reset(evaluator);
        markerAnimator = ValueAnimator.ofObject(evaluator, from, to);
        markerAnimator.setDuration(duration);
        if (moveAnimationListener != null) {
            // AnimatorListenerAdapter.onAnimationEnd also runs after cancel, so the callback fires
            // for cancelled moves too.
            markerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    moveAnimationListener.onAnimationEnd();
                }
            });
        }
        markerAnimator.addUpdateListener(this::updateAnimatedPosition);
        markerAnimator.start();
    }

    public void setInfoWindowClickListener(@Nullable InfoWindowEventListener infoWindowListener) {
        this.infoWindowListener = infoWindowListener;
    }

    /**
     * Register a callback for interacting with the marker.
     *
     * @param onTapListener The listener to be invoked when the Marker is clicked.
     */
    public void setOnTapListener(@Nullable OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /**
     * Sets the marker opacity.
     *
     * @param opacity opacity of the marker, from [0-1].
     */
    public void setOpacity(@FloatRange(from = 0.0f, to = 1.0f) float opacity) {
        // Only the value returned by getOpacity changes; the symbol is not touched here.
        this.opacity = opacity;
    }

    public void setSelected(boolean selected) {
        // Only affects which name getIconName returns.
        this.selected = selected;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Set the marker z-index.
     *
     * @param id ID to set on marker.
     */
    public void setZOrder(int id) {
        markerSymbol.setZOrder(id);
    }

    public void updateIcon(MapController mapController, Bitmap... icon) {
        // A null array is a no-op; an empty one throws ArrayIndexOutOfBoundsException.
        if (icon != null) {
            // Default POI markers keep their normal bitmap; only the selected bitmap can change
            // for them.
            if (!defaultPoi) {
                markerSymbol.updateBitmap(icon[0]);
            }
            if (icon.length > 1) {
                markerSymbol.updateSelectedBitmap(icon[1]);
                // set the anchor also
                markerSymbol.setTopOffsetPixels(-markerSymbol.getSelectedBitmap().getHeight());
            }
            // Called after the bitmaps change so the controller can refresh the marker's icon.
            mapController.updateMarkerIcon(this);
        }
    }

    public void updatePosition(LatLng position) {
        markerSymbol.setPosition(LatLngUtils.toNativeLatLng(position));
    }
}
