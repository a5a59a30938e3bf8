/*
 * Holds typed references to the views of the traffic line details layout: the app bar, error view,
 * progress bar, tab layout and view pager. Both inflate overloads build the tree from
 * R.layout.fragment_traffic_line_details and pass its root to bind. bind looks each child up by id
 * and either returns the filled holder or throws a NullPointerException naming the first id it
 * could not find. The holder only stores references and never changes view state, so showing,
 * hiding and wiring the widgets is left to the caller.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.galrotec.feature.traffic.R;
import fr.galrotec.library.design.ui.widget.DefaultErrorView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class FragmentTrafficLineDetailsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget trafficLineDetailsAppBar;

  @NonNull
  public final DefaultErrorView trafficLineDetailsDefaultErrorView;

  @NonNull
  public final ProgressBar trafficLineDetailsProgressBar;

  @NonNull
  public final TabLayout trafficLineDetailsTablayout;

  @NonNull
  public final ViewPager trafficLineDetailsViewpager;

  private FragmentTrafficLineDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget trafficLineDetailsAppBar,
      @NonNull DefaultErrorView trafficLineDetailsDefaultErrorView,
      @NonNull ProgressBar trafficLineDetailsProgressBar,
      @NonNull TabLayout trafficLineDetailsTablayout,
      @NonNull ViewPager trafficLineDetailsViewpager) {
    this.rootView = rootView;
    this.trafficLineDetailsAppBar = trafficLineDetailsAppBar;
    this.trafficLineDetailsDefaultErrorView = trafficLineDetailsDefaultErrorView;
    this.trafficLineDetailsProgressBar = trafficLineDetailsProgressBar;
    this.trafficLineDetailsTablayout = trafficLineDetailsTablayout;
    this.trafficLineDetailsViewpager = trafficLineDetailsViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficLineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach creates the root detached and without layout params from a
    // container, so placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficLineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; attaching happens through
    // addView below, which keeps the inflated root, not parent, as the view passed to bind.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_traffic_line_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficLineDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.traffic_line_details_app_bar;
      ActionBarWidget trafficLineDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficLineDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.traffic_line_details_default_error_view;
      DefaultErrorView trafficLineDetailsDefaultErrorView = ViewBindings.findChildViewById(rootView, id);
      if (trafficLineDetailsDefaultErrorView == null) {
        break missingId;
      }

      id = R.id.traffic_line_details_progress_bar;
      ProgressBar trafficLineDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficLineDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.traffic_line_details_tablayout;
      TabLayout trafficLineDetailsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLineDetailsTablayout == null) {
        break missingId;
      }

      id = R.id.traffic_line_details_viewpager;
      ViewPager trafficLineDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (trafficLineDetailsViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all five lookups have passed.
      return new FragmentTrafficLineDetailsBinding((ConstraintLayout) rootView,
          trafficLineDetailsAppBar, trafficLineDetailsDefaultErrorView,
          trafficLineDetailsProgressBar, trafficLineDetailsTablayout, trafficLineDetailsViewpager);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing tab layout
    // is reported as ...:id/traffic_line_details_tablayout rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
