/*
 * Wraps the inflated setup layout and holds non-null references to its action bar and three
 * included sub-layouts. Both inflate methods load the layout and pass its root to bind. bind looks
 * up each required child by ID in a fixed order and builds an instance only when all four are
 * found; the first missing one aborts with a NullPointerException that names it. Each included
 * sub-layout is wrapped in its own binding object, so its inner views are reached through that
 * object.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

public final class TicketingSetupInitCompleteProcessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TicketingActionBarWidget ticketsSetupActionBar;

  /**
   * Held as the include's own binding rather than a bare View, so callers reach its inner views
   * through this object.
   */
  @NonNull
  public final TicketingSetupIncludeComplementaryAppBinding ticketsSetupIncludeComplementaryAppLayout;

  @NonNull
  public final TicketingSetupIncludeErrorBinding ticketsSetupIncludeErrorLayout;

  @NonNull
  public final TicketingSetupIncludeLoadingBinding ticketsSetupIncludeLoadingLayout;

  /**
   * Private, so an instance only exists once bind has found every required view, which is what
   * lets every field be non-null.
   */
  private TicketingSetupInitCompleteProcessFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TicketingActionBarWidget ticketsSetupActionBar,
      @NonNull TicketingSetupIncludeComplementaryAppBinding ticketsSetupIncludeComplementaryAppLayout,
      @NonNull TicketingSetupIncludeErrorBinding ticketsSetupIncludeErrorLayout,
      @NonNull TicketingSetupIncludeLoadingBinding ticketsSetupIncludeLoadingLayout) {
    this.rootView = rootView;
    this.ticketsSetupActionBar = ticketsSetupActionBar;
    this.ticketsSetupIncludeComplementaryAppLayout = ticketsSetupIncludeComplementaryAppLayout;
    this.ticketsSetupIncludeErrorLayout = ticketsSetupIncludeErrorLayout;
    this.ticketsSetupIncludeLoadingLayout = ticketsSetupIncludeLoadingLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingSetupInitCompleteProcessFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the layout's root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingSetupInitCompleteProcessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView, so during inflation the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ticketing_setup_init_complete_process_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingSetupInitCompleteProcessFragmentBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.tickets_setup_action_bar;
      // The generic result is cast on assignment, so a view with this ID but a different class
      // throws ClassCastException instead of reaching the break.
      TicketingActionBarWidget ticketsSetupActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_setup_include_complementary_app_layout;
      View ticketsSetupIncludeComplementaryAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupIncludeComplementaryAppLayout == null) {
        break missingId;
      }
      // Any exception from the include's own bind propagates from here, before the remaining IDs
      // are checked.
      TicketingSetupIncludeComplementaryAppBinding binding_ticketsSetupIncludeComplementaryAppLayout = TicketingSetupIncludeComplementaryAppBinding.bind(ticketsSetupIncludeComplementaryAppLayout);

      id = R.id.tickets_setup_include_error_layout;
      View ticketsSetupIncludeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupIncludeErrorLayout == null) {
        break missingId;
      }
      TicketingSetupIncludeErrorBinding binding_ticketsSetupIncludeErrorLayout = TicketingSetupIncludeErrorBinding.bind(ticketsSetupIncludeErrorLayout);

      id = R.id.tickets_setup_include_loading_layout;
      View ticketsSetupIncludeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupIncludeLoadingLayout == null) {
        break missingId;
      }
      TicketingSetupIncludeLoadingBinding binding_ticketsSetupIncludeLoadingLayout = TicketingSetupIncludeLoadingBinding.bind(ticketsSetupIncludeLoadingLayout);

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      return new TicketingSetupInitCompleteProcessFragmentBinding((LinearLayoutCompat) rootView,
          ticketsSetupActionBar, binding_ticketsSetupIncludeComplementaryAppLayout,
          binding_ticketsSetupIncludeErrorLayout, binding_ticketsSetupIncludeLoadingLayout);
    }
    // Turns the failed ID into its full resource name: if only the loading include is absent, the
    // message ends with id/tickets_setup_include_loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
