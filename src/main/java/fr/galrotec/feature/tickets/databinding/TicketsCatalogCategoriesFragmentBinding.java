/*
 * Binds the tickets_catalog_categories_fragment layout: a LinearLayout root that holds an action
 * bar widget and three included sub-layouts, each wrapped in its own binding. inflate hands the
 * root to bind. bind finds the action bar, then takes each include in turn, binding it right after
 * finding it, and finally builds the instance. The nested binding's bind is called on the found
 * view, so its own exceptions also end this bind; the error include's binding throws for its own
 * missing child. The public root layout field and getRoot give back the same view.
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

public final class TicketsCatalogCategoriesFragmentBinding implements ViewBinding {
  /**
   * The root view that was passed to bind, cast to LinearLayout. It is also stored as
   * ticketsCatalogCategoriesRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsCatalogCategoriesActionBar;

  @NonNull
  public final TicketsCatalogCategoriesIncludeErrorBinding ticketsCatalogCategoriesIncludeErrorLayout;

  @NonNull
  public final TicketsCatalogCategoriesIncludeLoadingBinding ticketsCatalogCategoriesIncludeLoadingLayout;

  @NonNull
  public final TicketsCatalogCategoriesIncludeSuccessBinding ticketsCatalogCategoriesIncludeSuccessLayout;

  /**
   * This refers to the same object as rootView, so it can be used as a named field alongside
   * getRoot.
   */
  @NonNull
  public final LinearLayout ticketsCatalogCategoriesRootLayout;

  private TicketsCatalogCategoriesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget ticketsCatalogCategoriesActionBar,
      @NonNull TicketsCatalogCategoriesIncludeErrorBinding ticketsCatalogCategoriesIncludeErrorLayout,
      @NonNull TicketsCatalogCategoriesIncludeLoadingBinding ticketsCatalogCategoriesIncludeLoadingLayout,
      @NonNull TicketsCatalogCategoriesIncludeSuccessBinding ticketsCatalogCategoriesIncludeSuccessLayout,
      @NonNull LinearLayout ticketsCatalogCategoriesRootLayout) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesActionBar = ticketsCatalogCategoriesActionBar;
    this.ticketsCatalogCategoriesIncludeErrorLayout = ticketsCatalogCategoriesIncludeErrorLayout;
    this.ticketsCatalogCategoriesIncludeLoadingLayout = ticketsCatalogCategoriesIncludeLoadingLayout;
    this.ticketsCatalogCategoriesIncludeSuccessLayout = ticketsCatalogCategoriesIncludeSuccessLayout;
    this.ticketsCatalogCategoriesRootLayout = ticketsCatalogCategoriesRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. Attaching is done by hand so that bind receives the
    // layout's own root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each failed lookup breaks here with id naming the view being searched. The order is action
    // bar, error include, loading include, success include, so only the first gap is reported.
    missingId: {
      id = R.id.tickets_catalog_categories_action_bar;
      TicketsActionBarWidget ticketsCatalogCategoriesActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_include_error_layout;
      View ticketsCatalogCategoriesIncludeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesIncludeErrorLayout == null) {
        break missingId;
      }
      // Binding the error include here runs that binding's four lookups. A missing child inside it
      // throws from there with its own id, before the loading and success includes are checked.
      TicketsCatalogCategoriesIncludeErrorBinding binding_ticketsCatalogCategoriesIncludeErrorLayout = TicketsCatalogCategoriesIncludeErrorBinding.bind(ticketsCatalogCategoriesIncludeErrorLayout);

      id = R.id.tickets_catalog_categories_include_loading_layout;
      View ticketsCatalogCategoriesIncludeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesIncludeLoadingLayout == null) {
        break missingId;
      }
      TicketsCatalogCategoriesIncludeLoadingBinding binding_ticketsCatalogCategoriesIncludeLoadingLayout = TicketsCatalogCategoriesIncludeLoadingBinding.bind(ticketsCatalogCategoriesIncludeLoadingLayout);

      id = R.id.tickets_catalog_categories_include_success_layout;
      View ticketsCatalogCategoriesIncludeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesIncludeSuccessLayout == null) {
        break missingId;
      }
      TicketsCatalogCategoriesIncludeSuccessBinding binding_ticketsCatalogCategoriesIncludeSuccessLayout = TicketsCatalogCategoriesIncludeSuccessBinding.bind(ticketsCatalogCategoriesIncludeSuccessLayout);

      // This is taken from rootView rather than looked up, because findChildViewById searches only
      // beneath the root and would not match the root's own id.
      LinearLayout ticketsCatalogCategoriesRootLayout = (LinearLayout) rootView;

      return new TicketsCatalogCategoriesFragmentBinding((LinearLayout) rootView,
          ticketsCatalogCategoriesActionBar, binding_ticketsCatalogCategoriesIncludeErrorLayout,
          binding_ticketsCatalogCategoriesIncludeLoadingLayout,
          binding_ticketsCatalogCategoriesIncludeSuccessLayout,
          ticketsCatalogCategoriesRootLayout);
    }
    // The stored id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
