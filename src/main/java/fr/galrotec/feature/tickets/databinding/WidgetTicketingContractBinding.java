/*
 * Gives typed access to the ten views of the ticketing contract layout: eight text views and two
 * barriers. inflate adds the layout straight into a caller-supplied parent and then hands that
 * parent to bind, so the parent itself becomes the root. bind looks up each child id under that
 * root in a fixed order. It builds the binding only when every lookup succeeds; otherwise it
 * throws with the resource name of the first id not found. The private constructor is reached only
 * from bind after all ten checks, so a binding always holds ten non-null views.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class WidgetTicketingContractBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier ticketingContractBarrierStartDetails;

  @NonNull
  public final TextView ticketingContractCalypsoIdLabel;

  @NonNull
  public final TextView ticketingContractCalypsoIdValue;

  @NonNull
  public final TextView ticketingContractDetails;

  @NonNull
  public final TextView ticketingContractDetailsLabel;

  @NonNull
  public final TextView ticketingContractSecondary;

  @NonNull
  public final Barrier ticketingContractSecondaryTopBarrier;

  @NonNull
  public final TextView ticketingContractSubtitle;

  @NonNull
  public final TextView ticketingContractTitle;

  @NonNull
  public final TextView ticketsContractDetailsDisclaimer;

  private WidgetTicketingContractBinding(@NonNull View rootView,
      @NonNull Barrier ticketingContractBarrierStartDetails,
      @NonNull TextView ticketingContractCalypsoIdLabel,
      @NonNull TextView ticketingContractCalypsoIdValue, @NonNull TextView ticketingContractDetails,
      @NonNull TextView ticketingContractDetailsLabel,
      @NonNull TextView ticketingContractSecondary,
      @NonNull Barrier ticketingContractSecondaryTopBarrier,
      @NonNull TextView ticketingContractSubtitle, @NonNull TextView ticketingContractTitle,
      @NonNull TextView ticketsContractDetailsDisclaimer) {
    this.rootView = rootView;
    this.ticketingContractBarrierStartDetails = ticketingContractBarrierStartDetails;
    this.ticketingContractCalypsoIdLabel = ticketingContractCalypsoIdLabel;
    this.ticketingContractCalypsoIdValue = ticketingContractCalypsoIdValue;
    this.ticketingContractDetails = ticketingContractDetails;
    this.ticketingContractDetailsLabel = ticketingContractDetailsLabel;
    this.ticketingContractSecondary = ticketingContractSecondary;
    this.ticketingContractSecondaryTopBarrier = ticketingContractSecondaryTopBarrier;
    this.ticketingContractSubtitle = ticketingContractSubtitle;
    this.ticketingContractTitle = ticketingContractTitle;
    this.ticketsContractDetailsDisclaimer = ticketsContractDetailsDisclaimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTicketingContractBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated directly into the parent and then bound from it, so a missing parent
    // is rejected up front with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so they become descendants of
    // parent and bind can find them there.
    inflater.inflate(R.layout.widget_ticketing_contract, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTicketingContractBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id variable is updated before each lookup, so when a break leaves the block it still
    // holds the id that failed. For example, if the title is absent, the lookups up to the
    // subtitle succeed, id is left at ticketing_contract_title, and the message carries that name.
    missingId: {
      id = R.id.ticketing_contract_barrier_start_details;
      // Each lookup returns null when no view with that id exists under rootView, which sends
      // control out of the labelled block.
      Barrier ticketingContractBarrierStartDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractBarrierStartDetails == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_calypso_id_label;
      TextView ticketingContractCalypsoIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractCalypsoIdLabel == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_calypso_id_value;
      TextView ticketingContractCalypsoIdValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractCalypsoIdValue == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_details;
      TextView ticketingContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractDetails == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_details_label;
      TextView ticketingContractDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractDetailsLabel == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_secondary;
      TextView ticketingContractSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractSecondary == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_secondary_top_barrier;
      Barrier ticketingContractSecondaryTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractSecondaryTopBarrier == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_subtitle;
      TextView ticketingContractSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractSubtitle == null) {
        break missingId;
      }

      id = R.id.ticketing_contract_title;
      TextView ticketingContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketingContractTitle == null) {
        break missingId;
      }

      id = R.id.tickets_contract_details_disclaimer;
      TextView ticketsContractDetailsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractDetailsDisclaimer == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new WidgetTicketingContractBinding(rootView, ticketingContractBarrierStartDetails,
          ticketingContractCalypsoIdLabel, ticketingContractCalypsoIdValue,
          ticketingContractDetails, ticketingContractDetailsLabel, ticketingContractSecondary,
          ticketingContractSecondaryTopBarrier, ticketingContractSubtitle, ticketingContractTitle,
          ticketsContractDetailsDisclaimer);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
