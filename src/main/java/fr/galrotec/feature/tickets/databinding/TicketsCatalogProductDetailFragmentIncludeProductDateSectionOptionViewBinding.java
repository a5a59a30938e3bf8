/*
 * Binds a LinearLayout-rooted option section for a product date: a nested header binding, plus a
 * clickable and a non-clickable container, each with its own label TextView. inflate builds the
 * view tree from its layout resource and hands it to bind. bind looks up each required child by id
 * in a fixed order, and either returns a binding holding all of them or throws naming the first
 * one not found. Callers then read the public fields directly, and getRoot returns the
 * LinearLayout that bind was given.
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

public final class TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included header view, whose root must be a TextView because the header binding's
   * bind casts it.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeZoneHeader;

  /**
   * Both container/label pairs are required, so a successful bind always holds both; this class
   * does not choose which pair is shown.
   */
  @NonNull
  public final LinearLayout productDetailDateSectionClickableContainer;

  @NonNull
  public final TextView productDetailDateSectionClickableLabelOption;

  @NonNull
  public final LinearLayout productDetailDateSectionNonClickableContainer;

  @NonNull
  public final TextView productDetailDateSectionNonClickableLabelOption;

  private TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding includeZoneHeader,
      @NonNull LinearLayout productDetailDateSectionClickableContainer,
      @NonNull TextView productDetailDateSectionClickableLabelOption,
      @NonNull LinearLayout productDetailDateSectionNonClickableContainer,
      @NonNull TextView productDetailDateSectionNonClickableLabelOption) {
    this.rootView = rootView;
    this.includeZoneHeader = includeZoneHeader;
    this.productDetailDateSectionClickableContainer = productDetailDateSectionClickableContainer;
    this.productDetailDateSectionClickableLabelOption = productDetailDateSectionClickableLabelOption;
    this.productDetailDateSectionNonClickableContainer = productDetailDateSectionNonClickableContainer;
    this.productDetailDateSectionNonClickableLabelOption = productDetailDateSectionNonClickableLabelOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflater's return value as the
    // inflated root itself. With true it would return parent instead, and bind would search for
    // children on the wrong view; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_date_section_option_view, parent, false);
    if (attachToParent) {
      // parent is touched only when attachToParent is true, so a null parent is accepted only in
      // the false case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding bind(
      @NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_zone_header;
      View includeZoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeZoneHeader == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before the other lookups; if a later
      // view is missing, this nested binding is simply dropped when the method throws.
      TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding binding_includeZoneHeader = TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding.bind(includeZoneHeader);

      id = R.id.product_detail_date_section_clickable_container;
      LinearLayout productDetailDateSectionClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDateSectionClickableContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_date_section_clickable_label_option;
      TextView productDetailDateSectionClickableLabelOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDateSectionClickableLabelOption == null) {
        break missingId;
      }

      id = R.id.product_detail_date_section_non_clickable_container;
      LinearLayout productDetailDateSectionNonClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDateSectionNonClickableContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_date_section_non_clickable_label_option;
      TextView productDetailDateSectionNonClickableLabelOption = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDateSectionNonClickableLabelOption == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding((LinearLayout) rootView, binding_includeZoneHeader,
          productDetailDateSectionClickableContainer, productDetailDateSectionClickableLabelOption,
          productDetailDateSectionNonClickableContainer, productDetailDateSectionNonClickableLabelOption);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if only
    // the clickable label is missing, the message ends with the resource name of
    // product_detail_date_section_clickable_label_option in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
