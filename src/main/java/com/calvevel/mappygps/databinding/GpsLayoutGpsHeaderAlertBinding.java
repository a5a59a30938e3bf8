/*
 * Binds the views of the gps_layout_gps_header_alert layout: a button, an icon, title and
 * description text views, and a LinearLayout container under a RelativeLayout root. Both inflate
 * overloads pass the inflated root to bind, which finds five children by id and throws with the
 * resource name of the first missing one. layoutGpsAlertContent is the root itself, obtained by
 * casting rather than by lookup, so it and getRoot return the same RelativeLayout.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView;
import com.calvevel.mappygps.R;

public final class GpsLayoutGpsHeaderAlertBinding implements ViewBinding {
  /**
   * Same instance as layoutGpsAlertContent; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button layoutGpsAlertButton;

  @NonNull
  public final LinearLayout layoutGpsAlertContainer;

  /**
   * An alias of the root, not a separate child, so hiding or restyling it affects the whole
   * inflated alert.
   */
  @NonNull
  public final RelativeLayout layoutGpsAlertContent;

  @NonNull
  public final TextView layoutGpsAlertDescription;

  @NonNull
  public final AutoMappedImageView layoutGpsAlertIcon;

  @NonNull
  public final TextView layoutGpsAlertTitle;

  private GpsLayoutGpsHeaderAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull Button layoutGpsAlertButton, @NonNull LinearLayout layoutGpsAlertContainer,
      @NonNull RelativeLayout layoutGpsAlertContent, @NonNull TextView layoutGpsAlertDescription,
      @NonNull AutoMappedImageView layoutGpsAlertIcon, @NonNull TextView layoutGpsAlertTitle) {
    this.rootView = rootView;
    this.layoutGpsAlertButton = layoutGpsAlertButton;
    this.layoutGpsAlertContainer = layoutGpsAlertContainer;
    this.layoutGpsAlertContent = layoutGpsAlertContent;
    this.layoutGpsAlertDescription = layoutGpsAlertDescription;
    this.layoutGpsAlertIcon = layoutGpsAlertIcon;
    this.layoutGpsAlertTitle = layoutGpsAlertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutGpsHeaderAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag yield a root with no parent, for callers that add it
    // themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsLayoutGpsHeaderAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the result is the inflated root. addView below
    // attaches it when asked, and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.gps_layout_gps_header_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsLayoutGpsHeaderAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_gps_alert_button;
      Button layoutGpsAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertButton == null) {
        break missingId;
      }

      id = R.id.layout_gps_alert_container;
      LinearLayout layoutGpsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertContainer == null) {
        break missingId;
      }

      // Taken by cast, so id keeps R.id.layout_gps_alert_container. The cast throws
      // ClassCastException for a root that is not a RelativeLayout, before the description, icon
      // and title are checked.
      RelativeLayout layoutGpsAlertContent = (RelativeLayout) rootView;

      id = R.id.layout_gps_alert_description;
      TextView layoutGpsAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertDescription == null) {
        break missingId;
      }

      id = R.id.layout_gps_alert_icon;
      AutoMappedImageView layoutGpsAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertIcon == null) {
        break missingId;
      }

      id = R.id.layout_gps_alert_title;
      TextView layoutGpsAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertTitle == null) {
        break missingId;
      }

      return new GpsLayoutGpsHeaderAlertBinding((RelativeLayout) rootView, layoutGpsAlertButton,
          layoutGpsAlertContainer, layoutGpsAlertContent, layoutGpsAlertDescription,
          layoutGpsAlertIcon, layoutGpsAlertTitle);
    }
    // For example, a layout that lacks only the title leaves id at R.id.layout_gps_alert_title,
    // and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
