/*
 * Binds the progress bar and text view of the gps_layout_gps_error_alert layout, which is inflated
 * straight into a parent the caller supplies. inflate attaches the views and then binds the parent
 * itself, so getRoot returns that parent. bind throws with the resource name of whichever of the
 * two ids it fails to find first.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.views.CalvevelProgressBar;
import com.calvevel.mappygps.R;

public final class GpsLayoutGpsErrorAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalvevelProgressBar layoutGpsAlertProgressBar;

  @NonNull
  public final TextView layoutGpsAlertText;

  private GpsLayoutGpsErrorAlertBinding(@NonNull View rootView,
      @NonNull CalvevelProgressBar layoutGpsAlertProgressBar, @NonNull TextView layoutGpsAlertText) {
    this.rootView = rootView;
    this.layoutGpsAlertProgressBar = layoutGpsAlertProgressBar;
    this.layoutGpsAlertText = layoutGpsAlertText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutGpsErrorAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message parent before any inflation,
    // since the views go into parent and parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gps_layout_gps_error_alert, parent);
    // The lookups cover everything under parent, not only the views just inflated, so an earlier
    // child carrying one of these ids could be bound instead.
    return bind(parent);
  }

  @NonNull
  public static GpsLayoutGpsErrorAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_gps_alert_progress_bar;
      CalvevelProgressBar layoutGpsAlertProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_gps_alert_text;
      TextView layoutGpsAlertText = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpsAlertText == null) {
        break missingId;
      }

      return new GpsLayoutGpsErrorAlertBinding(rootView, layoutGpsAlertProgressBar,
          layoutGpsAlertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
