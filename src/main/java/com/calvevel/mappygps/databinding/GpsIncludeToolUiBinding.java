/*
 * Binds the six floating action buttons of the gps_include_tool_ui layout to typed fields under a
 * RelativeLayout root, following the ViewBinding contract. Both inflate overloads end in bind, and
 * callers can also pass an already inflated view straight to bind. bind looks each button up by id
 * and builds the instance only when all six are found. Otherwise it throws with the resource name
 * of the first missing one, so a layout that drops or renames one of these ids fails at bind time
 * rather than at first use.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvevel.mappygps.R;

public final class GpsIncludeToolUiBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, typed as RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton dangerzone;

  @NonNull
  public final FloatingActionButton fastestRoute;

  @NonNull
  public final FloatingActionButton offroute;

  @NonNull
  public final FloatingActionButton parentTools;

  @NonNull
  public final FloatingActionButton settingsSimulator;

  @NonNull
  public final FloatingActionButton simulate;

  private GpsIncludeToolUiBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton dangerzone, @NonNull FloatingActionButton fastestRoute,
      @NonNull FloatingActionButton offroute, @NonNull FloatingActionButton parentTools,
      @NonNull FloatingActionButton settingsSimulator, @NonNull FloatingActionButton simulate) {
    this.rootView = rootView;
    this.dangerzone = dangerzone;
    this.fastestRoute = fastestRoute;
    this.offroute = offroute;
    this.parentTools = parentTools;
    this.settingsSimulator = settingsSimulator;
    this.simulate = simulate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsIncludeToolUiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root that has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsIncludeToolUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout params while the
    // binding stays rooted at the inflated view, not the parent. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.gps_include_tool_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsIncludeToolUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dangerzone;
      FloatingActionButton dangerzone = ViewBindings.findChildViewById(rootView, id);
      if (dangerzone == null) {
        break missingId;
      }

      id = R.id.fastestRoute;
      FloatingActionButton fastestRoute = ViewBindings.findChildViewById(rootView, id);
      if (fastestRoute == null) {
        break missingId;
      }

      id = R.id.offroute;
      FloatingActionButton offroute = ViewBindings.findChildViewById(rootView, id);
      if (offroute == null) {
        break missingId;
      }

      id = R.id.parent_tools;
      FloatingActionButton parentTools = ViewBindings.findChildViewById(rootView, id);
      if (parentTools == null) {
        break missingId;
      }

      id = R.id.settingsSimulator;
      FloatingActionButton settingsSimulator = ViewBindings.findChildViewById(rootView, id);
      if (settingsSimulator == null) {
        break missingId;
      }

      id = R.id.simulate;
      FloatingActionButton simulate = ViewBindings.findChildViewById(rootView, id);
      if (simulate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new GpsIncludeToolUiBinding((RelativeLayout) rootView, dangerzone, fastestRoute,
          offroute, parentTools, settingsSimulator, simulate);
    }
    // For example, if dangerzone is found but fastestRoute is not, id still holds
    // R.id.fastestRoute and the message ends with a name of the form package:id/fastestRoute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
