/*
 * Binds the simulator option dialog layout, a LinearLayout root holding a factor TextView and a
 * SeekBar, to typed fields. inflate builds the tree and passes the root to bind. bind looks up
 * both children by id, in order, and throws naming the first one missing. The returned object
 * gives callers direct access to the label and the slider.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;

public final class GpsDialogGpsOptionSimulatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpsOptionSimulatorFactor;

  @NonNull
  public final SeekBar gpsSeekbarOptionSimulatorFactor;

  /**
   * Called only from bind once both views are found, so neither field is null.
   */
  private GpsDialogGpsOptionSimulatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gpsOptionSimulatorFactor, @NonNull SeekBar gpsSeekbarOptionSimulatorFactor) {
    this.rootView = rootView;
    this.gpsOptionSimulatorFactor = gpsOptionSimulatorFactor;
    this.gpsSeekbarOptionSimulatorFactor = gpsSeekbarOptionSimulatorFactor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsDialogGpsOptionSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsDialogGpsOptionSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gps_dialog_gps_option_simulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsDialogGpsOptionSimulatorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.gps_option_simulator_factor;
      TextView gpsOptionSimulatorFactor = ViewBindings.findChildViewById(rootView, id);
      if (gpsOptionSimulatorFactor == null) {
        break missingId;
      }

      // Reached only after the factor text was found, so a missing seekbar is reported under its
      // own id even when the text exists.
      id = R.id.gps_seekbar_option_simulator_factor;
      SeekBar gpsSeekbarOptionSimulatorFactor = ViewBindings.findChildViewById(rootView, id);
      if (gpsSeekbarOptionSimulatorFactor == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new GpsDialogGpsOptionSimulatorBinding((LinearLayout) rootView,
          gpsOptionSimulatorFactor, gpsSeekbarOptionSimulatorFactor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
