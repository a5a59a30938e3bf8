/*
 * Turns the inflated receipt form layout into one object with a typed, non-null field for each of
 * its 23 required child views, so callers skip repeated ID lookups. Either inflate method inflates
 * R.layout.tickets_cs_receipt_form and passes the root to bind. bind looks up every child by ID in
 * a fixed order and calls the private constructor only after all of them are found. If any lookup
 * fails, no binding is built and a NullPointerException names the absent ID. The fields are final
 * and set once, so a binding keeps pointing at the views it was built from.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormAttachmentContainer;

public final class TicketsCsReceiptFormBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the root view to LinearLayout, so
   * a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A LinearLayout found among the root's descendants by ID, kept apart from root itself.
   */
  @NonNull
  public final LinearLayout ticketsCsReceiptForm;

  @NonNull
  public final TextView ticketsCsReceiptFormAddAttachmentBtn;

  @NonNull
  public final TicketsCsFormAttachmentContainer ticketsCsReceiptFormAttachmentsContainer;

  @NonNull
  public final TextView ticketsCsReceiptFormAttachmentsInfoMessage;

  @NonNull
  public final TextInputEditText ticketsCsReceiptFormMessage;

  @NonNull
  public final TextView ticketsCsReceiptFormMessageLabel;

  @NonNull
  public final TextInputLayout ticketsCsReceiptFormMessageLayout;

  @NonNull
  public final RadioButton ticketsCsReceiptFormOptionOther;

  @NonNull
  public final TextInputEditText ticketsCsReceiptFormPurchaseDate;

  @NonNull
  public final TextView ticketsCsReceiptFormPurchaseDateLabel;

  @NonNull
  public final TextInputLayout ticketsCsReceiptFormPurchaseDateLayout;

  @NonNull
  public final RadioGroup ticketsCsReceiptFormRadioGroup;

  @NonNull
  public final View ticketsCsReceiptFormSeparator;

  @NonNull
  public final TextInputEditText ticketsCsReceiptFormTicketType;

  @NonNull
  public final TextView ticketsCsReceiptFormTicketTypeHelper;

  @NonNull
  public final TextView ticketsCsReceiptFormTicketTypeLabel;

  @NonNull
  public final TextInputLayout ticketsCsReceiptFormTicketTypeLayout;

  @NonNull
  public final View ticketsCsReceiptOptionsBackground;

  @NonNull
  public final TextView ticketsCsReceiptOptionsContinueButton;

  @NonNull
  public final TextView ticketsCsReceiptOptionsFormHeaderTitle;

  @NonNull
  public final TextView ticketsCsReceiptOptionsFormTitle;

  @NonNull
  public final ProgressBar ticketsCsReceiptOptionsProgressBar;

  @NonNull
  public final View ticketsCsReceiptOptionsSeparator;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed its null check.
   */
  private TicketsCsReceiptFormBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout ticketsCsReceiptForm,
      @NonNull TextView ticketsCsReceiptFormAddAttachmentBtn,
      @NonNull TicketsCsFormAttachmentContainer ticketsCsReceiptFormAttachmentsContainer,
      @NonNull TextView ticketsCsReceiptFormAttachmentsInfoMessage,
      @NonNull TextInputEditText ticketsCsReceiptFormMessage,
      @NonNull TextView ticketsCsReceiptFormMessageLabel,
      @NonNull TextInputLayout ticketsCsReceiptFormMessageLayout,
      @NonNull RadioButton ticketsCsReceiptFormOptionOther,
      @NonNull TextInputEditText ticketsCsReceiptFormPurchaseDate,
      @NonNull TextView ticketsCsReceiptFormPurchaseDateLabel,
      @NonNull TextInputLayout ticketsCsReceiptFormPurchaseDateLayout,
      @NonNull RadioGroup ticketsCsReceiptFormRadioGroup,
      @NonNull View ticketsCsReceiptFormSeparator,
      @NonNull TextInputEditText ticketsCsReceiptFormTicketType,
      @NonNull TextView ticketsCsReceiptFormTicketTypeHelper,
      @NonNull TextView ticketsCsReceiptFormTicketTypeLabel,
      @NonNull TextInputLayout ticketsCsReceiptFormTicketTypeLayout,
      @NonNull View ticketsCsReceiptOptionsBackground,
      @NonNull TextView ticketsCsReceiptOptionsContinueButton,
      @NonNull TextView ticketsCsReceiptOptionsFormHeaderTitle,
      @NonNull TextView ticketsCsReceiptOptionsFormTitle,
      @NonNull ProgressBar ticketsCsReceiptOptionsProgressBar,
      @NonNull View ticketsCsReceiptOptionsSeparator) {
    this.root = root;
    this.ticketsCsReceiptForm = ticketsCsReceiptForm;
    this.ticketsCsReceiptFormAddAttachmentBtn = ticketsCsReceiptFormAddAttachmentBtn;
    this.ticketsCsReceiptFormAttachmentsContainer = ticketsCsReceiptFormAttachmentsContainer;
    this.ticketsCsReceiptFormAttachmentsInfoMessage = ticketsCsReceiptFormAttachmentsInfoMessage;
    this.ticketsCsReceiptFormMessage = ticketsCsReceiptFormMessage;
    this.ticketsCsReceiptFormMessageLabel = ticketsCsReceiptFormMessageLabel;
    this.ticketsCsReceiptFormMessageLayout = ticketsCsReceiptFormMessageLayout;
    this.ticketsCsReceiptFormOptionOther = ticketsCsReceiptFormOptionOther;
    this.ticketsCsReceiptFormPurchaseDate = ticketsCsReceiptFormPurchaseDate;
    this.ticketsCsReceiptFormPurchaseDateLabel = ticketsCsReceiptFormPurchaseDateLabel;
    this.ticketsCsReceiptFormPurchaseDateLayout = ticketsCsReceiptFormPurchaseDateLayout;
    this.ticketsCsReceiptFormRadioGroup = ticketsCsReceiptFormRadioGroup;
    this.ticketsCsReceiptFormSeparator = ticketsCsReceiptFormSeparator;
    this.ticketsCsReceiptFormTicketType = ticketsCsReceiptFormTicketType;
    this.ticketsCsReceiptFormTicketTypeHelper = ticketsCsReceiptFormTicketTypeHelper;
    this.ticketsCsReceiptFormTicketTypeLabel = ticketsCsReceiptFormTicketTypeLabel;
    this.ticketsCsReceiptFormTicketTypeLayout = ticketsCsReceiptFormTicketTypeLayout;
    this.ticketsCsReceiptOptionsBackground = ticketsCsReceiptOptionsBackground;
    this.ticketsCsReceiptOptionsContinueButton = ticketsCsReceiptOptionsContinueButton;
    this.ticketsCsReceiptOptionsFormHeaderTitle = ticketsCsReceiptOptionsFormHeaderTitle;
    this.ticketsCsReceiptOptionsFormTitle = ticketsCsReceiptOptionsFormTitle;
    this.ticketsCsReceiptOptionsProgressBar = ticketsCsReceiptOptionsProgressBar;
    this.ticketsCsReceiptOptionsSeparator = ticketsCsReceiptOptionsSeparator;
  }

  /**
   * Returns the same LinearLayout passed to bind, not a fresh view, so repeated calls give one
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a parent and is
   * not added to any view group.
   */
  @NonNull
  public static TicketsCsReceiptFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsReceiptFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the parent only supplies layout params; the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.tickets_cs_receipt_form, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // bind runs after the view is already added, so an absent child throws while the view stays
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static TicketsCsReceiptFormBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the code after the block can report which one
    // failed.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below; the
    // return is reached only when all 23 lookups succeed.
    missingId: {
      id = R.id.tickets_cs_receipt_form;
      // The result type is inferred from the declared local, so a view whose class does not match
      // this type causes a ClassCastException rather than a null.
      LinearLayout ticketsCsReceiptForm = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptForm == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_add_attachment_btn;
      TextView ticketsCsReceiptFormAddAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormAddAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_attachments_container;
      TicketsCsFormAttachmentContainer ticketsCsReceiptFormAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_attachments_info_message;
      TextView ticketsCsReceiptFormAttachmentsInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormAttachmentsInfoMessage == null) {
        break missingId;
      }

      // Lookups run one at a time and stop at the first failure: if this ID is absent, id keeps
      // its value and the exception names tickets_cs_receipt_form_message, even if later IDs are
      // also absent.
      id = R.id.tickets_cs_receipt_form_message;
      TextInputEditText ticketsCsReceiptFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormMessage == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_message_label;
      TextView ticketsCsReceiptFormMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormMessageLabel == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_message_layout;
      TextInputLayout ticketsCsReceiptFormMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormMessageLayout == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_option_other;
      RadioButton ticketsCsReceiptFormOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormOptionOther == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_purchase_date;
      TextInputEditText ticketsCsReceiptFormPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_purchase_date_label;
      TextView ticketsCsReceiptFormPurchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormPurchaseDateLabel == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_purchase_date_layout;
      TextInputLayout ticketsCsReceiptFormPurchaseDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormPurchaseDateLayout == null) {
        break missingId;
      }

      // The radio group and the other-option button are looked up on their own, so each must exist
      // under its own ID within the root.
      id = R.id.tickets_cs_receipt_form_radio_group;
      RadioGroup ticketsCsReceiptFormRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormRadioGroup == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_separator;
      View ticketsCsReceiptFormSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_ticket_type;
      TextInputEditText ticketsCsReceiptFormTicketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormTicketType == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_ticket_type_helper;
      TextView ticketsCsReceiptFormTicketTypeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormTicketTypeHelper == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_ticket_type_label;
      TextView ticketsCsReceiptFormTicketTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormTicketTypeLabel == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_form_ticket_type_layout;
      TextInputLayout ticketsCsReceiptFormTicketTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptFormTicketTypeLayout == null) {
        break missingId;
      }

      // Lookups of the tickets_cs_receipt_options IDs follow the same rule as the form IDs: each
      // one must be present under this root.
      id = R.id.tickets_cs_receipt_options_background;
      View ticketsCsReceiptOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsBackground == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_continue_button;
      TextView ticketsCsReceiptOptionsContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsContinueButton == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_form_header_title;
      TextView ticketsCsReceiptOptionsFormHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsFormHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_form_title;
      TextView ticketsCsReceiptOptionsFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsFormTitle == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_progress_bar;
      ProgressBar ticketsCsReceiptOptionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsProgressBar == null) {
        break missingId;
      }

      // The last lookup; getting past it means every field argument for the constructor below is
      // non-null.
      id = R.id.tickets_cs_receipt_options_separator;
      View ticketsCsReceiptOptionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsSeparator == null) {
        break missingId;
      }

      // The cast here is the point where a root that is not a LinearLayout fails.
      return new TicketsCsReceiptFormBinding((LinearLayout) rootView, ticketsCsReceiptForm,
          ticketsCsReceiptFormAddAttachmentBtn, ticketsCsReceiptFormAttachmentsContainer,
          ticketsCsReceiptFormAttachmentsInfoMessage, ticketsCsReceiptFormMessage,
          ticketsCsReceiptFormMessageLabel, ticketsCsReceiptFormMessageLayout,
          ticketsCsReceiptFormOptionOther, ticketsCsReceiptFormPurchaseDate,
          ticketsCsReceiptFormPurchaseDateLabel, ticketsCsReceiptFormPurchaseDateLayout,
          ticketsCsReceiptFormRadioGroup, ticketsCsReceiptFormSeparator,
          ticketsCsReceiptFormTicketType, ticketsCsReceiptFormTicketTypeHelper,
          ticketsCsReceiptFormTicketTypeLabel, ticketsCsReceiptFormTicketTypeLayout,
          ticketsCsReceiptOptionsBackground, ticketsCsReceiptOptionsContinueButton,
          ticketsCsReceiptOptionsFormHeaderTitle, ticketsCsReceiptOptionsFormTitle,
          ticketsCsReceiptOptionsProgressBar, ticketsCsReceiptOptionsSeparator);
    }
    // Reached only through a break, with id set to the first ID not found; getResourceName gives
    // its full resource name, package and type included, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view, so the caller gets no partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
