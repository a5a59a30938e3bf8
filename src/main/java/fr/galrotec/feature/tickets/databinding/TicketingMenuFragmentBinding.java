/*
 * Binds the ticketing_menu_fragment layout: a ConstraintLayout root holding a
 * TicketingActionBarWidget and a LinearLayout for buttons. inflate creates the tree and calls
 * bind, which resolves both children by id. bind throws NullPointerException naming the first
 * child it cannot find.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

public final class TicketingMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketingActionBarWidget ticketingHelpActionBar;

  @NonNull
  public final LinearLayout ticketingHelpButtonsContainer;

  private TicketingMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketingActionBarWidget ticketingHelpActionBar,
      @NonNull LinearLayout ticketingHelpButtonsContainer) {
    this.rootView = rootView;
    this.ticketingHelpActionBar = ticketingHelpActionBar;
    this.ticketingHelpButtonsContainer = ticketingHelpButtonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, not by inflate, so a true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.ticketing_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingMenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If the action bar is present but the buttons container is absent, id is left at
    // R.id.ticketing_help_buttons_container and the message names that resource.
    missingId: {
      id = R.id.ticketing_help_action_bar;
      TicketingActionBarWidget ticketingHelpActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingHelpActionBar == null) {
        break missingId;
      }

      id = R.id.ticketing_help_buttons_container;
      LinearLayout ticketingHelpButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketingHelpButtonsContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new TicketingMenuFragmentBinding((ConstraintLayout) rootView, ticketingHelpActionBar,
          ticketingHelpButtonsContainer);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
