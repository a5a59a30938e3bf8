/*
 * Wraps the views of the tickets_card_associated_another_account_fragment layout in one object
 * with typed final fields: a scroll view, an action bar widget, a frame container and three
 * included sub-layouts. Both inflate overloads end in bind. bind looks up every required child
 * under the root view, wraps each include in its own binding, and calls the private constructor
 * only when all six are found. If a lookup fails, bind stops and throws an exception that names
 * the missing id. After construction an instance only hands out the references it was given.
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

public final class TicketsCardAssociatedAnotherAccountFragmentBinding implements ViewBinding {
  /**
   * The root view that was passed to bind, cast to ConstraintLayout. Callers reach it through
   * getRoot rather than through a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TicketsActionBarWidget ticketsAnotherAccountActionBar;

  @NonNull
  public final FrameLayout ticketsAnotherAccountContent;

  /**
   * The included sub-layouts are stored as their own binding objects. Each one is built in bind
   * from the view found under its include id.
   */
  @NonNull
  public final TicketsAssociateIncludeAnotherAccountBinding ticketsAssociateIncludeAnotherLayout;

  @NonNull
  public final TicketsAssociateIncludeErrorBinding ticketsAssociateIncludeErrorLayout;

  @NonNull
  public final TicketsAssociateIncludeSuccessBinding ticketsAssociateIncludeSuccessLayout;

  private TicketsCardAssociatedAnotherAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull TicketsActionBarWidget ticketsAnotherAccountActionBar,
      @NonNull FrameLayout ticketsAnotherAccountContent,
      @NonNull TicketsAssociateIncludeAnotherAccountBinding ticketsAssociateIncludeAnotherLayout,
      @NonNull TicketsAssociateIncludeErrorBinding ticketsAssociateIncludeErrorLayout,
      @NonNull TicketsAssociateIncludeSuccessBinding ticketsAssociateIncludeSuccessLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ticketsAnotherAccountActionBar = ticketsAnotherAccountActionBar;
    this.ticketsAnotherAccountContent = ticketsAnotherAccountContent;
    this.ticketsAssociateIncludeAnotherLayout = ticketsAssociateIncludeAnotherLayout;
    this.ticketsAssociateIncludeErrorLayout = ticketsAssociateIncludeErrorLayout;
    this.ticketsAssociateIncludeSuccessLayout = ticketsAssociateIncludeSuccessLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCardAssociatedAnotherAccountFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCardAssociatedAnotherAccountFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent. The inflater then still returns the layout's own root, which is the view bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.tickets_card_associated_another_account_fragment, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCardAssociatedAnotherAccountFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block sends each failed lookup straight to the exception below, with id still
    // holding the id that was being searched. Lookups run in a fixed order. For example, if the
    // scroll view exists but the action bar does not, the message names
    // tickets_another_account_action_bar and the later ids are never checked.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tickets_another_account_action_bar;
      TicketsActionBarWidget ticketsAnotherAccountActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAnotherAccountActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_another_account_content;
      FrameLayout ticketsAnotherAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAnotherAccountContent == null) {
        break missingId;
      }

      id = R.id.tickets_associate_include_another_layout;
      // The include is found as a plain View and passed to the nested binding's bind. Anything
      // that call throws is not caught here, so it ends this bind as well.
      View ticketsAssociateIncludeAnotherLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeAnotherLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeAnotherAccountBinding binding_ticketsAssociateIncludeAnotherLayout = TicketsAssociateIncludeAnotherAccountBinding.bind(ticketsAssociateIncludeAnotherLayout);

      id = R.id.tickets_associate_include_error_layout;
      View ticketsAssociateIncludeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeErrorLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeErrorBinding binding_ticketsAssociateIncludeErrorLayout = TicketsAssociateIncludeErrorBinding.bind(ticketsAssociateIncludeErrorLayout);

      id = R.id.tickets_associate_include_success_layout;
      View ticketsAssociateIncludeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateIncludeSuccessLayout == null) {
        break missingId;
      }
      TicketsAssociateIncludeSuccessBinding binding_ticketsAssociateIncludeSuccessLayout = TicketsAssociateIncludeSuccessBinding.bind(ticketsAssociateIncludeSuccessLayout);

      // The root is cast, so bind throws ClassCastException if it is given a view that is not a
      // ConstraintLayout.
      return new TicketsCardAssociatedAnotherAccountFragmentBinding((ConstraintLayout) rootView,
          scrollView, ticketsAnotherAccountActionBar, ticketsAnotherAccountContent,
          binding_ticketsAssociateIncludeAnotherLayout, binding_ticketsAssociateIncludeErrorLayout,
          binding_ticketsAssociateIncludeSuccessLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
