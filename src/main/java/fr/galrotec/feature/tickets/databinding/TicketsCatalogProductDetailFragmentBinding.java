/*
 * Binds the product detail fragment layout: a LinearLayout root holding an action bar widget and
 * three included sub-layouts for the error, loading and product states. bind resolves each include
 * by id and delegates to that include's own bind, so the nested holders are built before this one
 * exists. The action bar is looked up directly. inflate loads the layout and then calls bind, so a
 * failure in any nested bind also surfaces from inflate.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCatalogProductDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeErrorBinding includeProductDetailError;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeLoadingBinding includeProductDetailLoading;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductBinding includeProductDetailProduct;

  @NonNull
  public final TicketsActionBarWidget productDetailActionBar;

  private TicketsCatalogProductDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeErrorBinding includeProductDetailError,
      @NonNull TicketsCatalogProductDetailFragmentIncludeLoadingBinding includeProductDetailLoading,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductBinding includeProductDetailProduct,
      @NonNull TicketsActionBarWidget productDetailActionBar) {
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
  public static TicketsCatalogProductDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only provides layout parameters. The
    // explicit addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: error, loading, product, then the action bar. The first one
      // that fails decides which id the exception names. For example, if both the loading and
      // product includes are absent, the message names include_product_detail_loading.
      id = R.id.include_product_detail_error;
      View includeProductDetailError = ViewBindings.findChildViewById(rootView, id);
      if (includeProductDetailError == null) {
        break missingId;
      }
      // The nested bind receives the include's root view, not this root, so its child lookups are
      // scoped to that sub-tree. If a child there is missing, its exception propagates out of this
      // bind before the remaining ids here are checked.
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
      TicketsActionBarWidget productDetailActionBar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActionBar == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be that type. The four
      // resolved pieces are passed in constructor parameter order.
      return new TicketsCatalogProductDetailFragmentBinding((LinearLayout) rootView,
          binding_includeProductDetailError, binding_includeProductDetailLoading,
          binding_includeProductDetailProduct, productDetailActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
