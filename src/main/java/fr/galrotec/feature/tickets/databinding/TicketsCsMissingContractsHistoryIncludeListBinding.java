/*
 * Binds the list section, a ConstraintLayout holding a RecyclerView and two LoadableButtons, to
 * typed fields. Either inflate overload ends in bind, and the history binding also calls bind
 * directly on its included list view. bind resolves the three children in order and throws a
 * NullPointerException naming the first absent ID.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketsCsMissingContractsHistoryIncludeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton listNoneOfThemButton;

  /**
   * No adapter or layout manager is set in this class, so whoever holds the binding must configure
   * the RecyclerView before any items can show.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final LoadableButton listSelectButton;

  private TicketsCsMissingContractsHistoryIncludeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton listNoneOfThemButton, @NonNull RecyclerView listRecyclerView,
      @NonNull LoadableButton listSelectButton) {
    this.rootView = rootView;
    this.listNoneOfThemButton = listNoneOfThemButton;
    this.listRecyclerView = listRecyclerView;
    this.listSelectButton = listSelectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when requested, so the returned
    // binding's root is the inflated ConstraintLayout either way; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_history_include_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // With three lookups, the reported ID is the first absent one in the order
    // list_none_of_them_button, list_recycler_view, list_select_button.
    missingId: {
      id = R.id.list_none_of_them_button;
      LoadableButton listNoneOfThemButton = ViewBindings.findChildViewById(rootView, id);
      if (listNoneOfThemButton == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_select_button;
      LoadableButton listSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (listSelectButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; a root of another type fails here even though
      // all children were found.
      return new TicketsCsMissingContractsHistoryIncludeListBinding((ConstraintLayout) rootView,
          listNoneOfThemButton, listRecyclerView, listSelectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
