package com.calvevel.map;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.calvevel.map.model.MetaDataSavedInstance;
import com.calvevel.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.Set;

/**
 * Every view field is assigned in initViews, which each constructor reaches through init.
 */
public class MapMetaDataOverlay extends RelativeLayout {
   /**
    * Corners are two bits read by updateLogoPosition: bit 1 means right and bit 2 means bottom, so
    * 3 is bottom right and 0 is top left.
    */
   public static final int LOGO_LOCATION_TOP_LEFT = 0;
   public static final int LOGO_LOCATION_TOP_RIGHT = 1;
   public static final int LOGO_LOCATION_BOTTOM_LEFT = 2;
   public static final int LOGO_LOCATION_BOTTOM_RIGHT = 3;
   private static final int UNUSED_ZERO = 0;
   private static final String SEPARATOR = " - ";
   private static final String TAG = "MapMetaDataOverlay";
   /**
    * These are the Bundle keys, but restoreState and onSaveInstanceState spell the same strings as
    * literals, so a change here must be made there too.
    */
   static final String COPYRIGHT_DIRECTION_KEY = ".CopyrightDirection";
   static final String LOGO_LOCATION_KEY = ".LogoLocation";
   static final String COPYRIGHT_MARGIN_LEFT_KEY = "MapMetaDataOverlay.CopyrightMargin.Left";
   static final String COPYRIGHT_MARGIN_TOP_KEY = "MapMetaDataOverlay.CopyrightMargin.Top";
   static final String COPYRIGHT_MARGIN_RIGHT_KEY = "MapMetaDataOverlay.CopyrightMargin.Right";
   static final String COPYRIGHT_MARGIN_BOTTOM_KEY = "MapMetaDataOverlay.CopyrightMargin.Bottom";
   static final String SCALE_ENABLED_KEY = "MapMetaDataOverlay.Scale.Enabled";
   private static final int METERS_PER_KM = 1000;
   private static final int MAX_METERS_DISPLAY = 10000;
   /**
    * Loaded once per process by initDefaultCopyrights and put first by buildCopyrightText; a later
    * context does not reload it.
    */
   private static String DEFAULT_COPYRIGHTS;
   static final int DIRECTION_NONE = 0;
   static final int DIRECTION_ONE = 1;
   static final int DIRECTION_TWO = 2;
   static final int DIRECTION_TOP = 30;
   static final int DIRECTION_CENTER = 31;
   static final int DIRECTION_BOTTOM = 32;
   private static final int UNUSED_TWO = 2;
   private static final int UNUSED_ONE = 1;
   private TextView verticalCenteredCopyrights;
   private TextView verticalRightCopyrights;
   private ImageView horizontalLogo;
   private ImageView verticalLogo;
   private ImageView verticalCenteredLogo;
   private ImageView verticalRightLogo;
   private TextView scaleDistance;
   private ViewGroup scaleContainer;
   private CalvevelScaleView scalePixels;
   private View verticalRightContainer;
   /**
    * Candidate scale distances from resources. This stays null until the first attach runs
    * loadAnimations.
    */
   private int[] scaleMaxValues;
   private Animation fadeInAnimation;
   private Animation fadeOutAnimation;
   private int fadeInDuration;
   private int displayDuration;
   private int fadeOutDuration;
   private int marginLeft;
   private int marginRight;
   private int marginTop;
   private int marginBottom;
   private boolean scaleEnabled;
   private View logoAndScaleContainer;
   private ImageView logo;
   private ViewGroup copyrightsContainer;
   private TextView horizontalCopyrights;
   private TextView verticalCopyrights;
   private boolean logoVisible;
   @CopyrightDirection
   private int copyrightDirection;
   /**
    * Lets the first setCopyrightDirection call apply even when it equals the default 0.
    */
   private boolean copyrightDirectionSet;
   @LOGO_LOCATION
   private int logoLocation;
   /**
    * Lets the first setLogoLocation call apply even when it equals the default 2.
    */
   private boolean logoLocationSet;
   /**
    * animateScaleVisibility only plays a fade and never changes View visibility, so this flag is
    * what records whether the scale is faded in.
    */
   private boolean scaleVisible;
   /**
    * True while hideScaleRunnable is posted. lastScaleShownTime is the moment of that posting, and
    * displayScale(int) measures the remaining wait from it.
    */
   private boolean scaleHideScheduled;
   private long lastScaleShownTime;
   private final Runnable hideScaleRunnable;

