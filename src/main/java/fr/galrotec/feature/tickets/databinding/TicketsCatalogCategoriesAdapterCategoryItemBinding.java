/*
 * Gives typed access to the four child views of the
 * tickets_catalog_categories_adapter_category_item layout: two image views, a subtitle and a
 * title. Control flows from inflate into bind. bind finds each child under the given root in a
 * fixed order and stops at the first one that is absent; otherwise it builds an instance that
 * holds the root as a ConstraintLayout. bind takes any existing view, so it can also attach typed
 * fields to a row view that was inflated elsewhere.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogCategoriesAdapterCategoryItemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and not a child
   * found by id. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ticketsCatalogCategoriesCellArrow;

  @NonNull
  public final ImageView ticketsCatalogCategoriesCellImage;

  @NonNull
  public final TextView ticketsCatalogCategoriesCellSubtitle;

  @NonNull
  public final TextView ticketsCatalogCategoriesCellTitle;

  private TicketsCatalogCategoriesAdapterCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ticketsCatalogCategoriesCellArrow,
      @NonNull ImageView ticketsCatalogCategoriesCellImage,
      @NonNull TextView ticketsCatalogCategoriesCellSubtitle,
      @NonNull TextView ticketsCatalogCategoriesCellTitle) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesCellArrow = ticketsCatalogCategoriesCellArrow;
    this.ticketsCatalogCategoriesCellImage = ticketsCatalogCategoriesCellImage;
    this.ticketsCatalogCategoriesCellSubtitle = ticketsCatalogCategoriesCellSubtitle;
    this.ticketsCatalogCategoriesCellTitle = ticketsCatalogCategoriesCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets it supply layout params while the call still returns
    // the row's own root. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_adapter_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesAdapterCategoryItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order arrow, image, subtitle, title. The first one missing ends the block
    // with id pointing at it. For example, a row that lacks both the image and the title reports
    // only tickets_catalog_categories_cell_image.
    missingId: {
      id = R.id.tickets_catalog_categories_cell_arrow;
      ImageView ticketsCatalogCategoriesCellArrow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesCellArrow == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_cell_image;
      ImageView ticketsCatalogCategoriesCellImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesCellImage == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_cell_subtitle;
      TextView ticketsCatalogCategoriesCellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesCellSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_cell_title;
      TextView ticketsCatalogCategoriesCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesCellTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TicketsCatalogCategoriesAdapterCategoryItemBinding((ConstraintLayout) rootView,
          ticketsCatalogCategoriesCellArrow, ticketsCatalogCategoriesCellImage,
          ticketsCatalogCategoriesCellSubtitle, ticketsCatalogCategoriesCellTitle);
    }
    // The numeric id is turned into its resource name, so the exception text shows which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
