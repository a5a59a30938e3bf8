/*
 * Binds the order summary bottom sheet, whose root is a NestedScrollView. It exposes a discount
 * conditions view, the invoice address and its label, a reference text, an offers header, and two
 * nested bindings: credit card info and the selected offer. The selected offer reuses
 * VehicleForHireItemViewOfferBinding, so the summary shows the chosen offer with the same seven
 * views as the offer item layout. inflate creates the tree and may attach it to a parent, then
 * bind finds each child in a fixed order. Nested children are resolved through their own binding's
 * bind before the next id is checked.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.MaasDiscountConditionsView;

public final class VehicleForHireOrderSummaryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaasDiscountConditionsView maasDiscountConditionsView;

  /**
   * A nested binding over the view with id vfh_order_summary_credit_card_info, built by
   * MaasSummaryCreditCardInfoBinding.bind during this binding's bind.
   */
  @NonNull
  public final MaasSummaryCreditCardInfoBinding vfhOrderSummaryCreditCardInfo;

  @NonNull
  public final TextView vfhOrderSummaryInvoiceAddress;

  @NonNull
  public final TextView vfhOrderSummaryInvoiceAddressLabel;

  @NonNull
  public final TextView vfhOrderSummaryMspReference;

  @NonNull
  public final View vfhOrderSummaryOffersHeader;

  /**
   * Wraps the selected offer view in VehicleForHireItemViewOfferBinding, so its price, promotion,
   * icons and vehicle type are reached as fields of that binding.
   */
  @NonNull
  public final VehicleForHireItemViewOfferBinding vfhOrderSummarySelectedOffer;

  private VehicleForHireOrderSummaryBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaasDiscountConditionsView maasDiscountConditionsView,
      @NonNull MaasSummaryCreditCardInfoBinding vfhOrderSummaryCreditCardInfo,
      @NonNull TextView vfhOrderSummaryInvoiceAddress,
      @NonNull TextView vfhOrderSummaryInvoiceAddressLabel,
      @NonNull TextView vfhOrderSummaryMspReference, @NonNull View vfhOrderSummaryOffersHeader,
      @NonNull VehicleForHireItemViewOfferBinding vfhOrderSummarySelectedOffer) {
    this.rootView = rootView;
    this.maasDiscountConditionsView = maasDiscountConditionsView;
    this.vfhOrderSummaryCreditCardInfo = vfhOrderSummaryCreditCardInfo;
    this.vfhOrderSummaryInvoiceAddress = vfhOrderSummaryInvoiceAddress;
    this.vfhOrderSummaryInvoiceAddressLabel = vfhOrderSummaryInvoiceAddressLabel;
    this.vfhOrderSummaryMspReference = vfhOrderSummaryMspReference;
    this.vfhOrderSummaryOffersHeader = vfhOrderSummaryOffersHeader;
    this.vfhOrderSummarySelectedOffer = vfhOrderSummarySelectedOffer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireOrderSummaryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireOrderSummaryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the NestedScrollView itself is returned; the optional parent only
    // supplies layout params until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_for_hire_order_summary_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireOrderSummaryBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id on the first missing view and no later id
      // is searched.
      id = R.id.maas_discount_conditions_view;
      MaasDiscountConditionsView maasDiscountConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (maasDiscountConditionsView == null) {
        break missingId;
      }

      id = R.id.vfh_order_summary_credit_card_info;
      View vfhOrderSummaryCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummaryCreditCardInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside it stops bind here, before the invoice
      // address ids are looked up.
      MaasSummaryCreditCardInfoBinding binding_vfhOrderSummaryCreditCardInfo = MaasSummaryCreditCardInfoBinding.bind(vfhOrderSummaryCreditCardInfo);

      id = R.id.vfh_order_summary_invoice_address;
      TextView vfhOrderSummaryInvoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummaryInvoiceAddress == null) {
        break missingId;
      }

      id = R.id.vfh_order_summary_invoice_address_label;
      TextView vfhOrderSummaryInvoiceAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummaryInvoiceAddressLabel == null) {
        break missingId;
      }

      id = R.id.vfh_order_summary_msp_reference;
      TextView vfhOrderSummaryMspReference = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummaryMspReference == null) {
        break missingId;
      }

      id = R.id.vfh_order_summary_offers_header;
      View vfhOrderSummaryOffersHeader = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummaryOffersHeader == null) {
        break missingId;
      }

      id = R.id.vfh_order_summary_selected_offer;
      View vfhOrderSummarySelectedOffer = ViewBindings.findChildViewById(rootView, id);
      if (vfhOrderSummarySelectedOffer == null) {
        break missingId;
      }
      // VehicleForHireItemViewOfferBinding.bind casts this view to ConstraintLayout and requires
      // all seven of its children, throwing NullPointerException for the first one missing. A
      // selected offer view that is not a complete offer item fails here.
      VehicleForHireItemViewOfferBinding binding_vfhOrderSummarySelectedOffer = VehicleForHireItemViewOfferBinding.bind(vfhOrderSummarySelectedOffer);

      // The root cast requires a NestedScrollView; any other root type throws ClassCastException
      // even though every child was found.
      return new VehicleForHireOrderSummaryBottomSheetBinding((NestedScrollView) rootView,
          maasDiscountConditionsView, binding_vfhOrderSummaryCreditCardInfo,
          vfhOrderSummaryInvoiceAddress, vfhOrderSummaryInvoiceAddressLabel,
          vfhOrderSummaryMspReference, vfhOrderSummaryOffersHeader,
          binding_vfhOrderSummarySelectedOffer);
    }
    // Builds the message from the package:type/entry resource name of the missing id, so a missing
    // child fails with a NullPointerException that names it instead of yielding a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
