/*
 * Binds the vehicle-for-hire offers screen, whose root CoordinatorLayout holds an action bar, a
 * navigation icon, a status bar background, the offers bottom sheet with its grip, and a
 * reservation area. The reservation area is a ConstraintLayout with a LoadableButton. The credit
 * card info block is exposed as a nested MaasSummaryCreditCardInfoBinding rather than a raw view.
 * inflate builds the tree and may attach it to a parent, then bind resolves each child by id in a
 * fixed order and builds the binding only when all are found. The content layout field is not
 * looked up at all: bind reuses the root for it.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOffersBottomSheet;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class VehicleForHireOffersFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, so callers reach the credit card views through this object's own
   * fields instead of a single View.
   */
  @NonNull
  public final MaasSummaryCreditCardInfoBinding vfhCreditCardInfo;

  @NonNull
  public final ActionBarWidget vfhOffersActionBar;

  /**
   * The bottom sheet is the custom VehicleForHireOffersBottomSheet view, which the lookup returns
   * already cast to that type.
   */
  @NonNull
  public final VehicleForHireOffersBottomSheet vfhOffersBottomSheet;

  @NonNull
  public final ImageView vfhOffersBottomSheetGrip;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final CoordinatorLayout vfhOffersContentLayout;

  @NonNull
  public final ImageView vfhOffersNavIcon;

  @NonNull
  public final View vfhOffersStatusBarBackground;

  @NonNull
  public final LoadableButton vfhReservationButton;

  @NonNull
  public final ConstraintLayout vfhReservationLayout;

  private VehicleForHireOffersFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaasSummaryCreditCardInfoBinding vfhCreditCardInfo,
      @NonNull ActionBarWidget vfhOffersActionBar,
      @NonNull VehicleForHireOffersBottomSheet vfhOffersBottomSheet,
      @NonNull ImageView vfhOffersBottomSheetGrip,
      @NonNull CoordinatorLayout vfhOffersContentLayout, @NonNull ImageView vfhOffersNavIcon,
      @NonNull View vfhOffersStatusBarBackground, @NonNull LoadableButton vfhReservationButton,
      @NonNull ConstraintLayout vfhReservationLayout) {
    this.rootView = rootView;
    this.vfhCreditCardInfo = vfhCreditCardInfo;
    this.vfhOffersActionBar = vfhOffersActionBar;
    this.vfhOffersBottomSheet = vfhOffersBottomSheet;
    this.vfhOffersBottomSheetGrip = vfhOffersBottomSheetGrip;
    this.vfhOffersContentLayout = vfhOffersContentLayout;
    this.vfhOffersNavIcon = vfhOffersNavIcon;
    this.vfhOffersStatusBarBackground = vfhOffersStatusBarBackground;
    this.vfhReservationButton = vfhReservationButton;
    this.vfhReservationLayout = vfhReservationLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireOffersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireOffersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new CoordinatorLayout; when a parent is given
    // it only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.vehicle_for_hire_offers_fragment, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireOffersFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // id is set before each search, so a break leaves it on the first missing id; later ids are
    // skipped, including lookups after a nested bind.
    missingId: {
      id = R.id.vfh_credit_card_info;
      View vfhCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (vfhCreditCardInfo == null) {
        break missingId;
      }
      // The nested bind runs before the action bar lookup, so anything it rejects surfaces before
      // the later ids are checked.
      MaasSummaryCreditCardInfoBinding binding_vfhCreditCardInfo = MaasSummaryCreditCardInfoBinding.bind(vfhCreditCardInfo);

      id = R.id.vfh_offers_action_bar;
      ActionBarWidget vfhOffersActionBar = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersActionBar == null) {
        break missingId;
      }

      id = R.id.vfh_offers_bottom_sheet;
      VehicleForHireOffersBottomSheet vfhOffersBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersBottomSheet == null) {
        break missingId;
      }

      id = R.id.vfh_offers_bottom_sheet_grip;
      ImageView vfhOffersBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersBottomSheetGrip == null) {
        break missingId;
      }

      // No lookup is made for the content layout: the root itself fills this field, and the cast
      // throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout vfhOffersContentLayout = (CoordinatorLayout) rootView;

      id = R.id.vfh_offers_nav_icon;
      ImageView vfhOffersNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNavIcon == null) {
        break missingId;
      }

      id = R.id.vfh_offers_status_bar_background;
      View vfhOffersStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersStatusBarBackground == null) {
        break missingId;
      }

      id = R.id.vfh_reservation_button;
      LoadableButton vfhReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (vfhReservationButton == null) {
        break missingId;
      }

      id = R.id.vfh_reservation_layout;
      ConstraintLayout vfhReservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vfhReservationLayout == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both root and vfhOffersContentLayout refer
      // to one object.
      return new VehicleForHireOffersFragmentBinding((CoordinatorLayout) rootView,
          binding_vfhCreditCardInfo, vfhOffersActionBar, vfhOffersBottomSheet,
          vfhOffersBottomSheetGrip, vfhOffersContentLayout, vfhOffersNavIcon,
          vfhOffersStatusBarBackground, vfhReservationButton, vfhReservationLayout);
    }
    // Reports the missing id by its package:type/entry resource name, so the NullPointerException
    // message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
