/*
 * Binds the product detail layout to typed fields: three included sub-layouts (error, loading,
 * product), each wrapped in its own binding, plus an action bar widget. inflate loads the layout
 * and delegates to bind. bind checks the three includes in order and the action bar last. All four
 * must exist in the layout for binding to succeed. The first absent one ends the block, and its
 * resource name goes into a NullPointerException.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

public final class TicketsCatalogProductDetailNewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included sub-layout exposed as its own binding object; it is bound even when the caller only
   * needs one of the three includes.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeErrorBinding includeProductDetailError;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeLoadingBinding includeProductDetailLoading;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductBinding includeProductDetailProduct;

  @NonNull
  public final TicketingActionBarWidget productDetailActionBar;

  /**
   * Private constructor; the only entry points are bind and the inflate overloads that call it.
   */
  private TicketsCatalogProductDetailNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeErrorBinding includeProductDetailError,
      @NonNull TicketsCatalogProductDetailFragmentIncludeLoadingBinding includeProductDetailLoading,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductBinding includeProductDetailProduct,
      @NonNull TicketingActionBarWidget productDetailActionBar) {
    this.rootView = rootView;
    this.includeProductDetailError = includeProductDetailError;
    this.includeProductDetailLoading = includeProductDetailLoading;
    this.includeProductDetailProduct = includeProductDetailProduct;
    this.productDetailActionBar = productDetailActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailNewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailNewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately, so bind always receives the root of this layout.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_new_fragment, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailNewFragmentBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.include_product_detail_error;
      View includeProductDetailError = ViewBindings.findChildViewById(rootView, id);
      if (includeProductDetailError == null) {
        break missingId;
      }
      // Each include's bind runs immediately, so a failure inside one include surfaces before the
      // later IDs here are tried.
      TicketsCatalogProductDetailFragmentIncludeErrorBinding binding_includeProductDetailError = TicketsCatalogProductDetailFragmentIncludeErrorBinding.bind(includeProductDetailError);

      id = R.id.include_product_detail_loading;
      View includeProductDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeProductDetailLoading == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeLoadingBinding binding_includeProductDetailLoading = TicketsCatalogProductDetailFragmentIncludeLoadingBinding.bind(includeProductDetailLoading);

      id = R.id.include_product_detail_product;
      View includeProductDetailProduct = ViewBindings.findChildViewById(rootView, id);
      if (includeProductDetailProduct == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductBinding binding_includeProductDetailProduct = TicketsCatalogProductDetailFragmentIncludeProductBinding.bind(includeProductDetailProduct);

      id = R.id.product_detail_action_bar;
      // The action bar is checked last, so it is reported only when all three includes were found.
      TicketingActionBarWidget productDetailActionBar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActionBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new TicketsCatalogProductDetailNewFragmentBinding((LinearLayout) rootView,
          binding_includeProductDetailError, binding_includeProductDetailLoading,
          binding_includeProductDetailProduct, productDetailActionBar);
    }
    // If all three includes resolve but the action bar is missing, the message ends with
    // id/product_detail_action_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
