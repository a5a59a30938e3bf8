/*
 * Wraps the success layout of the tickets catalog categories screen, exposing its ConstraintLayout
 * root and the RecyclerView that lists categories. The inflate overloads load the layout and end
 * in bind, which resolves the list by id and constructs the holder. A layout without that id fails
 * with a NullPointerException naming the id, so callers get a holder only when the list is
 * present.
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

public final class TicketsCatalogCategoriesIncludeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ticketsCatalogCategoriesList;

  private TicketsCatalogCategoriesIncludeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ticketsCatalogCategoriesList) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesList = ticketsCatalogCategoriesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the parent is used just for layout parameters, and
    // the manual addView below runs only when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_include_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tickets_catalog_categories_list;
      RecyclerView ticketsCatalogCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesList == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so the layout's top element must keep that
      // type. The list reference is taken from inside that same root.
      return new TicketsCatalogCategoriesIncludeSuccessBinding((ConstraintLayout) rootView,
          ticketsCatalogCategoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
