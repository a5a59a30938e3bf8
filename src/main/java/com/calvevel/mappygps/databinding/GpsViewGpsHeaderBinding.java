/*
 * Binds the GPS header layout, exposing its arrival info, error alert, progress indicator, header
 * alert and next-leg views. inflate places the layout's views directly into the given parent and
 * binds against that parent, making it the root. bind checks the five ids in a fixed order and
 * builds the binding only once every lookup returns a view. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was absent.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;
import com.calvevel.mappygps.ui.view.progress.GpsProgressIndicator;
import com.calvevel.mappygps.ui.view.subHeader.alert.HeaderAlertView;
import com.calvevel.mappygps.ui.view.subHeader.arrival.GPSArrivalInfoView;
import com.calvevel.mappygps.ui.view.subHeader.error.ErrorAlertView;
import com.calvevel.mappygps.ui.view.subHeader.nextleg.NexLegInfoView;

/**
 * GPS header
 */
public final class GpsViewGpsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GPSArrivalInfoView arrivalInfoView;

  @NonNull
  public final ErrorAlertView errorAlertView;

  @NonNull
  public final GpsProgressIndicator gpsProgressIndicator;

  @NonNull
  public final HeaderAlertView headerAlertView;

  @NonNull
  public final NexLegInfoView nextLegAlertView;

  private GpsViewGpsHeaderBinding(@NonNull View rootView,
      @NonNull GPSArrivalInfoView arrivalInfoView, @NonNull ErrorAlertView errorAlertView,
      @NonNull GpsProgressIndicator gpsProgressIndicator, @NonNull HeaderAlertView headerAlertView,
      @NonNull NexLegInfoView nextLegAlertView) {
    this.rootView = rootView;
    this.arrivalInfoView = arrivalInfoView;
    this.errorAlertView = errorAlertView;
    this.gpsProgressIndicator = gpsProgressIndicator;
    this.headerAlertView = headerAlertView;
    this.nextLegAlertView = nextLegAlertView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsViewGpsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the parent becomes the root: a null parent would leave nothing to inflate
    // into or to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the header's views to parent, then bind looks them up as descendants of parent.
    inflater.inflate(R.layout.gps_view_gps_header, parent);
    return bind(parent);
  }

  @NonNull
  public static GpsViewGpsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.arrival_info_view;
      GPSArrivalInfoView arrivalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalInfoView == null) {
        break missingId;
      }

      id = R.id.error_alert_view;
      ErrorAlertView errorAlertView = ViewBindings.findChildViewById(rootView, id);
      if (errorAlertView == null) {
        break missingId;
      }

      id = R.id.gps_progress_indicator;
      GpsProgressIndicator gpsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.header_alert_view;
      HeaderAlertView headerAlertView = ViewBindings.findChildViewById(rootView, id);
      if (headerAlertView == null) {
        break missingId;
      }

      id = R.id.next_leg_alert_view;
      NexLegInfoView nextLegAlertView = ViewBindings.findChildViewById(rootView, id);
      if (nextLegAlertView == null) {
        break missingId;
      }

      return new GpsViewGpsHeaderBinding(rootView, arrivalInfoView, errorAlertView,
          gpsProgressIndicator, headerAlertView, nextLegAlertView);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving the exception a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
