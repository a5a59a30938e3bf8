/*
 * Binds a fragment screen rooted in a LinearLayout that holds an action bar widget and a
 * RecyclerView. inflate builds the tree from the fragment layout and passes it to bind, which
 * finds the action bar first and the list second and returns a binding holding both. If either is
 * missing, it throws a NullPointerException naming the first missing id. The fragment then reaches
 * the widgets through the public fields and the root through getRoot.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCatalogProductDetailOptionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketsProductDetailOptionActionBar;

  /**
   * Only the view is bound; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView ticketsProductDetailOptionRecyclerview;

  private TicketsCatalogProductDetailOptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget ticketsProductDetailOptionActionBar,
      @NonNull RecyclerView ticketsProductDetailOptionRecyclerview) {
    this.rootView = rootView;
    this.ticketsProductDetailOptionActionBar = ticketsProductDetailOptionActionBar;
    this.ticketsProductDetailOptionRecyclerview = ticketsProductDetailOptionRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so root is the fragment layout itself. parent, if given,
    // only contributes layout params, and the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_option_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailOptionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tickets_product_detail_option_action_bar;
      // The lookup result is assigned to TicketsActionBarWidget, so a view of another type under
      // this id throws ClassCastException rather than being reported as missing.
      TicketsActionBarWidget ticketsProductDetailOptionActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProductDetailOptionActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_product_detail_option_recyclerview;
      RecyclerView ticketsProductDetailOptionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProductDetailOptionRecyclerview == null) {
        break missingId;
      }

      return new TicketsCatalogProductDetailOptionFragmentBinding((LinearLayout) rootView,
          ticketsProductDetailOptionActionBar, ticketsProductDetailOptionRecyclerview);
    }
    // id still holds whichever of the two lookups broke out, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
