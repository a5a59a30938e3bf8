/*
 * Binds the loading-state sub-layout of the product detail screen, which exposes no child views,
 * only its ConstraintLayout root. inflate loads the layout and passes it to bind, and bind wraps
 * the root after a null check.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogProductDetailFragmentIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TicketsCatalogProductDetailFragmentIncludeLoadingBinding(
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeLoadingBinding bind(
      @NonNull View rootView) {
    // With no child ids to look up, this check and the ConstraintLayout cast below are the only
    // ways bind can fail. A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TicketsCatalogProductDetailFragmentIncludeLoadingBinding((ConstraintLayout) rootView);
  }
}
