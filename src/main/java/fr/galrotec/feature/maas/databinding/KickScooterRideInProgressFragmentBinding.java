/*
 * Binds the views of the ride-in-progress fragment layout, whose root must be a CoordinatorLayout,
 * to typed fields. inflate creates the layout detached and adds it to a parent only on request,
 * then passes it to bind. bind looks up six views below the root by id and reuses the root itself
 * as the content layout. The first id not found is reported in a NullPointerException, so an
 * instance exists only when every view was found.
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

import com.google.android.material.card.MaterialCardView;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class KickScooterRideInProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarWidget kickScooterRideInProgressActionBar;

  /**
   * Declared as the feature's own bottom sheet class, so the view under this id must be of that
   * class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MicromobilityRideInProgressBottomSheet kickScooterRideInProgressBottomSheet;

  @NonNull
  public final ImageView kickScooterRideInProgressBottomSheetGrip;

  @NonNull
  public final MaterialCardView kickScooterRideInProgressCardReminder;

  /**
   * The same object as rootView; bind assigns the root here without looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout kickScooterRideInProgressContentLayout;

  @NonNull
  public final ImageView kickScooterRideInProgressNavIcon;

  @NonNull
  public final View kickScooterRideInProgressStatusBarBackground;

  private KickScooterRideInProgressFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarWidget kickScooterRideInProgressActionBar,
      @NonNull MicromobilityRideInProgressBottomSheet kickScooterRideInProgressBottomSheet,
      @NonNull ImageView kickScooterRideInProgressBottomSheetGrip,
      @NonNull MaterialCardView kickScooterRideInProgressCardReminder,
      @NonNull CoordinatorLayout kickScooterRideInProgressContentLayout,
      @NonNull ImageView kickScooterRideInProgressNavIcon,
      @NonNull View kickScooterRideInProgressStatusBarBackground) {
    this.rootView = rootView;
    this.kickScooterRideInProgressActionBar = kickScooterRideInProgressActionBar;
    this.kickScooterRideInProgressBottomSheet = kickScooterRideInProgressBottomSheet;
    this.kickScooterRideInProgressBottomSheetGrip = kickScooterRideInProgressBottomSheetGrip;
    this.kickScooterRideInProgressCardReminder = kickScooterRideInProgressCardReminder;
    this.kickScooterRideInProgressContentLayout = kickScooterRideInProgressContentLayout;
    this.kickScooterRideInProgressNavIcon = kickScooterRideInProgressNavIcon;
    this.kickScooterRideInProgressStatusBarBackground = kickScooterRideInProgressStatusBarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickScooterRideInProgressFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a view that has no parent and takes no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickScooterRideInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while the view stays detached;
    // attaching separately means the root bound is the inflated view and not parent.
    View root = inflater.inflate(R.layout.kick_scooter_ride_in_progress_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickScooterRideInProgressFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.kick_scooter_ride_in_progress_action_bar;
      ActionBarWidget kickScooterRideInProgressActionBar = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressActionBar == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_bottom_sheet;
      MicromobilityRideInProgressBottomSheet kickScooterRideInProgressBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressBottomSheet == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_bottom_sheet_grip;
      ImageView kickScooterRideInProgressBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressBottomSheetGrip == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_card_reminder;
      MaterialCardView kickScooterRideInProgressCardReminder = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressCardReminder == null) {
        break missingId;
      }

      // The content layout is the root, so it is cast rather than looked up by id. A root that is
      // not a CoordinatorLayout fails here with a ClassCastException before the last two lookups
      // run.
      CoordinatorLayout kickScooterRideInProgressContentLayout = (CoordinatorLayout) rootView;

      id = R.id.kick_scooter_ride_in_progress_nav_icon;
      ImageView kickScooterRideInProgressNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressNavIcon == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_status_bar_background;
      View kickScooterRideInProgressStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressStatusBarBackground == null) {
        break missingId;
      }

      // The root is cast again for the typed rootView field; it is the same object as the content
      // layout passed beside it.
      return new KickScooterRideInProgressFragmentBinding((CoordinatorLayout) rootView,
          kickScooterRideInProgressActionBar, kickScooterRideInProgressBottomSheet,
          kickScooterRideInProgressBottomSheetGrip, kickScooterRideInProgressCardReminder,
          kickScooterRideInProgressContentLayout, kickScooterRideInProgressNavIcon,
          kickScooterRideInProgressStatusBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
