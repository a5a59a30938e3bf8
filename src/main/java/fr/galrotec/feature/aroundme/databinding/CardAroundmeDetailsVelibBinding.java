/*
 * Binds the views of the card_aroundme_details_velib layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload produces a view tree and hands it
 * to bind. bind looks up each required child by id in a fixed order and builds the object only
 * when every one is present; otherwise it throws, naming the first missing id. The root, a
 * VelibDetailsView, is held twice: as the value of getRoot and as the velibDetails field. The
 * object holds no other state, and every field is set once in the private constructor.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.card.VelibDetailsView;

public final class CardAroundmeDetailsVelibBinding implements ViewBinding {
  /**
   * Same instance as velibDetails, and returned by getRoot.
   */
  @NonNull
  private final VelibDetailsView rootView;

  @NonNull
  public final Barrier velibAvailableBarrierTop;

  @NonNull
  public final TextView velibAvailableElectric;

  @NonNull
  public final TextView velibAvailableElectricTitle;

  @NonNull
  public final Guideline velibAvailableGuidelineEnd;

  @NonNull
  public final TextView velibAvailableMechanic;

  @NonNull
  public final TextView velibAvailableMechanicTitle;

  @NonNull
  public final TextView velibAvailableParking;

  @NonNull
  public final TextView velibAvailableVelibParkingTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final VelibDetailsView velibDetails;

  @NonNull
  public final View velibFooterSeparator;

  @NonNull
  public final TextView velibFooterServiceBtn;

  @NonNull
  public final View velibSubheaderBackground;

  @NonNull
  public final ImageView velibSubheaderDirectionBtn;

  @NonNull
  public final ImageView velibSubheaderIcon;

  @NonNull
  public final TextView velibSubheaderTitle;

  /**
   * Private, so instances come only from bind, which ensures each argument was found; the
   * constructor itself checks nothing.
   */
  private CardAroundmeDetailsVelibBinding(@NonNull VelibDetailsView rootView,
      @NonNull Barrier velibAvailableBarrierTop, @NonNull TextView velibAvailableElectric,
      @NonNull TextView velibAvailableElectricTitle, @NonNull Guideline velibAvailableGuidelineEnd,
      @NonNull TextView velibAvailableMechanic, @NonNull TextView velibAvailableMechanicTitle,
      @NonNull TextView velibAvailableParking, @NonNull TextView velibAvailableVelibParkingTitle,
      @NonNull VelibDetailsView velibDetails, @NonNull View velibFooterSeparator,
      @NonNull TextView velibFooterServiceBtn, @NonNull View velibSubheaderBackground,
      @NonNull ImageView velibSubheaderDirectionBtn, @NonNull ImageView velibSubheaderIcon,
      @NonNull TextView velibSubheaderTitle) {
    this.rootView = rootView;
    this.velibAvailableBarrierTop = velibAvailableBarrierTop;
    this.velibAvailableElectric = velibAvailableElectric;
    this.velibAvailableElectricTitle = velibAvailableElectricTitle;
    this.velibAvailableGuidelineEnd = velibAvailableGuidelineEnd;
    this.velibAvailableMechanic = velibAvailableMechanic;
    this.velibAvailableMechanicTitle = velibAvailableMechanicTitle;
    this.velibAvailableParking = velibAvailableParking;
    this.velibAvailableVelibParkingTitle = velibAvailableVelibParkingTitle;
    this.velibDetails = velibDetails;
    this.velibFooterSeparator = velibFooterSeparator;
    this.velibFooterServiceBtn = velibFooterServiceBtn;
    this.velibSubheaderBackground = velibSubheaderBackground;
    this.velibSubheaderDirectionBtn = velibSubheaderDirectionBtn;
    this.velibSubheaderIcon = velibSubheaderIcon;
    this.velibSubheaderTitle = velibSubheaderTitle;
  }

  @Override
  @NonNull
  public VelibDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAroundmeDetailsVelibBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params generated by a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAroundmeDetailsVelibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted; a non-null parent is still
    // passed so the root receives layout params generated for that parent, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.card_aroundme_details_velib, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here fails with
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries these ids; lookups search the root's descendants, so the
   * root's own id is never matched and the root must be cast instead.
   */
  @NonNull
  public static CardAroundmeDetailsVelibBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the one
    // that failed; if the mechanic count view is absent, the first four lookups succeed and id is
    // velib_available_mechanic when control reaches the throw.
    missingId: {
      id = R.id.velib_available_barrier_top;
      Barrier velibAvailableBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableBarrierTop == null) {
        break missingId;
      }

      id = R.id.velib_available_electric;
      TextView velibAvailableElectric = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableElectric == null) {
        break missingId;
      }

      id = R.id.velib_available_electric_title;
      TextView velibAvailableElectricTitle = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableElectricTitle == null) {
        break missingId;
      }

      id = R.id.velib_available_guideline_end;
      Guideline velibAvailableGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.velib_available_mechanic;
      TextView velibAvailableMechanic = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableMechanic == null) {
        break missingId;
      }

      id = R.id.velib_available_mechanic_title;
      TextView velibAvailableMechanicTitle = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableMechanicTitle == null) {
        break missingId;
      }

      id = R.id.velib_available_parking;
      TextView velibAvailableParking = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableParking == null) {
        break missingId;
      }

      id = R.id.velib_available_velib_parking_title;
      TextView velibAvailableVelibParkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (velibAvailableVelibParkingTitle == null) {
        break missingId;
      }

      // The root is the velib details view, so it is cast rather than searched for; a root of
      // another type throws ClassCastException here, before the remaining lookups run.
      VelibDetailsView velibDetails = (VelibDetailsView) rootView;

      id = R.id.velib_footer_separator;
      View velibFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (velibFooterSeparator == null) {
        break missingId;
      }

      id = R.id.velib_footer_service_btn;
      TextView velibFooterServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (velibFooterServiceBtn == null) {
        break missingId;
      }

      id = R.id.velib_subheader_background;
      View velibSubheaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (velibSubheaderBackground == null) {
        break missingId;
      }

      id = R.id.velib_subheader_direction_btn;
      ImageView velibSubheaderDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (velibSubheaderDirectionBtn == null) {
        break missingId;
      }

      id = R.id.velib_subheader_icon;
      ImageView velibSubheaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (velibSubheaderIcon == null) {
        break missingId;
      }

      id = R.id.velib_subheader_title;
      TextView velibSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (velibSubheaderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the first
      // constructor parameter, the same object as velibDetails.
      return new CardAroundmeDetailsVelibBinding((VelibDetailsView) rootView,
          velibAvailableBarrierTop, velibAvailableElectric, velibAvailableElectricTitle,
          velibAvailableGuidelineEnd, velibAvailableMechanic, velibAvailableMechanicTitle,
          velibAvailableParking, velibAvailableVelibParkingTitle, velibDetails, velibFooterSeparator,
          velibFooterServiceBtn, velibSubheaderBackground, velibSubheaderDirectionBtn,
          velibSubheaderIcon, velibSubheaderTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a custom type, signals that the layout lacks a required view;
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
