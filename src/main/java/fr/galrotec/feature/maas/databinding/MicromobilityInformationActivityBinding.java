/*
 * Binds the micromobility information activity layout under a ConstraintLayout root. The layout
 * holds a map fragment container, a navigation icon, a network-aware view, a status bar view and
 * two custom bottom sheet views, one selected and one deselected. Inflation creates the root
 * without attaching it, optionally adds it to a parent, and passes it to bind. bind resolves all
 * six children by id, each typed as declared, and only then casts the root and builds the
 * immutable binding; a missing child ends in a NullPointerException naming its resource.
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
import fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationDeselectedBottomSheet;
import fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationSelectedBottomSheet;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;

public final class MicromobilityInformationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MicromobilityInformationDeselectedBottomSheet micromobilityInformationDeselectedBottomSheet;

  @NonNull
  public final FragmentContainerView micromobilityInformationMapFragment;

  @NonNull
  public final ImageView micromobilityInformationNavIcon;

  @NonNull
  public final NetworkAwareView micromobilityInformationNetworkAwareLayout;

  @NonNull
  public final MicromobilityInformationSelectedBottomSheet micromobilityInformationSelectedBottomSheet;

  /**
   * Held as a plain View, so the layout may use any view class for this id without a type
   * mismatch.
   */
  @NonNull
  public final View micromobilityInformationStatusBar;

  private MicromobilityInformationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MicromobilityInformationDeselectedBottomSheet micromobilityInformationDeselectedBottomSheet,
      @NonNull FragmentContainerView micromobilityInformationMapFragment,
      @NonNull ImageView micromobilityInformationNavIcon,
      @NonNull NetworkAwareView micromobilityInformationNetworkAwareLayout,
      @NonNull MicromobilityInformationSelectedBottomSheet micromobilityInformationSelectedBottomSheet,
      @NonNull View micromobilityInformationStatusBar) {
    this.rootView = rootView;
    this.micromobilityInformationDeselectedBottomSheet = micromobilityInformationDeselectedBottomSheet;
    this.micromobilityInformationMapFragment = micromobilityInformationMapFragment;
    this.micromobilityInformationNavIcon = micromobilityInformationNavIcon;
    this.micromobilityInformationNetworkAwareLayout = micromobilityInformationNetworkAwareLayout;
    this.micromobilityInformationSelectedBottomSheet = micromobilityInformationSelectedBottomSheet;
    this.micromobilityInformationStatusBar = micromobilityInformationStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent, so nothing is attached and no container layout params
    // are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the later addView is the only attachment. Asking to
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.micromobility_information_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityInformationActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById hands back its result as the requested type without checking it. If a
      // view with this id has another class, the failure is a ClassCastException at this
      // assignment, not the missing-view path.
      id = R.id.micromobility_information_deselected_bottom_sheet;
      MicromobilityInformationDeselectedBottomSheet micromobilityInformationDeselectedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationDeselectedBottomSheet == null) {
        break missingId;
      }

      id = R.id.micromobility_information_map_fragment;
      FragmentContainerView micromobilityInformationMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationMapFragment == null) {
        break missingId;
      }

      id = R.id.micromobility_information_nav_icon;
      ImageView micromobilityInformationNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationNavIcon == null) {
        break missingId;
      }

      id = R.id.micromobility_information_network_aware_layout;
      NetworkAwareView micromobilityInformationNetworkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationNetworkAwareLayout == null) {
        break missingId;
      }

      // If both bottom sheets are missing, the deselected one is reported, because it is checked
      // first. The selected one is only reached after the map fragment, nav icon and network view
      // have been found.
      id = R.id.micromobility_information_selected_bottom_sheet;
      MicromobilityInformationSelectedBottomSheet micromobilityInformationSelectedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheet == null) {
        break missingId;
      }

      id = R.id.micromobility_information_status_bar;
      View micromobilityInformationStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationStatusBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast comes last, so a wrong
      // root type surfaces as ClassCastException.
      return new MicromobilityInformationActivityBinding((ConstraintLayout) rootView,
          micromobilityInformationDeselectedBottomSheet, micromobilityInformationMapFragment,
          micromobilityInformationNavIcon, micromobilityInformationNetworkAwareLayout,
          micromobilityInformationSelectedBottomSheet, micromobilityInformationStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
