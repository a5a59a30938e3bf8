/*
 * Binds the payment preparation screen's layout to typed fields. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up an action bar, a guideline and four text
 * views by id, and stops at the first one it cannot find. A successful bind returns an instance
 * whose fields keep those views for the caller, and getRoot exposes the top ConstraintLayout. A
 * missing view ends in a NullPointerException that names its id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

/**
 * Instances only come from bind, because the constructor is private, so every field is known to be
 * non-null once an object exists.
 */
public final class TicketingPaymentPreparationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketingActionBarWidget ticketingPaymentActionBar;

  @NonNull
  public final Guideline ticketingPaymentGuide;

  @NonNull
  public final TextView ticketingPaymentLabel;

  @NonNull
  public final TextView ticketingPaymentLoad;

  @NonNull
  public final TextView ticketingPaymentRefund;

  @NonNull
  public final TextView ticketingPaymentSecurity;

  /**
   * Holds the same object as rootView: the layout's top ConstraintLayout is exposed a second time
   * under its own id.
   */
  @NonNull
  public final ConstraintLayout ticketingPurchaseRootLayout;

  private TicketingPaymentPreparationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketingActionBarWidget ticketingPaymentActionBar,
      @NonNull Guideline ticketingPaymentGuide, @NonNull TextView ticketingPaymentLabel,
      @NonNull TextView ticketingPaymentLoad, @NonNull TextView ticketingPaymentRefund,
      @NonNull TextView ticketingPaymentSecurity,
      @NonNull ConstraintLayout ticketingPurchaseRootLayout) {
    this.rootView = rootView;
    this.ticketingPaymentActionBar = ticketingPaymentActionBar;
    this.ticketingPaymentGuide = ticketingPaymentGuide;
    this.ticketingPaymentLabel = ticketingPaymentLabel;
    this.ticketingPaymentLoad = ticketingPaymentLoad;
    this.ticketingPaymentRefund = ticketingPaymentRefund;
    this.ticketingPaymentSecurity = ticketingPaymentSecurity;
    this.ticketingPurchaseRootLayout = ticketingPurchaseRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingPaymentPreparationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingPaymentPreparationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToRoot false lets the inflater build layout params
    // from the parent without adding the view yet. When attachToParent is true, parent must not be
    // null, or addView below throws.
    View root = inflater.inflate(R.layout.ticketing_payment_preparation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingPaymentPreparationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below while id
    // still holds the resource it was looking for. Lookups run in this order, so if both the label
    // and the refund view are absent, the label's id is the one reported.
    missingId: {
      id = R.id.ticketing_payment_action_bar;
      TicketingActionBarWidget ticketingPaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentActionBar == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_guide;
      Guideline ticketingPaymentGuide = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentGuide == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_label;
      TextView ticketingPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentLabel == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_load;
      TextView ticketingPaymentLoad = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentLoad == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_refund;
      TextView ticketingPaymentRefund = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentRefund == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_security;
      TextView ticketingPaymentSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentSecurity == null) {
        break missingId;
      }

      // This needs no lookup, because the root itself is this layout. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout ticketingPurchaseRootLayout = (ConstraintLayout) rootView;

      return new TicketingPaymentPreparationFragmentBinding((ConstraintLayout) rootView,
          ticketingPaymentActionBar, ticketingPaymentGuide, ticketingPaymentLabel,
          ticketingPaymentLoad, ticketingPaymentRefund, ticketingPaymentSecurity,
          ticketingPurchaseRootLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing label
    // produces a message ending in id/ticketing_payment_label rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
