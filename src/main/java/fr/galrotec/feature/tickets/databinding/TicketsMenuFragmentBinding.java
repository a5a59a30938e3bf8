/*
 * Wraps a ConstraintLayout root that holds an action bar widget and a LinearLayout container,
 * exposing both as typed fields. inflate inflates the layout and passes the root to bind. bind
 * finds the two children by ID in order and throws naming the first missing one.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Final fields set in the private constructor, reachable only through bind.
 */
public final class TicketsMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsHelpActionBar;

  @NonNull
  public final LinearLayout ticketsHelpButtonsContainer;

  private TicketsMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketsActionBarWidget ticketsHelpActionBar,
      @NonNull LinearLayout ticketsHelpButtonsContainer) {
    this.rootView = rootView;
    this.ticketsHelpActionBar = ticketsHelpActionBar;
    this.ticketsHelpButtonsContainer = ticketsHelpButtonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve layout params, and attaching happens on the next
    // line, so bind always receives the inflated root. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tickets_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsMenuFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      id = R.id.tickets_help_action_bar;
      TicketsActionBarWidget ticketsHelpActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHelpActionBar == null) {
        break missingId;
      }

      // Checked second, so when both views are absent the error names tickets_help_action_bar
      // only.
      id = R.id.tickets_help_buttons_container;
      LinearLayout ticketsHelpButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHelpButtonsContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another root class makes this cast throw
      // ClassCastException.
      return new TicketsMenuFragmentBinding((ConstraintLayout) rootView, ticketsHelpActionBar,
          ticketsHelpButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
