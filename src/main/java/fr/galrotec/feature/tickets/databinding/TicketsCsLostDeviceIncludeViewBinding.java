/*
 * Binds the views of the tickets_cs_lost_device_include_view layout (text views, input fields,
 * radio groups and buttons, constraint groups, guidelines, a separator and an attachment
 * container) to typed public fields. The inflate overloads create the tree and delegate to bind,
 * which resolves twenty-two children by id in a fixed order and only then calls the private
 * constructor, so a returned instance never holds a null view. If any lookup fails, no instance is
 * created; bind throws a NullPointerException naming the first missing id. getRoot returns the
 * ConstraintLayout root that callers attach to their own hierarchy, and the fields stay tied to
 * that one tree for the binding's lifetime.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormAttachmentContainer;

public final class TicketsCsLostDeviceIncludeViewBinding implements ViewBinding {
  /**
   * Root of the include; it must be a ConstraintLayout because bind casts the passed view to that
   * type, and a different root fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customerServiceLostDeviceAddAttachmentBtn;

  /**
   * Held as its own custom container type, so the layout must declare that exact class for the id
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TicketsCsFormAttachmentContainer customerServiceLostDeviceAddAttachmentContainer;

  @NonNull
  public final TextView customerServiceLostDeviceAddAttachmentInfoMessage;

  /**
   * The editable field itself, kept separate from the wrapping TextInputLayout below so callers
   * can read text from one and set errors or hints on the other.
   */
  @NonNull
  public final TextInputEditText customerServiceLostDeviceFormMessage;

  @NonNull
  public final TextView customerServiceLostDeviceFormMessageDescription;

  /**
   * Material wrapper around the message field; it is resolved independently of the inner edit
   * text, so both ids must exist even though one sits inside the other.
   */
  @NonNull
  public final TextInputLayout customerServiceLostDeviceFormMessageLayout;

  /**
   * ConstraintLayout Group objects toggle visibility for all the views they reference at once, so
   * showing or hiding one of these two groups changes several children without touching each
   * field.
   */
  @NonNull
  public final Group lostDeviceGroupNo;

  @NonNull
  public final Group lostDeviceGroupYes;

  /**
   * Guidelines are invisible positioning anchors for constraints; they are bound even though they
   * draw nothing, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceLostDeviceBottomTextNo;

  /**
   * Bound as separate fields in addition to the radio groups, letting callers check or set a
   * single option directly rather than through a group's checked id.
   */
  @NonNull
  public final RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceMonth;

  @NonNull
  public final RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceWeek;

  @NonNull
  public final TextView ticketingCustomerServiceLostDeviceTitle;

  @NonNull
  public final TextView ticketingCustomerServiceLostDeviceTitleQuestion;

  @NonNull
  public final TextView ticketingCustomerServiceLostDeviceTitleRestrictionDescription;

  @NonNull
  public final TextView ticketsCustomerServiceLostDeviceBottomLink;

  /**
   * A RadioGroup reports and changes its checked child through its own API, which callers can read
   * alongside the individually bound buttons.
   */
  @NonNull
  public final RadioGroup ticketsCustomerServiceLostDeviceContentOnDevice;

  @NonNull
  public final RadioGroup ticketsCustomerServiceLostDeviceDeclaration;

  @NonNull
  public final RadioButton ticketsCustomerServiceLostDeviceDeclarationNo;

  @NonNull
  public final RadioButton ticketsCustomerServiceLostDeviceDeclarationYes;

  /**
   * Typed as plain View because only its presence and placement matter, so any view class in the
   * layout satisfies this field.
   */
  @NonNull
  public final View ticketsCustomerServiceLostDeviceSeparator;

  /**
   * Private, taking every view already resolved; it only assigns fields and performs no lookups,
   * so it relies on bind having checked each one for null.
   */
  private TicketsCsLostDeviceIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerServiceLostDeviceAddAttachmentBtn,
      @NonNull TicketsCsFormAttachmentContainer customerServiceLostDeviceAddAttachmentContainer,
      @NonNull TextView customerServiceLostDeviceAddAttachmentInfoMessage,
      @NonNull TextInputEditText customerServiceLostDeviceFormMessage,
      @NonNull TextView customerServiceLostDeviceFormMessageDescription,
      @NonNull TextInputLayout customerServiceLostDeviceFormMessageLayout,
      @NonNull Group lostDeviceGroupNo, @NonNull Group lostDeviceGroupYes,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceLostDeviceBottomTextNo,
      @NonNull RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceMonth,
      @NonNull RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceWeek,
      @NonNull TextView ticketingCustomerServiceLostDeviceTitle,
      @NonNull TextView ticketingCustomerServiceLostDeviceTitleQuestion,
      @NonNull TextView ticketingCustomerServiceLostDeviceTitleRestrictionDescription,
      @NonNull TextView ticketsCustomerServiceLostDeviceBottomLink,
      @NonNull RadioGroup ticketsCustomerServiceLostDeviceContentOnDevice,
      @NonNull RadioGroup ticketsCustomerServiceLostDeviceDeclaration,
      @NonNull RadioButton ticketsCustomerServiceLostDeviceDeclarationNo,
      @NonNull RadioButton ticketsCustomerServiceLostDeviceDeclarationYes,
      @NonNull View ticketsCustomerServiceLostDeviceSeparator) {
    this.rootView = rootView;
    this.customerServiceLostDeviceAddAttachmentBtn = customerServiceLostDeviceAddAttachmentBtn;
    this.customerServiceLostDeviceAddAttachmentContainer = customerServiceLostDeviceAddAttachmentContainer;
    this.customerServiceLostDeviceAddAttachmentInfoMessage = customerServiceLostDeviceAddAttachmentInfoMessage;
    this.customerServiceLostDeviceFormMessage = customerServiceLostDeviceFormMessage;
    this.customerServiceLostDeviceFormMessageDescription = customerServiceLostDeviceFormMessageDescription;
    this.customerServiceLostDeviceFormMessageLayout = customerServiceLostDeviceFormMessageLayout;
    this.lostDeviceGroupNo = lostDeviceGroupNo;
    this.lostDeviceGroupYes = lostDeviceGroupYes;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceLostDeviceBottomTextNo = ticketingCustomerServiceLostDeviceBottomTextNo;
    this.ticketingCustomerServiceLostDeviceContentOnDeviceMonth = ticketingCustomerServiceLostDeviceContentOnDeviceMonth;
    this.ticketingCustomerServiceLostDeviceContentOnDeviceWeek = ticketingCustomerServiceLostDeviceContentOnDeviceWeek;
    this.ticketingCustomerServiceLostDeviceTitle = ticketingCustomerServiceLostDeviceTitle;
    this.ticketingCustomerServiceLostDeviceTitleQuestion = ticketingCustomerServiceLostDeviceTitleQuestion;
    this.ticketingCustomerServiceLostDeviceTitleRestrictionDescription = ticketingCustomerServiceLostDeviceTitleRestrictionDescription;
    this.ticketsCustomerServiceLostDeviceBottomLink = ticketsCustomerServiceLostDeviceBottomLink;
    this.ticketsCustomerServiceLostDeviceContentOnDevice = ticketsCustomerServiceLostDeviceContentOnDevice;
    this.ticketsCustomerServiceLostDeviceDeclaration = ticketsCustomerServiceLostDeviceDeclaration;
    this.ticketsCustomerServiceLostDeviceDeclarationNo = ticketsCustomerServiceLostDeviceDeclarationNo;
    this.ticketsCustomerServiceLostDeviceDeclarationYes = ticketsCustomerServiceLostDeviceDeclarationYes;
    this.ticketsCustomerServiceLostDeviceSeparator = ticketsCustomerServiceLostDeviceSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the root receives no parent layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static TicketsCsLostDeviceIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsLostDeviceIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the include's own root, not parent, which is what bind
    // must receive; a true attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_cs_lost_device_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all children under rootView, then casts the root; the cast happens only after every
   * lookup succeeds, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static TicketsCsLostDeviceIncludeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so any break out of this block leaves id set to
    // the first view that was missing, which the throw after the block reports.
    missingId: {
      id = R.id.customer_service_lost_device_add_attachment_btn;
      TextView customerServiceLostDeviceAddAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceAddAttachmentBtn == null) {
        break missingId;
      }

      // The attachment container lookup is checked like any other view; an absent container stops
      // binding here, and none of the later ids are searched.
      id = R.id.customer_service_lost_device_add_attachment_container;
      TicketsCsFormAttachmentContainer customerServiceLostDeviceAddAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceAddAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.customer_service_lost_device_add_attachment_info_message;
      TextView customerServiceLostDeviceAddAttachmentInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceAddAttachmentInfoMessage == null) {
        break missingId;
      }

      id = R.id.customer_service_lost_device_form_message;
      TextInputEditText customerServiceLostDeviceFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceFormMessage == null) {
        break missingId;
      }

      id = R.id.customer_service_lost_device_form_message_description;
      TextView customerServiceLostDeviceFormMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceFormMessageDescription == null) {
        break missingId;
      }

      id = R.id.customer_service_lost_device_form_message_layout;
      TextInputLayout customerServiceLostDeviceFormMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLostDeviceFormMessageLayout == null) {
        break missingId;
      }

      // Both constraint groups are required, so a layout that defines only one of them still fails
      // binding at whichever is missing first in this order.
      id = R.id.lost_device_group_no;
      Group lostDeviceGroupNo = ViewBindings.findChildViewById(rootView, id);
      if (lostDeviceGroupNo == null) {
        break missingId;
      }

      id = R.id.lost_device_group_yes;
      Group lostDeviceGroupYes = ViewBindings.findChildViewById(rootView, id);
      if (lostDeviceGroupYes == null) {
        break missingId;
      }

      // Guideline lookups go through the same null check as visible views, so bind treats them as
      // required children.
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

      id = R.id.ticketing_customer_service_lost_device_bottom_text_no;
      TextView ticketingCustomerServiceLostDeviceBottomTextNo = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceBottomTextNo == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_lost_device_content_on_device_month;
      RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceMonth = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceContentOnDeviceMonth == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_lost_device_content_on_device_week;
      RadioButton ticketingCustomerServiceLostDeviceContentOnDeviceWeek = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceContentOnDeviceWeek == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_lost_device_title;
      TextView ticketingCustomerServiceLostDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_lost_device_title_question;
      TextView ticketingCustomerServiceLostDeviceTitleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceTitleQuestion == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_lost_device_title_restriction_description;
      TextView ticketingCustomerServiceLostDeviceTitleRestrictionDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceLostDeviceTitleRestrictionDescription == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_lost_device_bottom_link;
      TextView ticketsCustomerServiceLostDeviceBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceBottomLink == null) {
        break missingId;
      }

      // The two radio groups are resolved after their individual buttons in this order, so a
      // missing group is reported only once all the earlier button lookups have passed.
      id = R.id.tickets_customer_service_lost_device_content_on_device;
      RadioGroup ticketsCustomerServiceLostDeviceContentOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceContentOnDevice == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_lost_device_declaration;
      RadioGroup ticketsCustomerServiceLostDeviceDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceDeclaration == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_lost_device_declaration_no;
      RadioButton ticketsCustomerServiceLostDeviceDeclarationNo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceDeclarationNo == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_lost_device_declaration_yes;
      RadioButton ticketsCustomerServiceLostDeviceDeclarationYes = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceDeclarationYes == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all twenty-two lookups found a view.
      id = R.id.tickets_customer_service_lost_device_separator;
      View ticketsCustomerServiceLostDeviceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceLostDeviceSeparator == null) {
        break missingId;
      }

      // Constructor arguments follow the field order exactly; swapping two views of the same type
      // here would still compile but bind the wrong widgets.
      return new TicketsCsLostDeviceIncludeViewBinding((ConstraintLayout) rootView,
          customerServiceLostDeviceAddAttachmentBtn, customerServiceLostDeviceAddAttachmentContainer,
          customerServiceLostDeviceAddAttachmentInfoMessage, customerServiceLostDeviceFormMessage,
          customerServiceLostDeviceFormMessageDescription, customerServiceLostDeviceFormMessageLayout,
          lostDeviceGroupNo, lostDeviceGroupYes, ticketingCustomerServiceCardContentEnd,
          ticketingCustomerServiceCardContentStart, ticketingCustomerServiceLostDeviceBottomTextNo,
          ticketingCustomerServiceLostDeviceContentOnDeviceMonth,
          ticketingCustomerServiceLostDeviceContentOnDeviceWeek,
          ticketingCustomerServiceLostDeviceTitle, ticketingCustomerServiceLostDeviceTitleQuestion,
          ticketingCustomerServiceLostDeviceTitleRestrictionDescription,
          ticketsCustomerServiceLostDeviceBottomLink, ticketsCustomerServiceLostDeviceContentOnDevice,
          ticketsCustomerServiceLostDeviceDeclaration, ticketsCustomerServiceLostDeviceDeclarationNo,
          ticketsCustomerServiceLostDeviceDeclarationYes, ticketsCustomerServiceLostDeviceSeparator);
    }
    // Turns the numeric id left by the failed lookup into its package:id/entry name, so the
    // message points to the exact missing child rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