   /**
    * All four constructors set the same defaults (direction 0, logo location 2, which is bottom
    * left) and the same hide runnable, then call init to inflate the children.
    */
   public MapMetaDataOverlay(Context context) {
      super(context);
      this.logoVisible = false;
      this.copyrightDirection = 0;
      this.copyrightDirectionSet = false;
      this.logoLocation = 2;
      this.logoLocationSet = false;
      this.scaleVisible = false;
      this.scaleHideScheduled = false;
      this.lastScaleShownTime = 0L;
      this.hideScaleRunnable = new Runnable() {
         @Override
         public void run() {
            // Clears the flag before fading, so displayScale(int) does not reschedule a hide that
            // has already run.
            MapMetaDataOverlay.this.scaleHideScheduled = false;
            MapMetaDataOverlay.this.animateScaleVisibility(false, MapMetaDataOverlay.this.fadeOutDuration);
         }
      };
      this.init();
   }

   public MapMetaDataOverlay(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.logoVisible = false;
      this.copyrightDirection = 0;
      this.copyrightDirectionSet = false;
      this.logoLocation = 2;
      this.logoLocationSet = false;
      this.scaleVisible = false;
      this.scaleHideScheduled = false;
      this.lastScaleShownTime = 0L;
      this.hideScaleRunnable = new Runnable() {
         @Override
         public void run() {
            MapMetaDataOverlay.this.scaleHideScheduled = false;
            MapMetaDataOverlay.this.animateScaleVisibility(false, MapMetaDataOverlay.this.fadeOutDuration);
         }
      };
      this.init();
   }

