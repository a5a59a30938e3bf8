/*
 * Binds a LinearLayout that pairs a product image with a product name TextView. inflate creates
 * the tree from its layout resource and passes it to bind, which looks up the image first and the
 * name second. The binding is returned only when both are present; otherwise a
 * NullPointerException names the first missing id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productDetailImage;

  @NonNull
  public final TextView productDetailName;

  private TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding(
      @NonNull LinearLayout rootView, @NonNull ImageView productDetailImage,
      @NonNull TextView productDetailName) {
    this.rootView = rootView;
    this.productDetailImage = productDetailImage;
    this.productDetailName = productDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated view; parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding bind(
      @NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.product_detail_image;
      // Looked up before the name, so when both are absent the error reports the image id.
      ImageView productDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImage == null) {
        break missingId;
      }

      id = R.id.product_detail_name;
      TextView productDetailName = ViewBindings.findChildViewById(rootView, id);
      if (productDetailName == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding((LinearLayout) rootView,
          productDetailImage, productDetailName);
    }
    // id is the id of whichever lookup broke out, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
