/*
 * Binds the three required views of R.layout.tickets_history_fragment, an action bar widget, a
 * RecyclerView and a FullscreenDialogLayout, under a ConstraintLayout root. inflate always funnels
 * into bind, which stops at the first id it cannot find and throws. Otherwise the private
 * constructor stores the views in final fields.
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
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsHistoryFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the inflated root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsHistoryActionBar;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager, so
   * callers must do that.
   */
  @NonNull
  public final RecyclerView ticketsHistoryRecyclerView;

  @NonNull
  public final FullscreenDialogLayout ticketsHistoryTemplateLayout;

  private TicketsHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketsActionBarWidget ticketsHistoryActionBar,
      @NonNull RecyclerView ticketsHistoryRecyclerView,
      @NonNull FullscreenDialogLayout ticketsHistoryTemplateLayout) {
    this.rootView = rootView;
    this.ticketsHistoryActionBar = ticketsHistoryActionBar;
    this.ticketsHistoryRecyclerView = ticketsHistoryRecyclerView;
    this.ticketsHistoryTemplateLayout = ticketsHistoryTemplateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes root's layout params; root is attached below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tickets_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order action bar, recycler view, template layout; only the first
   * missing one is named in the exception.
   */
  @NonNull
  public static TicketsHistoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.tickets_history_action_bar;
      TicketsActionBarWidget ticketsHistoryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_history_recycler_view;
      RecyclerView ticketsHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.tickets_history_template_layout;
      FullscreenDialogLayout ticketsHistoryTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryTemplateLayout == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a ConstraintLayout.
      return new TicketsHistoryFragmentBinding((ConstraintLayout) rootView,
          ticketsHistoryActionBar, ticketsHistoryRecyclerView, ticketsHistoryTemplateLayout);
    }
    // getResourceName expands the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
