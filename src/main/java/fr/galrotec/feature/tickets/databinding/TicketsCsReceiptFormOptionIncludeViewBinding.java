/*
 * Binds the option layout whose root is itself a RadioButton, so the binding holds no child views:
 * bind only checks for null and casts the root.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsReceiptFormOptionIncludeViewBinding implements ViewBinding {
  @NonNull
  private final RadioButton root;

  private TicketsCsReceiptFormOptionIncludeViewBinding(@NonNull RadioButton root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return root;
  }

  @NonNull
  public static TicketsCsReceiptFormOptionIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsReceiptFormOptionIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the form binding, it inflates without attaching and then adds the view by hand, so a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tickets_cs_receipt_form_option_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsReceiptFormOptionIncludeViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit check turns a null root
    // into a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a RadioButton.
    return new TicketsCsReceiptFormOptionIncludeViewBinding((RadioButton) rootView);
  }
}
