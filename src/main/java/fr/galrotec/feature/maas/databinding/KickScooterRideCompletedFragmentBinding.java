/*
 * Binds the ride-completed fragment layout, rooted in a CoordinatorLayout, to typed references for
 * its action bar, the MicromobilityRideCompletedBottomSheet, the sheet's grip image, a nav icon
 * and a status bar background view. inflate() builds the tree either detached or attached to a
 * parent and hands the root to bind(). bind() resolves five children by id and exposes the root
 * twice: through getRoot() and as the content layout field. A child that cannot be found ends
 * binding with a NullPointerException naming its id.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideCompletedBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class KickScooterRideCompletedFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarWidget kickScooterRideCompletedActionBar;

  @NonNull
  public final MicromobilityRideCompletedBottomSheet kickScooterRideCompletedBottomSheet;

  @NonNull
  public final ImageView kickScooterRideCompletedBottomSheetGrip;

  /**
   * Holds the same object as rootView. No id lookup backs this field.
   */
  @NonNull
  public final CoordinatorLayout kickScooterRideCompletedContentLayout;

  @NonNull
  public final ImageView kickScooterRideCompletedNavIcon;

  @NonNull
  public final View kickScooterRideInProgressStatusBarBackground;

  private KickScooterRideCompletedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarWidget kickScooterRideCompletedActionBar,
      @NonNull MicromobilityRideCompletedBottomSheet kickScooterRideCompletedBottomSheet,
      @NonNull ImageView kickScooterRideCompletedBottomSheetGrip,
      @NonNull CoordinatorLayout kickScooterRideCompletedContentLayout,
      @NonNull ImageView kickScooterRideCompletedNavIcon,
      @NonNull View kickScooterRideInProgressStatusBarBackground) {
    this.rootView = rootView;
    this.kickScooterRideCompletedActionBar = kickScooterRideCompletedActionBar;
    this.kickScooterRideCompletedBottomSheet = kickScooterRideCompletedBottomSheet;
    this.kickScooterRideCompletedBottomSheetGrip = kickScooterRideCompletedBottomSheetGrip;
    this.kickScooterRideCompletedContentLayout = kickScooterRideCompletedContentLayout;
    this.kickScooterRideCompletedNavIcon = kickScooterRideCompletedNavIcon;
    this.kickScooterRideInProgressStatusBarBackground = kickScooterRideInProgressStatusBarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickScooterRideCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickScooterRideCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root. parent,
    // when given, only shapes that root's layout params here.
    View root = inflater.inflate(R.layout.kick_scooter_ride_completed_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickScooterRideCompletedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing child in this
    // order: action bar, bottom sheet, grip, nav icon, status bar background.
    missingId: {
      id = R.id.kick_scooter_ride_completed_action_bar;
      ActionBarWidget kickScooterRideCompletedActionBar = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedActionBar == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_bottom_sheet;
      MicromobilityRideCompletedBottomSheet kickScooterRideCompletedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedBottomSheet == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_bottom_sheet_grip;
      ImageView kickScooterRideCompletedBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedBottomSheetGrip == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      CoordinatorLayout kickScooterRideCompletedContentLayout = (CoordinatorLayout) rootView;

      // The content layout step above sets no id and cannot break. A root that is not a
      // CoordinatorLayout makes its cast throw ClassCastException before this lookup runs.
      id = R.id.kick_scooter_ride_completed_nav_icon;
      ImageView kickScooterRideCompletedNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedNavIcon == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_status_bar_background;
      View kickScooterRideInProgressStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressStatusBarBackground == null) {
        break missingId;
      }

      // All five lookups succeeded. rootView is cast again for the root field, giving the same
      // object as the content layout.
      return new KickScooterRideCompletedFragmentBinding((CoordinatorLayout) rootView,
          kickScooterRideCompletedActionBar, kickScooterRideCompletedBottomSheet,
          kickScooterRideCompletedBottomSheetGrip, kickScooterRideCompletedContentLayout,
          kickScooterRideCompletedNavIcon, kickScooterRideInProgressStatusBarBackground);
    }
    // getResourceName gives a package:type/entry name, so a missing grip reports an ID ending in
    // id/kick_scooter_ride_completed_bottom_sheet_grip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
