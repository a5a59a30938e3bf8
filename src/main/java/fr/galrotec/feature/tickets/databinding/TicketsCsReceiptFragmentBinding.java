/*
 * Binds the receipt fragment layout: an action bar and a status bar found by ID, plus two included
 * layouts that are each wrapped by their own binding class's bind. The form include goes through
 * TicketsCsReceiptFormBinding.bind, so building this binding also checks all of the form's
 * required children. Lookups run in order and stop at the first failure, and the fragment binding
 * is built only when every lookup and nested bind succeeds.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsReceiptFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final TicketsCsReceiptFormBinding includeReceiptFormLayout;

  @NonNull
  public final TicketsCsReceiptHistoryBinding includeReceiptHistoryLayout;

  @NonNull
  public final View statusBar;

  private TicketsCsReceiptFragmentBinding(@NonNull LinearLayout root,
      @NonNull TicketsActionBarWidget actionBar,
      @NonNull TicketsCsReceiptFormBinding includeReceiptFormLayout,
      @NonNull TicketsCsReceiptHistoryBinding includeReceiptHistoryLayout,
      @NonNull View statusBar) {
    this.root = root;
    this.actionBar = actionBar;
    this.includeReceiptFormLayout = includeReceiptFormLayout;
    this.includeReceiptHistoryLayout = includeReceiptHistoryLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketsCsReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_cs_receipt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsReceiptFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.include_receipt_form_layout;
      // Looked up as a plain View because the included layout's root is what the nested binding
      // receives and casts.
      View includeReceiptFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeReceiptFormLayout == null) {
        break missingId;
      }
      // If a child inside the form is absent, the nested bind throws with that child's ID, so this
      // method's throw below never runs for it.
      TicketsCsReceiptFormBinding binding_includeReceiptFormLayout = TicketsCsReceiptFormBinding.bind(includeReceiptFormLayout);

      id = R.id.include_receipt_history_layout;
      View includeReceiptHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeReceiptHistoryLayout == null) {
        break missingId;
      }
      // Runs only after the form include has bound successfully, because the lookups are
      // sequential.
      TicketsCsReceiptHistoryBinding binding_includeReceiptHistoryLayout = TicketsCsReceiptHistoryBinding.bind(includeReceiptHistoryLayout);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException.
      return new TicketsCsReceiptFragmentBinding((LinearLayout) rootView, actionBar,
          binding_includeReceiptFormLayout, binding_includeReceiptHistoryLayout, statusBar);
    }
    // Names only the action bar, include or status bar ID that was not found; failures inside the
    // form include come from its own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
