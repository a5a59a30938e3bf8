/*
 * Holds typed references to the views of the tickets_cs_refund_refundable_contracts_include_view
 * layout, a ConstraintLayout whose required views include a RadioGroup. Its flow matches the
 * no-refundable-contracts binding. The inflate overloads inflate the layout detached, attach it
 * only on request and hand the root to bind. bind resolves all ten views by id and either returns
 * an instance or throws with the resource name of the first one absent. The guidelines and the
 * validation-malfunction title, helper, separator and Group share their ids with that other
 * binding.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsRefundRefundableContractsIncludeViewBinding implements ViewBinding {
  /**
   * Private root view; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceRefundContractsHelperText;

  @NonNull
  public final ImageView ticketingCustomerServiceRefundContractsImage;

  @NonNull
  public final TextView ticketingCustomerServiceRefundContractsMainText;

  @NonNull
  public final TextView ticketingCustomerServiceRefundValidationMalfunctionHelper;

  @NonNull
  public final View ticketingCustomerServiceRefundValidationMalfunctionSeparator;

  @NonNull
  public final TextView ticketingCustomerServiceRefundValidationMalfunctionTitle;

  /**
   * The one view type this layout binds that the no-refundable-contracts binding does not; it is
   * required like the others, so a layout without it cannot be bound at all.
   */
  @NonNull
  public final RadioGroup ticketsCustomerServiceRefundContractsRadioGroup;

  /**
   * Changing this Group's visibility applies to each view it references in the ConstraintLayout.
   */
  @NonNull
  public final Group ticketsCustomerServiceRefundValidationMalfunctionGroup;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each field is set
   * exactly once and never null.
   */
  private TicketsCsRefundRefundableContractsIncludeViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceRefundContractsHelperText,
      @NonNull ImageView ticketingCustomerServiceRefundContractsImage,
      @NonNull TextView ticketingCustomerServiceRefundContractsMainText,
      @NonNull TextView ticketingCustomerServiceRefundValidationMalfunctionHelper,
      @NonNull View ticketingCustomerServiceRefundValidationMalfunctionSeparator,
      @NonNull TextView ticketingCustomerServiceRefundValidationMalfunctionTitle,
      @NonNull RadioGroup ticketsCustomerServiceRefundContractsRadioGroup,
      @NonNull Group ticketsCustomerServiceRefundValidationMalfunctionGroup) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceRefundContractsHelperText = ticketingCustomerServiceRefundContractsHelperText;
    this.ticketingCustomerServiceRefundContractsImage = ticketingCustomerServiceRefundContractsImage;
    this.ticketingCustomerServiceRefundContractsMainText = ticketingCustomerServiceRefundContractsMainText;
    this.ticketingCustomerServiceRefundValidationMalfunctionHelper = ticketingCustomerServiceRefundValidationMalfunctionHelper;
    this.ticketingCustomerServiceRefundValidationMalfunctionSeparator = ticketingCustomerServiceRefundValidationMalfunctionSeparator;
    this.ticketingCustomerServiceRefundValidationMalfunctionTitle = ticketingCustomerServiceRefundValidationMalfunctionTitle;
    this.ticketsCustomerServiceRefundContractsRadioGroup = ticketsCustomerServiceRefundContractsRadioGroup;
    this.ticketsCustomerServiceRefundValidationMalfunctionGroup = ticketsCustomerServiceRefundValidationMalfunctionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view bind was given, already cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Resolves ids in the order of the fields, stopping at the first null result; views after that
   * point are never looked up.
   */
  @NonNull
  public static TicketsCsRefundRefundableContractsIncludeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // The generic lookup casts to the local's declared type, so an id that exists on a view of
      // another class throws ClassCastException instead of reaching the missing-view branch.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_contracts_helper_text;
      TextView ticketingCustomerServiceRefundContractsHelperText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundContractsHelperText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_contracts_image;
      ImageView ticketingCustomerServiceRefundContractsImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundContractsImage == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_contracts_main_text;
      TextView ticketingCustomerServiceRefundContractsMainText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundContractsMainText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_validation_malfunction_helper;
      TextView ticketingCustomerServiceRefundValidationMalfunctionHelper = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundValidationMalfunctionHelper == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_validation_malfunction_separator;
      View ticketingCustomerServiceRefundValidationMalfunctionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundValidationMalfunctionSeparator == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_validation_malfunction_title;
      TextView ticketingCustomerServiceRefundValidationMalfunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundValidationMalfunctionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_refund_contracts_radio_group;
      // If the layout's view with this id is not a RadioGroup, the assignment itself throws,
      // before the null check runs.
      RadioGroup ticketsCustomerServiceRefundContractsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundContractsRadioGroup == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_refund_validation_malfunction_group;
      Group ticketsCustomerServiceRefundValidationMalfunctionGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundValidationMalfunctionGroup == null) {
        break missingId;
      }

      // Cast of the root itself: a root that is not a ConstraintLayout throws ClassCastException
      // here, after all ten lookups have succeeded.
      return new TicketsCsRefundRefundableContractsIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceRefundContractsHelperText,
          ticketingCustomerServiceRefundContractsImage,
          ticketingCustomerServiceRefundContractsMainText,
          ticketingCustomerServiceRefundValidationMalfunctionHelper,
          ticketingCustomerServiceRefundValidationMalfunctionSeparator,
          ticketingCustomerServiceRefundValidationMalfunctionTitle,
          ticketsCustomerServiceRefundContractsRadioGroup,
          ticketsCustomerServiceRefundValidationMalfunctionGroup);
    }
    // Only a break reaches this line. Example: if all views up to the radio group are present but
    // it is missing, id is R.id.tickets_customer_service_refund_contracts_radio_group and
    // getResourceName gives its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketsCsRefundRefundableContractsIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsRefundRefundableContractsIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever the caller asked, so parent only shapes layout params; attaching
    // is the explicit step that follows.
    View root = inflater.inflate(R.layout.tickets_cs_refund_refundable_contracts_include_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a failure in bind leaves the root already
    // inside parent.
    return bind(root);
  }
}
