/*
 * Wraps the views of the order summary layout in typed final fields so callers do not repeat
 * lookups. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an already inflated root to bind directly. bind looks up each required
 * child by ID in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that ID's resource. When every child is found, bind passes them all to the private
 * constructor. The root must be a CoordinatorLayout, and it serves both as getRoot() and as the
 * content layout field.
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
import fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityOrderSummaryBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityOrderSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView kickScooterOrderSummaryBottomSheetGrip;

  @NonNull
  public final CoordinatorLayout kickScooterOrderSummaryContentLayout;

  @NonNull
  public final ActionBarWidget micromobilityOrderSummaryActionBar;

  @NonNull
  public final MicromobilityOrderSummaryBottomSheet micromobilityOrderSummaryBottomSheet;

  @NonNull
  public final ImageView micromobilityOrderSummaryNavIcon;

  @NonNull
  public final View micromobilityOrderSummaryStatusBarBackground;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private MicromobilityOrderSummaryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView kickScooterOrderSummaryBottomSheetGrip,
      @NonNull CoordinatorLayout kickScooterOrderSummaryContentLayout,
      @NonNull ActionBarWidget micromobilityOrderSummaryActionBar,
      @NonNull MicromobilityOrderSummaryBottomSheet micromobilityOrderSummaryBottomSheet,
      @NonNull ImageView micromobilityOrderSummaryNavIcon,
      @NonNull View micromobilityOrderSummaryStatusBarBackground) {
    this.rootView = rootView;
    this.kickScooterOrderSummaryBottomSheetGrip = kickScooterOrderSummaryBottomSheetGrip;
    this.kickScooterOrderSummaryContentLayout = kickScooterOrderSummaryContentLayout;
    this.micromobilityOrderSummaryActionBar = micromobilityOrderSummaryActionBar;
    this.micromobilityOrderSummaryBottomSheet = micromobilityOrderSummaryBottomSheet;
    this.micromobilityOrderSummaryNavIcon = micromobilityOrderSummaryNavIcon;
    this.micromobilityOrderSummaryStatusBarBackground = micromobilityOrderSummaryStatusBarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityOrderSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent: the root is created unattached and
    // has no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityOrderSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the view. Adding happens only in the step below, so the view
    // is never attached twice.
    View root = inflater.inflate(R.layout.micromobility_order_summary_fragment, parent, false);
    // When attachToRoot is true, parent must not be null, because addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityOrderSummaryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.kick_scooter_order_summary_bottom_sheet_grip;
      ImageView kickScooterOrderSummaryBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterOrderSummaryBottomSheetGrip == null) {
        break missingId;
      }

      // No lookup here: the content layout is the root view itself. If the layout's root is not a
      // CoordinatorLayout, this cast throws ClassCastException rather than reaching the missing-ID
      // path.
      CoordinatorLayout kickScooterOrderSummaryContentLayout = (CoordinatorLayout) rootView;

      id = R.id.micromobility_order_summary_action_bar;
      ActionBarWidget micromobilityOrderSummaryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityOrderSummaryActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_order_summary_bottom_sheet;
      MicromobilityOrderSummaryBottomSheet micromobilityOrderSummaryBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityOrderSummaryBottomSheet == null) {
        break missingId;
      }

      id = R.id.micromobility_order_summary_nav_icon;
      ImageView micromobilityOrderSummaryNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityOrderSummaryNavIcon == null) {
        break missingId;
      }

      id = R.id.micromobility_order_summary_status_bar_background;
      View micromobilityOrderSummaryStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityOrderSummaryStatusBarBackground == null) {
        break missingId;
      }

      return new MicromobilityOrderSummaryFragmentBinding((CoordinatorLayout) rootView,
          kickScooterOrderSummaryBottomSheetGrip, kickScooterOrderSummaryContentLayout,
          micromobilityOrderSummaryActionBar, micromobilityOrderSummaryBottomSheet,
          micromobilityOrderSummaryNavIcon, micromobilityOrderSummaryStatusBarBackground);
    }
    // Reached only through a break, with id holding the ID assigned just before the failed lookup.
    // For example, if the grip and the action bar are found but the bottom sheet is not, the
    // message names micromobility_order_summary_bottom_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
