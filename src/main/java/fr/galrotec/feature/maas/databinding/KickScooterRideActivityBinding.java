/*
 * Binds the kick scooter ride activity layout, whose root is a ConstraintLayout, to typed
 * references for a content fragment container, a map fragment container, a network-aware wrapper
 * and a status bar view. inflate() builds the view tree from R.layout.kick_scooter_ride_activity
 * and passes its root to bind(). bind() looks up each child by id and throws with the name of the
 * first id it cannot find. Callers read the public fields directly and take the root from
 * getRoot().
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;

public final class KickScooterRideActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView kickScooterRideContentContainer;

  @NonNull
  public final FragmentContainerView micromobilityMapFragment;

  @NonNull
  public final NetworkAwareView micromobilityNetworkAwareLayout;

  @NonNull
  public final View micromobilityStatusBar;

  private KickScooterRideActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView kickScooterRideContentContainer,
      @NonNull FragmentContainerView micromobilityMapFragment,
      @NonNull NetworkAwareView micromobilityNetworkAwareLayout,
      @NonNull View micromobilityStatusBar) {
    this.rootView = rootView;
    this.kickScooterRideContentContainer = kickScooterRideContentContainer;
    this.micromobilityMapFragment = micromobilityMapFragment;
    this.micromobilityNetworkAwareLayout = micromobilityNetworkAwareLayout;
    this.micromobilityStatusBar = micromobilityStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickScooterRideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickScooterRideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The inflater then still uses parent to
    // build the root's layout params but returns the layout's own root rather than the parent, and
    // attachment happens below through addView.
    View root = inflater.inflate(R.layout.kick_scooter_ride_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickScooterRideActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // first missing view in field order: content container, map, network-aware layout, status bar.
    missingId: {
      id = R.id.kick_scooter_ride_content_container;
      FragmentContainerView kickScooterRideContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideContentContainer == null) {
        break missingId;
      }

      id = R.id.micromobility_map_fragment;
      FragmentContainerView micromobilityMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityMapFragment == null) {
        break missingId;
      }

      id = R.id.micromobility_network_aware_layout;
      NetworkAwareView micromobilityNetworkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityNetworkAwareLayout == null) {
        break missingId;
      }

      id = R.id.micromobility_status_bar;
      View micromobilityStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new KickScooterRideActivityBinding((ConstraintLayout) rootView,
          kickScooterRideContentContainer, micromobilityMapFragment,
          micromobilityNetworkAwareLayout, micromobilityStatusBar);
    }
    // Reached only through a break. getResourceName returns a package:type/entry name, so a
    // missing map container yields a message ending in id/micromobility_map_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
