/*
 * Holds typed references to a contract widget's image, barrier and four text views, which are
 * found under a container view rather than under a root of the layout's own. inflate adds the
 * layout's contents straight into the given parent and then binds the parent itself, so getRoot
 * returns that parent, and there is no overload without a parent. bind can also be called on any
 * view whose descendants carry the six ids. Lookups run in a fixed order, and the first missing id
 * is named in the exception.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class WidgetTicketsContractBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. For instances made by inflate, this is the parent
   * container, not a view that inflation created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier ticketsContractBarrierStartDetails;

  @NonNull
  public final TextView ticketsContractDetails;

  @NonNull
  public final TextView ticketsContractDetailsLabel;

  @NonNull
  public final ImageView ticketsContractImg;

  @NonNull
  public final TextView ticketsContractSubtitle;

  @NonNull
  public final TextView ticketsContractTitle;

  private WidgetTicketsContractBinding(@NonNull View rootView,
      @NonNull Barrier ticketsContractBarrierStartDetails,
      @NonNull TextView ticketsContractDetails, @NonNull TextView ticketsContractDetailsLabel,
      @NonNull ImageView ticketsContractImg, @NonNull TextView ticketsContractSubtitle,
      @NonNull TextView ticketsContractTitle) {
    this.rootView = rootView;
    this.ticketsContractBarrierStartDetails = ticketsContractBarrierStartDetails;
    this.ticketsContractDetails = ticketsContractDetails;
    this.ticketsContractDetailsLabel = ticketsContractDetailsLabel;
    this.ticketsContractImg = ticketsContractImg;
    this.ticketsContractSubtitle = ticketsContractSubtitle;
    this.ticketsContractTitle = ticketsContractTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTicketsContractBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views have nowhere else to go. This check makes a
    // null parent fail with a named exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so they become its children and the
    // call's return value is not needed. bind then searches parent for them.
    inflater.inflate(R.layout.widget_tickets_contract, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTicketsContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the exception names the first missing view. The order is
    // barrier, details, details label, image, subtitle, title.
    missingId: {
      id = R.id.tickets_contract_barrier_start_details;
      Barrier ticketsContractBarrierStartDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractBarrierStartDetails == null) {
        break missingId;
      }

      id = R.id.tickets_contract_details;
      TextView ticketsContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractDetails == null) {
        break missingId;
      }

      id = R.id.tickets_contract_details_label;
      TextView ticketsContractDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tickets_contract_img;
      ImageView ticketsContractImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractImg == null) {
        break missingId;
      }

      id = R.id.tickets_contract_subtitle;
      TextView ticketsContractSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_contract_title;
      TextView ticketsContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so bind accepts a root of any view
      // type.
      return new WidgetTicketsContractBinding(rootView, ticketsContractBarrierStartDetails,
          ticketsContractDetails, ticketsContractDetailsLabel, ticketsContractImg,
          ticketsContractSubtitle, ticketsContractTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
