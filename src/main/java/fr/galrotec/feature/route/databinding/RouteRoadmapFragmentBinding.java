/*
 * Binds the route_roadmap_fragment layout, whose root must be a CoordinatorLayout, kept as
 * rootView and also exposed as routeRoadmapContentLayout. bind resolves eight children by ID in a
 * fixed order, among them a RoadmapBottomSheet, a FloatingActionButton, a ComposeView and an
 * UpActionBarWidget. It throws at the first one absent, so a binding exists only when all of them
 * do. Both inflate overloads lead into bind, so the same check runs however the view was obtained.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.galrotec.feature.route.R;
import fr.galrotec.feature.route.roadmap.ui.RoadmapBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget;

public final class RouteRoadmapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView routeRoadmapAppBarNavIcon;

  @NonNull
  public final RoadmapBottomSheet routeRoadmapBottomSheet;

  @NonNull
  public final FloatingActionButton routeRoadmapBtnFeedback;

  /**
   * Same object as rootView, cast a second time in bind.
   */
  @NonNull
  public final CoordinatorLayout routeRoadmapContentLayout;

  @NonNull
  public final ComposeView routeRoadmapEventLegend;

  @NonNull
  public final ImageView routeRoadmapGrip;

  @NonNull
  public final ImageView routeRoadmapShareBtn;

  @NonNull
  public final View upBarBackground;

  @NonNull
  public final UpActionBarWidget upBarLayout;

  private RouteRoadmapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView routeRoadmapAppBarNavIcon,
      @NonNull RoadmapBottomSheet routeRoadmapBottomSheet,
      @NonNull FloatingActionButton routeRoadmapBtnFeedback,
      @NonNull CoordinatorLayout routeRoadmapContentLayout,
      @NonNull ComposeView routeRoadmapEventLegend, @NonNull ImageView routeRoadmapGrip,
      @NonNull ImageView routeRoadmapShareBtn, @NonNull View upBarBackground,
      @NonNull UpActionBarWidget upBarLayout) {
    this.rootView = rootView;
    this.routeRoadmapAppBarNavIcon = routeRoadmapAppBarNavIcon;
    this.routeRoadmapBottomSheet = routeRoadmapBottomSheet;
    this.routeRoadmapBtnFeedback = routeRoadmapBtnFeedback;
    this.routeRoadmapContentLayout = routeRoadmapContentLayout;
    this.routeRoadmapEventLegend = routeRoadmapEventLegend;
    this.routeRoadmapGrip = routeRoadmapGrip;
    this.routeRoadmapShareBtn = routeRoadmapShareBtn;
    this.upBarBackground = upBarBackground;
    this.upBarLayout = upBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRoadmapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteRoadmapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false resolves the root's layout params from the
    // parent but returns the CoordinatorLayout itself. Adding it afterwards keeps that return
    // value, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.route_roadmap_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRoadmapFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id holding its ID.
    int id;
    missingId: {
      // Lookup order decides which ID the exception reports. If both the bottom sheet and the
      // share button are missing, only route_roadmap_bottom_sheet is named, because the search
      // stops there.
      id = R.id.route_roadmap_app_bar_nav_icon;
      ImageView routeRoadmapAppBarNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapAppBarNavIcon == null) {
        break missingId;
      }

      id = R.id.route_roadmap_bottom_sheet;
      // findChildViewById's result is cast to the assignment's type, so a view that has this ID
      // but is not a RoadmapBottomSheet throws ClassCastException rather than the missing-view
      // exception.
      RoadmapBottomSheet routeRoadmapBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapBottomSheet == null) {
        break missingId;
      }

      id = R.id.route_roadmap_btn_feedback;
      FloatingActionButton routeRoadmapBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapBtnFeedback == null) {
        break missingId;
      }

      // The content layout is the root itself, not a child, so it needs no lookup and cannot be
      // missing. A root of another class throws ClassCastException here, but only after the first
      // three lookups have passed.
      CoordinatorLayout routeRoadmapContentLayout = (CoordinatorLayout) rootView;

      id = R.id.route_roadmap_event_legend;
      ComposeView routeRoadmapEventLegend = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapEventLegend == null) {
        break missingId;
      }

      id = R.id.route_roadmap_grip;
      ImageView routeRoadmapGrip = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapGrip == null) {
        break missingId;
      }

      id = R.id.route_roadmap_share_btn;
      ImageView routeRoadmapShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeRoadmapShareBtn == null) {
        break missingId;
      }

      id = R.id.up_bar_background;
      // Typed as plain View, so a view of any class with this ID is accepted.
      View upBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (upBarBackground == null) {
        break missingId;
      }

      id = R.id.up_bar_layout;
      UpActionBarWidget upBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (upBarLayout == null) {
        break missingId;
      }

      return new RouteRoadmapFragmentBinding((CoordinatorLayout) rootView,
          routeRoadmapAppBarNavIcon, routeRoadmapBottomSheet, routeRoadmapBtnFeedback,
          routeRoadmapContentLayout, routeRoadmapEventLegend, routeRoadmapGrip,
          routeRoadmapShareBtn, upBarBackground, upBarLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing last view yields a
    // message ending in id/up_bar_layout. An ID absent from the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
