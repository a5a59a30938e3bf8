/*
 * Holds typed references to the payment preparation screen under a ConstraintLayout root: a
 * guideline, four text views, a tickets action bar and a status bar view. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each child by id in a fixed order
 * and either builds the holder or throws a NullPointerException naming the first id it could not
 * find. The root is exposed twice, through getRoot and through ticketsPurchaseRootLayout, and both
 * refer to the same object. No field changes after construction.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsPaymentPreparationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TicketsActionBarWidget ticketsPaymentActionBar;

  @NonNull
  public final View ticketsPaymentStatusBar;

  /**
   * This is the same object as rootView. bind takes it from the cast root instead of looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout ticketsPurchaseRootLayout;

  private TicketsPaymentPreparationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline ticketingPaymentGuide, @NonNull TextView ticketingPaymentLabel,
      @NonNull TextView ticketingPaymentLoad, @NonNull TextView ticketingPaymentRefund,
      @NonNull TextView ticketingPaymentSecurity,
      @NonNull TicketsActionBarWidget ticketsPaymentActionBar,
      @NonNull View ticketsPaymentStatusBar, @NonNull ConstraintLayout ticketsPurchaseRootLayout) {
    this.rootView = rootView;
    this.ticketingPaymentGuide = ticketingPaymentGuide;
    this.ticketingPaymentLabel = ticketingPaymentLabel;
    this.ticketingPaymentLoad = ticketingPaymentLoad;
    this.ticketingPaymentRefund = ticketingPaymentRefund;
    this.ticketingPaymentSecurity = ticketingPaymentSecurity;
    this.ticketsPaymentActionBar = ticketsPaymentActionBar;
    this.ticketsPaymentStatusBar = ticketsPaymentStatusBar;
    this.ticketsPurchaseRootLayout = ticketsPurchaseRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPaymentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves it to the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPaymentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters here. Adding to parent
    // is done below, so the method still returns a binding on the inflated root. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_payment_preparation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPaymentPreparationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the missing view. For
    // example, a layout lacking ticketing_payment_refund is reported at that id even though the
    // guide, label and load views were already found.
    missingId: {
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

      id = R.id.tickets_payment_action_bar;
      TicketsActionBarWidget ticketsPaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPaymentActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_payment_status_bar;
      View ticketsPaymentStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPaymentStatusBar == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by id
      // and is taken from rootView directly. This cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout ticketsPurchaseRootLayout = (ConstraintLayout) rootView;

      return new TicketsPaymentPreparationFragmentBinding((ConstraintLayout) rootView,
          ticketingPaymentGuide, ticketingPaymentLabel, ticketingPaymentLoad,
          ticketingPaymentRefund, ticketingPaymentSecurity, ticketsPaymentActionBar,
          ticketsPaymentStatusBar, ticketsPurchaseRootLayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
