/*
 * Binds the detail section included inside the contract detail fragment, a ConstraintLayout root
 * that holds six included sub-layouts for icon, date, description, learn more, quantity and zone.
 * bind finds each include by id and wraps it in the binding type of the layout it includes. Four
 * of them share one section binding type, the icon uses a logo binding, and the zone uses a
 * section-option binding. TicketsHomeContractDetailFragmentBinding.bind calls this bind on the
 * view found under include_detail_layout, and inflate also lets the layout be built on its own. A
 * missing include makes bind throw, naming that id.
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

public final class TicketsHomeContractDetailFragmentIncludeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Date, description, learn more and quantity share one binding type, so code that fills them can
   * handle them the same way; only the id each was found under tells them apart.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDateLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDescriptionLayout;

  /**
   * The icon section is the only field bound with the logo binding type.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding includeIconLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeLearnMoreLayout;

  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeQuantityLayout;

  /**
   * The zone is the only field bound with the section-option binding type.
   */
  @NonNull
  public final TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeZoneLayout;

  /**
   * Private, so every instance comes from bind after all six includes have been found and bound.
   */
  private TicketsHomeContractDetailFragmentIncludeDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDateLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeDescriptionLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding includeIconLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeLearnMoreLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding includeQuantityLayout,
      @NonNull TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding includeZoneLayout) {
    this.rootView = rootView;
    this.includeDateLayout = includeDateLayout;
    this.includeDescriptionLayout = includeDescriptionLayout;
    this.includeIconLayout = includeIconLayout;
    this.includeLearnMoreLayout = includeLearnMoreLayout;
    this.includeQuantityLayout = includeQuantityLayout;
    this.includeZoneLayout = includeZoneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated ConstraintLayout has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives this layout's root; when attaching, a parent must
    // be given, because it is used without a null check.
    View root = inflater.inflate(R.layout.tickets_home_contract_detail_fragment_include_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When this is called from the fragment binding, rootView is the include_detail_layout view, and
   * it must be this layout's ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any step lands after the block with id still set to the include that was not
    // found.
    missingId: {
      id = R.id.include_date_layout;
      View includeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDateLayout == null) {
        break missingId;
      }
      // Each include is bound right after it is found, so the work runs in the order date,
      // description, icon, learn more, quantity, zone, and any exception from a nested bind leaves
      // this method before the later ids are checked.
      TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding binding_includeDateLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding.bind(includeDateLayout);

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
      // The icon include is passed to the logo binding as a plain View; any further type
      // requirement is left to that binding's bind.
      TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding binding_includeIconLayout = TicketsCatalogProductDetailFragmentIncludeProductLogoViewBinding.bind(includeIconLayout);

      id = R.id.include_learn_more_layout;
      View includeLearnMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLearnMoreLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding binding_includeLearnMoreLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding.bind(includeLearnMoreLayout);

      id = R.id.include_quantity_layout;
      View includeQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeQuantityLayout == null) {
        break missingId;
      }
      TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding binding_includeQuantityLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionViewBinding.bind(includeQuantityLayout);

      id = R.id.include_zone_layout;
      View includeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeZoneLayout == null) {
        break missingId;
      }
      // The zone include is handed to the section-option binding, unlike the four plain section
      // includes.
      TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding binding_includeZoneLayout = TicketsCatalogProductDetailFragmentIncludeProductSectionOptionViewBinding.bind(includeZoneLayout);

      // The cast to ConstraintLayout happens only after all six nested bindings exist.
      return new TicketsHomeContractDetailFragmentIncludeDetailBinding((ConstraintLayout) rootView,
          binding_includeDateLayout, binding_includeDescriptionLayout, binding_includeIconLayout,
          binding_includeLearnMoreLayout, binding_includeQuantityLayout, binding_includeZoneLayout);
    }
    // For example, if date, description and icon are found but learn more is missing, id still
    // equals R.id.include_learn_more_layout, so the message names include_learn_more_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
