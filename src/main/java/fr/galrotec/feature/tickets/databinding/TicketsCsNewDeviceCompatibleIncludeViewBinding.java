/*
 * Binds a card layout with two guidelines, an image, a title, a description, two bottom texts, a
 * separator and a link text, giving typed access to each. The inflate overloads create the view
 * tree from its layout resource and pass the root to bind. bind resolves all nine children by id
 * and builds the instance through the private constructor. No state is shared beyond the final
 * fields, which keep pointing at the views of the root they were bound from. The two guidelines
 * are layout helpers of the constraint root rather than visible content.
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

public final class TicketsCsNewDeviceCompatibleIncludeViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which the cast in bind requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper and is not drawn. Holding it lets code move the line
   * at runtime, for example with setGuidelineBegin or setGuidelinePercent, which moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentEnd;

  /**
   * A separate guideline; changing it affects only views constrained to it, not
   * ticketingCustomerServiceCardContentEnd.
   */
  @NonNull
  public final Guideline ticketingCustomerServiceCardContentStart;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceCompatibleBottomHelperText;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceCompatibleBottomMainText;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceCompatibleDescription;

  @NonNull
  public final ImageView ticketingCustomerServiceNewDeviceCompatibleImage;

  @NonNull
  public final TextView ticketingCustomerServiceNewDeviceCompatibleTitle;

  /**
   * Plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View ticketingCustomerServiceNewDeviceSeparator;

  /**
   * Its id, unlike the others here, begins with tickets_ rather than ticketing_, so a search on
   * the ticketing_ prefix will not find it.
   */
  @NonNull
  public final TextView ticketsCustomerServiceNewDeviceCompatibleLink;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private TicketsCsNewDeviceCompatibleIncludeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingCustomerServiceCardContentEnd,
      @NonNull Guideline ticketingCustomerServiceCardContentStart,
      @NonNull TextView ticketingCustomerServiceNewDeviceCompatibleBottomHelperText,
      @NonNull TextView ticketingCustomerServiceNewDeviceCompatibleBottomMainText,
      @NonNull TextView ticketingCustomerServiceNewDeviceCompatibleDescription,
      @NonNull ImageView ticketingCustomerServiceNewDeviceCompatibleImage,
      @NonNull TextView ticketingCustomerServiceNewDeviceCompatibleTitle,
      @NonNull View ticketingCustomerServiceNewDeviceSeparator,
      @NonNull TextView ticketsCustomerServiceNewDeviceCompatibleLink) {
    this.rootView = rootView;
    this.ticketingCustomerServiceCardContentEnd = ticketingCustomerServiceCardContentEnd;
    this.ticketingCustomerServiceCardContentStart = ticketingCustomerServiceCardContentStart;
    this.ticketingCustomerServiceNewDeviceCompatibleBottomHelperText = ticketingCustomerServiceNewDeviceCompatibleBottomHelperText;
    this.ticketingCustomerServiceNewDeviceCompatibleBottomMainText = ticketingCustomerServiceNewDeviceCompatibleBottomMainText;
    this.ticketingCustomerServiceNewDeviceCompatibleDescription = ticketingCustomerServiceNewDeviceCompatibleDescription;
    this.ticketingCustomerServiceNewDeviceCompatibleImage = ticketingCustomerServiceNewDeviceCompatibleImage;
    this.ticketingCustomerServiceNewDeviceCompatibleTitle = ticketingCustomerServiceNewDeviceCompatibleTitle;
    this.ticketingCustomerServiceNewDeviceSeparator = ticketingCustomerServiceNewDeviceSeparator;
    this.ticketsCustomerServiceNewDeviceCompatibleLink = ticketsCustomerServiceNewDeviceCompatibleLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsNewDeviceCompatibleIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's layout_* attributes are dropped because no parent can
    // produce layout params for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsNewDeviceCompatibleIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps root as the inflated top view. The
    // view is added to the parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_cs_new_device_compatible_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsNewDeviceCompatibleIncludeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in turn, and the first null breaks out with id still holding that lookup's
    // id. For example, if only the image is missing, the two guidelines and four text views before
    // it are found, and the error names the image's id.
    missingId: {
      id = R.id.ticketing_customer_service_card_content_end;
      // Guidelines are looked up like any other child, so the layout must give each guideline its
      // id or bind fails here.
      Guideline ticketingCustomerServiceCardContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentEnd == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_card_content_start;
      Guideline ticketingCustomerServiceCardContentStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceCardContentStart == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_compatible_bottom_helper_text;
      TextView ticketingCustomerServiceNewDeviceCompatibleBottomHelperText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceCompatibleBottomHelperText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_compatible_bottom_main_text;
      TextView ticketingCustomerServiceNewDeviceCompatibleBottomMainText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceCompatibleBottomMainText == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_compatible_description;
      TextView ticketingCustomerServiceNewDeviceCompatibleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceCompatibleDescription == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_compatible_image;
      ImageView ticketingCustomerServiceNewDeviceCompatibleImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceCompatibleImage == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_compatible_title;
      TextView ticketingCustomerServiceNewDeviceCompatibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceCompatibleTitle == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_new_device_separator;
      View ticketingCustomerServiceNewDeviceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceNewDeviceSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_new_device_compatible_link;
      TextView ticketsCustomerServiceNewDeviceCompatibleLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceNewDeviceCompatibleLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TicketsCsNewDeviceCompatibleIncludeViewBinding((ConstraintLayout) rootView,
          ticketingCustomerServiceCardContentEnd, ticketingCustomerServiceCardContentStart,
          ticketingCustomerServiceNewDeviceCompatibleBottomHelperText,
          ticketingCustomerServiceNewDeviceCompatibleBottomMainText,
          ticketingCustomerServiceNewDeviceCompatibleDescription,
          ticketingCustomerServiceNewDeviceCompatibleImage,
          ticketingCustomerServiceNewDeviceCompatibleTitle,
          ticketingCustomerServiceNewDeviceSeparator, ticketsCustomerServiceNewDeviceCompatibleLink);
    }
    // Resolves the failed id to its full package:type/name form, so the message names the resource
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
