/*
 * Wraps the ticket titles list layout: a ConstraintLayout root holding a LoadableButton and a
 * RecyclerView. The inflate overloads build the view tree from the layout resource, optionally add
 * it to a parent, and then pass it to bind. bind resolves both children by id and either returns a
 * binding that exposes them as fields or throws, naming the missing view.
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

/**
 * Holds the root view of the layout and provides direct access to its child views.
 */
public final class TicketsOnDematIncludeTitlesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton listMainButton;

  @NonNull
  public final RecyclerView listRecyclerView;

  private TicketsOnDematIncludeTitlesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton listMainButton, @NonNull RecyclerView listRecyclerView) {
    this.rootView = rootView;
    this.listMainButton = listMainButton;
    this.listRecyclerView = listRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsOnDematIncludeTitlesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsOnDematIncludeTitlesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the new root itself; the
    // caller's flag is applied by the addView call below.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_titles_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsOnDematIncludeTitlesLayoutBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so the exception after the block names the child that was not
    // found.
    int id;
    // A break skips the return and reaches the throw; the button is checked before the list, so if
    // both are absent, only the button is reported.
    missingId: {
      id = R.id.list_main_button;
      LoadableButton listMainButton = ViewBindings.findChildViewById(rootView, id);
      if (listMainButton == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new TicketsOnDematIncludeTitlesLayoutBinding((ConstraintLayout) rootView,
          listMainButton, listRecyclerView);
    }
    // Converts the numeric id to its resource name, for example one ending in
    // "id/list_recycler_view" when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
