/*
 * Gives typed access to the order summary bottom sheet under a NestedScrollView root. One section
 * is exposed as its own binding rather than as a single view. Both inflate overloads end in bind.
 * bind checks the four children in order and wraps the last one by handing it to that section's
 * bind. Any absent child stops the search, and the failure names that child's resource.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.MaasDiscountConditionsView;
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView;

public final class MicromobilityOrderSummaryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaasDiscountConditionsView maasDiscountConditionsView;

  @NonNull
  public final MicromobilityInformationView micromobilityInformationView;

  @NonNull
  public final View micromobilityOffersHeader;

  /**
   * Holds the binding built from the view found under micromobility_summary_credit_card_info, not
   * that view itself.
   */
  @NonNull
  public final MaasSummaryCreditCardInfoBinding micromobilitySummaryCreditCardInfo;

  private MicromobilityOrderSummaryBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaasDiscountConditionsView maasDiscountConditionsView,
      @NonNull MicromobilityInformationView micromobilityInformationView,
      @NonNull View micromobilityOffersHeader,
      @NonNull MaasSummaryCreditCardInfoBinding micromobilitySummaryCreditCardInfo) {
    this.rootView = rootView;
    this.maasDiscountConditionsView = maasDiscountConditionsView;
    this.micromobilityInformationView = micromobilityInformationView;
    this.micromobilityOffersHeader = micromobilityOffersHeader;
    this.micromobilitySummaryCreditCardInfo = micromobilitySummaryCreditCardInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityOrderSummaryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityOrderSummaryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.micromobility_order_summary_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityOrderSummaryBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.maas_discount_conditions_view;
      MaasDiscountConditionsView maasDiscountConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (maasDiscountConditionsView == null) {
        break missingId;
      }

      id = R.id.micromobility_information_view;
      MicromobilityInformationView micromobilityInformationView = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationView == null) {
        break missingId;
      }

      id = R.id.micromobility_offers_header;
      View micromobilityOffersHeader = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityOffersHeader == null) {
        break missingId;
      }

      id = R.id.micromobility_summary_credit_card_info;
      // Looked up as a plain View because only its presence is checked here. Its typed contents
      // come from the nested binding below.
      View micromobilitySummaryCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (micromobilitySummaryCreditCardInfo == null) {
        break missingId;
      }
      // The nested bind runs only after its container was found, so a missing container is
      // reported under this binding's id before MaasSummaryCreditCardInfoBinding.bind is ever
      // called.
      MaasSummaryCreditCardInfoBinding binding_micromobilitySummaryCreditCardInfo = MaasSummaryCreditCardInfoBinding.bind(micromobilitySummaryCreditCardInfo);

      // Requires the layout root to be a NestedScrollView. Another root type fails this cast only
      // after all lookups and the nested bind have succeeded.
      return new MicromobilityOrderSummaryBottomSheetBinding((NestedScrollView) rootView,
          maasDiscountConditionsView, micromobilityInformationView, micromobilityOffersHeader,
          binding_micromobilitySummaryCreditCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
