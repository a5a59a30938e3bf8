/*
 * Binds a ConstraintLayout-rooted layout to eight looked-up children (two Guidelines, a
 * TextInputLayout, four TextViews and a TextInputEditText), plus one field that is the root
 * itself. Both inflate overloads inflate R.layout.tickets_cs_refund_failed_form_stub_fragment and
 * hand the root to bind. bind checks the children by id in order and either builds the binding or
 * throws a NullPointerException naming the first missing resource. Instances share no state.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;

/**
 * All nine public fields are final and set once by the private constructor, so none is null in a
 * returned instance.
 */
public final class TicketsCsRefundFailedFormStubFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  /**
   * Wraps the message TextInputEditText; hint and error decoration are set on this layout, while
   * the text is read from the edit field.
   */
  @NonNull
  public final TextInputLayout ticketingCustomerServiceRefundFailedFormInputLayout;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout ticketingCustomerServiceRefundFailedFormLayout;

  @NonNull
  public final TextView ticketingCustomerServiceRefundFailedFormReason;

  @NonNull
  public final TextView ticketingCustomerServiceRefundFailedFormReasonValue;

  @NonNull
  public final TextView ticketingCustomerServiceRefundFailedFormTitleType;

  @NonNull
  public final TextInputEditText ticketsCustomerServiceRefundFailedFormMessage;

  @NonNull
  public final TextView ticketsCustomerServiceRefundFailedFormTitleTypeValue;

  /**
   * Private so instances only come from bind once every child has been found.
   */
  private TicketsCsRefundFailedFormStubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextInputLayout ticketingCustomerServiceRefundFailedFormInputLayout,
      @NonNull ConstraintLayout ticketingCustomerServiceRefundFailedFormLayout,
      @NonNull TextView ticketingCustomerServiceRefundFailedFormReason,
      @NonNull TextView ticketingCustomerServiceRefundFailedFormReasonValue,
      @NonNull TextView ticketingCustomerServiceRefundFailedFormTitleType,
      @NonNull TextInputEditText ticketsCustomerServiceRefundFailedFormMessage,
      @NonNull TextView ticketsCustomerServiceRefundFailedFormTitleTypeValue) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceRefundFailedFormInputLayout = ticketingCustomerServiceRefundFailedFormInputLayout;
    this.ticketingCustomerServiceRefundFailedFormLayout = ticketingCustomerServiceRefundFailedFormLayout;
    this.ticketingCustomerServiceRefundFailedFormReason = ticketingCustomerServiceRefundFailedFormReason;
    this.ticketingCustomerServiceRefundFailedFormReasonValue = ticketingCustomerServiceRefundFailedFormReasonValue;
    this.ticketingCustomerServiceRefundFailedFormTitleType = ticketingCustomerServiceRefundFailedFormTitleType;
    this.ticketsCustomerServiceRefundFailedFormMessage = ticketsCustomerServiceRefundFailedFormMessage;
    this.ticketsCustomerServiceRefundFailedFormTitleTypeValue = ticketsCustomerServiceRefundFailedFormTitleTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is left detached and without container LayoutParams.
   */
  @NonNull
  public static TicketsCsRefundFailedFormStubFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsRefundFailedFormStubFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater derives the root's LayoutParams from it,
    // while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.tickets_cs_refund_failed_form_stub_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight children by id and reuses the root for the form-layout field; a root of another
   * class fails at its cast with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static TicketsCsRefundFailedFormStubFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id changes before each lookup so a break leaves the failing id in it: with both the start
      // guideline and the reason view missing, only the start guideline is reported because it is
      // checked first.
      id = R.id.ticketing_customer_service_card_content_end;
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_failed_form_input_layout;
      TextInputLayout ticketingCustomerServiceRefundFailedFormInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundFailedFormInputLayout == null) {
        break missingId;
      }

      // This step sets no id and cannot break the block; it reuses the root, so if the root is not
      // a ConstraintLayout the method throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout ticketingCustomerServiceRefundFailedFormLayout = (ConstraintLayout) rootView;

      id = R.id.ticketing_customer_service_refund_failed_form_reason;
      TextView ticketingCustomerServiceRefundFailedFormReason = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundFailedFormReason == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_failed_form_reason_value;
      TextView ticketingCustomerServiceRefundFailedFormReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundFailedFormReasonValue == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_refund_failed_form_title_type;
      TextView ticketingCustomerServiceRefundFailedFormTitleType = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceRefundFailedFormTitleType == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_refund_failed_form_message;
      TextInputEditText ticketsCustomerServiceRefundFailedFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundFailedFormMessage == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_refund_failed_form_title_type_value;
      TextView ticketsCustomerServiceRefundFailedFormTitleTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceRefundFailedFormTitleTypeValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast again for the rootView
      // argument, so it appears twice among the arguments.
      return new TicketsCsRefundFailedFormStubFragmentBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceRefundFailedFormInputLayout,
          ticketingCustomerServiceRefundFailedFormLayout,
          ticketingCustomerServiceRefundFailedFormReason,
          ticketingCustomerServiceRefundFailedFormReasonValue,
          ticketingCustomerServiceRefundFailedFormTitleType,
          ticketsCustomerServiceRefundFailedFormMessage,
          ticketsCustomerServiceRefundFailedFormTitleTypeValue);
    }
    // Converts the id to its package:type/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from receiving a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
