/*
 * Binds the roadmap_summary layout, whose root must be a ConstraintLayout, kept both as rootView
 * and as roadmapSummary. Five children, one Barrier and four TextViews, are found by ID. Every
 * inflation path ends in bind, which checks the IDs in a fixed order and throws at the first one
 * absent, so a returned binding holds every view non-null.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RoadmapSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roadmapSummary;

  @NonNull
  public final Barrier roadmapSummaryBarrier;

  @NonNull
  public final TextView roadmapSummaryDetails;

  @NonNull
  public final TextView roadmapSummaryDuration;

  @NonNull
  public final TextView roadmapSummaryItems;

  @NonNull
  public final TextView roadmapSummaryItemsBaseline;

  private RoadmapSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roadmapSummary, @NonNull Barrier roadmapSummaryBarrier,
      @NonNull TextView roadmapSummaryDetails, @NonNull TextView roadmapSummaryDuration,
      @NonNull TextView roadmapSummaryItems, @NonNull TextView roadmapSummaryItemsBaseline) {
    this.rootView = rootView;
    this.roadmapSummary = roadmapSummary;
    this.roadmapSummaryBarrier = roadmapSummaryBarrier;
    this.roadmapSummaryDetails = roadmapSummaryDetails;
    this.roadmapSummaryDuration = roadmapSummaryDuration;
    this.roadmapSummaryItems = roadmapSummaryItems;
    this.roadmapSummaryItemsBaseline = roadmapSummaryItemsBaseline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the caller
    // sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout params against it without
    // attaching. The manual addView attaches only on request, and attachToParent true with a null
    // parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.roadmap_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id holding its ID.
    int id;
    missingId: {
      // The root serves as both rootView and roadmapSummary. A root of any other class throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout roadmapSummary = (ConstraintLayout) rootView;

      id = R.id.roadmap_summary_barrier;
      // The result is cast to the assignment's type, so a view that has this ID but is not a
      // Barrier throws ClassCastException instead of the missing-view exception.
      Barrier roadmapSummaryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSummaryBarrier == null) {
        break missingId;
      }

      // Example: if the details TextView is absent, id stays at R.id.roadmap_summary_details, the
      // last three IDs are never searched, and the exception names that resource.
      id = R.id.roadmap_summary_details;
      TextView roadmapSummaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSummaryDetails == null) {
        break missingId;
      }

      id = R.id.roadmap_summary_duration;
      TextView roadmapSummaryDuration = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSummaryDuration == null) {
        break missingId;
      }

      id = R.id.roadmap_summary_items;
      TextView roadmapSummaryItems = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSummaryItems == null) {
        break missingId;
      }

      id = R.id.roadmap_summary_items_baseline;
      TextView roadmapSummaryItemsBaseline = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSummaryItemsBaseline == null) {
        break missingId;
      }

      return new RoadmapSummaryBinding((ConstraintLayout) rootView, roadmapSummary,
          roadmapSummaryBarrier, roadmapSummaryDetails, roadmapSummaryDuration, roadmapSummaryItems,
          roadmapSummaryItemsBaseline);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the view. An ID the resources cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
