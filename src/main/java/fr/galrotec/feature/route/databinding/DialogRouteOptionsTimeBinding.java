/*
 * Holds typed references to the views of the route-options time dialog: the leave-at and arrive-at
 * time layouts, the now option, four separators, the action bar and the validate button. inflate
 * builds the tree from dialog_route_options_time without attaching it, optionally adds the root to
 * a parent, then passes it to bind. bind finds twelve children by ID in a fixed order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. The root must be a ConstraintLayout, because it is cast and also stored as
 * routeOptionsDialogScroll.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;
import fr.galrotec.feature.route.options.time.ui.RouteTimeOptionsLayout;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * Immutable: each field is final and assigned once, and the private constructor leaves inflate and
 * bind as the only ways to obtain an instance.
 */
public final class DialogRouteOptionsTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentWithConstraint;

  @NonNull
  public final RouteTimeOptionsLayout routeOptionArriveAtLayout;

  @NonNull
  public final RouteTimeOptionsLayout routeOptionLeaveAtLayout;

  @NonNull
  public final TextView routeOptionNow;

  @NonNull
  public final View routeOptionSeparatorBottom;

  @NonNull
  public final View routeOptionSeparatorMiddle1;

  @NonNull
  public final View routeOptionSeparatorMiddle2;

  @NonNull
  public final View routeOptionSeparatorTop;

  @NonNull
  public final LoadableButton routeOptionValidateButton;

  @NonNull
  public final ActionBarWidget routeOptionsActionBar;

  /**
   * Filled by bind with the root view itself rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout routeOptionsDialogScroll;

  @NonNull
  public final NestedScrollView routeOptionsScrollableContent;

  @NonNull
  public final Space spaceButtons;

  private DialogRouteOptionsTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentWithConstraint,
      @NonNull RouteTimeOptionsLayout routeOptionArriveAtLayout,
      @NonNull RouteTimeOptionsLayout routeOptionLeaveAtLayout, @NonNull TextView routeOptionNow,
      @NonNull View routeOptionSeparatorBottom, @NonNull View routeOptionSeparatorMiddle1,
      @NonNull View routeOptionSeparatorMiddle2, @NonNull View routeOptionSeparatorTop,
      @NonNull LoadableButton routeOptionValidateButton,
      @NonNull ActionBarWidget routeOptionsActionBar,
      @NonNull ConstraintLayout routeOptionsDialogScroll,
      @NonNull NestedScrollView routeOptionsScrollableContent, @NonNull Space spaceButtons) {
    this.rootView = rootView;
    this.parentWithConstraint = parentWithConstraint;
    this.routeOptionArriveAtLayout = routeOptionArriveAtLayout;
    this.routeOptionLeaveAtLayout = routeOptionLeaveAtLayout;
    this.routeOptionNow = routeOptionNow;
    this.routeOptionSeparatorBottom = routeOptionSeparatorBottom;
    this.routeOptionSeparatorMiddle1 = routeOptionSeparatorMiddle1;
    this.routeOptionSeparatorMiddle2 = routeOptionSeparatorMiddle2;
    this.routeOptionSeparatorTop = routeOptionSeparatorTop;
    this.routeOptionValidateButton = routeOptionValidateButton;
    this.routeOptionsActionBar = routeOptionsActionBar;
    this.routeOptionsDialogScroll = routeOptionsDialogScroll;
    this.routeOptionsScrollableContent = routeOptionsScrollableContent;
    this.spaceButtons = spaceButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteOptionsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteOptionsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root instead of the parent;
    // attaching happens by hand below, once layout parameters have come from the parent.
    View root = inflater.inflate(R.layout.dialog_route_options_time, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteOptionsTimeBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so that after a break it still identifies which required
    // view was absent.
    int id;
    // A null from any lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.parent_with_constraint;
      ConstraintLayout parentWithConstraint = ViewBindings.findChildViewById(rootView, id);
      if (parentWithConstraint == null) {
        break missingId;
      }

      id = R.id.route_option_arrive_at_layout;
      // This type is the project's own widget, so the layout must use that exact class for this
      // ID; findChildViewById returns null only when the ID is absent.
      RouteTimeOptionsLayout routeOptionArriveAtLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionArriveAtLayout == null) {
        break missingId;
      }

      id = R.id.route_option_leave_at_layout;
      RouteTimeOptionsLayout routeOptionLeaveAtLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionLeaveAtLayout == null) {
        break missingId;
      }

      id = R.id.route_option_now;
      TextView routeOptionNow = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionNow == null) {
        break missingId;
      }

      id = R.id.route_option_separator_bottom;
      View routeOptionSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.route_option_separator_middle1;
      View routeOptionSeparatorMiddle1 = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionSeparatorMiddle1 == null) {
        break missingId;
      }

      id = R.id.route_option_separator_middle2;
      View routeOptionSeparatorMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionSeparatorMiddle2 == null) {
        break missingId;
      }

      id = R.id.route_option_separator_top;
      View routeOptionSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionSeparatorTop == null) {
        break missingId;
      }

      id = R.id.route_option_validate_button;
      LoadableButton routeOptionValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionValidateButton == null) {
        break missingId;
      }

      id = R.id.route_options_action_bar;
      ActionBarWidget routeOptionsActionBar = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsActionBar == null) {
        break missingId;
      }

      // The root serves as this view, so no lookup or null check happens; a root of another type
      // fails here with a ClassCastException.
      ConstraintLayout routeOptionsDialogScroll = (ConstraintLayout) rootView;

      id = R.id.route_options_scrollable_content;
      NestedScrollView routeOptionsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsScrollableContent == null) {
        break missingId;
      }

      id = R.id.space_buttons;
      Space spaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceButtons == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root is cast again for the private
      // rootView field.
      return new DialogRouteOptionsTimeBinding((ConstraintLayout) rootView, parentWithConstraint,
          routeOptionArriveAtLayout, routeOptionLeaveAtLayout, routeOptionNow,
          routeOptionSeparatorBottom, routeOptionSeparatorMiddle1, routeOptionSeparatorMiddle2,
          routeOptionSeparatorTop, routeOptionValidateButton, routeOptionsActionBar,
          routeOptionsDialogScroll, routeOptionsScrollableContent, spaceButtons);
    }
    // For example, a layout without the now option leaves id at route_option_now, and the message
    // ends with id/route_option_now.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first failure never run, so only one missing view is named per failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
