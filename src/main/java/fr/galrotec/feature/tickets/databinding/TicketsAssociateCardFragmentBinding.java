/*
 * Binds the ticket-association card screen by inflating its layout, then looking up each required
 * view by id under the root and keeping it in a final field. Five of those fields are bindings for
 * included sub-layouts: loading, error, not-associated, success and another-account. Each of these
 * is built by handing the include's root view to that binding's own bind, which then checks that
 * layout's children. Both inflate overloads end in bind, which either returns a complete object or
 * throws, so a returned instance never holds a null view.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsAssociateCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TicketsAssociateIncludeAnotherAccountBinding ticketsAssociateIncludeAnotherLayout;

  @NonNull
  public final TicketsAssociateIncludeErrorBinding ticketsAssociateIncludeErrorLayout;

  @NonNull
  public final TicketsAssociateIncludeLoadingBinding ticketsAssociateIncludeLoadingLayout;

  @NonNull
  public final TicketsAssociateIncludeNotAssociatedBinding
      ticketsAssociateIncludeNotAssociatedLayout;

  @NonNull
  public final TicketsAssociateIncludeSuccessBinding ticketsAssociateIncludeSuccessLayout;

  @NonNull
  public final TicketsActionBarWidget ticketsNotAssociatedCardActionBar;

  @NonNull
  public final FrameLayout ticketsNotAssociatedCardContent;

  @NonNull
  public final View ticketsNotAssociatedCardStatusBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private TicketsAssociateCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull TicketsAssociateIncludeAnotherAccountBinding ticketsAssociateIncludeAnotherLayout,
      @NonNull TicketsAssociateIncludeErrorBinding ticketsAssociateIncludeErrorLayout,
      @NonNull TicketsAssociateIncludeLoadingBinding ticketsAssociateIncludeLoadingLayout,
      @NonNull TicketsAssociateIncludeNotAssociatedBinding ticketsAssociateIncludeNotAssociatedLayout,
      @NonNull TicketsAssociateIncludeSuccessBinding ticketsAssociateIncludeSuccessLayout,
      @NonNull TicketsActionBarWidget ticketsNotAssociatedCardActionBar,
      @NonNull FrameLayout ticketsNotAssociatedCardContent,
      @NonNull View ticketsNotAssociatedCardStatusBar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ticketsAssociateIncludeAnotherLayout = ticketsAssociateIncludeAnotherLayout;
    this.ticketsAssociateIncludeErrorLayout = ticketsAssociateIncludeErrorLayout;
    this.ticketsAssociateIncludeLoadingLayout = ticketsAssociateIncludeLoadingLayout;
    this.ticketsAssociateIncludeNotAssociatedLayout = ticketsAssociateIncludeNotAssociatedLayout;
    this.ticketsAssociateIncludeSuccessLayout = ticketsAssociateIncludeSuccessLayout;
    this.ticketsNotAssociatedCardActionBar = ticketsNotAssociatedCardActionBar;
    this.ticketsNotAssociatedCardContent = ticketsNotAssociatedCardContent;
    this.ticketsNotAssociatedCardStatusBar = ticketsNotAssociatedCardStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent still supplies
   * layout parameters for the root, then adds the root itself when attachToParent is true. A true
   * flag with a null parent therefore fails at addView with a NullPointerException.
   */
  @NonNull
  public static TicketsAssociateCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, so when several are missing the exception names the
   * first in that order. For example, with both the error include and the action bar absent, the
   * message reports tickets_associate_include_error_layout.
   */
  @NonNull
  public static TicketsAssociateCardFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // An include's id replaces the id of the included layout's root, so this lookup returns that
      // root, which the nested bind below then searches.
      id = R.id.tickets_associate_include_another_layout;
      View ticketsAssociateIncludeAnotherLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeAnotherLayout == null) {
        break missingId;
      }
      // This nested bind throws on its own missing views before later ids here are checked, so a
      // gap inside the included layout is reported even if outer views are also missing.
      TicketsAssociateIncludeAnotherAccountBinding binding_ticketsAssociateIncludeAnotherLayout = TicketsAssociateIncludeAnotherAccountBinding.bind(ticketsAssociateIncludeAnotherLayout);

      id = R.id.tickets_associate_include_error_layout;
      View ticketsAssociateIncludeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeErrorLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeErrorBinding binding_ticketsAssociateIncludeErrorLayout = TicketsAssociateIncludeErrorBinding.bind(ticketsAssociateIncludeErrorLayout);

      id = R.id.tickets_associate_include_loading_layout;
      View ticketsAssociateIncludeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeLoadingLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeLoadingBinding binding_ticketsAssociateIncludeLoadingLayout = TicketsAssociateIncludeLoadingBinding.bind(ticketsAssociateIncludeLoadingLayout);

      id = R.id.tickets_associate_include_not_associated_layout;
      View ticketsAssociateIncludeNotAssociatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeNotAssociatedLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeNotAssociatedBinding binding_ticketsAssociateIncludeNotAssociatedLayout = TicketsAssociateIncludeNotAssociatedBinding.bind(ticketsAssociateIncludeNotAssociatedLayout);

      id = R.id.tickets_associate_include_success_layout;
      View ticketsAssociateIncludeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeSuccessLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeSuccessBinding binding_ticketsAssociateIncludeSuccessLayout = TicketsAssociateIncludeSuccessBinding.bind(ticketsAssociateIncludeSuccessLayout);

      id = R.id.tickets_not_associated_card_action_bar;
      // The result type of findChildViewById is inferred from the variable, so a view of another
      // class under this id throws ClassCastException here instead of returning null.
      TicketsActionBarWidget ticketsNotAssociatedCardActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_content;
      FrameLayout ticketsNotAssociatedCardContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardContent == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_status_bar;
      View ticketsNotAssociatedCardStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardStatusBar == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong class is
      // reported as ClassCastException, never as a missing view.
      return new TicketsAssociateCardFragmentBinding((ConstraintLayout) rootView, scrollView,
          binding_ticketsAssociateIncludeAnotherLayout, binding_ticketsAssociateIncludeErrorLayout,
          binding_ticketsAssociateIncludeLoadingLayout,
          binding_ticketsAssociateIncludeNotAssociatedLayout,
          binding_ticketsAssociateIncludeSuccessLayout, ticketsNotAssociatedCardActionBar,
          ticketsNotAssociatedCardContent, ticketsNotAssociatedCardStatusBar);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message reads like
    // "Missing required view with ID: <package>:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
