/*
 * Binds the views of the ride-in-progress bottom sheet layout to typed fields, so callers reach
 * them without doing their own lookups. inflate puts the layout's views directly into a parent
 * supplied by the caller. bind then treats that parent as the root and looks up twenty-three child
 * views by id, in a fixed order. Either the whole set is found and one instance is built holding
 * all of them, or the first id not found is named in a NullPointerException. The constructor is
 * private, so bind is the only way to get an instance, and every public field is set.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class KickScooterRideInProgressBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadableButton kickScooterRideBtnFinish;

  @NonNull
  public final LoadableButton kickScooterRideBtnHelp;

  @NonNull
  public final TextView kickScooterRideBtnInstructions;

  @NonNull
  public final TextView kickScooterRideCardInfo;

  /**
   * Found by id below the root like the other views, so it is a child of the root and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout kickScooterRideContentLayout;

  @NonNull
  public final TextView kickScooterRideDestinationAddress;

  @NonNull
  public final View kickScooterRideDestinationDivider;

  @NonNull
  public final TextView kickScooterRideDestinationParkingAddress;

  @NonNull
  public final ImageView kickScooterRideDestinationParkingIcon;

  @NonNull
  public final TextView kickScooterRideDestinationParkingIndication;

  @NonNull
  public final View kickScooterRideDestinationPriceBackground;

  @NonNull
  public final TextView kickScooterRideDurationDistance;

  @NonNull
  public final TextView kickScooterRideInProgressStatus;

  @NonNull
  public final TextView kickScooterRidePrice;

  @NonNull
  public final View kickScooterRidePriceDivider;

  @NonNull
  public final TextView kickScooterRidePromotion;

  @NonNull
  public final LottieAnimationView kickScooterRideSkeletonLeft;

  @NonNull
  public final LottieAnimationView kickScooterRideSkeletonRight;

  @NonNull
  public final Barrier kickScooterRideStatusBarrier;

  @NonNull
  public final View kickScooterRideStatusDivider;

  @NonNull
  public final TextView kickScooterRideTimer;

  @NonNull
  public final ImageView kickScooterRideTimerIcon;

  @NonNull
  public final Space kickScooterRideTimerIconSpace;

  /**
   * Stores the views exactly as bind found them and does no lookups or checks of its own, which is
   * why it is private and only reached after bind has confirmed that each view exists.
   */
  private KickScooterRideInProgressBottomSheetBinding(@NonNull View rootView,
      @NonNull LoadableButton kickScooterRideBtnFinish,
      @NonNull LoadableButton kickScooterRideBtnHelp,
      @NonNull TextView kickScooterRideBtnInstructions,
      @NonNull TextView kickScooterRideCardInfo,
      @NonNull ConstraintLayout kickScooterRideContentLayout,
      @NonNull TextView kickScooterRideDestinationAddress,
      @NonNull View kickScooterRideDestinationDivider,
      @NonNull TextView kickScooterRideDestinationParkingAddress,
      @NonNull ImageView kickScooterRideDestinationParkingIcon,
      @NonNull TextView kickScooterRideDestinationParkingIndication,
      @NonNull View kickScooterRideDestinationPriceBackground,
      @NonNull TextView kickScooterRideDurationDistance, @NonNull TextView kickScooterRideInProgressStatus,
      @NonNull TextView kickScooterRidePrice, @NonNull View kickScooterRidePriceDivider,
      @NonNull TextView kickScooterRidePromotion,
      @NonNull LottieAnimationView kickScooterRideSkeletonLeft,
      @NonNull LottieAnimationView kickScooterRideSkeletonRight,
      @NonNull Barrier kickScooterRideStatusBarrier, @NonNull View kickScooterRideStatusDivider,
      @NonNull TextView kickScooterRideTimer, @NonNull ImageView kickScooterRideTimerIcon,
      @NonNull Space kickScooterRideTimerIconSpace) {
    this.rootView = rootView;
    this.kickScooterRideBtnFinish = kickScooterRideBtnFinish;
    this.kickScooterRideBtnHelp = kickScooterRideBtnHelp;
    this.kickScooterRideBtnInstructions = kickScooterRideBtnInstructions;
    this.kickScooterRideCardInfo = kickScooterRideCardInfo;
    this.kickScooterRideContentLayout = kickScooterRideContentLayout;
    this.kickScooterRideDestinationAddress = kickScooterRideDestinationAddress;
    this.kickScooterRideDestinationDivider = kickScooterRideDestinationDivider;
    this.kickScooterRideDestinationParkingAddress = kickScooterRideDestinationParkingAddress;
    this.kickScooterRideDestinationParkingIcon = kickScooterRideDestinationParkingIcon;
    this.kickScooterRideDestinationParkingIndication = kickScooterRideDestinationParkingIndication;
    this.kickScooterRideDestinationPriceBackground = kickScooterRideDestinationPriceBackground;
    this.kickScooterRideDurationDistance = kickScooterRideDurationDistance;
    this.kickScooterRideInProgressStatus = kickScooterRideInProgressStatus;
    this.kickScooterRidePrice = kickScooterRidePrice;
    this.kickScooterRidePriceDivider = kickScooterRidePriceDivider;
    this.kickScooterRidePromotion = kickScooterRidePromotion;
    this.kickScooterRideSkeletonLeft = kickScooterRideSkeletonLeft;
    this.kickScooterRideSkeletonRight = kickScooterRideSkeletonRight;
    this.kickScooterRideStatusBarrier = kickScooterRideStatusBarrier;
    this.kickScooterRideStatusDivider = kickScooterRideStatusDivider;
    this.kickScooterRideTimer = kickScooterRideTimer;
    this.kickScooterRideTimerIcon = kickScooterRideTimerIcon;
    this.kickScooterRideTimerIconSpace = kickScooterRideTimerIconSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag and no one-argument form: the layout's views always go straight into
   * parent, and the binding is built over parent.
   */
  @NonNull
  public static KickScooterRideInProgressBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming it, before the inflater could receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because bind looks the views up from parent.
    inflater.inflate(R.layout.kick_scooter_ride_in_progress_bottom_sheet, parent);
    // Any children parent already had stay in it and are part of the tree these lookups search.
    return bind(parent);
  }

  @NonNull
  public static KickScooterRideInProgressBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Views are checked in the order below, and the first absent one ends the search. For example,
    // if the finish button is present but the help button is not, id still holds
    // kick_scooter_ride_btn_help when the break runs, and none of the later views are looked up.
    missingId: {
      id = R.id.kick_scooter_ride_btn_finish;
      // findChildViewById returns null, not an exception, when the id is absent below rootView.
      // The result takes the declared variable's type, so a view of the wrong class under this id
      // fails with a ClassCastException instead of the missing-view message.
      LoadableButton kickScooterRideBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideBtnFinish == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_btn_help;
      LoadableButton kickScooterRideBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideBtnHelp == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_btn_instructions;
      TextView kickScooterRideBtnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideBtnInstructions == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_card_info;
      TextView kickScooterRideCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideCardInfo == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_content_layout;
      ConstraintLayout kickScooterRideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideContentLayout == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_address;
      TextView kickScooterRideDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationAddress == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_divider;
      View kickScooterRideDestinationDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationDivider == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_parking_address;
      TextView kickScooterRideDestinationParkingAddress = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationParkingAddress == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_parking_icon;
      ImageView kickScooterRideDestinationParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationParkingIcon == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_parking_indication;
      TextView kickScooterRideDestinationParkingIndication = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationParkingIndication == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_destination_price_background;
      View kickScooterRideDestinationPriceBackground = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDestinationPriceBackground == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_duration_distance;
      TextView kickScooterRideDurationDistance = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideDurationDistance == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_in_progress_status;
      TextView kickScooterRideInProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideInProgressStatus == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_price;
      TextView kickScooterRidePrice = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRidePrice == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_price_divider;
      View kickScooterRidePriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRidePriceDivider == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_promotion;
      TextView kickScooterRidePromotion = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRidePromotion == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_skeleton_left;
      LottieAnimationView kickScooterRideSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideSkeletonLeft == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_skeleton_right;
      LottieAnimationView kickScooterRideSkeletonRight = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideSkeletonRight == null) {
        break missingId;
      }

      // A ConstraintLayout Barrier is a View subclass, so it is found by id like the visible views
      // and must be present as well, or binding fails.
      id = R.id.kick_scooter_ride_status_barrier;
      Barrier kickScooterRideStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideStatusBarrier == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_status_divider;
      View kickScooterRideStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideStatusDivider == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_timer;
      TextView kickScooterRideTimer = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideTimer == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_timer_icon;
      ImageView kickScooterRideTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideTimerIcon == null) {
        break missingId;
      }

      id = R.id.kick_scooter_ride_timer_icon_space;
      Space kickScooterRideTimerIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (kickScooterRideTimerIconSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view, so the instance never holds a
      // null field.
      return new KickScooterRideInProgressBottomSheetBinding(rootView, kickScooterRideBtnFinish,
          kickScooterRideBtnHelp, kickScooterRideBtnInstructions, kickScooterRideCardInfo,
          kickScooterRideContentLayout, kickScooterRideDestinationAddress,
          kickScooterRideDestinationDivider, kickScooterRideDestinationParkingAddress,
          kickScooterRideDestinationParkingIcon, kickScooterRideDestinationParkingIndication,
          kickScooterRideDestinationPriceBackground, kickScooterRideDurationDistance,
          kickScooterRideInProgressStatus, kickScooterRidePrice, kickScooterRidePriceDivider,
          kickScooterRidePromotion, kickScooterRideSkeletonLeft, kickScooterRideSkeletonRight,
          kickScooterRideStatusBarrier, kickScooterRideStatusDivider, kickScooterRideTimer,
          kickScooterRideTimerIcon, kickScooterRideTimerIconSpace);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view; this lookup happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
