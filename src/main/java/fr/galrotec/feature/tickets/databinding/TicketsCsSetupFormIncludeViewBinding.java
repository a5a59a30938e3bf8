/*
 * Gives typed access to the ten required views of one inflated layout: guidelines, texts, an
 * image, a separator and a text input with its enclosing layout. Both inflate overloads inflate
 * R.layout.tickets_cs_setup_form_include_view and pass the root to bind. bind resolves each ID in
 * the order of the fields and builds the binding only if all ten are found; otherwise it throws
 * naming the first missing one. No state is kept beyond these references, which stay valid as long
 * as the inflated tree is in use.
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

public final class TicketsCsSetupFormIncludeViewBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the private constructor. bind calls that
   * constructor after all lookups succeed, so no field is null.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceSetupFormInfo;

  @NonNull
  public final TextView ticketingCustomerServiceSetupFormInfoDetails;

  @NonNull
  public final TextView ticketingCustomerServiceSetupFormSendDetails;

  /**
   * The input layout and the edit text are looked up by their own IDs and stored separately;
   * neither reference is derived from the other.
   */
  @NonNull
  public final TextInputLayout ticketingCustomerServiceSetupFormSendLayout;

  /**
   * Declared as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View ticketingCustomerServiceSetupFormSeparator1;

  @NonNull
  public final TextView ticketsCustomerServiceSetupFormMore;

  @NonNull
  public final TextInputEditText ticketsCustomerServiceSetupFormSendEdit;

  @NonNull
  public final ImageView troubleshootingInstallFormImg;

  private TicketsCsSetupFormIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceSetupFormInfo,
      @NonNull TextView ticketingCustomerServiceSetupFormInfoDetails,
      @NonNull TextView ticketingCustomerServiceSetupFormSendDetails,
      @NonNull TextInputLayout ticketingCustomerServiceSetupFormSendLayout,
      @NonNull View ticketingCustomerServiceSetupFormSeparator1,
      @NonNull TextView ticketsCustomerServiceSetupFormMore,
      @NonNull TextInputEditText ticketsCustomerServiceSetupFormSendEdit,
      @NonNull ImageView troubleshootingInstallFormImg) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceSetupFormInfo = ticketingCustomerServiceSetupFormInfo;
    this.ticketingCustomerServiceSetupFormInfoDetails = ticketingCustomerServiceSetupFormInfoDetails;
    this.ticketingCustomerServiceSetupFormSendDetails = ticketingCustomerServiceSetupFormSendDetails;
    this.ticketingCustomerServiceSetupFormSendLayout = ticketingCustomerServiceSetupFormSendLayout;
    this.ticketingCustomerServiceSetupFormSeparator1 = ticketingCustomerServiceSetupFormSeparator1;
    this.ticketsCustomerServiceSetupFormMore = ticketsCustomerServiceSetupFormMore;
    this.ticketsCustomerServiceSetupFormSendEdit = ticketsCustomerServiceSetupFormSendEdit;
    this.troubleshootingInstallFormImg = troubleshootingInstallFormImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSetupFormIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-supplied layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSetupFormIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than parent, which bind
    // needs; parent is still used to build the root's layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_cs_setup_form_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSetupFormIncludeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // findChildViewById searches the tree beneath rootView, not only its direct children.
      // Because it is generic, a view found with the wrong class throws ClassCastException on this
      // assignment instead of returning null.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_setup_form_info;
      TextView ticketingCustomerServiceSetupFormInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceSetupFormInfo == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_setup_form_info_details;
      TextView ticketingCustomerServiceSetupFormInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceSetupFormInfoDetails == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_setup_form_send_details;
      TextView ticketingCustomerServiceSetupFormSendDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceSetupFormSendDetails == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_setup_form_send_layout;
      // Typed as TextInputLayout, so the view with this ID must be that class or a subclass.
      TextInputLayout ticketingCustomerServiceSetupFormSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceSetupFormSendLayout == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_setup_form_separator_1;
      View ticketingCustomerServiceSetupFormSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceSetupFormSeparator1 == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_form_more;
      TextView ticketsCustomerServiceSetupFormMore = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupFormMore == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_form_send_edit;
      TextInputEditText ticketsCustomerServiceSetupFormSendEdit = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupFormSendEdit == null) {
        break missingId;
      }

      id = R.id.troubleshooting_install_form_img;
      ImageView troubleshootingInstallFormImg = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingInstallFormImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all ten
      // lookups have passed.
      return new TicketsCsSetupFormIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceSetupFormInfo, ticketingCustomerServiceSetupFormInfoDetails,
          ticketingCustomerServiceSetupFormSendDetails, ticketingCustomerServiceSetupFormSendLayout,
          ticketingCustomerServiceSetupFormSeparator1, ticketsCustomerServiceSetupFormMore,
          ticketsCustomerServiceSetupFormSendEdit, troubleshootingInstallFormImg);
    }
    // Reached only by break. Only the first missing view is reported: if the info text is absent,
    // id is R.id.ticketing_customer_service_setup_form_info, and later views such as the edit text
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
