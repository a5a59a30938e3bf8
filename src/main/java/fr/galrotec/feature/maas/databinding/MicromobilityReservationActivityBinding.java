/*
 * Binds the reservation screen's layout: a ConstraintLayout root with a nav icon, two
 * FragmentContainerViews for the map and the content, a NetworkAwareView and a status bar view.
 * Callers get an instance through inflate, which inflates the layout and defers to bind, or by
 * calling bind on a root they inflated themselves. bind checks the five children in declaration
 * order, and the first absent one ends the lookup with a NullPointerException naming its resource.
 * A complete set goes into the private constructor, so every public field of a returned instance
 * is non-null.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;

public final class MicromobilityReservationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micromobilityInformationNavIcon;

  @NonNull
  public final FragmentContainerView micromobilityMapFragment;

  @NonNull
  public final NetworkAwareView micromobilityReservationAwareLayout;

  @NonNull
  public final FragmentContainerView micromobilityReservationContentContainer;

  @NonNull
  public final View micromobilityReservationStatusBar;

  /**
   * Assigns each argument to its field unchanged. There are no checks here, because bind has
   * already rejected any lookup that returned null.
   */
  private MicromobilityReservationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView micromobilityInformationNavIcon,
      @NonNull FragmentContainerView micromobilityMapFragment,
      @NonNull NetworkAwareView micromobilityReservationAwareLayout,
      @NonNull FragmentContainerView micromobilityReservationContentContainer,
      @NonNull View micromobilityReservationStatusBar) {
    this.rootView = rootView;
    this.micromobilityInformationNavIcon = micromobilityInformationNavIcon;
    this.micromobilityMapFragment = micromobilityMapFragment;
    this.micromobilityReservationAwareLayout = micromobilityReservationAwareLayout;
    this.micromobilityReservationContentContainer = micromobilityReservationContentContainer;
    this.micromobilityReservationStatusBar = micromobilityReservationStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityReservationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and its layout params come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityReservationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is deliberately false in this call so that the optional addView below is the
    // only place the root gets attached.
    View root = inflater.inflate(R.layout.micromobility_reservation_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityReservationActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // A labelled block, so any failed lookup can jump straight past the return to the error path
    // with id still set.
    missingId: {
      id = R.id.micromobility_information_nav_icon;
      ImageView micromobilityInformationNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationNavIcon == null) {
        break missingId;
      }

      id = R.id.micromobility_map_fragment;
      FragmentContainerView micromobilityMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityMapFragment == null) {
        break missingId;
      }

      id = R.id.micromobility_reservation_aware_layout;
      NetworkAwareView micromobilityReservationAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityReservationAwareLayout == null) {
        break missingId;
      }

      id = R.id.micromobility_reservation_content_container;
      FragmentContainerView micromobilityReservationContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityReservationContentContainer == null) {
        break missingId;
      }

      // Last check. If only the status bar is missing, the four earlier views are found but
      // discarded, and the exception names micromobility_reservation_status_bar.
      id = R.id.micromobility_reservation_status_bar;
      View micromobilityReservationStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityReservationStatusBar == null) {
        break missingId;
      }

      return new MicromobilityReservationActivityBinding((ConstraintLayout) rootView,
          micromobilityInformationNavIcon, micromobilityMapFragment,
          micromobilityReservationAwareLayout, micromobilityReservationContentContainer,
          micromobilityReservationStatusBar);
    }
    // Runs only after a break, never after the return, so id is always the ID of the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
