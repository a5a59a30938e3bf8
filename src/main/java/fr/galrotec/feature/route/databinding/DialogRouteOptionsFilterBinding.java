/*
 * Holds typed references to every view of the route-options filter dialog layout. inflate builds
 * the tree from dialog_route_options_filter without attaching it, optionally adds the root to the
 * parent, then hands the root to bind. bind looks up each required child by ID in a fixed order
 * and builds the binding only when every lookup succeeds; the first missing ID ends the search
 * with a NullPointerException naming that resource. The root must be a ConstraintLayout, because
 * bind casts it and also stores it as routeOptionsFilterDialogScroll.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind and the view references never change afterwards.
 */
public final class DialogRouteOptionsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentWithConstraint;

  @NonNull
  public final SwitchMaterial routeOptionsFilterAccessibility;

  @NonNull
  public final ActionBarWidget routeOptionsFilterActionBar;

  @NonNull
  public final SwitchMaterial routeOptionsFilterBicycle;

  @NonNull
  public final SwitchMaterial routeOptionsFilterBus;

  /**
   * Not found by ID: bind fills this with the root view itself, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout routeOptionsFilterDialogScroll;

  @NonNull
  public final TextView routeOptionsFilterHeadModes;

  @NonNull
  public final SwitchMaterial routeOptionsFilterKickscooter;

  @NonNull
  public final SwitchMaterial routeOptionsFilterMetro;

  @NonNull
  public final NestedScrollView routeOptionsFilterScrollableContent;

  @NonNull
  public final SwitchMaterial routeOptionsFilterTrain;

  @NonNull
  public final SwitchMaterial routeOptionsFilterTram;

  @NonNull
  public final LoadableButton routeOptionsFilterValidateButton;

  @NonNull
  public final SwitchMaterial routeOptionsFilterVtc;

  @NonNull
  public final Space spaceButtons;

  @NonNull
  public final Guideline templateGuidelineEnd;

  @NonNull
  public final Guideline templateGuidelineStart;

  /**
   * Private so that a binding can only be made by bind, after all sixteen child lookups have
   * returned non-null views.
   */
  private DialogRouteOptionsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentWithConstraint,
      @NonNull SwitchMaterial routeOptionsFilterAccessibility,
      @NonNull ActionBarWidget routeOptionsFilterActionBar,
      @NonNull SwitchMaterial routeOptionsFilterBicycle,
      @NonNull SwitchMaterial routeOptionsFilterBus,
      @NonNull ConstraintLayout routeOptionsFilterDialogScroll,
      @NonNull TextView routeOptionsFilterHeadModes,
      @NonNull SwitchMaterial routeOptionsFilterKickscooter,
      @NonNull SwitchMaterial routeOptionsFilterMetro,
      @NonNull NestedScrollView routeOptionsFilterScrollableContent,
      @NonNull SwitchMaterial routeOptionsFilterTrain,
      @NonNull SwitchMaterial routeOptionsFilterTram,
      @NonNull LoadableButton routeOptionsFilterValidateButton,
      @NonNull SwitchMaterial routeOptionsFilterVtc, @NonNull Space spaceButtons,
      @NonNull Guideline templateGuidelineEnd, @NonNull Guideline templateGuidelineStart) {
    this.rootView = rootView;
    this.parentWithConstraint = parentWithConstraint;
    this.routeOptionsFilterAccessibility = routeOptionsFilterAccessibility;
    this.routeOptionsFilterActionBar = routeOptionsFilterActionBar;
    this.routeOptionsFilterBicycle = routeOptionsFilterBicycle;
    this.routeOptionsFilterBus = routeOptionsFilterBus;
    this.routeOptionsFilterDialogScroll = routeOptionsFilterDialogScroll;
    this.routeOptionsFilterHeadModes = routeOptionsFilterHeadModes;
    this.routeOptionsFilterKickscooter = routeOptionsFilterKickscooter;
    this.routeOptionsFilterMetro = routeOptionsFilterMetro;
    this.routeOptionsFilterScrollableContent = routeOptionsFilterScrollableContent;
    this.routeOptionsFilterTrain = routeOptionsFilterTrain;
    this.routeOptionsFilterTram = routeOptionsFilterTram;
    this.routeOptionsFilterValidateButton = routeOptionsFilterValidateButton;
    this.routeOptionsFilterVtc = routeOptionsFilterVtc;
    this.spaceButtons = spaceButtons;
    this.templateGuidelineEnd = templateGuidelineEnd;
    this.templateGuidelineStart = templateGuidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteOptionsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteOptionsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // the parent, when given, still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_route_options_filter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteOptionsFilterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was missing and the message after the block can report it.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return inside it and
    // falling through to the throw below it.
    missingId: {
      id = R.id.parent_with_constraint;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      ConstraintLayout parentWithConstraint = ViewBindings.findChildViewById(rootView, id);
      if (parentWithConstraint == null) {
        break missingId;
      }

      id = R.id.route_options_filter_accessibility;
      SwitchMaterial routeOptionsFilterAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterAccessibility == null) {
        break missingId;
      }

      id = R.id.route_options_filter_action_bar;
      ActionBarWidget routeOptionsFilterActionBar = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterActionBar == null) {
        break missingId;
      }

      id = R.id.route_options_filter_bicycle;
      SwitchMaterial routeOptionsFilterBicycle = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterBicycle == null) {
        break missingId;
      }

      id = R.id.route_options_filter_bus;
      SwitchMaterial routeOptionsFilterBus = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterBus == null) {
        break missingId;
      }

      // The root plays this role, so there is no lookup or null check; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout routeOptionsFilterDialogScroll = (ConstraintLayout) rootView;

      id = R.id.route_options_filter_head_modes;
      TextView routeOptionsFilterHeadModes = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterHeadModes == null) {
        break missingId;
      }

      id = R.id.route_options_filter_kickscooter;
      SwitchMaterial routeOptionsFilterKickscooter = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterKickscooter == null) {
        break missingId;
      }

      id = R.id.route_options_filter_metro;
      SwitchMaterial routeOptionsFilterMetro = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterMetro == null) {
        break missingId;
      }

      id = R.id.route_options_filter_scrollable_content;
      NestedScrollView routeOptionsFilterScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterScrollableContent == null) {
        break missingId;
      }

      id = R.id.route_options_filter_train;
      SwitchMaterial routeOptionsFilterTrain = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterTrain == null) {
        break missingId;
      }

      id = R.id.route_options_filter_tram;
      SwitchMaterial routeOptionsFilterTram = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterTram == null) {
        break missingId;
      }

      id = R.id.route_options_filter_validate_button;
      LoadableButton routeOptionsFilterValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterValidateButton == null) {
        break missingId;
      }

      id = R.id.route_options_filter_vtc;
      SwitchMaterial routeOptionsFilterVtc = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsFilterVtc == null) {
        break missingId;
      }

      id = R.id.space_buttons;
      Space spaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceButtons == null) {
        break missingId;
      }

      id = R.id.template_guideline_end;
      Guideline templateGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.template_guideline_start;
      Guideline templateGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineStart == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the root is cast once more for the
      // private rootView field.
      return new DialogRouteOptionsFilterBinding((ConstraintLayout) rootView, parentWithConstraint,
          routeOptionsFilterAccessibility, routeOptionsFilterActionBar, routeOptionsFilterBicycle,
          routeOptionsFilterBus, routeOptionsFilterDialogScroll, routeOptionsFilterHeadModes,
          routeOptionsFilterKickscooter, routeOptionsFilterMetro,
          routeOptionsFilterScrollableContent, routeOptionsFilterTrain, routeOptionsFilterTram,
          routeOptionsFilterValidateButton, routeOptionsFilterVtc, spaceButtons,
          templateGuidelineEnd, templateGuidelineStart);
    }
    // getResourceName gives the full resource name of the ID; for example, if the bus switch is
    // absent, id holds route_options_filter_bus and the message ends with
    // id/route_options_filter_bus.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run; an
    // unchecked exception is used, so callers need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
