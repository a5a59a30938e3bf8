/*
 * Gives typed references to the six child views of the
 * tickets_cs_new_device_not_compatible_include_view layout, whose root must be a ConstraintLayout.
 * The inflate overloads create the layout and pass its root to bind. bind resolves each child by
 * id in order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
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

/**
 * Constructed only through bind, so every field of an instance refers to a view that was found.
 */
public final class TicketsCsNewDeviceNotCompatibleIncludeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both guidelines must carry their ids in the layout even though they are only positioning aids;
   * a missing one makes bind fail.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceNotCompatibleDescription;

  @NonNull
  public final ImageView ticketingCustomerServiceNewDeviceNotCompatibleImage;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceNotCompatibleTitle;

  @NonNull
  public final TextView ticketsCustomerServiceNewDeviceNotCompatibleLink;

  /**
   * Stores the references as given; all validation has already happened in bind.
   */
  private TicketsCsNewDeviceNotCompatibleIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceNewDeviceNotCompatibleDescription,
      @NonNull ImageView ticketingCustomerServiceNewDeviceNotCompatibleImage,
      @NonNull TextView ticketingCustomerServiceNewDeviceNotCompatibleTitle,
      @NonNull TextView ticketsCustomerServiceNewDeviceNotCompatibleLink) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceNewDeviceNotCompatibleDescription = ticketingCustomerServiceNewDeviceNotCompatibleDescription;
    this.ticketingCustomerServiceNewDeviceNotCompatibleImage = ticketingCustomerServiceNewDeviceNotCompatibleImage;
    this.ticketingCustomerServiceNewDeviceNotCompatibleTitle = ticketingCustomerServiceNewDeviceNotCompatibleTitle;
    this.ticketsCustomerServiceNewDeviceNotCompatibleLink = ticketsCustomerServiceNewDeviceNotCompatibleLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsNewDeviceNotCompatibleIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsNewDeviceNotCompatibleIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given, so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.tickets_cs_new_device_not_compatible_include_view, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsNewDeviceNotCompatibleIncludeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out here with id left at the failing id. For example, if both
    // guidelines and the description are found but the image is not, id stays at
    // ticketing_customer_service_new_device_not_compatible_image and that name is reported.
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // Searches only below rootView and returns null when nothing matches; a view of another type
      // under the id fails the implicit cast instead.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_not_compatible_description;
      TextView ticketingCustomerServiceNewDeviceNotCompatibleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceNotCompatibleDescription == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_not_compatible_image;
      ImageView ticketingCustomerServiceNewDeviceNotCompatibleImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceNotCompatibleImage == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_not_compatible_title;
      TextView ticketingCustomerServiceNewDeviceNotCompatibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceNotCompatibleTitle == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_not_compatible_link;
      TextView ticketsCustomerServiceNewDeviceNotCompatibleLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceNotCompatibleLink == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout and throws
      // ClassCastException otherwise, even when all six children were found.
      return new TicketsCsNewDeviceNotCompatibleIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceNewDeviceNotCompatibleDescription,
          ticketingCustomerServiceNewDeviceNotCompatibleImage,
          ticketingCustomerServiceNewDeviceNotCompatibleTitle,
          ticketsCustomerServiceNewDeviceNotCompatibleLink);
    }
    // Converts the saved numeric id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
