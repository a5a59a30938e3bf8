/*
 * Wraps the loading layout of the tickets catalog categories screen, giving typed access to its
 * ConstraintLayout root and its single ProgressBar. Either inflate overload loads the layout and
 * hands the new view to bind, which finds the ProgressBar by id and builds the holder. bind can
 * also be called directly on a view that was inflated elsewhere. The holder keeps only final
 * references, so it always points at the view tree it was bound to.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogCategoriesIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar ticketsCatalogCategoriesLoader;

  private TicketsCatalogCategoriesIncludeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar ticketsCatalogCategoriesLoader) {
    this.rootView = rootView;
    this.ticketsCatalogCategoriesLoader = ticketsCatalogCategoriesLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is then done by hand below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_catalog_categories_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogCategoriesIncludeLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tickets_catalog_categories_loader;
      ProgressBar ticketsCatalogCategoriesLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCatalogCategoriesLoader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. A root of any other
      // type throws ClassCastException here instead of the missing-view error.
      return new TicketsCatalogCategoriesIncludeLoadingBinding((ConstraintLayout) rootView,
          ticketsCatalogCategoriesLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
