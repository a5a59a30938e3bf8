/*
 * Binds the tickets_cs_fill_request_form_include_view layout to typed references under a
 * ConstraintLayout root. These are four TextViews, two TextInputEditTexts, two TextInputLayouts, a
 * TicketsCsFormAttachmentContainer, a plain separator View and two Guidelines. Callers get the
 * tree either from an inflate overload, which builds it and passes its root on, or by calling bind
 * on a tree they already hold. bind needs all twelve children. The holder is built only if every
 * lookup succeeds; otherwise an exception names the first id that was absent.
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

public final class TicketsCsFillRequestFormIncludeViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class. getRoot returns it
   * with that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fillRequestFormAddAttachmentBtn;

  /**
   * This uses the feature's own container class. If a view of another class sits under this id,
   * assigning the lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final TicketsCsFormAttachmentContainer fillRequestFormAttachmentsContainer;

  @NonNull
  public final TextView fillRequestFormAttachmentsInfoMessage;

  @NonNull
  public final TextView fillRequestFormDescription;

  @NonNull
  public final TextInputEditText fillRequestFormDocNumber;

  @NonNull
  public final TextInputLayout fillRequestFormDocNumberLayout;

  @NonNull
  public final TextInputEditText fillRequestFormMessage;

  @NonNull
  public final TextView fillRequestFormMessageLabel;

  @NonNull
  public final TextInputLayout fillRequestFormMessageLayout;

  /**
   * Declared as a plain View, so a view of any class under fill_request_form_separator satisfies
   * bind.
   */
  @NonNull
  public final View fillRequestFormSeparator;

  /**
   * Guidelines only position other ConstraintLayout children, but bind still treats both as
   * required. If either one is removed from the layout, every bind call throws.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  private TicketsCsFillRequestFormIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fillRequestFormAddAttachmentBtn,
      @NonNull TicketsCsFormAttachmentContainer fillRequestFormAttachmentsContainer,
      @NonNull TextView fillRequestFormAttachmentsInfoMessage,
      @NonNull TextView fillRequestFormDescription,
      @NonNull TextInputEditText fillRequestFormDocNumber,
      @NonNull TextInputLayout fillRequestFormDocNumberLayout,
      @NonNull TextInputEditText fillRequestFormMessage,
      @NonNull TextView fillRequestFormMessageLabel,
      @NonNull TextInputLayout fillRequestFormMessageLayout, @NonNull View fillRequestFormSeparator,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart) {
    this.rootView = rootView;
    this.fillRequestFormAddAttachmentBtn = fillRequestFormAddAttachmentBtn;
    this.fillRequestFormAttachmentsContainer = fillRequestFormAttachmentsContainer;
    this.fillRequestFormAttachmentsInfoMessage = fillRequestFormAttachmentsInfoMessage;
    this.fillRequestFormDescription = fillRequestFormDescription;
    this.fillRequestFormDocNumber = fillRequestFormDocNumber;
    this.fillRequestFormDocNumberLayout = fillRequestFormDocNumberLayout;
    this.fillRequestFormMessage = fillRequestFormMessage;
    this.fillRequestFormMessageLabel = fillRequestFormMessageLabel;
    this.fillRequestFormMessageLayout = fillRequestFormMessageLayout;
    this.fillRequestFormSeparator = fillRequestFormSeparator;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsFillRequestFormIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equal to the three-argument form with no parent and no attaching. The caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsFillRequestFormIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, with attaching off, lets the inflater derive layout params for the root
    // from that parent without adding it yet.
    View root = inflater.inflate(R.layout.tickets_cs_fill_request_form_include_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so the root can be added to the parent before bind looks up its
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsFillRequestFormIncludeViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id that was not found.
    int id;
    // Lookups run in the order written. Each one sets id before searching, so a break leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.fill_request_form_add_attachment_btn;
      TextView fillRequestFormAddAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormAddAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.fill_request_form_attachments_container;
      // Like every other lookup, this one searches below rootView for the id and returns null when
      // nothing matches, which ends the block.
      TicketsCsFormAttachmentContainer fillRequestFormAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.fill_request_form_attachments_info_message;
      TextView fillRequestFormAttachmentsInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormAttachmentsInfoMessage == null) {
        break missingId;
      }

      id = R.id.fill_request_form_description;
      TextView fillRequestFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormDescription == null) {
        break missingId;
      }

      id = R.id.fill_request_form_doc_number;
      TextInputEditText fillRequestFormDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormDocNumber == null) {
        break missingId;
      }

      id = R.id.fill_request_form_doc_number_layout;
      TextInputLayout fillRequestFormDocNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormDocNumberLayout == null) {
        break missingId;
      }

      id = R.id.fill_request_form_message;
      TextInputEditText fillRequestFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormMessage == null) {
        break missingId;
      }

      id = R.id.fill_request_form_message_label;
      TextView fillRequestFormMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormMessageLabel == null) {
        break missingId;
      }

      id = R.id.fill_request_form_message_layout;
      TextInputLayout fillRequestFormMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormMessageLayout == null) {
        break missingId;
      }

      id = R.id.fill_request_form_separator;
      View fillRequestFormSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fillRequestFormSeparator == null) {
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

      // The constructor runs only here, after all twelve lookups have passed. The cast to
      // ConstraintLayout is the last check on the root.
      return new TicketsCsFillRequestFormIncludeViewBinding((ConstraintLayout) rootView,
          fillRequestFormAddAttachmentBtn, fillRequestFormAttachmentsContainer,
          fillRequestFormAttachmentsInfoMessage, fillRequestFormDescription,
          fillRequestFormDocNumber, fillRequestFormDocNumberLayout, fillRequestFormMessage,
          fillRequestFormMessageLabel, fillRequestFormMessageLayout, fillRequestFormSeparator,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart);
    }
    // Example: if both the doc number field and the separator are absent, the doc number lookup
    // comes first. The message names fill_request_form_doc_number, and the separator is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
