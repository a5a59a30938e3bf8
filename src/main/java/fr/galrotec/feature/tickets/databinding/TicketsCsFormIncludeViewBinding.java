/*
 * Binds the tickets_cs_form_include_view layout under a ConstraintLayout root to nine required
 * children: two Guidelines, two TextInputLayouts, two TextInputEditTexts, two TextViews and a
 * TicketsCsFormAttachmentContainer. The inflate overloads build the tree from the layout and pass
 * its root to bind. bind can also wrap a tree that was inflated elsewhere. bind finds each child
 * by id in a fixed order and builds the holder only when none is missing. Otherwise it throws with
 * the resource name of the first missing id.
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
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormAttachmentContainer;

public final class TicketsCsFormIncludeViewBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root to that class before constructing the
   * holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Guidelines are required by bind, even though they only constrain other children. A layout
   * without them cannot be bound.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextInputLayout ticketingCustomerServiceFormTilMessage;

  @NonNull
  public final TextView ticketsCustomerServiceFormAddAttachmentBtn;

  /**
   * This uses the feature's own container class. A different view class under this id makes the
   * assignment in bind fail with a ClassCastException, not a null result.
   */
  @NonNull
  public final TicketsCsFormAttachmentContainer ticketsCustomerServiceFormAttachmentsContainer;

  @NonNull
  public final TextView ticketsCustomerServiceFormAttachmentsInfoMessage;

  @NonNull
  public final TextInputEditText ticketsCustomerServiceFormMail;

  @NonNull
  public final TextInputEditText ticketsCustomerServiceFormMessage;

  @NonNull
  public final TextInputLayout ticketsCustomerServiceFormTilMail;

  private TicketsCsFormIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextInputLayout ticketingCustomerServiceFormTilMessage,
      @NonNull TextView ticketsCustomerServiceFormAddAttachmentBtn,
      @NonNull TicketsCsFormAttachmentContainer ticketsCustomerServiceFormAttachmentsContainer,
      @NonNull TextView ticketsCustomerServiceFormAttachmentsInfoMessage,
      @NonNull TextInputEditText ticketsCustomerServiceFormMail,
      @NonNull TextInputEditText ticketsCustomerServiceFormMessage,
      @NonNull TextInputLayout ticketsCustomerServiceFormTilMail) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceFormTilMessage = ticketingCustomerServiceFormTilMessage;
    this.ticketsCustomerServiceFormAddAttachmentBtn = ticketsCustomerServiceFormAddAttachmentBtn;
    this.ticketsCustomerServiceFormAttachmentsContainer = ticketsCustomerServiceFormAttachmentsContainer;
    this.ticketsCustomerServiceFormAttachmentsInfoMessage = ticketsCustomerServiceFormAttachmentsInfoMessage;
    this.ticketsCustomerServiceFormMail = ticketsCustomerServiceFormMail;
    this.ticketsCustomerServiceFormMessage = ticketsCustomerServiceFormMessage;
    this.ticketsCustomerServiceFormTilMail = ticketsCustomerServiceFormTilMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsFormIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The root is returned detached, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsFormIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching always waits for the check
    // below.
    View root = inflater.inflate(R.layout.tickets_cs_form_include_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent is expected to be non-null, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsFormIncludeViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id that was not found.
    int id;
    // A null from any lookup breaks to the throw after this block. The return inside is the only
    // way out that yields a binding.
    missingId: {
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

      // The order of lookups follows the names, not the order of form fields. The message layout
      // is checked before the mail field, so a layout missing both reports
      // ticketing_customer_service_form_til_message.
      id = R.id.ticketing_customer_service_form_til_message;
      TextInputLayout ticketingCustomerServiceFormTilMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceFormTilMessage == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_add_attachment_btn;
      TextView ticketsCustomerServiceFormAddAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormAddAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_attachments_container;
      // The result is assigned to the custom container type, so a match under this id must also be
      // of that class.
      TicketsCsFormAttachmentContainer ticketsCustomerServiceFormAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_attachments_info_message;
      TextView ticketsCustomerServiceFormAttachmentsInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormAttachmentsInfoMessage == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_mail;
      TextInputEditText ticketsCustomerServiceFormMail = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormMail == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_message;
      TextInputEditText ticketsCustomerServiceFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormMessage == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_form_til_mail;
      TextInputLayout ticketsCustomerServiceFormTilMail = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceFormTilMail == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded. The cast then requires the root itself
      // to be a ConstraintLayout.
      return new TicketsCsFormIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceFormTilMessage, ticketsCustomerServiceFormAddAttachmentBtn,
          ticketsCustomerServiceFormAttachmentsContainer, ticketsCustomerServiceFormAttachmentsInfoMessage,
          ticketsCustomerServiceFormMail, ticketsCustomerServiceFormMessage,
          ticketsCustomerServiceFormTilMail);
    }
    // For example, a layout that lacks only tickets_customer_service_form_til_mail passes eight
    // lookups and then fails with a message ending in id/tickets_customer_service_form_til_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
