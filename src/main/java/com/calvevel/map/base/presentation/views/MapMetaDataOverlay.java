package com.calvevel.map.base.presentation.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.calvevel.map.R;
import com.calvevel.map.base.domain.model.instances.MetaDataSavedInstance;
import com.calvevel.map.base.presentation.MapControllerImpl;
import com.calvevel.map.base.presentation.layer.MetaDataHolder;
import com.calvevel.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.maplibre.android.maps.MapLibreMap;

/**
 * {@link MapMetaDataOverlay} is a custom view implementation allowing to display some additional data on top of the MapLibre map view, such as:
 * - Copyrights with logo
 * - Scale
 * - Calvevel Logo
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MapMetaDataOverlay extends RelativeLayout {

    /**
     * Vertical direction
     */
    public static final int COPYRIGHTS_VERTICAL = 0;
    /**
     * Horizontal direction
     */
    public static final int COPYRIGHTS_HORIZONTAL = 1;
    /**
     * Vertical centered direction
     */
    public static final int COPYRIGHTS_VERTICAL_CENTERED = 2;
    /**
     * Vertical Right centered direction
     */
    public static final int COPYRIGHTS_VERTICAL_RIGHT_CENTERED = 31;

    /**
     * Vertical Right top direction
     */
    public static final int COPYRIGHTS_VERTICAL_RIGHT_TOP = 30;

    /**
     * Vertical Right bottom direction
     */
    public static final int COPYRIGHTS_VERTICAL_RIGHT_BOTTOM = 32;

    /**
     * Key used to save the margins of {@link MapMetaDataOverlay}'s container in a bundle. {@link #MARGIN_TOP_KEY}, {@link #MARGIN_LEFT_KEY}, {@link #MARGIN_BOTTOM_KEY},
     * and {@link #MARGIN_RIGHT_KEY}
     * are required to save margins correctly.
     */
    public static final String MARGIN_LEFT_KEY = "MapMetaDataOverlay.CopyrightMargin.Left";
    /**
     * Key used to save the margins of {@link MapMetaDataOverlay}'s container in a bundle. {@link #MARGIN_TOP_KEY}, {@link #MARGIN_LEFT_KEY}, {@link #MARGIN_BOTTOM_KEY},
     * and {@link #MARGIN_RIGHT_KEY}
     * are required to save margins correctly.
     */
    public static final String MARGIN_TOP_KEY = "MapMetaDataOverlay.CopyrightMargin.Top";
    /**
     * Key used to save the margins of {@link MapMetaDataOverlay}'s container in a bundle. {@link #MARGIN_TOP_KEY}, {@link #MARGIN_LEFT_KEY}, {@link #MARGIN_BOTTOM_KEY},
     * and {@link #MARGIN_RIGHT_KEY}
     * are required to save margins correctly.
     */
    public static final String MARGIN_RIGHT_KEY = "MapMetaDataOverlay.CopyrightMargin.Right";
    /**
     * Key used to save the margins of {@link MapMetaDataOverlay}'s container in a bundle. {@link #MARGIN_TOP_KEY}, {@link #MARGIN_LEFT_KEY}, {@link #MARGIN_BOTTOM_KEY},
     * and {@link #MARGIN_RIGHT_KEY}
     * are required to save margins correctly.
     */
    public static final String MARGIN_BOTTOM_KEY = "MapMetaDataOverlay.CopyrightMargin.Bottom";
    /**
     * Key used to save the direction ({@link #COPYRIGHTS_VERTICAL}, {@link #COPYRIGHTS_HORIZONTAL}, or {@link #COPYRIGHTS_VERTICAL_CENTERED}) of {@link MapMetaDataOverlay}'s
     * container in a bundle.
     */
    public static final String COPYRIGHT_DIRECTION_KEY = ".CopyrightDirection";
    /**
     * Key used to save the logo location in a bundle.
     */
    public static final String LOGO_LOCATION_KEY = ".LogoLocation";

    /**
     * Marks the logo location ints. Bit 0 (LOGO_RIGHT_FLAG) selects the right edge and bit 1
     * (LOGO_BOTTOM_FLAG) selects the bottom edge, so TOP_LEFT is 0 and BOTTOM_RIGHT is 3, with
     * both bits set.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface LOGO_LOCATION {}

    public static final int LOGO_LOCATION_TOP_LEFT = 0;
    public static final int LOGO_LOCATION_TOP_RIGHT = 1;
    public static final int LOGO_LOCATION_BOTTOM_LEFT = 2;
    public static final int LOGO_LOCATION_BOTTOM_RIGHT = 3;
    public static final String SCALE_ENABLED_KEY = "MapMetaDataOverlay.Scale.Enabled";
    private static final String TAG = "MapMetaDataOverlay";

    private static final int UNUSED_ZERO_INT = 0;

    private static final int METERS_PER_KM = 1000; //number of meters in a kilometer
    private static final int MAX_METERS_DISPLAY = 10000; //if a scale distance is >= 10000, displays it in kilometers
    private static final int LOGO_RIGHT_FLAG = 0x1;
    private static final int LOGO_BOTTOM_FLAG = 0x2;

    /**
     * Loaded once per process from the first context that builds an overlay, and never reloaded
     * after that.
     */
    private static String DEFAULT_COPYRIGHTS;
    private static final String SEPARATOR = " - ";
    private ViewGroup copyrightsContainer;
    private View calvevelLogoContainer;
    private ImageView calvevelLogo;
    private TextView copyrightsHorizontal;
    private TextView copyrightsVertical;
    private TextView copyrightsVerticalRight;
    private View copyrightsVerticalRightContainer;
    private TextView copyrightsVerticalCentered;
    private boolean ignLogoShown = false;
    private ImageView logoHorizontal;
    private ImageView logoVertical;
    private ImageView logoVerticalCentered;
    private ViewGroup scaleContainer;
    private TextView scaleDistance;
    private CalvevelScaleView scalePixels;
    private ImageView logoVerticalRight;
    private int copyrightDirection = COPYRIGHTS_VERTICAL;
    private boolean copyrightDirectionSet = false;
    @LOGO_LOCATION
    private int logoLocation = LOGO_LOCATION_BOTTOM_LEFT;
    private boolean logoLocationSet = false;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private boolean scaleEnabled;
    private boolean scaleShown = false;
    private boolean hidePending = false;
    private long lastDisplayTime = 0;
    /**
     * Filled only on attach. Until then the scale values are null and the three durations are 0.
     */
    private int[] scaleMaxValues;
    private int fadeInDuration;
    private int scaleDisplayDuration;
    private int fadeOutDuration;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Clears hidePending before fading out, so a later displayScale(int) sees no pending hide to
     * reschedule.
     */
    private final Runnable hideScaleRunnable = new Runnable() {
        @Override
        public void run() {
            hidePending = false;
            animateScale(false, fadeOutDuration);
        }
    };

    public MapMetaDataOverlay(Context context) {
        super(context);
        initView();
    }

    public MapMetaDataOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapMetaDataOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MapMetaDataOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void updateCopyrightLayout() {
        switch (copyrightDirection) {
            case COPYRIGHTS_HORIZONTAL:
                logoVertical.setVisibility(View.GONE);
                logoHorizontal.setVisibility(ignLogoShown ? View.VISIBLE : View.GONE);
                logoVerticalCentered.setVisibility(View.GONE);
                copyrightsVertical.setVisibility(View.GONE);
                copyrightsHorizontal.setVisibility(View.VISIBLE);
                copyrightsVerticalCentered.setVisibility(View.GONE);
                copyrightsVerticalRightContainer.setVisibility(View.GONE);
                break;
            case COPYRIGHTS_VERTICAL_CENTERED:
                logoVertical.setVisibility(View.GONE);
                logoHorizontal.setVisibility(View.GONE);
                logoVerticalCentered.setVisibility(ignLogoShown ? View.VISIBLE : View.GONE);
                copyrightsVertical.setVisibility(View.GONE);
                copyrightsHorizontal.setVisibility(View.GONE);
                copyrightsVerticalCentered.setVisibility(View.VISIBLE);
                copyrightsVerticalRightContainer.setVisibility(View.GONE);
                break;
            case COPYRIGHTS_VERTICAL_RIGHT_BOTTOM:
            case COPYRIGHTS_VERTICAL_RIGHT_TOP:
            case COPYRIGHTS_VERTICAL_RIGHT_CENTERED:
                logoVertical.setVisibility(View.GONE);
                logoHorizontal.setVisibility(View.GONE);
                logoVerticalCentered.setVisibility(View.GONE);
                copyrightsVertical.setVisibility(View.GONE);
                copyrightsHorizontal.setVisibility(View.GONE);
                copyrightsVerticalCentered.setVisibility(View.GONE);
                copyrightsVerticalRightContainer.setVisibility(View.VISIBLE);

                updateCopyrightContainerRules();
                break;
            case COPYRIGHTS_VERTICAL:
                logoVertical.setVisibility(ignLogoShown ? View.VISIBLE : View.GONE);
                logoHorizontal.setVisibility(View.GONE);
                logoVerticalCentered.setVisibility(View.GONE);
                copyrightsVertical.setVisibility(View.VISIBLE);
                copyrightsHorizontal.setVisibility(View.GONE);
                copyrightsVerticalCentered.setVisibility(View.GONE);
                copyrightsVerticalRightContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) copyrightsContainer.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        copyrightsContainer.setLayoutParams(layoutParams);
    }

    /**
     * Each right-side case sets one vertical rule and clears the other two. This stops a rule left
     * from an earlier direction from conflicting. A value of 0 in addRule clears that verb.
     */
    private void updateCopyrightContainerRules() {
        logoVerticalRight.setVisibility(ignLogoShown ? View.VISIBLE : View.GONE);
        copyrightsVerticalRight.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) copyrightsVerticalRightContainer.getLayoutParams();
        switch (copyrightDirection) {
            case COPYRIGHTS_VERTICAL_RIGHT_BOTTOM:
                containerParams.addRule(ALIGN_PARENT_TOP, UNUSED_ZERO_INT);
                containerParams.addRule(CENTER_VERTICAL, UNUSED_ZERO_INT);
                containerParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                break;
            case COPYRIGHTS_VERTICAL_RIGHT_TOP:
                containerParams.addRule(ALIGN_PARENT_TOP, TRUE);
                containerParams.addRule(CENTER_VERTICAL, UNUSED_ZERO_INT);
                containerParams.addRule(ALIGN_PARENT_BOTTOM, UNUSED_ZERO_INT);
                break;
            case COPYRIGHTS_VERTICAL_RIGHT_CENTERED:
                containerParams.addRule(ALIGN_PARENT_TOP, UNUSED_ZERO_INT);
                containerParams.addRule(CENTER_VERTICAL, TRUE);
                containerParams.addRule(ALIGN_PARENT_BOTTOM, UNUSED_ZERO_INT);
                break;
        }

        copyrightsVerticalRightContainer.setLayoutParams(containerParams);
    }

    /**
     * Each map entry becomes one piece of text. The key is the shown label, and the value is an
     * optional link. Every entry is separated from the next, across all maps. Within a single map,
     * the order follows HashMap iteration, which is unspecified. An empty list gives empty text
     * and hides the logo.
     */
    @VisibleForTesting
    private void setCopyrightText(TextView copyrightView, ImageView logoImageView, List<HashMap<String, String>> list) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean first = true;
        for (HashMap<String, String> copyright : list) {
            for (Map.Entry<String, String> elem : copyright.entrySet()) {
                final String key = elem.getKey();
                final String value = elem.getValue();
                if (!first) {
                    //adds a separator between each copyright element
                    spannableStringBuilder.append(SEPARATOR);
                }
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(key);
                int end = spannableStringBuilder.length();
                if (value != null && value.startsWith("https://")) {
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View v) {
                            String url = value;
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            v.getContext().startActivity(i);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.calvevel__grey_2));
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                first = false;
            }
        }
        // logo shown when IGN or IA data are displayed
        if (spannableStringBuilder.toString().contains("IGN")) {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setImageResource(R.drawable.calvevel__map_logo_ign);
            ignLogoShown = true;
        } else if (spannableStringBuilder.toString().contains("IA-")
                || spannableStringBuilder.toString().contains("IACup")) {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setImageResource(R.drawable.calvevel__map_logo_ia);
            ignLogoShown = true;
        } else {
            logoImageView.setVisibility(View.GONE);
            ignLogoShown = false;
        }

        copyrightView.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive clicks.
        copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Examples: 10000 gives "10 km", 12500 gives "12 km" (integer division), 2000 gives "2 km",
     * 1500 gives "1,5 km" (French decimal comma), 1000 gives "1 km", and 500 gives "500 m". The
     * value 0 gives "0 m" because it is excluded from the whole-km branch.
     */
    private static String formatScaleDistance(int meters) {
        if (meters >= MAX_METERS_DISPLAY || (meters % METERS_PER_KM == 0 && meters != 0)) {
            return meters / METERS_PER_KM + " km";
        }
        if (meters > METERS_PER_KM) {
            return String.format(Locale.FRANCE, "%.1f km", meters / (double) METERS_PER_KM);
        }
        return meters + " m";
    }

    /**
     * Returns the largest entry that is not above valueInMeters. This assumes scaleMaxValues is in
     * ascending order. With {100, 200, 500}, an input of 350 gives 200, and an input of 50 gives
     * 100, since the first entry is the floor.
     */
    private int findScaleLength(double valueInMeters) {
        int targetLength = scaleMaxValues[0];
        for (int value : scaleMaxValues) {
            if (value > valueInMeters) {
                break;
            }
            targetLength = value;
        }
        return targetLength;
    }

    private void findViews() {
        // With attachToRoot set to true, inflate returns this view itself, so the container is
        // looked up inside it.
        copyrightsContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.calvevel__map_meta_data_overlay_layout, this, true)
                .findViewById(R.id.calvevel__copyrights_container);
        logoHorizontal = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_horizontal);
        logoVertical = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical);
        logoVerticalCentered = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical_centered);
        logoVerticalRight = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical_right);

        copyrightsHorizontal = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_horizontal);
        copyrightsVertical = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical);
        copyrightsVerticalRight = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_right);
        copyrightsVerticalCentered = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_centered);

        calvevelLogoContainer = copyrightsContainer.findViewById(R.id.calvevel__logo_and_scale_container);
        calvevelLogo = copyrightsContainer.findViewById(R.id.calvevel__logo);
        scaleContainer = copyrightsContainer.findViewById(R.id.calvevel__scale);
        scaleDistance = copyrightsContainer.findViewById(R.id.calvevel__scale_distance);
        scalePixels = copyrightsContainer.findViewById(R.id.calvevel__scale_pixels);
        copyrightsVerticalRightContainer = copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_right_container);

        // Only the vertical and vertical-centered logos are rotated. The horizontal and
        // vertical-right logos keep their default orientation.
        logoVertical.setRotation(-90.0f);
        logoVerticalCentered.setRotation(-90.0f);
    }

    private void initView() {
        loadDefaultCopyrights(getContext());
        findViews();
        scaleDisplayDuration = getResources().getInteger(R.integer.calvevel__scale_display_duration);
    }

    static void loadDefaultCopyrights(Context context) {
        if (DEFAULT_COPYRIGHTS == null) {
            DEFAULT_COPYRIGHTS = context.getString(R.string.calvevel__default_copyrights);
        }
    }

    /**
     * Guarded on fadeInAnimation alone. Detaching nulls the animations, so every reattach reloads
     * the animations and these resource values together. scaleDisplayDuration is loaded once in
     * initView, so a value set through displayScale(int) or a saved instance is kept.
     */
    private void loadAnimationsAndResources() {
        Context context = getContext();
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            scaleMaxValues = context.getResources().getIntArray(R.array.calvevel__scale_max_values);
            fadeInDuration = context.getResources().getInteger(R.integer.calvevel__scale_fade_in_duration);
            fadeOutDuration = context.getResources().getInteger(R.integer.calvevel__scale_fade_out_duration);
        }
    }

    /**
     * A bottom location places the logo below the scale, and a top location places the scale below
     * the logo. The opposite BELOW rule is removed first, because RelativeLayout rejects two views
     * that are each BELOW the other.
     */
    private void updateLogoLayout() {
        RelativeLayout.LayoutParams logoAndScaleParams = (RelativeLayout.LayoutParams) calvevelLogoContainer.getLayoutParams();
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) calvevelLogo.getLayoutParams();
        RelativeLayout.LayoutParams scaleParams = (RelativeLayout.LayoutParams) scaleContainer.getLayoutParams();

        if ((logoLocation & LOGO_BOTTOM_FLAG) == LOGO_BOTTOM_FLAG) {
            logoAndScaleParams.addRule(ALIGN_PARENT_BOTTOM);
            scaleParams.removeRule(BELOW);
            logoParams.addRule(BELOW, R.id.calvevel__scale);
        } else {
            logoAndScaleParams.removeRule(ALIGN_PARENT_BOTTOM);
            logoParams.removeRule(BELOW);
            scaleParams.addRule(BELOW, R.id.calvevel__logo);
        }

        if ((logoLocation & LOGO_RIGHT_FLAG) == LOGO_RIGHT_FLAG) {
            logoAndScaleParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            logoAndScaleParams.removeRule(ALIGN_PARENT_RIGHT);
        }

        calvevelLogoContainer.setLayoutParams(logoAndScaleParams);
        calvevelLogo.setLayoutParams(logoParams);
        scaleContainer.setLayoutParams(scaleParams);
    }

    /**
     * Does nothing when the requested state already holds. scaleShown is updated even while
     * detached, when the animations are null and nothing runs. fillAfter keeps the final alpha
     * once the animation ends.
     */
    private void animateScale(boolean show, int duration) {
        if (show != scaleShown) {
            scaleShown = show;
            Animation animation = show ? fadeInAnimation : fadeOutAnimation;
            if (animation != null) {
                animation.setDuration(duration);
                animation.setFillAfter(true);
                scaleContainer.startAnimation(animation);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateCopyrights(List<HashMap<String, String>> copyrights) {
        if (copyrightsHorizontal.getVisibility() == View.VISIBLE) {
            setCopyrightText(copyrightsHorizontal, logoHorizontal, copyrights);
        } else if (copyrightsVertical.getVisibility() == View.VISIBLE) {
            setCopyrightText(copyrightsVertical, logoVertical, copyrights);
        } else if (copyrightsVerticalCentered.getVisibility() == View.VISIBLE) {
            setCopyrightText(copyrightsVerticalCentered, logoVerticalCentered, copyrights);
        } else {
            setCopyrightText(copyrightsVerticalRight, logoVerticalRight, copyrights);
        }
    }

    /**
     * Requires a prior attach for scaleMaxValues. Example: a logo 200 px wide at 5 m/px covers
     * 1000 m. If the rounded length is 500 m, the bar is 200 * 500 / 1000 = 100 px.
     */
    private void updateScaleDisplay(double metersPerPixel) {
        //calvevelLogo is used to display the pixel width of the scale:
        double displayPixels = calvevelLogo.getMeasuredWidth();
        //Find maximum rounded length in meters:
        double metersLength = displayPixels * metersPerPixel;
        double targetLength = findScaleLength(metersLength);

        scaleDistance.setText(formatScaleDistance((int) targetLength));
        //width in pixels corresponding to the rounded length:
        int pixels = (int) (displayPixels * targetLength / metersLength);
        scalePixels.setPixels(pixels);

        animateScale(true, fadeInDuration);

        //abort the pending hiding runnable (if any)
        scaleContainer.removeCallbacks(hideScaleRunnable);
        // hidePending and lastDisplayTime let displayScale(int) shorten or extend the current
        // display instead of restarting it.
        hidePending = true;
        lastDisplayTime = System.currentTimeMillis();
        //post a delayed runnable hiding the scale after the display duration:
        scaleContainer.postDelayed(hideScaleRunnable, scaleDisplayDuration);
    }

    private void updateScaleVisibility() {
        if (scaleContainer != null) {
            // Disabling also cancels the delayed fade-out. Otherwise it could run after the scale
            // is already gone.
            if (!scaleEnabled) {
                // no need to hide the view after a delay as we are supposed to hide it right away!
                scaleContainer.removeCallbacks(hideScaleRunnable);
            }
            scaleContainer.setVisibility(scaleEnabled ? View.VISIBLE : View.GONE);
            scaleDistance.setVisibility(scaleEnabled ? View.VISIBLE : View.GONE);
            scalePixels.setVisibility(scaleEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Change the display location of the logo.
     *
     * @param location One of {@link #LOGO_LOCATION_TOP_LEFT}, {@link #LOGO_LOCATION_TOP_RIGHT}, {@link #LOGO_LOCATION_BOTTOM_LEFT}, {@link #LOGO_LOCATION_BOTTOM_RIGHT}.
     */
    public void changeLogoLocation(@LOGO_LOCATION int location) {
        // The flag makes the first call always apply, even when the value equals the field's
        // default.
        if (logoLocationSet && logoLocation == location) {
            return;
        }
        logoLocation = location;
        logoLocationSet = true;
        updateLogoLayout();
    }

    /**
     * Display the Calvevel logo.
     */
    public void displayCalvevelLogo() {
        calvevelLogoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Enables the scale.
     *
     * @see #displayScale(int)
     */
    public void displayScale() {
        scaleEnabled = true;
        updateScaleVisibility();
    }

    /**
     * Hides the Calvevel logo.
     */
    public void hideCalvevelLogo() {
        calvevelLogoContainer.setVisibility(View.GONE);
    }

    /**
     * Disables and hides the scale.
     *
     * @see #displayScale()
     */
    public void hideScale() {
        scaleEnabled = false;
        updateScaleVisibility();
    }

    /**
     * Initialize the meta data overlay with custom bundle parameters.
     *
     * @param bundle Custom bundle parameters.
     */
    public void initialize(@Nullable Bundle bundle) {
        // Fields are assigned directly here, bypassing changeLogoLocation and updateDirection, so
        // their "Set" flags stay false. All three layouts are applied afterwards in any case.
        Resources resources = getResources();
        int defaultVerticalMargin = resources.getDimensionPixelSize(R.dimen.calvevel__map_fragment_copyrights_vertical);
        int defaultHorizontalMargin = resources.getDimensionPixelSize(R.dimen.calvevel__map_fragment_copyrights_horizontal);

        if (bundle != null) {
            copyrightDirection = bundle.getInt(COPYRIGHT_DIRECTION_KEY, COPYRIGHTS_VERTICAL);
            marginLeft = bundle.getInt(MARGIN_LEFT_KEY, defaultHorizontalMargin);
            marginTop = bundle.getInt(MARGIN_TOP_KEY, defaultVerticalMargin);
            marginRight = bundle.getInt(MARGIN_RIGHT_KEY, defaultHorizontalMargin);
            marginBottom = bundle.getInt(MARGIN_BOTTOM_KEY, defaultVerticalMargin);
            scaleEnabled = bundle.getBoolean(SCALE_ENABLED_KEY, true);
            // A bundle without this key gives TOP_LEFT. Without a bundle, the field keeps its
            // initial BOTTOM_LEFT.
            logoLocation = bundle.getInt(LOGO_LOCATION_KEY, LOGO_LOCATION_TOP_LEFT);
        } else {
            marginTop = marginBottom = defaultVerticalMargin;
            marginLeft = marginRight = defaultHorizontalMargin;
            scaleEnabled = true;
        }
        updateScaleVisibility();
        updateLogoLayout();
        updateCopyrightLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadAnimationsAndResources();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the delayed hide so it cannot fire on a detached view. The nulled animations
        // make animateScale skip animating until the next attach reloads them.
        hidePending = false;
        scaleContainer.removeCallbacks(hideScaleRunnable);
        fadeInAnimation = null;
        fadeOutAnimation = null;
        super.onDetachedFromWindow();
    }

    /**
     * Saves the margins of the copyrights container.
     *
     * @param bundle Outgoing data.
     */
    public void onSaveInstanceState(Bundle bundle) {
        // initialize reads these same four keys, falling back to the default dimensions when a key
        // is absent.
        bundle.putInt(MARGIN_LEFT_KEY, marginLeft);
        bundle.putInt(MARGIN_TOP_KEY, marginTop);
        bundle.putInt(MARGIN_RIGHT_KEY, marginRight);
        bundle.putInt(MARGIN_BOTTOM_KEY, marginBottom);
    }

    /**
     * Restores the MapMetaDataOverlay from its saved state.
     *
     * @param savedInstance the MetaDataSavedInstance retrieved from save() when saving state.
     */
    public void restore(@Nullable MetaDataSavedInstance savedInstance) {
        if (savedInstance != null) {
            // The saved direction and logo location may be null. In that case the current values
            // are kept.
            if (savedInstance.getLogoLocation() != null) {
                changeLogoLocation(savedInstance.getLogoLocation());
            }
            if (savedInstance.getCopyrightDirection() != null) {
                updateDirection(savedInstance.getCopyrightDirection());
            }

            if (savedInstance.isContainerVisible()) {
                displayCalvevelLogo();
            } else {
                hideCalvevelLogo();
            }

            // Without the scale, the duration is stored directly, because displayScale(int) would
            // re-enable the scale.
            if (savedInstance.getWithScale()) {
                displayScale(savedInstance.getScaleDisplayDuration());
            } else {
                scaleDisplayDuration = savedInstance.getScaleDisplayDuration();
                hideScale();
            }

            updateMargin(savedInstance.getLeftMargin(), savedInstance.getTopMargin(), savedInstance.getRightMargin(), savedInstance.getBottomMargin());
        }
    }

    /**
     * Saves the MapMetaDataOverlay state.
     *
     * @return a structure with all the necessary data for restoration.
     */
    public MetaDataSavedInstance save() {
        return new MetaDataSavedInstance.Builder()
                .copyrightDirection(copyrightDirection)
                .logoLocation(logoLocation)
                .withScale(scaleEnabled)
                .scaleDisplayDuration(scaleDisplayDuration)
                .isContainerVisible((calvevelLogoContainer.getVisibility() == View.VISIBLE))
                .margin(marginLeft, marginTop, marginRight, marginBottom).build();
    }

    /**
     * Sets the margin from the bottom of the MapView to the bottom of the copyrights container. The margin will be updated immediately.
     *
     * @param bottom margin from the bottom of the MapView to the bottom of the copyrights container.
     */
    public void setContainerBottom(int bottom) {
        marginBottom = bottom;
        updateCopyrightLayout();
    }

    /**
     * Sets the margin from the left of the MapView to the left of the copyrights container. The margin will be updated immediately.
     *
     * @param left margin from the left of the MapView to the left of the copyrights container.
     */
    public void setContainerLeft(int left) {
        marginLeft = left;
        updateCopyrightLayout();
    }

    /**
     * Sets the margin from the right of the MapView to the right of the copyrights container. The margin will be updated immediately.
     *
     * @param right margin from the right of the MapView to the right of the copyrights container.
     */
    public void setContainerRight(int right) {
        marginRight = right;
        updateCopyrightLayout();
    }

    /**
     * Sets the margin from the top of the MapView to the top of the copyrights container. The margin will be updated immediately.
     *
     * @param top margin from the top of the MapView to the top of the copyrights container.
     */
    public void setContainerTop(int top) {
        marginTop = top;
        updateCopyrightLayout();
    }

    /**
     * Toggles the Calvevel logo.
     *
     * @see #displayCalvevelLogo()
     * @see #hideCalvevelLogo()
     */
    public void toggleCalvevelLogo() {
        if (calvevelLogoContainer.getVisibility() == View.VISIBLE) {
            hideCalvevelLogo();
        } else {
            displayCalvevelLogo();
        }
    }

    /**
     * Updates the layout direction of the attribution copyright view.
     * <p>
     * Updates the copyrights text based on the given parameter, for example {@link #COPYRIGHTS_VERTICAL}.
     * </p>
     *
     * @param direction The {@link #COPYRIGHTS_VERTICAL}, {@link #COPYRIGHTS_HORIZONTAL} or {@link #COPYRIGHTS_VERTICAL_CENTERED} value to set the layout.
     */
    public void updateDirection(int direction) {
        if (copyrightDirectionSet && copyrightDirection == direction) {
            return;
        }
        copyrightDirection = direction;
        copyrightDirectionSet = true;
        updateCopyrightLayout();
    }

    /**
     * Updates the margins of the attribution copyright view.
     *
     * @param left   the left margin update.
     * @param top    the top margin update.
     * @param right  the right margin update.
     * @param bottom the bottom margin update.
     */
    public void updateMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        updateCopyrightLayout();
    }

    /**
     * Updates the {@link #scaleDistance} and {@link #scalePixels} views.
     *
     * @param mapLibreMap      map for the background
     * @param latitudeInMeters latitude at which the scale is computed
     */
    public final void updateScale(MapLibreMap mapLibreMap, double latitudeInMeters) {
        // The projection is only queried while the scale is enabled.
        if (scaleEnabled) { // Don't compute the scale data, save useless computations!
            if (MapControllerImpl.sDebugLogs) {
                Logger.d("Update scale");
            }
            double metersPerPixel = mapLibreMap.getProjection().getMetersPerPixelAtLatitude(latitudeInMeters);
            updateScaleDisplay(metersPerPixel);
        }
    }

    /**
     * Updates the {@link #copyrightsContainer} view content.
     *
     * @param holder The new map data to be displayed.
     */
    public final void updateWith(MetaDataHolder holder) {
        updateCopyrights(holder.mCopyrights);
    }

    /**
     * Displays the scale and allows to choose the duration.
     *
     * @param duration Time (in ms) to display the scale view.
     */
    public void displayScale(@IntRange(from = 0) int duration) {
        // A negative duration changes neither the timer nor the stored duration, and only enables
        // the scale.
        if (duration >= 0) {
            if (hidePending) {
                hidePending = false;
                scaleContainer.removeCallbacks(hideScaleRunnable);
                // A pending hide is re-timed against the new duration. Example: the scale was
                // shown 1200 ms ago, and the new duration is 3000, so it hides in 1800 ms. If 3000
                // ms or more have already passed, it fades out at once.
                int remaining = (int) (duration - (System.currentTimeMillis() - lastDisplayTime));
                if (remaining > 0) {
                    hidePending = true;
                    scaleContainer.postDelayed(hideScaleRunnable, remaining);
                } else {
                    animateScale(false, fadeOutDuration);
                }
            }
            scaleDisplayDuration = duration;
        }
        displayScale();
    }
}
