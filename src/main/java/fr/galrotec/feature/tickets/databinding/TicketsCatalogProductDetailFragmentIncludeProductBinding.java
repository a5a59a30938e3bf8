/*
 * Binds the product sub-layout of the product detail screen: a ConstraintLayout with a buy button
 * and six included sections for the icon, description, learn-more text, date, quantity and zone.
 * bind finds each include by id and hands its root view to the matching nested binding's bind. All
 * seven child lookups and all six nested binds must succeed before the holder is built.
 * Description and learn-more share one section binding type, quantity and zone share another, and
 * the date and icon sections each have their own.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketsCatalogProductDetailFragmentIncludeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding includeDateLayout;

  /**
   * Description and learn-more use the same binding class, so the two fields expose identically
   * named views. They are told apart only by which include root each was bound to.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDescriptionLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding includeIconLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeLearnMoreLayout;

  /**
   * Quantity and zone likewise share a binding type. Each instance is bound to its own include
   * root, so their views are separate objects.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeQuantityLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeZoneLayout;

  @NonNull
  public final LoadableButton productDetailBuyButton;

  private TicketsCatalogProductDetailFragmentIncludeProductBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding includeDateLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDescriptionLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding includeIconLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeLearnMoreLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeQuantityLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeZoneLayout,
      @NonNull LoadableButton productDetailBuyButton) {
    this.rootView = rootView;
    this.includeDateLayout = includeDateLayout;
    this.includeDescriptionLayout = includeDescriptionLayout;
    this.includeIconLayout = includeIconLayout;
    this.includeLearnMoreLayout = includeLearnMoreLayout;
    this.includeQuantityLayout = includeQuantityLayout;
    this.includeZoneLayout = includeZoneLayout;
    this.productDetailBuyButton = productDetailBuyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view unattached; parent only supplies layout parameters. The manual
    // addView runs when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order matters for error reporting: date, description, icon, learn more, quantity, zone,
      // then the buy button. For example, with the icon and zone includes both absent, the thrown
      // message names include_icon_layout, and the zone is never looked up.
      id = R.id.include_date_layout;
      View includeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDateLayout == null) {
        break missingId;
      }
      // A nested bind can throw its own missing-view exception. That exception names an id inside
      // the date include rather than include_date_layout, and it stops this bind before the later
      // includes are checked.
      TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding binding_includeDateLayout = TicketsCatalogProductDetailFragmentIncludeProductDateSectionOptionViewBinding.bind(includeDateLayout);

      id = R.id.include_description_layout;
      View includeDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDescriptionLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding binding_includeDescriptionLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding.bind(includeDescriptionLayout);

      id = R.id.include_icon_layout;
      View includeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeIconLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding binding_includeIconLayout = TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding.bind(includeIconLayout);

      id = R.id.include_learn_more_layout;
      View includeLearnMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLearnMoreLayout == null) {
        break missingId;
      }
      // The same nested bind method serves both section includes. Passing each one its own include
      // root keeps the two lookups from resolving to the same child views.
      TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding binding_includeLearnMoreLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding.bind(includeLearnMoreLayout);

      id = R.id.include_quantity_layout;
      View includeQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeQuantityLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding binding_includeQuantityLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding.bind(includeQuantityLayout);

      id = R.id.include_zone_layout;
      View includeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeZoneLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding binding_includeZoneLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding.bind(includeZoneLayout);

      id = R.id.product_detail_buy_button;
      LoadableButton productDetailBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBuyButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, in which each shared-type section pair
      // sits in separate slots. Swapping description with learn-more, or quantity with zone, would
      // still compile but would attach each field to the wrong include.
      return new TicketsCatalogProductDetailFragmentIncludeProductBinding(
          (ConstraintLayout) rootView, binding_includeDateLayout, binding_includeDescriptionLayout,
          binding_includeIconLayout, binding_includeLearnMoreLayout, binding_includeQuantityLayout,
          binding_includeZoneLayout, productDetailBuyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
