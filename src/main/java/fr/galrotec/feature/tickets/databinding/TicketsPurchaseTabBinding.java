/*
 * Wraps a layout whose root is a single MaterialTextView. The binding has no child fields, so
 * getRoot is its only handle on the view.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import fr.galrotec.feature.tickets.R;

public final class TicketsPurchaseTabBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private TicketsPurchaseTabBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPurchaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPurchaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding wraps the inflated text view itself. Attaching below
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.tickets_purchase_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPurchaseTabBinding bind(@NonNull View rootView) {
    // There are no id lookups to fail here. The only checks are this null test and the cast below,
    // which throws ClassCastException if the view is not a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TicketsPurchaseTabBinding((MaterialTextView) rootView);
  }
}
