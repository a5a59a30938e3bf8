/*
 * Binds the default arrival layout, a FrameLayout root with one TextView, labelArrival. inflate
 * builds the tree and passes its root to bind. bind looks up that label by id and throws with the
 * id's resource name if it is absent.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;

public final class GpsFragmentGpsArrivalDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelArrival;

  /**
   * Only bind calls this, after the label was found.
   */
  private GpsFragmentGpsArrivalDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelArrival) {
    this.rootView = rootView;
    this.labelArrival = labelArrival;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsFragmentGpsArrivalDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsFragmentGpsArrivalDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gps_fragment_gps_arrival_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsFragmentGpsArrivalDefaultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.label_arrival;
      TextView labelArrival = ViewBindings.findChildViewById(rootView, id);
      if (labelArrival == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. With a single lookup, any failure reaching the throw
      // below names label_arrival.
      return new GpsFragmentGpsArrivalDefaultBinding((FrameLayout) rootView, labelArrival);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
