/*
 * Binds the ride-completed bottom sheet layout to typed references for its done and help buttons,
 * price detail view, status text, content layout, start and destination segments, and dividers.
 * Unlike the other bindings in this package, the layout is always inflated straight into a
 * required parent, and that parent becomes the binding's root, so rootView is typed as a plain
 * View. bind() resolves all ten children by id in a fixed order and throws, naming the first one
 * it cannot find. No cast is applied to the root, so any View that contains those ids can be
 * bound.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.maas.ui.MaasRidePriceDetailView;

public final class KickScooterRideCompletedBottomSheetBinding implements ViewBinding {
  /**
   * When the binding is built through inflate(), this is the parent container, not a view declared
   * in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadableButton kickScooterRideCompletedBtnDone;

  @NonNull
  public final LoadableButton kickScooterRideCompletedBtnHelp;

  @NonNull
  public final View kickScooterRideCompletedCtaDivider;

  @NonNull
  public final View kickScooterRideCompletedDestinationSegment;

  @NonNull
  public final MaasRidePriceDetailView kickScooterRideCompletedPriceDetail;

  @NonNull
  public final View kickScooterRideCompletedStartSegment;

  @NonNull
  public final TextView kickScooterRideCompletedStatus;

  @NonNull
  public final View kickScooterRideCompletedStatusDivider;

  @NonNull
  public final ConstraintLayout kickScooterRideContentLayout;

  @NonNull
  public final View kickScooterRideDestinationDivider;

  private KickScooterRideCompletedBottomSheetBinding(@NonNull View rootView,
      @NonNull LoadableButton kickScooterRideCompletedBtnDone,
      @NonNull LoadableButton kickScooterRideCompletedBtnHelp,
      @NonNull View kickScooterRideCompletedCtaDivider,
      @NonNull View kickScooterRideCompletedDestinationSegment,
      @NonNull MaasRidePriceDetailView kickScooterRideCompletedPriceDetail,
      @NonNull View kickScooterRideCompletedStartSegment,
      @NonNull TextView kickScooterRideCompletedStatus,
      @NonNull View kickScooterRideCompletedStatusDivider,
      @NonNull ConstraintLayout kickScooterRideContentLayout,
      @NonNull View kickScooterRideDestinationDivider) {
    this.rootView = rootView;
    this.kickScooterRideCompletedBtnDone = kickScooterRideCompletedBtnDone;
    this.kickScooterRideCompletedBtnHelp = kickScooterRideCompletedBtnHelp;
    this.kickScooterRideCompletedCtaDivider = kickScooterRideCompletedCtaDivider;
    this.kickScooterRideCompletedDestinationSegment = kickScooterRideCompletedDestinationSegment;
    this.kickScooterRideCompletedPriceDetail = kickScooterRideCompletedPriceDetail;
    this.kickScooterRideCompletedStartSegment = kickScooterRideCompletedStartSegment;
    this.kickScooterRideCompletedStatus = kickScooterRideCompletedStatus;
    this.kickScooterRideCompletedStatusDivider = kickScooterRideCompletedStatusDivider;
    this.kickScooterRideContentLayout = kickScooterRideContentLayout;
    this.kickScooterRideDestinationDivider = kickScooterRideDestinationDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the layout's views are always added to parent.
   */
  @NonNull
  public static KickScooterRideCompletedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind() must
    // search from parent.
    inflater.inflate(R.layout.kick_scooter_ride_completed_bottom_sheet, parent);
    // Binding from parent rather than from the inflated view keeps the container as the root
    // returned by getRoot().
    return bind(parent);
  }

  @NonNull
  public static KickScooterRideCompletedBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view that failed. The checks run
    // in field order, from the done button to the destination divider.
    missingId: {
      id = R.id.kick_scooter_ride_completed_btn_done;
      LoadableButton kickScooterRideCompletedBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedBtnDone == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_btn_help;
      LoadableButton kickScooterRideCompletedBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedBtnHelp == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_cta_divider;
      View kickScooterRideCompletedCtaDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedCtaDivider == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_destination_segment;
      View kickScooterRideCompletedDestinationSegment = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedDestinationSegment == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_price_detail;
      MaasRidePriceDetailView kickScooterRideCompletedPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedPriceDetail == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_start_segment;
      View kickScooterRideCompletedStartSegment = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedStartSegment == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_status;
      TextView kickScooterRideCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedStatus == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_completed_status_divider;
      View kickScooterRideCompletedStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCompletedStatusDivider == null) {
        break missingId;
      }

      // The content layout is found as a child here, not taken from the root, because the root is
      // the parent container.
      id = R.id.kick_scooter_ride_content_layout;
      ConstraintLayout kickScooterRideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideContentLayout == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_divider;
      View kickScooterRideDestinationDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationDivider == null) {
        break missingId;
      }

      // All ten lookups succeeded, so every field holds a view, as its @NonNull annotation states.
      return new KickScooterRideCompletedBottomSheetBinding(rootView, kickScooterRideCompletedBtnDone, kickScooterRideCompletedBtnHelp, kickScooterRideCompletedCtaDivider, kickScooterRideCompletedDestinationSegment, kickScooterRideCompletedPriceDetail, kickScooterRideCompletedStartSegment, kickScooterRideCompletedStatus, kickScooterRideCompletedStatusDivider, kickScooterRideContentLayout, kickScooterRideDestinationDivider);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, a
    // missing status text yields a message ending in id/kick_scooter_ride_completed_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
