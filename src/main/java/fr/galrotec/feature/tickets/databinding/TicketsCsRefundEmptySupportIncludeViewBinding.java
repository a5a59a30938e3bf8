/*
 * Binds a ConstraintLayout-rooted layout to thirteen typed, non-null child references: text and
 * image views, a TicketsCsFormAttachmentContainer, a text input with its TextInputLayout, a
 * separator View and two Guidelines. The inflate overloads inflate
 * R.layout.tickets_cs_refund_empty_support_include_view and pass the root to bind, which looks up
 * each child by id in a fixed order. Once every lookup succeeds, the private constructor stores
 * the views. The first missing one instead aborts the call with a NullPointerException that names
 * its resource. Each call creates an independent binding, and instances share no state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormAttachmentContainer;

/**
 * Holds references only; it sets no text, listeners or visibility, so all behaviour for these
 * views lives in the code that owns the binding.
 */
public final class TicketsCsRefundEmptySupportIncludeViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customerServiceFormEmptyAttachmentsInfoMessage;

  @NonNull
  public final TextView customerServiceFormEmptySupportAddAttachmentBtn;

  @NonNull
  public final TicketsCsFormAttachmentContainer customerServiceFormEmptySupportAttachmentsContainer;

  @NonNull
  public final TextView customerServiceFormEmptySupportDescription;

  @NonNull
  public final ImageView customerServiceFormEmptySupportIcon;

  @NonNull
  public final TextView customerServiceFormEmptySupportSubtitle;

  @NonNull
  public final TextView customerServiceRefundEmptySupportAdditionalFormAnalysis;

  /**
   * The editable field; the TextInputLayout below wraps it, so text is read from this view while
   * hint and error decoration belong to the layout.
   */
  @NonNull
  public final TextInputEditText customerServiceRefundEmptySupportAdditionalFormMessage;

  @NonNull
  public final TextView customerServiceRefundEmptySupportAdditionalFormMessageLabel;

  @NonNull
  public final TextInputLayout customerServiceRefundEmptySupportAdditionalFormMessageLayout;

  /**
   * Only its View type is relied on, so any view class in the XML with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View customerServiceRefundEmptySupportAdditionalFormSeparator;

  /**
   * The two Guidelines are invisible positioning helpers, yet bind still requires them, so
   * removing either from the XML makes every bind fail.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  /**
   * Private so that instances only come from bind after every argument has been found.
   */
  private TicketsCsRefundEmptySupportIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerServiceFormEmptyAttachmentsInfoMessage,
      @NonNull TextView customerServiceFormEmptySupportAddAttachmentBtn,
      @NonNull TicketsCsFormAttachmentContainer customerServiceFormEmptySupportAttachmentsContainer,
      @NonNull TextView customerServiceFormEmptySupportDescription,
      @NonNull ImageView customerServiceFormEmptySupportIcon,
      @NonNull TextView customerServiceFormEmptySupportSubtitle,
      @NonNull TextView customerServiceRefundEmptySupportAdditionalFormAnalysis,
      @NonNull TextInputEditText customerServiceRefundEmptySupportAdditionalFormMessage,
      @NonNull TextView customerServiceRefundEmptySupportAdditionalFormMessageLabel,
      @NonNull TextInputLayout customerServiceRefundEmptySupportAdditionalFormMessageLayout,
      @NonNull View customerServiceRefundEmptySupportAdditionalFormSeparator,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart) {
    this.rootView = rootView;
    this.customerServiceFormEmptyAttachmentsInfoMessage = customerServiceFormEmptyAttachmentsInfoMessage;
    this.customerServiceFormEmptySupportAddAttachmentBtn = customerServiceFormEmptySupportAddAttachmentBtn;
    this.customerServiceFormEmptySupportAttachmentsContainer = customerServiceFormEmptySupportAttachmentsContainer;
    this.customerServiceFormEmptySupportDescription = customerServiceFormEmptySupportDescription;
    this.customerServiceFormEmptySupportIcon = customerServiceFormEmptySupportIcon;
    this.customerServiceFormEmptySupportSubtitle = customerServiceFormEmptySupportSubtitle;
    this.customerServiceRefundEmptySupportAdditionalFormAnalysis = customerServiceRefundEmptySupportAdditionalFormAnalysis;
    this.customerServiceRefundEmptySupportAdditionalFormMessage = customerServiceRefundEmptySupportAdditionalFormMessage;
    this.customerServiceRefundEmptySupportAdditionalFormMessageLabel = customerServiceRefundEmptySupportAdditionalFormMessageLabel;
    this.customerServiceRefundEmptySupportAdditionalFormMessageLayout = customerServiceRefundEmptySupportAdditionalFormMessageLayout;
    this.customerServiceRefundEmptySupportAdditionalFormSeparator = customerServiceRefundEmptySupportAdditionalFormSeparator;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container LayoutParams and stays detached; the caller must
   * attach it.
   */
  @NonNull
  public static TicketsCsRefundEmptySupportIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsRefundEmptySupportIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater derive the root's LayoutParams from
    // parent, while attachment happens in the explicit step below.
    View root = inflater.inflate(R.layout.tickets_cs_refund_empty_support_include_view, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves thirteen children in the order of the constructor parameters and returns only if all
   * exist; passing a root that is not a ConstraintLayout fails at the final cast with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static TicketsCsRefundEmptySupportIncludeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Updating id before each lookup keeps it pointing at the view that caused the break: if the
      // subtitle and the separator were both missing, the subtitle is checked first and is the one
      // reported.
      id = R.id.customer_service_form_empty_attachments_info_message;
      TextView customerServiceFormEmptyAttachmentsInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptyAttachmentsInfoMessage == null) {
        break missingId;
      }

      id = R.id.customer_service_form_empty_support_add_attachment_btn;
      TextView customerServiceFormEmptySupportAddAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptySupportAddAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.customer_service_form_empty_support_attachments_container;
      // The result is assigned to the attachment-container type, so a view of another class under
      // this id would make this assignment throw ClassCastException.
      TicketsCsFormAttachmentContainer customerServiceFormEmptySupportAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptySupportAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.customer_service_form_empty_support_description;
      TextView customerServiceFormEmptySupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptySupportDescription == null) {
        break missingId;
      }

      id = R.id.customer_service_form_empty_support_icon;
      ImageView customerServiceFormEmptySupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptySupportIcon == null) {
        break missingId;
      }

      id = R.id.customer_service_form_empty_support_subtitle;
      TextView customerServiceFormEmptySupportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceFormEmptySupportSubtitle == null) {
        break missingId;
      }

      id = R.id.customer_service_refund_empty_support_additional_form_analysis;
      TextView customerServiceRefundEmptySupportAdditionalFormAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRefundEmptySupportAdditionalFormAnalysis == null) {
        break missingId;
      }

      id = R.id.customer_service_refund_empty_support_additional_form_message;
      TextInputEditText customerServiceRefundEmptySupportAdditionalFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRefundEmptySupportAdditionalFormMessage == null) {
        break missingId;
      }

      id = R.id.customer_service_refund_empty_support_additional_form_message_label;
      TextView customerServiceRefundEmptySupportAdditionalFormMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRefundEmptySupportAdditionalFormMessageLabel == null) {
        break missingId;
      }

      id = R.id.customer_service_refund_empty_support_additional_form_message_layout;
      TextInputLayout customerServiceRefundEmptySupportAdditionalFormMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRefundEmptySupportAdditionalFormMessageLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_refund_empty_support_additional_form_separator;
      View customerServiceRefundEmptySupportAdditionalFormSeparator = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRefundEmptySupportAdditionalFormSeparator == null) {
        break missingId;
      }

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

      // Reached only after all thirteen lookups returned non-null views; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new TicketsCsRefundEmptySupportIncludeViewBinding((ConstraintLayout) rootView,
          customerServiceFormEmptyAttachmentsInfoMessage,
          customerServiceFormEmptySupportAddAttachmentBtn,
          customerServiceFormEmptySupportAttachmentsContainer,
          customerServiceFormEmptySupportDescription, customerServiceFormEmptySupportIcon,
          customerServiceFormEmptySupportSubtitle,
          customerServiceRefundEmptySupportAdditionalFormAnalysis,
          customerServiceRefundEmptySupportAdditionalFormMessage,
          customerServiceRefundEmptySupportAdditionalFormMessageLabel,
          customerServiceRefundEmptySupportAdditionalFormMessageLayout,
          customerServiceRefundEmptySupportAdditionalFormSeparator,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart);
    }
    // Resolves the numeric id to its package:type/entry name so the message points to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing replaces a null return, so callers never see a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
