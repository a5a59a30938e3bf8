/*
 * Binds the history screen layout, a LinearLayout holding an action bar and four included sections
 * (empty, error, loader and list), to typed fields. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or call bind on a view they already have. bind
 * resolves each child by ID in a fixed order. It wraps each included section in its own binding by
 * calling that class's bind. It fails with a NullPointerException naming the first ID it cannot
 * find. Once built, the final fields never change.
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

public final class TicketsCsMissingContractsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  /**
   * Wraps the included empty-state section; its inner views are reached through this nested
   * binding rather than directly from this class.
   */
  @NonNull
  public final TicketsCsMissingContractsHistoryIncludeEmptyBinding includeEmptyLayout;

  @NonNull
  public final TicketsCsMissingContractsHistoryIncludeErrorBinding includeErrorLayout;

  @NonNull
  public final TicketsCsMissingContractsHistoryIncludeLoaderBinding includeLoaderLayout;

  @NonNull
  public final TicketsCsMissingContractsHistoryIncludeListBinding includeRecyclerLayout;

  private TicketsCsMissingContractsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar,
      @NonNull TicketsCsMissingContractsHistoryIncludeEmptyBinding includeEmptyLayout,
      @NonNull TicketsCsMissingContractsHistoryIncludeErrorBinding includeErrorLayout,
      @NonNull TicketsCsMissingContractsHistoryIncludeLoaderBinding includeLoaderLayout,
      @NonNull TicketsCsMissingContractsHistoryIncludeListBinding includeRecyclerLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.includeEmptyLayout = includeEmptyLayout;
    this.includeErrorLayout = includeErrorLayout;
    this.includeLoaderLayout = includeLoaderLayout;
    this.includeRecyclerLayout = includeRecyclerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true, the root is added by
    // hand, so the returned root is the layout's own LinearLayout rather than the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that failed. The return inside is reached only when all five lookups
    // succeed.
    missingId: {
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.include_empty_layout;
      View includeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyLayout == null) {
        break missingId;
      }
      // Binding the include can throw on its own if one of the include's children is missing, so a
      // failure may name a nested ID rather than one of this layout's IDs.
      TicketsCsMissingContractsHistoryIncludeEmptyBinding binding_includeEmptyLayout = TicketsCsMissingContractsHistoryIncludeEmptyBinding.bind(includeEmptyLayout);

      id = R.id.include_error_layout;
      View includeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorLayout == null) {
        break missingId;
      }
      TicketsCsMissingContractsHistoryIncludeErrorBinding binding_includeErrorLayout = TicketsCsMissingContractsHistoryIncludeErrorBinding.bind(includeErrorLayout);

      id = R.id.include_loader_layout;
      View includeLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLoaderLayout == null) {
        break missingId;
      }
      TicketsCsMissingContractsHistoryIncludeLoaderBinding binding_includeLoaderLayout = TicketsCsMissingContractsHistoryIncludeLoaderBinding.bind(includeLoaderLayout);

      id = R.id.include_recycler_layout;
      View includeRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeRecyclerLayout == null) {
        break missingId;
      }
      TicketsCsMissingContractsHistoryIncludeListBinding binding_includeRecyclerLayout = TicketsCsMissingContractsHistoryIncludeListBinding.bind(includeRecyclerLayout);

      // The cast requires the root to be a LinearLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new TicketsCsMissingContractsHistoryBinding((LinearLayout) rootView, actionBar,
          binding_includeEmptyLayout, binding_includeErrorLayout, binding_includeLoaderLayout,
          binding_includeRecyclerLayout);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing
    // include_error_layout is reported by that readable name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
