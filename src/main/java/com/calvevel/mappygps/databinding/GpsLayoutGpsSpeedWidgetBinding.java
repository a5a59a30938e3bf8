/*
 * Binds the speed widget of the gps_layout_gps_speed_widget layout: a current-speed container and
 * text views for speed, speed limit and unit. inflate requires a parent, attaches the layout to it
 * and binds the parent, so getRoot returns that parent rather than a new view. bind checks the
 * four ids in order and throws with the resource name of the first one it cannot find.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;

public final class GpsLayoutGpsSpeedWidgetBinding implements ViewBinding {
  /**
   * Holds the view bind received; when the binding is created through inflate, this is the parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout fragmentGpsCurrentSpeedContainer;

  @NonNull
  public final TextView fragmentGpsSpeed;

  @NonNull
  public final TextView fragmentGpsSpeedLimit;

  @NonNull
  public final TextView fragmentGpsSpeedUnit;

  private GpsLayoutGpsSpeedWidgetBinding(@NonNull View rootView,
      @NonNull LinearLayout fragmentGpsCurrentSpeedContainer, @NonNull TextView fragmentGpsSpeed,
      @NonNull TextView fragmentGpsSpeedLimit, @NonNull TextView fragmentGpsSpeedUnit) {
    this.rootView = rootView;
    this.fragmentGpsCurrentSpeedContainer = fragmentGpsCurrentSpeedContainer;
    this.fragmentGpsSpeed = fragmentGpsSpeed;
    this.fragmentGpsSpeedLimit = fragmentGpsSpeedLimit;
    this.fragmentGpsSpeedUnit = fragmentGpsSpeedUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutGpsSpeedWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since the layout is inflated into parent and parent
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gps_layout_gps_speed_widget, parent);
    // The lookups run over all of parent's children, so a child added earlier that shares one of
    // these ids could be bound in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static GpsLayoutGpsSpeedWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_gps_current_speed_container;
      LinearLayout fragmentGpsCurrentSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsCurrentSpeedContainer == null) {
        break missingId;
      }

      id = R.id.fragment_gps_speed;
      TextView fragmentGpsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsSpeed == null) {
        break missingId;
      }

      id = R.id.fragment_gps_speed_limit;
      TextView fragmentGpsSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsSpeedLimit == null) {
        break missingId;
      }

      id = R.id.fragment_gps_speed_unit;
      TextView fragmentGpsSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsSpeedUnit == null) {
        break missingId;
      }

      return new GpsLayoutGpsSpeedWidgetBinding(rootView, fragmentGpsCurrentSpeedContainer,
          fragmentGpsSpeed, fragmentGpsSpeedLimit, fragmentGpsSpeedUnit);
    }
    // For example, if the container and speed text exist but fragment_gps_speed_limit does not, id
    // holds R.id.fragment_gps_speed_limit and the unit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
