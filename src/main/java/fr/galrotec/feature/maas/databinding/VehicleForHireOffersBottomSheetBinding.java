/*
 * Binds the views of the offers bottom sheet layout, inflated straight into a caller-supplied
 * parent. The layout has a header, a RecyclerView, and a "no offer found" set of image, title,
 * description, LoadableButton and ConstraintLayout Group. Unlike the other bindings, inflate takes
 * a required parent and no attach flag: the layout's children are added to that parent, and bind
 * then runs on the parent itself. bind finds all seven children by id in a fixed order and builds
 * the binding only when none is missing. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class VehicleForHireOffersBottomSheetBinding implements ViewBinding {
  /**
   * Typed as plain View because bind receives whatever parent was passed to inflate, not a view
   * created by this layout, so getRoot() returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View vfhOffersHeader;

  @NonNull
  public final LoadableButton vfhOffersNoOfferFoundButton;

  @NonNull
  public final TextView vfhOffersNoOfferFoundDescription;

  @NonNull
  public final ImageView vfhOffersNoOfferFoundImage;

  @NonNull
  public final TextView vfhOffersNoOfferFoundTitle;

  @NonNull
  public final Group vfhOffersNoOfferFoundViewsGroup;

  @NonNull
  public final RecyclerView vfhOffersRecyclerView;

  private VehicleForHireOffersBottomSheetBinding(@NonNull View rootView,
      @NonNull View vfhOffersHeader, @NonNull LoadableButton vfhOffersNoOfferFoundButton,
      @NonNull TextView vfhOffersNoOfferFoundDescription,
      @NonNull ImageView vfhOffersNoOfferFoundImage,
      @NonNull TextView vfhOffersNoOfferFoundTitle, @NonNull Group vfhOffersNoOfferFoundViewsGroup,
      @NonNull RecyclerView vfhOffersRecyclerView) {
    this.rootView = rootView;
    this.vfhOffersHeader = vfhOffersHeader;
    this.vfhOffersNoOfferFoundButton = vfhOffersNoOfferFoundButton;
    this.vfhOffersNoOfferFoundDescription = vfhOffersNoOfferFoundDescription;
    this.vfhOffersNoOfferFoundImage = vfhOffersNoOfferFoundImage;
    this.vfhOffersNoOfferFoundTitle = vfhOffersNoOfferFoundTitle;
    this.vfhOffersNoOfferFoundViewsGroup = vfhOffersNoOfferFoundViewsGroup;
    this.vfhOffersRecyclerView = vfhOffersRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireOffersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation even though the parameter is annotated @NonNull, so a null
    // parent fails with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent, so
    // no separate addView is needed here.
    inflater.inflate(R.layout.vehicle_for_hire_offers_bottom_sheet, parent);
    // Binding on parent rather than on the value inflate returns works because the children now
    // live under parent and lookups search below the given root.
    return bind(parent);
  }

  @NonNull
  public static VehicleForHireOffersBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // Lookups run in declaration order and each assigns id first, so after a break id holds the
    // first id that was not found; later ids are not searched.
    missingId: {
      id = R.id.vfh_offers_header;
      View vfhOffersHeader = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersHeader == null) {
        break missingId;
      }

      id = R.id.vfh_offers_no_offer_found_button;
      // The found view is returned already typed as LoadableButton, so an id that points at a
      // different view type fails with ClassCastException here rather than at use.
      LoadableButton vfhOffersNoOfferFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNoOfferFoundButton == null) {
        break missingId;
      }

      id = R.id.vfh_offers_no_offer_found_description;
      TextView vfhOffersNoOfferFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNoOfferFoundDescription == null) {
        break missingId;
      }

      id = R.id.vfh_offers_no_offer_found_image;
      ImageView vfhOffersNoOfferFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNoOfferFoundImage == null) {
        break missingId;
      }

      id = R.id.vfh_offers_no_offer_found_title;
      TextView vfhOffersNoOfferFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNoOfferFoundTitle == null) {
        break missingId;
      }

      id = R.id.vfh_offers_no_offer_found_views_group;
      // A ConstraintLayout Group is itself a child view with this id, so it must be present like
      // the others even though it only groups the "no offer found" views.
      Group vfhOffersNoOfferFoundViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersNoOfferFoundViewsGroup == null) {
        break missingId;
      }

      id = R.id.vfh_offers_recycler_view;
      RecyclerView vfhOffersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vfhOffersRecyclerView == null) {
        break missingId;
      }

      // Every lookup has succeeded here, and rootView is passed through uncast, so any View type
      // is accepted as the root.
      return new VehicleForHireOffersBottomSheetBinding(rootView, vfhOffersHeader,
          vfhOffersNoOfferFoundButton, vfhOffersNoOfferFoundDescription, vfhOffersNoOfferFoundImage,
          vfhOffersNoOfferFoundTitle, vfhOffersNoOfferFoundViewsGroup, vfhOffersRecyclerView);
    }
    // Turns the integer id into its package:type/entry resource name so the thrown message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
