/*
 * Binds the date-selection block of a product detail screen: an included header, a container, an
 * arrow image and an option text. inflate loads the layout and hands its root to bind. bind
 * resolves the header include first and then the three plain views, stopping at the first missing
 * ID and reporting it by resource name. A successful bind yields an object whose public fields are
 * all non-null.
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

public final class TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header is an include, so it is exposed through its own binding and its inner views are
   * reached through that object.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeDateSelectionHeader;

  @NonNull
  public final ImageView productDetailSelectionDateArrow;

  @NonNull
  public final LinearLayout productDetailSelectionDateContainer;

  @NonNull
  public final TextView productDetailSelectionDateOption;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeDateSelectionHeader,
      @NonNull ImageView productDetailSelectionDateArrow,
      @NonNull LinearLayout productDetailSelectionDateContainer,
      @NonNull TextView productDetailSelectionDateOption) {
    this.rootView = rootView;
    this.includeDateSelectionHeader = includeDateSelectionHeader;
    this.productDetailSelectionDateArrow = productDetailSelectionDateArrow;
    this.productDetailSelectionDateContainer = productDetailSelectionDateContainer;
    this.productDetailSelectionDateOption = productDetailSelectionDateOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so that bind always receives this
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_date_selection_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding bind(
      @NonNull View rootView) {
    // Tracks the ID being looked up, so the error after the block names the exact view that
    // failed.
    int id;
    missingId: {
      id = R.id.include_date_selection_header;
      View includeDateSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDateSelectionHeader == null) {
        break missingId;
      }
      // The header's own bind runs before the arrow, container and option are even looked up.
      TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding binding_includeDateSelectionHeader = TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding.bind(includeDateSelectionHeader);

      id = R.id.product_detail_selection_date_arrow;
      // Assigning the generic result casts it, so a view of another class with this ID throws
      // ClassCastException.
      ImageView productDetailSelectionDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSelectionDateArrow == null) {
        break missingId;
      }

      id = R.id.product_detail_selection_date_container;
      LinearLayout productDetailSelectionDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSelectionDateContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_selection_date_option;
      TextView productDetailSelectionDateOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSelectionDateOption == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new TicketsCatalogProductDetailFragmentIncludeProductDateSelectionViewBinding((LinearLayout) rootView,
          binding_includeDateSelectionHeader, productDetailSelectionDateArrow,
          productDetailSelectionDateContainer, productDetailSelectionDateOption);
    }
    // For example, with the header present and the arrow missing, id is still
    // product_detail_selection_date_arrow, and the message ends with
    // id/product_detail_selection_date_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
