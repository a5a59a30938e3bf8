/*
 * Binds the empty-state layout, whose only required child is a TextView referenced as a close
 * button. inflate builds the LinearLayout root and passes it to bind, which finds that view or
 * throws.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsSaveContractsIncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveEmptyCloseBtn;

  private TicketsCsSaveContractsIncludeEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saveEmptyCloseBtn) {
    this.rootView = rootView;
    this.saveEmptyCloseBtn = saveEmptyCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeEmptyBinding bind(@NonNull View rootView) {
    // With a single view to find, the check throws at once instead of using the labelled block
    // that the other bindings use.
    int id = R.id.save_empty_close_btn;
    TextView saveEmptyCloseBtn = ViewBindings.findChildViewById(rootView, id);
    if (saveEmptyCloseBtn == null) {
      // The message includes the full resource name of save_empty_close_btn, read from the root's
      // own resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout; a different root type fails here
    // with ClassCastException.
    return new TicketsCsSaveContractsIncludeEmptyBinding((LinearLayout) rootView, saveEmptyCloseBtn);
  }
}
