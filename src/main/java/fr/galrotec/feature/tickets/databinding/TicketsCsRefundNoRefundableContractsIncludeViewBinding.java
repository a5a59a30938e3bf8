/*
 * Holds typed references to the views of the
 * tickets_cs_refund_no_refundable_contracts_include_view layout, whose root is a ConstraintLayout.
 * Callers either use an inflate overload, which inflates the layout and passes the new root to
 * bind, or pass an already inflated root straight to bind. bind looks up ten required views by
 * resource id. It then either builds an instance or throws, naming the first id it could not find.
 * Instances come only from bind and every field is final, so a binding stays tied to the views it
 * was built from.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsRefundNoRefundableContractsIncludeViewBinding implements ViewBinding {
  /**
   * Root of the bound layout; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Guideline fields and the four validation-malfunction views use the same ids that
   * TicketsCsRefundRefundableContractsIncludeViewBinding binds.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceRefundNoContractsBottomHelperText;

  @NonNull
  public final TextView ticketingCustomerServiceRefundNoContractsBottomMainText;

  @NonNull
  public final ImageView ticketingCustomerServiceRefundNoContractsImage;

  @NonNull
  public final TextView ticketingCustomerServiceRefundValidationMalfunctionHelper;

  @NonNull
  public final View ticketingCustomerServiceRefundValidationMalfunctionSeparator;

  @NonNull
  public final TextView ticketingCustomerServiceRefundValidationMalfunctionTitle;

  @NonNull
  public final TextView ticketsCustomerServiceRefundNoContractsBottomLink;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references in the
   * layout, so that set can be shown or hidden through this one field.
   */
  @NonNull
  public final Group ticketsCustomerServiceRefundValidationMalfunctionGroup;

  /**
   * Private, so bind is the only way to build an instance; it just stores references that bind has
   * already checked to be non-null.
   */
  private TicketsCsRefundNoRefundableContractsIncludeViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceRefundNoContractsBottomHelperText,
      @NonNull TextView ticketingCustomerServiceRefundNoContractsBottomMainText,
      @NonNull ImageView ticketingCustomerServiceRefundNoContractsImage,
      @NonNull TextView ticketingCustomerServiceRefundValidationMalfunctionHelper,
      @NonNull View ticketingCustomerServiceRefundValidationMalfunctionSeparator,
      @NonNull TextView ticketingCustomerServiceRefundValidationMalfunctionTitle,
      @NonNull TextView ticketsCustomerServiceRefundNoContractsBottomLink,
      @NonNull Group ticketsCustomerServiceRefundValidationMalfunctionGroup) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceRefundNoContractsBottomHelperText = ticketingCustomerServiceRefundNoContractsBottomHelperText;
    this.ticketingCustomerServiceRefundNoContractsBottomMainText = ticketingCustomerServiceRefundNoContractsBottomMainText;
    this.ticketingCustomerServiceRefundNoContractsImage = ticketingCustomerServiceRefundNoContractsImage;
    this.ticketingCustomerServiceRefundValidationMalfunctionHelper = ticketingCustomerServiceRefundValidationMalfunctionHelper;
    this.ticketingCustomerServiceRefundValidationMalfunctionSeparator = ticketingCustomerServiceRefundValidationMalfunctionSeparator;
    this.ticketingCustomerServiceRefundValidationMalfunctionTitle = ticketingCustomerServiceRefundValidationMalfunctionTitle;
    this.ticketsCustomerServiceRefundNoContractsBottomLink = ticketsCustomerServiceRefundNoContractsBottomLink;
    this.ticketsCustomerServiceRefundValidationMalfunctionGroup = ticketsCustomerServiceRefundValidationMalfunctionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Looks up each required view in field order; the first lookup that returns null stops the
   * search, so a layout missing two of these views reports only the earlier one.
   */
  @NonNull
  public static TicketsCsRefundNoRefundableContractsIncludeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // findChildViewById is generic, so its result is cast to the local's type; a view with this
      // id but another class fails with ClassCastException rather than the missing-view error.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_no_contracts_bottom_helper_text;
      TextView ticketingCustomerServiceRefundNoContractsBottomHelperText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundNoContractsBottomHelperText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_no_contracts_bottom_main_text;
      TextView ticketingCustomerServiceRefundNoContractsBottomMainText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundNoContractsBottomMainText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_no_contracts_image;
      ImageView ticketingCustomerServiceRefundNoContractsImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundNoContractsImage == null) {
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

      id = R.id.tickets_customer_service_refund_no_contracts_bottom_link;
      TextView ticketsCustomerServiceRefundNoContractsBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundNoContractsBottomLink == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_refund_validation_malfunction_group;
      Group ticketsCustomerServiceRefundValidationMalfunctionGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundValidationMalfunctionGroup == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException even when all ten views were found.
      return new TicketsCsRefundNoRefundableContractsIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceRefundNoContractsBottomHelperText,
          ticketingCustomerServiceRefundNoContractsBottomMainText,
          ticketingCustomerServiceRefundNoContractsImage,
          ticketingCustomerServiceRefundValidationMalfunctionHelper,
          ticketingCustomerServiceRefundValidationMalfunctionSeparator,
          ticketingCustomerServiceRefundValidationMalfunctionTitle,
          ticketsCustomerServiceRefundNoContractsBottomLink,
          ticketsCustomerServiceRefundValidationMalfunctionGroup);
    }
    // Reached only through a break. Example: the end guideline is found but the start guideline is
    // not, so id is R.id.ticketing_customer_service_card_content_start here and the message ends
    // with that resource's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketsCsRefundNoRefundableContractsIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsRefundNoRefundableContractsIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so parent only supplies layout params
    // here and the add happens separately below.
    View root = inflater.inflate(R.layout.tickets_cs_refund_no_refundable_contracts_include_view, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }
}
