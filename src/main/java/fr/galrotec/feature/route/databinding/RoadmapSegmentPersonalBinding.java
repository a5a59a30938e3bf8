/*
 * Binds the roadmap_segment_personal layout. inflate builds the view tree from the layout
 * resource, may add it to a parent, then hands the root to bind. bind looks up each required child
 * by id and stores it in a final field, and callers then reach the views through those public
 * fields and getRoot. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so a binding is only built with every field set. The root
 * must be a ConstraintLayout, because bind casts it both as the root and as roadmapPersonal.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RoadmapSegmentPersonalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the same object here and as roadmapPersonal.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout root itself rather than a child found by id, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout roadmapPersonal;

  @NonNull
  public final Space roadmapPersonalBottomSpace;

  @NonNull
  public final TextView roadmapPersonalDistance;

  @NonNull
  public final Guideline roadmapPersonalGuideLine;

  @NonNull
  public final ImageView roadmapPersonalIcon;

  @NonNull
  public final ImageView roadmapPersonalLine;

  @NonNull
  public final TextView roadmapPersonalStartName;

  @NonNull
  public final TextView roadmapPersonalTime;

  @NonNull
  public final Space roadmapPersonalTopSpace;

  @NonNull
  public final Guideline roadmapSegmentGuideTextEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideTextStart;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded; it only
   * stores its arguments.
   */
  private RoadmapSegmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roadmapPersonal, @NonNull Space roadmapPersonalBottomSpace,
      @NonNull TextView roadmapPersonalDistance, @NonNull Guideline roadmapPersonalGuideLine,
      @NonNull ImageView roadmapPersonalIcon, @NonNull ImageView roadmapPersonalLine,
      @NonNull TextView roadmapPersonalStartName, @NonNull TextView roadmapPersonalTime,
      @NonNull Space roadmapPersonalTopSpace, @NonNull Guideline roadmapSegmentGuideTextEnd,
      @NonNull Guideline roadmapSegmentGuideTextStart) {
    this.rootView = rootView;
    this.roadmapPersonal = roadmapPersonal;
    this.roadmapPersonalBottomSpace = roadmapPersonalBottomSpace;
    this.roadmapPersonalDistance = roadmapPersonalDistance;
    this.roadmapPersonalGuideLine = roadmapPersonalGuideLine;
    this.roadmapPersonalIcon = roadmapPersonalIcon;
    this.roadmapPersonalLine = roadmapPersonalLine;
    this.roadmapPersonalStartName = roadmapPersonalStartName;
    this.roadmapPersonalTime = roadmapPersonalTime;
    this.roadmapPersonalTopSpace = roadmapPersonalTopSpace;
    this.roadmapSegmentGuideTextEnd = roadmapSegmentGuideTextEnd;
    this.roadmapSegmentGuideTextStart = roadmapSegmentGuideTextStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build the root's layout
    // params from parent while still returning the layout root rather than the parent, so bind
    // always receives the root itself.
    View root = inflater.inflate(R.layout.roadmap_segment_personal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentPersonalBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which skips the return and falls through to the throw.
    missingId: {
      // No lookup happens here: the root is cast directly, which throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout roadmapPersonal = (ConstraintLayout) rootView;

      id = R.id.roadmap_personal_bottom_space;
      // Yields null when no view under rootView has this id, and that null leads to the break
      // below.
      Space roadmapPersonalBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalBottomSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_distance;
      TextView roadmapPersonalDistance = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalDistance == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_guide_line;
      Guideline roadmapPersonalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalGuideLine == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_icon;
      ImageView roadmapPersonalIcon = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalIcon == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_line;
      ImageView roadmapPersonalLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalLine == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_start_name;
      TextView roadmapPersonalStartName = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalStartName == null) {
        break missingId;
      }

      // The checks run in a fixed order, so if both roadmap_personal_time and
      // roadmap_personal_top_space are absent, only the time id is reported.
      id = R.id.roadmap_personal_time;
      TextView roadmapPersonalTime = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalTime == null) {
        break missingId;
      }

      id = R.id.roadmap_personal_top_space;
      Space roadmapPersonalTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPersonalTopSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_text_end;
      Guideline roadmapSegmentGuideTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideTextEnd == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_text_start;
      Guideline roadmapSegmentGuideTextStart = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideTextStart == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field of the binding is non-null.
      return new RoadmapSegmentPersonalBinding((ConstraintLayout) rootView, roadmapPersonal,
          roadmapPersonalBottomSpace, roadmapPersonalDistance, roadmapPersonalGuideLine,
          roadmapPersonalIcon, roadmapPersonalLine, roadmapPersonalStartName, roadmapPersonalTime,
          roadmapPersonalTopSpace, roadmapSegmentGuideTextEnd, roadmapSegmentGuideTextStart);
    }
    // Turns the failing numeric id into its resource name, so the message names the view as it
    // appears in the layout, for example an entry ending in id/roadmap_personal_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
