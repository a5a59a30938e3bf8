/*
 * Wraps the views of the tickets_cs_categories_fragment layout so callers use typed fields instead
 * of repeated id lookups. Both inflate overloads build the tree and pass its root to bind, which
 * finds each required child by id and builds the instance only when all four are present,
 * otherwise throwing with the missing id's name.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.CustomNestedScrollView;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsCategoriesFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a layout whose root
   * has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsCsCategoriesActionBar;

  @NonNull
  public final AppCompatTextView ticketsCsCategoriesFaqBtn;

  @NonNull
  public final RecyclerView ticketsCsCategoriesRecyclerView;

  @NonNull
  public final CustomNestedScrollView ticketsCsCategoriesScrollviewContent;

  /**
   * Private so that bind is the only route to an instance, which means every field was looked up
   * and found non-null before construction.
   */
  private TicketsCsCategoriesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketsActionBarWidget ticketsCsCategoriesActionBar,
      @NonNull AppCompatTextView ticketsCsCategoriesFaqBtn,
      @NonNull RecyclerView ticketsCsCategoriesRecyclerView,
      @NonNull CustomNestedScrollView ticketsCsCategoriesScrollviewContent) {
    this.rootView = rootView;
    this.ticketsCsCategoriesActionBar = ticketsCsCategoriesActionBar;
    this.ticketsCsCategoriesFaqBtn = ticketsCsCategoriesFaqBtn;
    this.ticketsCsCategoriesRecyclerView = ticketsCsCategoriesRecyclerView;
    this.ticketsCsCategoriesScrollviewContent = ticketsCsCategoriesScrollviewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static TicketsCsCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, which
    // bind needs, while parent still supplies layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_cs_categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsCategoriesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds the id just tried; lookups run in field order and stop at the first absent view, so
    // later ones are never checked.
    missingId: {
      id = R.id.tickets_cs_categories_action_bar;
      TicketsActionBarWidget ticketsCsCategoriesActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsCategoriesActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_cs_categories_faq_btn;
      AppCompatTextView ticketsCsCategoriesFaqBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsCategoriesFaqBtn == null) {
        break missingId;
      }

      id = R.id.tickets_cs_categories_recycler_view;
      RecyclerView ticketsCsCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tickets_cs_categories_scrollview_content;
      CustomNestedScrollView ticketsCsCategoriesScrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsCategoriesScrollviewContent == null) {
        break missingId;
      }

      return new TicketsCsCategoriesFragmentBinding((ConstraintLayout) rootView,
          ticketsCsCategoriesActionBar, ticketsCsCategoriesFaqBtn, ticketsCsCategoriesRecyclerView,
          ticketsCsCategoriesScrollviewContent);
    }
    // getResourceName gives the full package:id/entry form, so the message names the exact child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