   public MapMetaDataOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.logoVisible = false;
      this.copyrightDirection = 0;
      this.copyrightDirectionSet = false;
      this.logoLocation = 2;
      this.logoLocationSet = false;
      this.scaleVisible = false;
      this.scaleHideScheduled = false;
      this.lastScaleShownTime = 0L;
      this.hideScaleRunnable = new Runnable() {
         @Override
         public void run() {
            MapMetaDataOverlay.this.scaleHideScheduled = false;
            MapMetaDataOverlay.this.animateScaleVisibility(false, MapMetaDataOverlay.this.fadeOutDuration);
         }
      };
      this.init();
   }

   public MapMetaDataOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.logoVisible = false;
      this.copyrightDirection = 0;
      this.copyrightDirectionSet = false;
      this.logoLocation = 2;
      this.logoLocationSet = false;
      this.scaleVisible = false;
      this.scaleHideScheduled = false;
      this.lastScaleShownTime = 0L;
      this.hideScaleRunnable = new Runnable() {
         @Override
         public void run() {
            MapMetaDataOverlay.this.scaleHideScheduled = false;
            MapMetaDataOverlay.this.animateScaleVisibility(false, MapMetaDataOverlay.this.fadeOutDuration);
         }
      };
      this.init();
   }

   // Returns the largest scale step that does not exceed the given distance.
   private int findScaleStep(double meters) {
      // Works on ascending values: the loop keeps the last value not above meters and stops at the
      // first value above it. Example with {50, 100, 200}: 150 gives 100, 500 gives 200, and 30
      // gives 50, because the first value is returned even when it already exceeds meters. An
      // empty array throws on values[0].
      int[] values = this.scaleMaxValues;
      int step = values[0];

      for (int value : values) {
         if ((double) value > meters) {
            return step;
         }

         step = value;
      }

      return step;
   }

   /**
    * Puts DEFAULT_COPYRIGHTS first unless the set already holds it, then joins the set in its
    * iteration order with " - ". The separator starts empty when the default is skipped, so there
    * is no leading dash. Example: {"A", "B"} gives default - A - B, and an empty set gives the
    * default alone.
    */
   @VisibleForTesting
   static String buildCopyrightText(Set<String> copyrights) {
      StringBuilder builder = new StringBuilder();
      String separator = "";
      if (!copyrights.contains(DEFAULT_COPYRIGHTS)) {
         builder.append(DEFAULT_COPYRIGHTS);
         separator = " - ";
      }

      for (String copyright : copyrights) {
         builder.append(separator);
         builder.append(copyright);
         separator = " - ";
      }

      return builder.toString();
   }

   private void updateLayout() {
      switch(this.copyrightDirection) {
      case 0:
         this.verticalLogo.setVisibility(this.logoVisible ? View.VISIBLE : View.GONE);
         this.horizontalLogo.setVisibility(View.GONE);
         this.verticalCenteredLogo.setVisibility(View.GONE);
         this.verticalCopyrights.setVisibility(View.VISIBLE);
         this.horizontalCopyrights.setVisibility(View.GONE);
         this.verticalCenteredCopyrights.setVisibility(View.GONE);
         this.verticalRightContainer.setVisibility(View.GONE);
         break;
      case 1:
         this.verticalLogo.setVisibility(View.GONE);
         this.horizontalLogo.setVisibility(this.logoVisible ? View.VISIBLE : View.GONE);
         this.verticalCenteredLogo.setVisibility(View.GONE);
         this.verticalCopyrights.setVisibility(View.GONE);
         this.horizontalCopyrights.setVisibility(View.VISIBLE);
         this.verticalCenteredCopyrights.setVisibility(View.GONE);
         this.verticalRightContainer.setVisibility(View.GONE);
         break;
      case 2:
         this.verticalLogo.setVisibility(View.GONE);
         this.horizontalLogo.setVisibility(View.GONE);
         this.verticalCenteredLogo.setVisibility(this.logoVisible ? View.VISIBLE : View.GONE);
         this.verticalCopyrights.setVisibility(View.GONE);
         this.horizontalCopyrights.setVisibility(View.GONE);
         this.verticalCenteredCopyrights.setVisibility(View.VISIBLE);
         this.verticalRightContainer.setVisibility(View.GONE);
         break;
      case DIRECTION_TOP:
      case DIRECTION_CENTER:
      case DIRECTION_BOTTOM:
         this.verticalLogo.setVisibility(View.GONE);
         this.horizontalLogo.setVisibility(View.GONE);
         this.verticalCenteredLogo.setVisibility(View.GONE);
         this.verticalCopyrights.setVisibility(View.GONE);
         this.horizontalCopyrights.setVisibility(View.GONE);
         this.verticalCenteredCopyrights.setVisibility(View.GONE);
         this.verticalRightContainer.setVisibility(View.VISIBLE);
         this.updateLogoLayout();
      }

      // The cast needs the container to sit in a RelativeLayout in the inflated layout.
      // setLayoutParams requests a new layout, so the margins take effect.
      ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams)this.copyrightsContainer.getLayoutParams();
      layoutParams.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
      this.copyrightsContainer.setLayoutParams(layoutParams);
   }

   static void initDefaultCopyrights(Context context) {
      if (DEFAULT_COPYRIGHTS == null) {
         DEFAULT_COPYRIGHTS = context.getString(R.string.calvevel__default_copyrights);
      }

   }

   /**
    * Returns early when the scale is already in the requested state, so repeated updateScale calls
    * do not restart the fade-in. setFillAfter keeps the final alpha after the animation ends,
    * which is what leaves the scale hidden after a fade-out. While detached the animations are
    * null, and only the flag changes.
    */
   private void animateScaleVisibility(boolean visible, int duration) {
      if (visible == this.scaleVisible) {
         return;
      }

      this.scaleVisible = visible;
      Animation animation;
      if (visible) {
         animation = this.fadeInAnimation;
      } else {
         animation = this.fadeOutAnimation;
      }

      if (animation != null) {
         animation.setDuration((long)duration);
         animation.setFillAfter(true);
         this.scaleContainer.startAnimation(animation);
      }
   }

   /**
    * Whole kilometers, and anything from 10000 up, print as truncated integer kilometers: 2000
    * gives 2 km and 12500 gives 12 km. Below 10000, values over 1000 print one decimal with the
    * French decimal comma (1500 gives 1,5 km). The rest print meters: 0 gives 0 m and 750 gives
    * 750 m, while 1000 counts as whole and gives 1 km.
    */
   private static String formatDistance(int distance) {
      if (distance < 10000 && (distance % 1000 != 0 || distance == 0)) {
         if (distance > 1000) {
            return String.format(Locale.FRANCE, "%.1f km", (double)distance / 1000.0D);
         } else {
            return distance + " m";
         }
      } else {
         int kilometers = distance / 1000;
         StringBuilder builder = new StringBuilder();
         builder.append(kilometers);
         builder.append(" km");
         return builder.toString();
      }
   }

   private void updateLogoLayout() {
      this.verticalRightLogo.setVisibility(this.logoVisible ? View.VISIBLE : View.GONE);
      this.verticalRightCopyrights.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.verticalRightContainer.getLayoutParams();
      // TRUE sets a rule and 0 clears it. Each case clears the other two so a previous anchor does
      // not remain.
      switch(this.copyrightDirection) {
      case DIRECTION_TOP:
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
         layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
         break;
      case DIRECTION_BOTTOM:
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
         layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
         break;
      case DIRECTION_CENTER:
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
         layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
      }

      this.verticalRightContainer.setLayoutParams(layoutParams);
   }

   /**
    * meters is the ground distance spanned by the logo's width, and the bar is drawn as the share
    * of that width that the rounded step covers. Example: at 2 m per pixel a 100 px logo spans 200
    * m; if the step chosen is 100, the bar is 50 px and reads 100 m. A logo not yet measured has
    * width 0, which gives 0 divided by 0, and the NaN casts to a 0 px bar.
    */
   private void updateScale(double metersPerPixel) {
      double logoWidth = (double)this.logo.getMeasuredWidth();
      double meters = metersPerPixel * logoWidth;
      double step = (double)this.findScaleStep(meters);
      this.scaleDistance.setText(formatDistance((int)step));
      this.scalePixels.setPixels((int)(logoWidth * step / meters));
      this.animateScaleVisibility(true, this.fadeInDuration);
      // The pending hide is removed before a new one is posted, so at most one is queued and the
      // scale stays up for a full displayDuration after the latest update.
      this.scaleContainer.removeCallbacks(this.hideScaleRunnable);
      this.scaleHideScheduled = true;
      this.lastScaleShownTime = System.currentTimeMillis();
      this.scaleContainer.postDelayed(this.hideScaleRunnable, (long)this.displayDuration);
   }

   private void showCopyrights(Set<String> copyrights) {
      String text = buildCopyrightText(copyrights);
      ImageView logoView;
      if (this.horizontalCopyrights.getVisibility() == View.VISIBLE) {
         this.horizontalCopyrights.setText(text);
         logoView = this.horizontalLogo;
      } else if (this.verticalCopyrights.getVisibility() == View.VISIBLE) {
         this.verticalCopyrights.setText(text);
         logoView = this.verticalLogo;
      } else if (this.verticalCenteredCopyrights.getVisibility() == View.VISIBLE) {
         this.verticalCenteredCopyrights.setText(text);
         logoView = this.verticalCenteredLogo;
      } else {
         this.verticalRightCopyrights.setText(text);
         logoView = this.verticalRightLogo;
      }

      if (text.contains("IGN")) {
         logoView.setVisibility(View.VISIBLE);
         logoView.setImageResource(R.drawable.calvevel__map_logo_ign);
         this.logoVisible = true;
      } else if (!text.contains("IA-") && !text.contains("IACup")) {
         logoView.setVisibility(View.GONE);
         this.logoVisible = false;
      } else {
         logoView.setVisibility(View.VISIBLE);
         logoView.setImageResource(R.drawable.calvevel__map_logo_ia);
         this.logoVisible = true;
      }

   }

   /**
    * attachToRoot is true, so the inflated tree becomes this overlay's child. The two vertical
    * logos are turned by -90 degrees; the right-hand logo is left unrotated.
    */
   private void initViews() {
      this.copyrightsContainer = (ViewGroup)LayoutInflater.from(this.getContext()).inflate(R.layout.calvevel__map_meta_data_overlay_layout, this, true).findViewById(R.id.calvevel__copyrights_container);
      this.horizontalLogo = (ImageView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_horizontal);
      this.verticalLogo = (ImageView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical);
      this.verticalCenteredLogo = (ImageView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical_centered);
      this.verticalRightLogo = (ImageView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_logo_vertical_right);
      this.horizontalCopyrights = (TextView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_horizontal);
      this.verticalCopyrights = (VerticalTextView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical);
      this.verticalRightCopyrights = (VerticalTextView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_right);
      this.verticalCenteredCopyrights = (VerticalTextView)this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_centered);
      this.logoAndScaleContainer = this.copyrightsContainer.findViewById(R.id.calvevel__logo_and_scale_container);
      this.logo = (ImageView)this.copyrightsContainer.findViewById(R.id.calvevel__logo);
      this.scaleContainer = (ViewGroup)this.copyrightsContainer.findViewById(R.id.calvevel__scale);
      this.scaleDistance = (TextView)this.copyrightsContainer.findViewById(R.id.calvevel__scale_distance);
      this.scalePixels = (CalvevelScaleView)this.copyrightsContainer.findViewById(R.id.calvevel__scale_pixels);
      this.verticalRightContainer = this.copyrightsContainer.findViewById(R.id.calvevel__copyrights_map_vertical_right_container);
      this.verticalLogo.setRotation(-90.0F);
      this.verticalCenteredLogo.setRotation(-90.0F);
   }

   private void init() {
      initDefaultCopyrights(this.getContext());
      this.initViews();
      this.displayDuration = this.getResources().getInteger(R.integer.calvevel__scale_display_duration);
   }

   private void loadAnimations() {
      Context context = this.getContext();
      // This runs again after every detach because onDetachedFromWindow nulls the animations.
      // displayDuration is loaded once in init, so a value set through displayScale(int) or
      // applySavedInstance is kept.
      if (this.fadeInAnimation == null) {
         this.fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
         this.fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
         // scaleMaxValues is first set here, so findScaleStep, and therefore updateScale, require
         // the view to have been attached at least once.
         this.scaleMaxValues = context.getResources().getIntArray(R.array.calvevel__scale_max_values);
         this.fadeInDuration = context.getResources().getInteger(R.integer.calvevel__scale_fade_in_duration);
         this.fadeOutDuration = context.getResources().getInteger(R.integer.calvevel__scale_fade_out_duration);
      }

   }

   /**
    * Both branches either set or clear each rule, so switching corners leaves no stale rule.
    * Example: 3, bottom right, gives ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, with the logo
    * below the scale. Bits above 2 are ignored.
    */
   private void updateLogoPosition() {
      RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)this.logoAndScaleContainer.getLayoutParams();
      RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams)this.logo.getLayoutParams();
      RelativeLayout.LayoutParams scaleParams = (RelativeLayout.LayoutParams)this.scaleContainer.getLayoutParams();
      // Bit 2 (bottom): the container aligns to the parent bottom and the logo sits below the
      // scale. Otherwise the scale sits below the logo. The opposite BELOW rule is removed
      // first, because logo and scale each referring to the other is a circular dependency that
      // RelativeLayout rejects.
      if ((this.logoLocation & 2) == 2) {
         containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         scaleParams.removeRule(RelativeLayout.BELOW);
         logoParams.addRule(RelativeLayout.BELOW, R.id.calvevel__scale);
      } else {
         containerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         logoParams.removeRule(RelativeLayout.BELOW);
         scaleParams.addRule(RelativeLayout.BELOW, R.id.calvevel__logo);
      }

      // Bit 1 (right): ALIGN_PARENT_RIGHT.
      if ((this.logoLocation & 1) == 1) {
         containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      } else {
         containerParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      }

      this.logoAndScaleContainer.setLayoutParams(containerParams);
      this.logo.setLayoutParams(logoParams);
      this.scaleContainer.setLayoutParams(scaleParams);
   }

   /**
    * Disabling the scale also cancels a pending hide, so that hide cannot fade a scale that is
    * gone. The container and both of its children get the same visibility.
    */
   private void updateScaleVisibility() {
      if (this.scaleContainer != null) {
         if (!this.scaleEnabled) {
            this.scaleContainer.removeCallbacks(this.hideScaleRunnable);
         }

         this.scaleContainer.setVisibility(this.scaleEnabled ? View.VISIBLE : View.GONE);
         this.scaleDistance.setVisibility(this.scaleEnabled ? View.VISIBLE : View.GONE);
         this.scalePixels.setVisibility(this.scaleEnabled ? View.VISIBLE : View.GONE);
      }

   }

   /**
    * Shows the container that holds the logo and the scale. hideCalvevelLogo and
    * toggleCalvevelLogo set the same view, and createSavedInstance reads its visibility back.
    */
   public void displayCalvevelLogo() {
      this.logoAndScaleContainer.setVisibility(View.VISIBLE);
   }

   public void displayScale() {
      this.scaleEnabled = true;
      this.updateScaleVisibility();
   }

   /**
    * With a hide pending, the new duration counts from the moment the scale was last shown.
    * Example: shown 1000 ms ago, a duration of 3000 posts the hide 2000 ms out, while 500 fades
    * the scale out at once. A negative duration changes nothing here but still enables the scale.
    */
   public void displayScale(@IntRange(from = 0L) int duration) {
      if (duration >= 0) {
         if (this.scaleHideScheduled) {
            this.scaleHideScheduled = false;
            this.scaleContainer.removeCallbacks(this.hideScaleRunnable);
            int remaining = (int)((long)duration - (System.currentTimeMillis() - this.lastScaleShownTime));
            if (remaining > 0) {
               this.scaleHideScheduled = true;
               this.scaleContainer.postDelayed(this.hideScaleRunnable, (long)remaining);
            } else {
               this.animateScaleVisibility(false, this.fadeOutDuration);
            }
         }

         this.displayDuration = duration;
      }

      this.displayScale();
   }

   /**
    * Reapplies the layout rules only when the value changes, except that the first call always
    * applies.
    */
   void setLogoLocation(@LOGO_LOCATION int location) {
      if (!this.logoLocationSet || this.logoLocation != location) {
         this.logoLocation = location;
         this.logoLocationSet = true;
         this.updateLogoPosition();
      }

   }

   public void hideCalvevelLogo() {
      this.logoAndScaleContainer.setVisibility(View.GONE);
   }

   public void hideScale() {
      this.scaleEnabled = false;
      this.updateScaleVisibility();
   }

   void restoreState(@Nullable Bundle bundle) {
      Resources resources = this.getResources();
      int verticalMargin = resources.getDimensionPixelSize(R.dimen.calvevel__map_fragment_copyrights_vertical);
      int horizontalMargin = resources.getDimensionPixelSize(R.dimen.calvevel__map_fragment_copyrights_horizontal);
      if (bundle != null) {
         this.copyrightDirection = bundle.getInt(".CopyrightDirection", 0);
         this.marginLeft = bundle.getInt("MapMetaDataOverlay.CopyrightMargin.Left", horizontalMargin);
         this.marginTop = bundle.getInt("MapMetaDataOverlay.CopyrightMargin.Top", verticalMargin);
         this.marginRight = bundle.getInt("MapMetaDataOverlay.CopyrightMargin.Right", horizontalMargin);
         this.marginBottom = bundle.getInt("MapMetaDataOverlay.CopyrightMargin.Bottom", verticalMargin);
         this.scaleEnabled = bundle.getBoolean("MapMetaDataOverlay.Scale.Enabled", true);
         this.logoLocation = bundle.getInt(".LogoLocation", 0);
      } else {
         this.marginBottom = verticalMargin;
         this.marginTop = verticalMargin;
         this.marginRight = horizontalMargin;
         this.marginLeft = horizontalMargin;
         this.scaleEnabled = true;
      }

      this.updateScaleVisibility();
      this.updateLogoPosition();
      this.updateLayout();
   }

   /**
    * Does nothing while the scale is disabled. Meters per pixel from the map projection vary with
    * latitude, which is why callers pass one in.
    */
   final void updateScaleForMap(MapboxMap map, double latitude) {
      if (this.scaleEnabled) {
         if (MapControllerImpl.debugEnabled) {
            Logger.d("Update scale");
         }

         this.updateScale(map.getProjection().getMetersPerPixelAtLatitude(latitude));
      }

   }

   final void updateCopyrights(CopyrightState state) {
      this.showCopyrights(state.copyrights);
   }

   /**
    * Null fields in the snapshot keep the current logo location and direction. With the scale off,
    * the duration is stored without touching a pending hide. updateMargin runs last, and its
    * updateLayout applies the final direction and logo state.
    */
   void applySavedInstance(@Nullable MetaDataSavedInstance savedInstance) {
      if (savedInstance != null) {
         if (savedInstance.getLogoLocation() != null) {
            this.setLogoLocation(savedInstance.getLogoLocation());
         }

         if (savedInstance.getCopyrightDirection() != null) {
            this.setCopyrightDirection(savedInstance.getCopyrightDirection());
         }

         if (savedInstance.isContainerVisible()) {
            this.displayCalvevelLogo();
         } else {
            this.hideCalvevelLogo();
         }

         if (savedInstance.getWithScale()) {
            this.displayScale(savedInstance.getScaleDisplayDuration());
         } else {
            this.displayDuration = savedInstance.getScaleDisplayDuration();
            this.hideScale();
         }

         this.updateMargin(savedInstance.getLeftMargin(), savedInstance.getTopMargin(), savedInstance.getRightMargin(), savedInstance.getBottomMargin());
      }

   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.loadAnimations();
   }

   /**
    * Cancels the pending hide and drops both animations, so the next onAttachedToWindow loads them
    * again.
    */
   @Override
   protected void onDetachedFromWindow() {
      this.scaleHideScheduled = false;
      this.scaleContainer.removeCallbacks(this.hideScaleRunnable);
      this.fadeInAnimation = null;
      this.fadeOutAnimation = null;
      super.onDetachedFromWindow();
   }

   /**
    * Writes only the four margins, under the keys that restoreState reads.
    */
   public void onSaveInstanceState(Bundle bundle) {
      bundle.putInt("MapMetaDataOverlay.CopyrightMargin.Left", this.marginLeft);
      bundle.putInt("MapMetaDataOverlay.CopyrightMargin.Top", this.marginTop);
      bundle.putInt("MapMetaDataOverlay.CopyrightMargin.Right", this.marginRight);
      bundle.putInt("MapMetaDataOverlay.CopyrightMargin.Bottom", this.marginBottom);
   }

   void setCopyrightDirection(@CopyrightDirection int direction) {
      if (!this.copyrightDirectionSet || this.copyrightDirection != direction) {
         this.copyrightDirection = direction;
         this.copyrightDirectionSet = true;
         this.updateLayout();
      }

   }

   /**
    * Each single-margin setter relays out at once; updateMargin sets all four margins with one
    * relayout.
    */
   void setContainerBottom(int bottom) {
      this.marginBottom = bottom;
      this.updateLayout();
   }

   void setContainerLeft(int left) {
      this.marginLeft = left;
      this.updateLayout();
   }

   void setContainerRight(int right) {
      this.marginRight = right;
      this.updateLayout();
   }

   void setContainerTop(int top) {
      this.marginTop = top;
      this.updateLayout();
   }

   public void toggleCalvevelLogo() {
      if (this.logoAndScaleContainer.getVisibility() == View.VISIBLE) {
         this.hideCalvevelLogo();
      } else {
         this.displayCalvevelLogo();
      }

   }

   public void updateMargin(int left, int top, int right, int bottom) {
      this.marginLeft = left;
      this.marginTop = top;
      this.marginRight = right;
      this.marginBottom = bottom;
      this.updateLayout();
   }

   /**
    * A snapshot that applySavedInstance reads back. The container visibility is read from the view
    * rather than from a field.
    */
   MetaDataSavedInstance createSavedInstance() {
      return (new MetaDataSavedInstance.Builder()).copyrightDirection(this.copyrightDirection).logoLocation(this.logoLocation).withScale(this.scaleEnabled).scaleDisplayDuration(this.displayDuration).isContainerVisible(this.logoAndScaleContainer.getVisibility() == View.VISIBLE).margin(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom).build();
   }

   @Retention(RetentionPolicy.CLASS)
   @interface CopyrightDirection {
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface LOGO_LOCATION {
   }
}
