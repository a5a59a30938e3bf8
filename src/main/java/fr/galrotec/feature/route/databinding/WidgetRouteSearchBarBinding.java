/*
 * Wraps the route search bar layout, which is inflated straight into a caller-supplied parent, and
 * holds typed references to its twenty views. Callers either use inflate, which adds the layout's
 * children to the parent and then hands that parent to bind, or call bind directly on a view that
 * already contains them. bind looks up each child by id in a fixed order. It builds the binding
 * only when every view is found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import fr.galrotec.feature.route.R;
import fr.galrotec.feature.route.search.ui.widget.RouteSearchEditText;
import fr.galrotec.library.design.ui.widget.ClearInputLayout;

public final class WidgetRouteSearchBarBinding implements ViewBinding {
  /**
   * Not a view of the layout itself but whatever view bind received; after inflate this is the
   * caller's parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView dummySkeleton1;

  @NonNull
  public final LottieAnimationView dummySkeleton2;

  @NonNull
  public final LottieAnimationView dummySkeleton3;

  @NonNull
  public final LottieAnimationView dummySkeleton4;

  @NonNull
  public final TextView routeDateOptionEarlier;

  @NonNull
  public final TextView routeDateOptionLater;

  @NonNull
  public final Barrier routeSearchBarBarrierInputFields;

  @NonNull
  public final Barrier routeSearchBarBarrierOptions;

  @NonNull
  public final ConstraintLayout routeSearchBarDummyTabs;

  @NonNull
  public final ImageButton routeSearchBarFilterButton;

  @NonNull
  public final RouteSearchEditText routeSearchBarInput1;

  @NonNull
  public final ClearInputLayout routeSearchBarInput1Layout;

  @NonNull
  public final RouteSearchEditText routeSearchBarInput2;

  @NonNull
  public final ClearInputLayout routeSearchBarInput2Layout;

  @NonNull
  public final AppCompatTextView routeSearchBarScheduleOptions;

  @NonNull
  public final Space routeSearchBarSpaceInputFields;

  @NonNull
  public final Space routeSearchBarSpaceOptions;

  @NonNull
  public final AppCompatImageView routeSearchBarSwitch;

  @NonNull
  public final TabLayout routeSearchBarTabs;

  @NonNull
  public final View routeSearchBarTabsBackground;

  private WidgetRouteSearchBarBinding(@NonNull View rootView,
      @NonNull LottieAnimationView dummySkeleton1, @NonNull LottieAnimationView dummySkeleton2,
      @NonNull LottieAnimationView dummySkeleton3, @NonNull LottieAnimationView dummySkeleton4,
      @NonNull TextView routeDateOptionEarlier, @NonNull TextView routeDateOptionLater,
      @NonNull Barrier routeSearchBarBarrierInputFields,
      @NonNull Barrier routeSearchBarBarrierOptions,
      @NonNull ConstraintLayout routeSearchBarDummyTabs,
      @NonNull ImageButton routeSearchBarFilterButton, @NonNull RouteSearchEditText routeSearchBarInput1,
      @NonNull ClearInputLayout routeSearchBarInput1Layout,
      @NonNull RouteSearchEditText routeSearchBarInput2,
      @NonNull ClearInputLayout routeSearchBarInput2Layout,
      @NonNull AppCompatTextView routeSearchBarScheduleOptions,
      @NonNull Space routeSearchBarSpaceInputFields, @NonNull Space routeSearchBarSpaceOptions,
      @NonNull AppCompatImageView routeSearchBarSwitch, @NonNull TabLayout routeSearchBarTabs,
      @NonNull View routeSearchBarTabsBackground) {
    this.rootView = rootView;
    this.dummySkeleton1 = dummySkeleton1;
    this.dummySkeleton2 = dummySkeleton2;
    this.dummySkeleton3 = dummySkeleton3;
    this.dummySkeleton4 = dummySkeleton4;
    this.routeDateOptionEarlier = routeDateOptionEarlier;
    this.routeDateOptionLater = routeDateOptionLater;
    this.routeSearchBarBarrierInputFields = routeSearchBarBarrierInputFields;
    this.routeSearchBarBarrierOptions = routeSearchBarBarrierOptions;
    this.routeSearchBarDummyTabs = routeSearchBarDummyTabs;
    this.routeSearchBarFilterButton = routeSearchBarFilterButton;
    this.routeSearchBarInput1 = routeSearchBarInput1;
    this.routeSearchBarInput1Layout = routeSearchBarInput1Layout;
    this.routeSearchBarInput2 = routeSearchBarInput2;
    this.routeSearchBarInput2Layout = routeSearchBarInput2Layout;
    this.routeSearchBarScheduleOptions = routeSearchBarScheduleOptions;
    this.routeSearchBarSpaceInputFields = routeSearchBarSpaceInputFields;
    this.routeSearchBarSpaceOptions = routeSearchBarSpaceOptions;
    this.routeSearchBarSwitch = routeSearchBarSwitch;
    this.routeSearchBarTabs = routeSearchBarTabs;
    this.routeSearchBarTabsBackground = routeSearchBarTabsBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding was built through inflate this is the caller's parent, so it may hold views
    // besides the search bar's own children.
    return rootView;
  }

  /**
   * There is no attachToParent flag: the layout always goes into parent, because
   * LayoutInflater.inflate with a non-null root attaches the result to it.
   */
  @NonNull
  public static WidgetRouteSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at run time, so this explicit test turns a
    // null parent into a NullPointerException that names the argument before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; the new children now sit inside parent and are found by
    // searching parent.
    inflater.inflate(R.layout.widget_route_search_bar, parent);
    // Binding against parent makes the parent itself the binding's root, as held in rootView.
    return bind(parent);
  }

  @NonNull
  public static WidgetRouteSearchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that id into a name; the block never finishes normally, because it ends in a
    // return.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error reports
      // whichever comes first here, for example dummy_skeleton_1 before route_search_bar_tabs.
      id = R.id.dummy_skeleton_1;
      LottieAnimationView dummySkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (dummySkeleton1 == null) {
        break missingId;
      }

      id = R.id.dummy_skeleton_2;
      LottieAnimationView dummySkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (dummySkeleton2 == null) {
        break missingId;
      }

      id = R.id.dummy_skeleton_3;
      LottieAnimationView dummySkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (dummySkeleton3 == null) {
        break missingId;
      }

      id = R.id.dummy_skeleton_4;
      LottieAnimationView dummySkeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (dummySkeleton4 == null) {
        break missingId;
      }

      id = R.id.route_date_option_earlier;
      TextView routeDateOptionEarlier = ViewBindings.findChildViewById(rootView, id);
      if (routeDateOptionEarlier == null) {
        break missingId;
      }

      id = R.id.route_date_option_later;
      TextView routeDateOptionLater = ViewBindings.findChildViewById(rootView, id);
      if (routeDateOptionLater == null) {
        break missingId;
      }

      id = R.id.route_search_bar_barrier_input_fields;
      Barrier routeSearchBarBarrierInputFields = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarBarrierInputFields == null) {
        break missingId;
      }

      id = R.id.route_search_bar_barrier_options;
      Barrier routeSearchBarBarrierOptions = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarBarrierOptions == null) {
        break missingId;
      }

      id = R.id.route_search_bar_dummy_tabs;
      ConstraintLayout routeSearchBarDummyTabs = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarDummyTabs == null) {
        break missingId;
      }

      id = R.id.route_search_bar_filter_button;
      ImageButton routeSearchBarFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarFilterButton == null) {
        break missingId;
      }

      id = R.id.route_search_bar_input_1;
      RouteSearchEditText routeSearchBarInput1 = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarInput1 == null) {
        break missingId;
      }

      id = R.id.route_search_bar_input_1_layout;
      ClearInputLayout routeSearchBarInput1Layout = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarInput1Layout == null) {
        break missingId;
      }

      id = R.id.route_search_bar_input_2;
      RouteSearchEditText routeSearchBarInput2 = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarInput2 == null) {
        break missingId;
      }

      id = R.id.route_search_bar_input_2_layout;
      ClearInputLayout routeSearchBarInput2Layout = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarInput2Layout == null) {
        break missingId;
      }

      id = R.id.route_search_bar_schedule_options;
      AppCompatTextView routeSearchBarScheduleOptions = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarScheduleOptions == null) {
        break missingId;
      }

      id = R.id.route_search_bar_space_input_fields;
      Space routeSearchBarSpaceInputFields = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarSpaceInputFields == null) {
        break missingId;
      }

      id = R.id.route_search_bar_space_options;
      Space routeSearchBarSpaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarSpaceOptions == null) {
        break missingId;
      }

      id = R.id.route_search_bar_switch;
      AppCompatImageView routeSearchBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarSwitch == null) {
        break missingId;
      }

      id = R.id.route_search_bar_tabs;
      TabLayout routeSearchBarTabs = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarTabs == null) {
        break missingId;
      }

      id = R.id.route_search_bar_tabs_background;
      // Typed as a plain View, so any kind of view with this id is accepted; for the other fields,
      // a view of another type would fail with a ClassCastException on assignment.
      View routeSearchBarTabsBackground = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarTabsBackground == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every argument is non-null.
      return new WidgetRouteSearchBarBinding(rootView, dummySkeleton1, dummySkeleton2, dummySkeleton3,
          dummySkeleton4, routeDateOptionEarlier, routeDateOptionLater,
          routeSearchBarBarrierInputFields, routeSearchBarBarrierOptions, routeSearchBarDummyTabs,
          routeSearchBarFilterButton, routeSearchBarInput1, routeSearchBarInput1Layout,
          routeSearchBarInput2, routeSearchBarInput2Layout, routeSearchBarScheduleOptions,
          routeSearchBarSpaceInputFields, routeSearchBarSpaceOptions, routeSearchBarSwitch,
          routeSearchBarTabs, routeSearchBarTabsBackground);
    }
    // id holds the failed lookup's resource id; getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Using NullPointerException here means a caller catching that type sees both a null parent
    // from inflate and a missing view from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
