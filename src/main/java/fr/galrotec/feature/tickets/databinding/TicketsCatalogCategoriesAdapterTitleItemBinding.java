/*
 * Binds the tickets_catalog_categories_adapter_title_item layout, a FrameLayout root that holds
 * one TextView title. Both inflate overloads end in bind, which finds the title under the root or
 * throws an exception that names its id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogCategoriesAdapterTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsCatalogCategoriesCellTitle;

  private TicketsCatalogCategoriesAdapterTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ticketsCatalogCategoriesCellTitle) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesCellTitle = ticketsCatalogCategoriesCellTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached. The returned view is
    // therefore the FrameLayout root, which is what bind casts.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_adapter_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterTitleItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // With a single lookup there is a single failure case, and the title id is what the exception
    // reports.
    missingId: {
      id = R.id.tickets_catalog_categories_cell_title;
      TextView ticketsCatalogCategoriesCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesCellTitle == null) {
        break missingId;
      }

      // The category item layout binds the same tickets_catalog_categories_cell_title id, but its
      // root is cast to ConstraintLayout there. A view from that layout would pass the lookup
      // above and then fail this FrameLayout cast.
      return new TicketsCatalogCategoriesAdapterTitleItemBinding((FrameLayout) rootView,
          ticketsCatalogCategoriesCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
