/*
 * Binds the arrival-info block layout to typed fields. inflate builds the view tree from
 * gps_block_gps_arrival_info and hands its root to bind. bind looks up five views by id under that
 * root and throws on the first one absent. The resulting object keeps the root RelativeLayout with
 * the arrival text, the ETA container, its separator, the time-and-distance text and a
 * TimelineContainer, so callers reach them without further lookups. bind can also be used alone on
 * a root inflated elsewhere, provided it is a RelativeLayout holding all five ids.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;
import com.calvevel.mappygps.ui.view.subHeader.timeline.TimelineContainer;

public final class GpsBlockGpsArrivalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentGpsHeaderEtaArrival;

  @NonNull
  public final RelativeLayout fragmentGpsHeaderEtaContainer;

  @NonNull
  public final View fragmentGpsHeaderEtaSeparator;

  @NonNull
  public final TextView fragmentGpsHeaderEtaTimeAndDistance;

  @NonNull
  public final TimelineContainer timeline;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * object's lifetime.
   */
  private GpsBlockGpsArrivalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentGpsHeaderEtaArrival,
      @NonNull RelativeLayout fragmentGpsHeaderEtaContainer,
      @NonNull View fragmentGpsHeaderEtaSeparator,
      @NonNull TextView fragmentGpsHeaderEtaTimeAndDistance,
      @NonNull TimelineContainer timeline) {
    this.rootView = rootView;
    this.fragmentGpsHeaderEtaArrival = fragmentGpsHeaderEtaArrival;
    this.fragmentGpsHeaderEtaContainer = fragmentGpsHeaderEtaContainer;
    this.fragmentGpsHeaderEtaSeparator = fragmentGpsHeaderEtaSeparator;
    this.fragmentGpsHeaderEtaTimeAndDistance = fragmentGpsHeaderEtaTimeAndDistance;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsBlockGpsArrivalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsBlockGpsArrivalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and the inflater
    // returns the layout root rather than the parent. Attachment happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gps_block_gps_arrival_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsBlockGpsArrivalInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fragment_gps_header_eta_arrival;
      TextView fragmentGpsHeaderEtaArrival = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsHeaderEtaArrival == null) {
        break missingId;
      }

      id = R.id.fragment_gps_header_eta_container;
      RelativeLayout fragmentGpsHeaderEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsHeaderEtaContainer == null) {
        break missingId;
      }

      id = R.id.fragment_gps_header_eta_separator;
      View fragmentGpsHeaderEtaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsHeaderEtaSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_gps_header_eta_time_and_distance;
      TextView fragmentGpsHeaderEtaTimeAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsHeaderEtaTimeAndDistance == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineContainer timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast requires the layout root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-id error.
      return new GpsBlockGpsArrivalInfoBinding((RelativeLayout) rootView,
          fragmentGpsHeaderEtaArrival, fragmentGpsHeaderEtaContainer,
          fragmentGpsHeaderEtaSeparator, fragmentGpsHeaderEtaTimeAndDistance, timeline);
    }
    // id still holds the lookup that failed. For example, if the four text and layout lookups
    // succeed but timeline is absent, the message names timeline's resource, and any later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
