/*
 * Binds a layout whose root view is itself a TextView. The binding does no child lookups, and its
 * text field and root are the same object.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TicketsMenuItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsMenuItemBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check bind would build a binding holding null
    // in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup: the root is cast directly, throwing ClassCastException if it is any other view
    // class.
    TextView text = (TextView) rootView;

    return new TicketsMenuItemBinding((TextView) rootView, text);
  }
}
