/*
 * Binds the contents of the transit details sheet into an existing parent view. The contents are
 * an app bar with a subtitle, time-options text and its container, an underline, a traffic
 * situation area made of a Group, separator and ComposeView, and a RecyclerView. inflate attaches
 * the layout's views directly to the given parent and then calls bind on that parent, so the
 * parent becomes the binding root. bind looks up all nine views in declaration order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.widgets.TransitActionBarWidget;

public final class TransitDetailsBottomSheetBinding implements ViewBinding {
  /**
   * This is a plain View because the root is whatever parent was passed to inflate or bind, not a
   * view created from this layout.
   */
  @NonNull
  private final View root;

  /**
   * A ConstraintLayout Group that controls the visibility of the views it references as one.
   */
  @NonNull
  public final Group trafficSituationGroup;

  @NonNull
  public final View trafficSituationSeparator;

  @NonNull
  public final ComposeView trafficSituationView;

  @NonNull
  public final TransitActionBarWidget transitAppBar;

  @NonNull
  public final TextView transitAppBarSubtitle;

  @NonNull
  public final TextView transitAppBarTimeOptions;

  @NonNull
  public final FrameLayout transitAppBarTimeOptionsLayout;

  @NonNull
  public final View transitAppBarUnderline;

  @NonNull
  public final RecyclerView transitRecyclerView;

  private TransitDetailsBottomSheetBinding(@NonNull View rootView,
      @NonNull Group trafficSituationGroup, @NonNull View trafficSituationSeparator,
      @NonNull ComposeView trafficSituationView, @NonNull TransitActionBarWidget transitAppBar,
      @NonNull TextView transitAppBarSubtitle, @NonNull TextView transitAppBarTimeOptions,
      @NonNull FrameLayout transitAppBarTimeOptionsLayout, @NonNull View transitAppBarUnderline,
      @NonNull RecyclerView transitRecyclerView) {
    this.root = rootView;
    this.trafficSituationGroup = trafficSituationGroup;
    this.trafficSituationSeparator = trafficSituationSeparator;
    this.trafficSituationView = trafficSituationView;
    this.transitAppBar = transitAppBar;
    this.transitAppBarSubtitle = transitAppBarSubtitle;
    this.transitAppBarTimeOptions = transitAppBarTimeOptions;
    this.transitAppBarTimeOptionsLayout = transitAppBarTimeOptionsLayout;
    this.transitAppBarUnderline = transitAppBarUnderline;
    this.transitRecyclerView = transitRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TransitDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // The last looked-up ID is reported when a required view is missing.
    int id;
    // The nine lookups run one after another, and id is reassigned before each so that a break
    // leaves it on the failing view. Example: a layout lacking transit_app_bar_subtitle fails on
    // the fifth lookup, and the message names that ID.
    missingId: {
      id = R.id.traffic_situation_group;
      Group trafficSituationGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationGroup == null) {
        break missingId;
      }

      id = R.id.traffic_situation_separator;
      View trafficSituationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationSeparator == null) {
        break missingId;
      }

      id = R.id.traffic_situation_view;
      ComposeView trafficSituationView = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationView == null) {
        break missingId;
      }

      id = R.id.transit_app_bar;
      // ClassCastException is raised at this assignment if the view with this ID is of another
      // class.
      TransitActionBarWidget transitAppBar = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBar == null) {
        break missingId;
      }

      id = R.id.transit_app_bar_subtitle;
      TextView transitAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.transit_app_bar_time_options;
      TextView transitAppBarTimeOptions = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBarTimeOptions == null) {
        break missingId;
      }

      id = R.id.transit_app_bar_time_options_layout;
      FrameLayout transitAppBarTimeOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBarTimeOptionsLayout == null) {
        break missingId;
      }

      id = R.id.transit_app_bar_underline;
      View transitAppBarUnderline = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBarUnderline == null) {
        break missingId;
      }

      id = R.id.transit_recycler_view;
      RecyclerView transitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transitRecyclerView == null) {
        break missingId;
      }

      // rootView is kept uncast because it is the parent container, which may be any View.
      return new TransitDetailsBottomSheetBinding(rootView, trafficSituationGroup,
          trafficSituationSeparator, trafficSituationView, transitAppBar, transitAppBarSubtitle,
          transitAppBarTimeOptions, transitAppBarTimeOptionsLayout, transitAppBarUnderline,
          transitRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked explicitly because the layout is always inflated into this parent. Unlike
    // the other bindings, this one has no detached variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null parent, so the inflated views end up inside
    // parent. Its return value is not needed because bind searches parent itself.
    inflater.inflate(R.layout.transit_details_bottom_sheet, parent);
    return TransitDetailsBottomSheetBinding.bind(parent);
  }
}
