/*
 * Binds the views of the gps_layout_gps_footer layout: the recenter row with its image and text,
 * two image views, the close text, a bottom frame and a separator under a NestedScrollView root.
 * The inflate overloads feed the inflated root to bind, which looks up eight children by id in a
 * fixed order. It throws with the resource name of the first one that is absent. The ninth field,
 * gpsHudContentBottomSheet, is never looked up: it is the root itself, so it and getRoot refer to
 * the same object.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView;
import com.calvevel.mappygps.R;

public final class GpsLayoutGpsFooterBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root; it is the same instance exposed
   * publicly as gpsHudContentBottomSheet.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout fragmentGpsBottom;

  @NonNull
  public final TextView fragmentGpsClose;

  @NonNull
  public final AutoMappedImageView fragmentGpsCustomImage;

  @NonNull
  public final LinearLayout fragmentGpsNavigationRecenter;

  @NonNull
  public final AutoMappedImageView fragmentGpsSettingsImage;

  @NonNull
  public final View gpsBottomSeparatorView;

  /**
   * An alias of the root rather than a child, so changes made through it, such as scroll position,
   * also apply to getRoot.
   */
  @NonNull
  public final NestedScrollView gpsHudContentBottomSheet;

  @NonNull
  public final AutoMappedImageView recenterImageview;

  @NonNull
  public final AppCompatTextView recenterTextview;

  private GpsLayoutGpsFooterBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fragmentGpsBottom, @NonNull TextView fragmentGpsClose,
      @NonNull AutoMappedImageView fragmentGpsCustomImage,
      @NonNull LinearLayout fragmentGpsNavigationRecenter,
      @NonNull AutoMappedImageView fragmentGpsSettingsImage, @NonNull View gpsBottomSeparatorView,
      @NonNull NestedScrollView gpsHudContentBottomSheet,
      @NonNull AutoMappedImageView recenterImageview, @NonNull AppCompatTextView recenterTextview) {
    this.rootView = rootView;
    this.fragmentGpsBottom = fragmentGpsBottom;
    this.fragmentGpsClose = fragmentGpsClose;
    this.fragmentGpsCustomImage = fragmentGpsCustomImage;
    this.fragmentGpsNavigationRecenter = fragmentGpsNavigationRecenter;
    this.fragmentGpsSettingsImage = fragmentGpsSettingsImage;
    this.gpsBottomSeparatorView = gpsBottomSeparatorView;
    this.gpsHudContentBottomSheet = gpsHudContentBottomSheet;
    this.recenterImageview = recenterImageview;
    this.recenterTextview = recenterTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutGpsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a root detached from any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsLayoutGpsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the binding rooted at the footer instead
    // of the parent. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.gps_layout_gps_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsLayoutGpsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_gps_bottom;
      FrameLayout fragmentGpsBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsBottom == null) {
        break missingId;
      }

      id = R.id.fragment_gps_close;
      TextView fragmentGpsClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsClose == null) {
        break missingId;
      }

      id = R.id.fragment_gps_custom_image;
      AutoMappedImageView fragmentGpsCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsCustomImage == null) {
        break missingId;
      }

      id = R.id.fragment_gps_navigation_recenter;
      LinearLayout fragmentGpsNavigationRecenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsNavigationRecenter == null) {
        break missingId;
      }

      id = R.id.fragment_gps_settings_image;
      AutoMappedImageView fragmentGpsSettingsImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsSettingsImage == null) {
        break missingId;
      }

      id = R.id.gps_bottom_separator_view;
      View gpsBottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (gpsBottomSeparatorView == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, so id is left unchanged. If the root is not a
      // NestedScrollView, this throws ClassCastException before the last two lookups run.
      NestedScrollView gpsHudContentBottomSheet = (NestedScrollView) rootView;

      id = R.id.recenter_imageview;
      AutoMappedImageView recenterImageview = ViewBindings.findChildViewById(rootView, id);
      if (recenterImageview == null) {
        break missingId;
      }

      id = R.id.recenter_textview;
      AppCompatTextView recenterTextview = ViewBindings.findChildViewById(rootView, id);
      if (recenterTextview == null) {
        break missingId;
      }

      return new GpsLayoutGpsFooterBinding((NestedScrollView) rootView, fragmentGpsBottom,
          fragmentGpsClose, fragmentGpsCustomImage, fragmentGpsNavigationRecenter,
          fragmentGpsSettingsImage, gpsBottomSeparatorView, gpsHudContentBottomSheet,
          recenterImageview, recenterTextview);
    }
    // If every view is present except recenter_textview, id holds R.id.recenter_textview here and
    // the message names it in the form package:id/recenter_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
