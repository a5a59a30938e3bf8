/*
 * Wraps the activity_tickets_payment layout in a typed binding. The inflate overloads inflate the
 * layout and pass its root to bind. bind casts the root to ConstraintLayout and exposes that
 * single view both as getRoot() and as ticketsPaymentContent.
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

public final class ActivityTicketsPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ticketsPaymentContent;

  private ActivityTicketsPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ticketsPaymentContent) {
    this.rootView = rootView;
    this.ticketsPaymentContent = ticketsPaymentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. Because of this,
    // parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tickets_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsPaymentBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is itself the content view, so both fields point to the same object. A
    // root of any other type throws ClassCastException here.
    ConstraintLayout ticketsPaymentContent = (ConstraintLayout) rootView;

    return new ActivityTicketsPaymentBinding((ConstraintLayout) rootView, ticketsPaymentContent);
  }
}
