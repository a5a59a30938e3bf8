/*
 * Holds typed references to the views of the tickets setup screen: an action bar and a ComposeView
 * that acts as a container for Compose content. The inflate overloads load the layout detached and
 * attach it only on request, then call bind. bind finds both children by id and throws a
 * NullPointerException naming the first absent one. The layout root must be a LinearLayoutCompat,
 * which getRoot returns.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsSetupInitCompleteProcessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsSetupActionBar;

  @NonNull
  public final ComposeView ticketsSetupComposeContainer;

  private TicketsSetupInitCompleteProcessFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TicketsActionBarWidget ticketsSetupActionBar,
      @NonNull ComposeView ticketsSetupComposeContainer) {
    this.rootView = rootView;
    this.ticketsSetupActionBar = ticketsSetupActionBar;
    this.ticketsSetupComposeContainer = ticketsSetupComposeContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsSetupInitCompleteProcessFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsSetupInitCompleteProcessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent. The
    // parent is only used to resolve the root's layout attributes, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.tickets_setup_init_complete_process_fragment, parent, false);
    // A null parent combined with attachToParent set to true fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsSetupInitCompleteProcessFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the block with id set to that view's id. The action bar is checked
    // first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.tickets_setup_action_bar;
      TicketsActionBarWidget ticketsSetupActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_setup_compose_container;
      ComposeView ticketsSetupComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSetupComposeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root element is not a LinearLayoutCompat.
      return new TicketsSetupInitCompleteProcessFragmentBinding((LinearLayoutCompat) rootView,
          ticketsSetupActionBar, ticketsSetupComposeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
