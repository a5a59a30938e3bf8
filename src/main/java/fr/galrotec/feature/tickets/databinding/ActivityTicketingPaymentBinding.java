/*
 * Binds the activity_ticketing_payment layout, whose root ConstraintLayout is also exposed as
 * ticketingPaymentContent. inflate builds the view tree and passes it to bind, which wraps it in
 * this object, and getRoot returns that same root.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class ActivityTicketingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ticketingPaymentContent;

  private ActivityTicketingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ticketingPaymentContent) {
    this.rootView = rootView;
    this.ticketingPaymentContent = ticketingPaymentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent still supplies layout params,
    // and it is attached by the explicit addView below; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ticketing_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketingPaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the content layout.
    ConstraintLayout ticketingPaymentContent = (ConstraintLayout) rootView;

    // Both fields hold the same object, and the cast throws ClassCastException if the inflated
    // root is not a ConstraintLayout.
    return new ActivityTicketingPaymentBinding((ConstraintLayout) rootView,
        ticketingPaymentContent);
  }
}
