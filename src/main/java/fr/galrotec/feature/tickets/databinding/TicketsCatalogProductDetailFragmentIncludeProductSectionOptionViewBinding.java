/*
 * Binds an option section rooted in a LinearLayout that holds a nested header binding, a TextView
 * named as a button, and two parallel container groups, each with a label and a value TextView.
 * inflate builds the tree from its layout and calls bind. bind resolves the eight required
 * children in declaration order, binding the header as a nested ViewBinding, and returns one
 * object exposing them as public final fields. If any lookup fails, it throws a
 * NullPointerException naming the first missing id and returns nothing.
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

public final class TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its type with the date option section's header: both wrap a layout whose root is a
   * single TextView.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeZoneHeader;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass, or the
   * assignment of the lookup result throws ClassCastException.
   */
  @NonNull
  public final TextView productDetailSectionBtn;

  /**
   * Both container groups are required and always bound together; this binding does not choose
   * which one is visible.
   */
  @NonNull
  public final LinearLayout productDetailSectionClickableContainer;

  @NonNull
  public final TextView productDetailSectionClickableLabelOption;

  @NonNull
  public final TextView productDetailSectionClickableValueOption;

  @NonNull
  public final LinearLayout productDetailSectionNonClickableContainer;

  @NonNull
  public final TextView productDetailSectionNonClickableLabelOption;

  @NonNull
  public final TextView productDetailSectionNonClickableValueOption;

  private TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeZoneHeader,
      @NonNull TextView productDetailSectionBtn,
      @NonNull LinearLayout productDetailSectionClickableContainer,
      @NonNull TextView productDetailSectionClickableLabelOption,
      @NonNull TextView productDetailSectionClickableValueOption,
      @NonNull LinearLayout productDetailSectionNonClickableContainer,
      @NonNull TextView productDetailSectionNonClickableLabelOption,
      @NonNull TextView productDetailSectionNonClickableValueOption) {
    this.rootView = rootView;
    this.includeZoneHeader = includeZoneHeader;
    this.productDetailSectionBtn = productDetailSectionBtn;
    this.productDetailSectionClickableContainer = productDetailSectionClickableContainer;
    this.productDetailSectionClickableLabelOption = productDetailSectionClickableLabelOption;
    this.productDetailSectionClickableValueOption = productDetailSectionClickableValueOption;
    this.productDetailSectionNonClickableContainer = productDetailSectionNonClickableContainer;
    this.productDetailSectionNonClickableLabelOption = productDetailSectionNonClickableLabelOption;
    this.productDetailSectionNonClickableValueOption = productDetailSectionNonClickableValueOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated LinearLayout rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_section_option_view, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent may be null only when it is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding bind(
      @NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_zone_header;
      View includeZoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeZoneHeader == null) {
        break missingId;
      }
      // Bound as soon as it is found and before the remaining lookups. The header's bind casts the
      // view to TextView, so a different view under include_zone_header fails here with
      // ClassCastException, not the missing-view error.
      TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding binding_includeZoneHeader = TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding.bind(includeZoneHeader);

      // Each step overwrites id before its lookup, so at any break id names exactly the view that
      // was not found. For example, if the header and button exist but the clickable container is
      // missing, the break leaves id at product_detail_section_clickable_container.
      id = R.id.product_detail_section_btn;
      TextView productDetailSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionBtn == null) {
        break missingId;
      }

      id = R.id.product_detail_section_clickable_container;
      LinearLayout productDetailSectionClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionClickableContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_section_clickable_label_option;
      TextView productDetailSectionClickableLabelOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionClickableLabelOption == null) {
        break missingId;
      }

      id = R.id.product_detail_section_clickable_value_option;
      TextView productDetailSectionClickableValueOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionClickableValueOption == null) {
        break missingId;
      }

      id = R.id.product_detail_section_non_clickable_container;
      LinearLayout productDetailSectionNonClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionNonClickableContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_section_non_clickable_label_option;
      TextView productDetailSectionNonClickableLabelOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionNonClickableLabelOption == null) {
        break missingId;
      }

      id = R.id.product_detail_section_non_clickable_value_option;
      TextView productDetailSectionNonClickableValueOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSectionNonClickableValueOption == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the LinearLayout cast requires the layout
      // root to be that type.
      return new TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding((LinearLayout) rootView,
          binding_includeZoneHeader, productDetailSectionBtn, productDetailSectionClickableContainer,
          productDetailSectionClickableLabelOption, productDetailSectionClickableValueOption,
          productDetailSectionNonClickableContainer, productDetailSectionNonClickableLabelOption,
          productDetailSectionNonClickableValueOption);
    }
    // getResourceName renders the id in package:type/entry form, so the message carries the id's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
