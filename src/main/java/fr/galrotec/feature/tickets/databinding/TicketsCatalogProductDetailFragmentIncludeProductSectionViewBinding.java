/*
 * Binds a LinearLayout section made of a nested header binding and a description TextView. inflate
 * builds the tree from its layout and calls bind, which first finds and binds the header, then
 * finds the description. It returns the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same header type as the option sections, looked up here under its own id
   * include_product_section_header.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeProductSectionHeader;

  @NonNull
  public final TextView productSectionDescr;

  private TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeProductSectionHeader,
      @NonNull TextView productSectionDescr) {
    this.rootView = rootView;
    this.includeProductSectionHeader = includeProductSectionHeader;
    this.productSectionDescr = productSectionDescr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater returns the section root and not parent.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding bind(
      @NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_product_section_header;
      View includeProductSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeProductSectionHeader == null) {
        break missingId;
      }
      // The header's bind casts the found view to TextView, so the include must point at a
      // TextView-rooted layout. The header binding is discarded if the description lookup then
      // fails.
      TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding binding_includeProductSectionHeader = TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding.bind(includeProductSectionHeader);

      id = R.id.product_section_descr;
      TextView productSectionDescr = ViewBindings.findChildViewById(rootView, id);
      if (productSectionDescr == null) {
        break missingId;
      }

      return new TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding((LinearLayout) rootView,
          binding_includeProductSectionHeader, productSectionDescr);
    }
    // Reached only through a break; for instance, a missing description leaves id at
    // product_section_descr, which appears by resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
