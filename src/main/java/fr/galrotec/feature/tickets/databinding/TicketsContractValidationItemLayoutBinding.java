/*
 * Turns the tickets_contract_validation_item_layout layout into a typed holder of its
 * ConstraintLayout root, one Barrier and four TextViews. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called on its own, on a tree inflated
 * elsewhere. It looks up every required child by id and either builds the holder or throws. All
 * references are final, so a holder stays tied to the one tree it was bound to.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsContractValidationItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It stays private
   * and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier ticketsContractBarrierStartDetails;

  @NonNull
  public final TextView ticketsValidationContract;

  @NonNull
  public final TextView ticketsValidationDate;

  @NonNull
  public final TextView ticketsValidationLocation;

  @NonNull
  public final TextView ticketsValidationSupportRead;

  private TicketsContractValidationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier ticketsContractBarrierStartDetails,
      @NonNull TextView ticketsValidationContract, @NonNull TextView ticketsValidationDate,
      @NonNull TextView ticketsValidationLocation, @NonNull TextView ticketsValidationSupportRead) {
    this.rootView = rootView;
    this.ticketsContractBarrierStartDetails = ticketsContractBarrierStartDetails;
    this.ticketsValidationContract = ticketsValidationContract;
    this.ticketsValidationDate = ticketsValidationDate;
    this.ticketsValidationLocation = ticketsValidationLocation;
    this.ticketsValidationSupportRead = ticketsValidationSupportRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsContractValidationItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container, and parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsContractValidationItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout params for the root. Attaching
    // is always left to the next step.
    View root = inflater.inflate(R.layout.tickets_contract_validation_item_layout, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a lookup in bind fails, the view is still
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsContractValidationItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return means all
    // five views were found.
    missingId: {
      id = R.id.tickets_contract_barrier_start_details;
      Barrier ticketsContractBarrierStartDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContractBarrierStartDetails == null) {
        break missingId;
      }

      id = R.id.tickets_validation_contract;
      TextView ticketsValidationContract = ViewBindings.findChildViewById(rootView, id);
      if (ticketsValidationContract == null) {
        break missingId;
      }

      id = R.id.tickets_validation_date;
      TextView ticketsValidationDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsValidationDate == null) {
        break missingId;
      }

      id = R.id.tickets_validation_location;
      TextView ticketsValidationLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsValidationLocation == null) {
        break missingId;
      }

      id = R.id.tickets_validation_support_read;
      TextView ticketsValidationSupportRead = ViewBindings.findChildViewById(rootView, id);
      if (ticketsValidationSupportRead == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only once all children exist.
      return new TicketsContractValidationItemLayoutBinding((ConstraintLayout) rootView,
          ticketsContractBarrierStartDetails, ticketsValidationContract, ticketsValidationDate,
          ticketsValidationLocation, ticketsValidationSupportRead);
    }
    // For example, if the date TextView is absent, id still holds tickets_validation_date, and the
    // message ends with a name of the form package:id/tickets_validation_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
