/*
 * Binds the roadmap_segment_eco_comparator layout: a ConstraintLayout root holding a background
 * view, two text views and a DividerView from the design library. The inflate overloads inflate
 * that layout and delegate to bind. bind casts the root and looks up the four children by id in
 * order. It then either builds the final binding or throws, naming the first missing id.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.design.ui.widget.DividerView;

public final class RoadmapSegmentEcoComparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; it is exposed as a public field while getRoot returns it
   * through the ViewBinding interface.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentEcoComparator;

  /**
   * It is typed as a plain View, so any view class declared in the layout under this id satisfies
   * the lookup.
   */
  @NonNull
  public final View roadmapSegmentEcoComparatorBackground;

  @NonNull
  public final TextView roadmapSegmentEcoComparatorEnergy;

  @NonNull
  public final DividerView roadmapSegmentEcoComparatorSeparator;

  @NonNull
  public final TextView roadmapSegmentEcoComparatorTransport;

  private RoadmapSegmentEcoComparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roadmapSegmentEcoComparator,
      @NonNull View roadmapSegmentEcoComparatorBackground,
      @NonNull TextView roadmapSegmentEcoComparatorEnergy,
      @NonNull DividerView roadmapSegmentEcoComparatorSeparator,
      @NonNull TextView roadmapSegmentEcoComparatorTransport) {
    this.rootView = rootView;
    this.roadmapSegmentEcoComparator = roadmapSegmentEcoComparator;
    this.roadmapSegmentEcoComparatorBackground = roadmapSegmentEcoComparatorBackground;
    this.roadmapSegmentEcoComparatorEnergy = roadmapSegmentEcoComparatorEnergy;
    this.roadmapSegmentEcoComparatorSeparator = roadmapSegmentEcoComparatorSeparator;
    this.roadmapSegmentEcoComparatorTransport = roadmapSegmentEcoComparatorTransport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentEcoComparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentEcoComparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roadmap_segment_eco_comparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentEcoComparatorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast does not go through the missing-id path: a root that is not a ConstraintLayout
      // throws ClassCastException at once, before any child is searched.
      ConstraintLayout roadmapSegmentEcoComparator = (ConstraintLayout) rootView;

      // Lookups run in the order listed, so if both energy and transport were absent, only energy,
      // the earlier one, would be named in the exception.
      id = R.id.roadmap_segment_eco_comparator_background;
      View roadmapSegmentEcoComparatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentEcoComparatorBackground == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_eco_comparator_energy;
      TextView roadmapSegmentEcoComparatorEnergy = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentEcoComparatorEnergy == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_eco_comparator_separator;
      DividerView roadmapSegmentEcoComparatorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentEcoComparatorSeparator == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_eco_comparator_transport;
      TextView roadmapSegmentEcoComparatorTransport = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentEcoComparatorTransport == null) {
        break missingId;
      }

      // This is reached only when all four children were found; the root fills both the rootView
      // and the roadmapSegmentEcoComparator slots.
      return new RoadmapSegmentEcoComparatorBinding((ConstraintLayout) rootView,
          roadmapSegmentEcoComparator, roadmapSegmentEcoComparatorBackground,
          roadmapSegmentEcoComparatorEnergy, roadmapSegmentEcoComparatorSeparator,
          roadmapSegmentEcoComparatorTransport);
    }
    // id keeps the value from the lookup that broke out, so getResourceName turns it into the name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
