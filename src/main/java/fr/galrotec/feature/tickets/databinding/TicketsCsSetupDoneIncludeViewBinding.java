/*
 * Gives typed access to the views of one inflated layout, so callers reach them without repeated
 * ID lookups. Both inflate overloads build the tree from
 * R.layout.tickets_cs_setup_done_include_view and pass its root to bind. bind looks up the six
 * required children in a fixed order and either returns a binding with every field set or throws,
 * naming the first ID it could not find. The binding holds no other state; its fields point at
 * views owned by that inflated tree.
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

import fr.galrotec.feature.tickets.R;

public final class TicketsCsSetupDoneIncludeViewBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot hands it out so callers
   * can attach or show the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are set once by the private constructor, which only bind calls after every
   * lookup succeeded, so none is null on a returned binding.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final ImageView ticketsCustomerServiceSetupDoneImg;

  @NonNull
  public final TextView ticketsCustomerServiceSetupDoneInfo;

  @NonNull
  public final TextView ticketsCustomerServiceSetupDoneInfoDetails;

  @NonNull
  public final TextView ticketsCustomerServiceSetupDoneMore;

  private TicketsCsSetupDoneIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull ImageView ticketsCustomerServiceSetupDoneImg,
      @NonNull TextView ticketsCustomerServiceSetupDoneInfo,
      @NonNull TextView ticketsCustomerServiceSetupDoneInfoDetails,
      @NonNull TextView ticketsCustomerServiceSetupDoneMore) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketsCustomerServiceSetupDoneImg = ticketsCustomerServiceSetupDoneImg;
    this.ticketsCustomerServiceSetupDoneInfo = ticketsCustomerServiceSetupDoneInfo;
    this.ticketsCustomerServiceSetupDoneInfoDetails = ticketsCustomerServiceSetupDoneInfoDetails;
    this.ticketsCustomerServiceSetupDoneMore = ticketsCustomerServiceSetupDoneMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSetupDoneIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSetupDoneIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent, and bind runs on
    // the right view; parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tickets_cs_setup_done_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSetupDoneIncludeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // findChildViewById is generic, so a view with this ID but another class fails the implicit
      // cast to Guideline with ClassCastException and never reaches the null check.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_done_img;
      ImageView ticketsCustomerServiceSetupDoneImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupDoneImg == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_done_info;
      TextView ticketsCustomerServiceSetupDoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupDoneInfo == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_done_info_details;
      TextView ticketsCustomerServiceSetupDoneInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupDoneInfoDetails == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_setup_done_more;
      TextView ticketsCustomerServiceSetupDoneMore = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceSetupDoneMore == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new TicketsCsSetupDoneIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketsCustomerServiceSetupDoneImg, ticketsCustomerServiceSetupDoneInfo,
          ticketsCustomerServiceSetupDoneInfoDetails, ticketsCustomerServiceSetupDoneMore);
    }
    // Reached only through a break. Lookups run in field order and stop at the first gap, so one
    // ID is reported: with both guidelines present but the image absent, id holds
    // R.id.tickets_customer_service_setup_done_img and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
