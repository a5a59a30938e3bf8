/*
 * Gives typed references to every child view of the
 * tickets_cs_new_device_installation_ko_include_view layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up sixteen child views by id in a fixed order. It either builds the binding or throws on the
 * first view it cannot find. All fields are final, so a binding keeps the views it found when it
 * was built.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * The constructor is private, so instances come only from bind, and every instance holds all
 * sixteen child views as non-null references.
 */
public final class TicketsCsNewDeviceInstallationKoIncludeViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which declares ConstraintLayout as its return type,
   * so callers get the root with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketCustomerServiceNewDeviceInstallationKoMessageLabel;

  /**
   * The two guidelines are looked up like any other child, so the layout must give each of them
   * its id or bind fails.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceInstallationKoDescription;

  @NonNull
  public final ImageView ticketingCustomerServiceNewDeviceInstallationKoImage;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceInstallationKoTitle;

  @NonNull
  public final View ticketingCustomerServiceNewDeviceSeparator;

  @NonNull
  public final TextView ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText;

  @NonNull
  public final TextView ticketsCustomerServiceNewDeviceInstallationKoBottomMainText;

  @NonNull
  public final TextView ticketsCustomerServiceNewDeviceInstallationKoLink;

  /**
   * The edit field and its TextInputLayout wrapper below are separate fields, and each must be
   * present under its own id.
   */
  @NonNull
  public final TextInputEditText ticketsCustomerServiceNewDeviceInstallationKoMessage;

  @NonNull
  public final TextInputLayout ticketsCustomerServiceNewDeviceInstallationKoMessageLayout;

  @NonNull
  public final RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormNo;

  /**
   * The group and its two buttons are each found by their own id, so callers can reach either
   * button directly without going through the group.
   */
  @NonNull
  public final RadioGroup ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons;

  @NonNull
  public final RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormYes;

  /**
   * Only stores references and does no checks; it relies on bind having already rejected any
   * missing view.
   */
  private TicketsCsNewDeviceInstallationKoIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketCustomerServiceNewDeviceInstallationKoMessageLabel,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle,
      @NonNull TextView ticketingCustomerServiceNewDeviceInstallationKoDescription,
      @NonNull ImageView ticketingCustomerServiceNewDeviceInstallationKoImage,
      @NonNull TextView ticketingCustomerServiceNewDeviceInstallationKoTitle,
      @NonNull View ticketingCustomerServiceNewDeviceSeparator,
      @NonNull TextView ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText,
      @NonNull TextView ticketsCustomerServiceNewDeviceInstallationKoBottomMainText,
      @NonNull TextView ticketsCustomerServiceNewDeviceInstallationKoLink,
      @NonNull TextInputEditText ticketsCustomerServiceNewDeviceInstallationKoMessage,
      @NonNull TextInputLayout ticketsCustomerServiceNewDeviceInstallationKoMessageLayout,
      @NonNull RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormNo,
      @NonNull RadioGroup ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons,
      @NonNull RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormYes) {
    this.rootView = rootView;
    this.ticketCustomerServiceNewDeviceInstallationKoMessageLabel = ticketCustomerServiceNewDeviceInstallationKoMessageLabel;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle = ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle;
    this.ticketingCustomerServiceNewDeviceInstallationKoDescription = ticketingCustomerServiceNewDeviceInstallationKoDescription;
    this.ticketingCustomerServiceNewDeviceInstallationKoImage = ticketingCustomerServiceNewDeviceInstallationKoImage;
    this.ticketingCustomerServiceNewDeviceInstallationKoTitle = ticketingCustomerServiceNewDeviceInstallationKoTitle;
    this.ticketingCustomerServiceNewDeviceSeparator = ticketingCustomerServiceNewDeviceSeparator;
    this.ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText = ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText;
    this.ticketsCustomerServiceNewDeviceInstallationKoBottomMainText = ticketsCustomerServiceNewDeviceInstallationKoBottomMainText;
    this.ticketsCustomerServiceNewDeviceInstallationKoLink = ticketsCustomerServiceNewDeviceInstallationKoLink;
    this.ticketsCustomerServiceNewDeviceInstallationKoMessage = ticketsCustomerServiceNewDeviceInstallationKoMessage;
    this.ticketsCustomerServiceNewDeviceInstallationKoMessageLayout = ticketsCustomerServiceNewDeviceInstallationKoMessageLayout;
    this.ticketsCustomerServiceNewDeviceInstallationKoSendFormNo = ticketsCustomerServiceNewDeviceInstallationKoSendFormNo;
    this.ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons = ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons;
    this.ticketsCustomerServiceNewDeviceInstallationKoSendFormYes = ticketsCustomerServiceNewDeviceInstallationKoSendFormYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static TicketsCsNewDeviceInstallationKoIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsNewDeviceInstallationKoIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false makes the inflater return the layout's own root rather than the parent,
    // so bind gets the right view; parent is still used to build layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.tickets_cs_new_device_installation_ko_include_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsNewDeviceInstallationKoIncludeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labelled block skips the return and reaches the error path with id still
    // set to the id that failed. For example, if the label is found but the end guideline is not,
    // id is left at ticketing_customer_service_card_content_end and the message names that
    // resource.
    missingId: {
      // The lookup order decides which id is reported when several views are absent: only the
      // first missing one in this sequence is named.
      id = R.id.ticket_customer_service_new_device_installation_ko_message_label;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result type is taken from the variable, so a view of another class under this id
      // causes a ClassCastException rather than a null.
      TextView ticketCustomerServiceNewDeviceInstallationKoMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketCustomerServiceNewDeviceInstallationKoMessageLabel == null) {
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

      id = R.id.ticketing_customer_service_new_device_installation_ko_bottom_send_form_title;
      TextView ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_installation_ko_description;
      TextView ticketingCustomerServiceNewDeviceInstallationKoDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceInstallationKoDescription == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_installation_ko_image;
      ImageView ticketingCustomerServiceNewDeviceInstallationKoImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceInstallationKoImage == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_installation_ko_title;
      TextView ticketingCustomerServiceNewDeviceInstallationKoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceInstallationKoTitle == null) {
        break missingId;
      }

      // The separator is typed as a plain View, so any view class with this id is accepted.
      id = R.id.ticketing_customer_service_new_device_separator;
      View ticketingCustomerServiceNewDeviceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_bottom_helper_text;
      TextView ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_bottom_main_text;
      TextView ticketsCustomerServiceNewDeviceInstallationKoBottomMainText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoBottomMainText == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_link;
      TextView ticketsCustomerServiceNewDeviceInstallationKoLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoLink == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_message;
      TextInputEditText ticketsCustomerServiceNewDeviceInstallationKoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoMessage == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_message_layout;
      TextInputLayout ticketsCustomerServiceNewDeviceInstallationKoMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoMessageLayout == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_send_form_no;
      RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormNo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoSendFormNo == null) {
        break missingId;
      }

      // The group is looked up between the No and Yes buttons. This order affects only which id is
      // reported, not whether the binding is built.
      id = R.id.tickets_customer_service_new_device_installation_ko_send_form_radio_buttons;
      RadioGroup ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_installation_ko_send_form_yes;
      RadioButton ticketsCustomerServiceNewDeviceInstallationKoSendFormYes = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceInstallationKoSendFormYes == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout's top element
      // is a ConstraintLayout, and any other root type throws ClassCastException here.
      return new TicketsCsNewDeviceInstallationKoIncludeViewBinding((ConstraintLayout) rootView,
          ticketCustomerServiceNewDeviceInstallationKoMessageLabel,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceNewDeviceInstallationKoBottomSendFormTitle,
          ticketingCustomerServiceNewDeviceInstallationKoDescription,
          ticketingCustomerServiceNewDeviceInstallationKoImage, ticketingCustomerServiceNewDeviceInstallationKoTitle,
          ticketingCustomerServiceNewDeviceSeparator, ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText,
          ticketsCustomerServiceNewDeviceInstallationKoBottomMainText, ticketsCustomerServiceNewDeviceInstallationKoLink,
          ticketsCustomerServiceNewDeviceInstallationKoMessage,
          ticketsCustomerServiceNewDeviceInstallationKoMessageLayout,
          ticketsCustomerServiceNewDeviceInstallationKoSendFormNo,
          ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons,
          ticketsCustomerServiceNewDeviceInstallationKoSendFormYes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
