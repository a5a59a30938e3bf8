/*
 * Binds the text view and button of the gps_layout_gps_next_leg_alert layout after inflating it
 * directly into a required parent. The parent doubles as the binding's root, so getRoot returns
 * the container passed to inflate. bind throws with the name of whichever of the two ids it fails
 * to find first.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;

public final class GpsLayoutGpsNextLegAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView layoutNextLegText;

  @NonNull
  public final AppCompatButton startNextLegButton;

  private GpsLayoutGpsNextLegAlertBinding(@NonNull View rootView,
      @NonNull TextView layoutNextLegText, @NonNull AppCompatButton startNextLegButton) {
    this.rootView = rootView;
    this.layoutNextLegText = layoutNextLegText;
    this.startNextLegButton = startNextLegButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutGpsNextLegAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message parent before inflation, because
    // the views are added to parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gps_layout_gps_next_leg_alert, parent);
    // Binding the parent rather than the inflated views means the lookups cover every child of
    // parent, including any added before this call.
    return bind(parent);
  }

  @NonNull
  public static GpsLayoutGpsNextLegAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_next_leg_text;
      TextView layoutNextLegText = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextLegText == null) {
        break missingId;
      }

      id = R.id.start_next_leg_button;
      AppCompatButton startNextLegButton = ViewBindings.findChildViewById(rootView, id);
      if (startNextLegButton == null) {
        break missingId;
      }

      return new GpsLayoutGpsNextLegAlertBinding(rootView, layoutNextLegText, startNextLegButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
