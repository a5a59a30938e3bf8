/*
 * Binds the tickets_catalog_categories_include_error layout, a ConstraintLayout that holds a
 * caption, an image, a title and a LoadableButton. It can be used on its own through inflate. It
 * can also be attached to an include that is already inflated through bind, which is how the
 * categories fragment binding uses it. bind looks up the four children in order and throws, naming
 * the first one missing.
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
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketsCatalogCategoriesIncludeErrorBinding implements ViewBinding {
  /**
   * This is the view given to bind itself, so when the categories fragment binds this include it
   * is the include's root, found under that fragment's include id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketsCatalogCategoriesErrorCaption;

  @NonNull
  public final ImageView ticketsCatalogCategoriesErrorImg;

  @NonNull
  public final TextView ticketsCatalogCategoriesErrorTitle;

  /**
   * findChildViewById returns whatever view has this id. If that view is not a LoadableButton,
   * bind throws ClassCastException at the assignment rather than the missing-view exception.
   */
  @NonNull
  public final LoadableButton ticketsCatalogCategoriesListRefresh;

  private TicketsCatalogCategoriesIncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketsCatalogCategoriesErrorCaption,
      @NonNull ImageView ticketsCatalogCategoriesErrorImg,
      @NonNull TextView ticketsCatalogCategoriesErrorTitle,
      @NonNull LoadableButton ticketsCatalogCategoriesListRefresh) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesErrorCaption = ticketsCatalogCategoriesErrorCaption;
    this.ticketsCatalogCategoriesErrorImg = ticketsCatalogCategoriesErrorImg;
    this.ticketsCatalogCategoriesErrorTitle = ticketsCatalogCategoriesErrorTitle;
    this.ticketsCatalogCategoriesListRefresh = ticketsCatalogCategoriesListRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeErrorBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Inflates standalone, with no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the
    // ConstraintLayout root that bind casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeErrorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order caption, image, title, refresh button. The break leaves id on the
    // first missing one; for example, if only the button is absent, the message names
    // tickets_catalog_categories_list_refresh.
    missingId: {
      id = R.id.tickets_catalog_categories_error_caption;
      TextView ticketsCatalogCategoriesErrorCaption = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesErrorCaption == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_error_img;
      ImageView ticketsCatalogCategoriesErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesErrorImg == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_error_title;
      TextView ticketsCatalogCategoriesErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesErrorTitle == null) {
        break missingId;
      }

      id = R.id.tickets_catalog_categories_list_refresh;
      LoadableButton ticketsCatalogCategoriesListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesListRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new TicketsCatalogCategoriesIncludeErrorBinding((ConstraintLayout) rootView,
          ticketsCatalogCategoriesErrorCaption, ticketsCatalogCategoriesErrorImg,
          ticketsCatalogCategoriesErrorTitle, ticketsCatalogCategoriesListRefresh);
    }
    // This is reached only through a break, with id holding the view that was not found;
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
