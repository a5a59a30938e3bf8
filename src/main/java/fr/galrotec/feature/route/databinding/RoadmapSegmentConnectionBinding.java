/*
 * Holds typed references to the views of the roadmap_segment_connection layout, so callers can
 * reach its texts, icons, lines, spaces, guidelines and barrier without looking them up by id.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind finds every required child by id.
 * It stops at the first one that is absent and throws with that id's resource name; otherwise it
 * hands all views to the private constructor. The resulting object never changes: every field is
 * final and is set once there.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

/**
 * Each public field is one view of the layout; the public roadmapSegmentConnection field and
 * getRoot return the same root object.
 */
public final class RoadmapSegmentConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier is a layout helper rather than a visible view, yet bind requires it like any other
   * child, so the layout must still declare it.
   */
  @NonNull
  public final Barrier barrierDistanceVls;

  /**
   * This is the root itself, cast in bind rather than looked up by id, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentConnection;

  @NonNull
  public final TextView roadmapSegmentConnectionAvailableStands;

  @NonNull
  public final Space roadmapSegmentConnectionBottomSpace;

  @NonNull
  public final TextView roadmapSegmentConnectionDistance;

  @NonNull
  public final ImageView roadmapSegmentConnectionIconEndCap;

  @NonNull
  public final ImageView roadmapSegmentConnectionIconMiddle;

  @NonNull
  public final ImageView roadmapSegmentConnectionIconStartCap;

  @NonNull
  public final ImageView roadmapSegmentConnectionLineBottom;

  @NonNull
  public final ImageView roadmapSegmentConnectionLineTop;

  @NonNull
  public final TextView roadmapSegmentConnectionStartName;

  @NonNull
  public final TextView roadmapSegmentConnectionTime;

  @NonNull
  public final Space roadmapSegmentConnectionTopSpace;

  /**
   * The four guidelines are invisible layout helpers, but each one is a required lookup in bind,
   * just like the texts and icons.
   */
  @NonNull
  public final Guideline roadmapSegmentGuideConnection;

  @NonNull
  public final Guideline roadmapSegmentGuideLine;

  @NonNull
  public final Guideline roadmapSegmentGuideTextEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideTextStart;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private RoadmapSegmentConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDistanceVls, @NonNull ConstraintLayout roadmapSegmentConnection,
      @NonNull TextView roadmapSegmentConnectionAvailableStands,
      @NonNull Space roadmapSegmentConnectionBottomSpace,
      @NonNull TextView roadmapSegmentConnectionDistance,
      @NonNull ImageView roadmapSegmentConnectionIconEndCap,
      @NonNull ImageView roadmapSegmentConnectionIconMiddle,
      @NonNull ImageView roadmapSegmentConnectionIconStartCap,
      @NonNull ImageView roadmapSegmentConnectionLineBottom,
      @NonNull ImageView roadmapSegmentConnectionLineTop,
      @NonNull TextView roadmapSegmentConnectionStartName,
      @NonNull TextView roadmapSegmentConnectionTime,
      @NonNull Space roadmapSegmentConnectionTopSpace, @NonNull Guideline roadmapSegmentGuideConnection,
      @NonNull Guideline roadmapSegmentGuideLine, @NonNull Guideline roadmapSegmentGuideTextEnd,
      @NonNull Guideline roadmapSegmentGuideTextStart) {
    this.rootView = rootView;
    this.barrierDistanceVls = barrierDistanceVls;
    this.roadmapSegmentConnection = roadmapSegmentConnection;
    this.roadmapSegmentConnectionAvailableStands = roadmapSegmentConnectionAvailableStands;
    this.roadmapSegmentConnectionBottomSpace = roadmapSegmentConnectionBottomSpace;
    this.roadmapSegmentConnectionDistance = roadmapSegmentConnectionDistance;
    this.roadmapSegmentConnectionIconEndCap = roadmapSegmentConnectionIconEndCap;
    this.roadmapSegmentConnectionIconMiddle = roadmapSegmentConnectionIconMiddle;
    this.roadmapSegmentConnectionIconStartCap = roadmapSegmentConnectionIconStartCap;
    this.roadmapSegmentConnectionLineBottom = roadmapSegmentConnectionLineBottom;
    this.roadmapSegmentConnectionLineTop = roadmapSegmentConnectionLineTop;
    this.roadmapSegmentConnectionStartName = roadmapSegmentConnectionStartName;
    this.roadmapSegmentConnectionTime = roadmapSegmentConnectionTime;
    this.roadmapSegmentConnectionTopSpace = roadmapSegmentConnectionTopSpace;
    this.roadmapSegmentGuideConnection = roadmapSegmentGuideConnection;
    this.roadmapSegmentGuideLine = roadmapSegmentGuideLine;
    this.roadmapSegmentGuideTextEnd = roadmapSegmentGuideTextEnd;
    this.roadmapSegmentGuideTextStart = roadmapSegmentGuideTextStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout params from a container and
    // is left detached for the caller to attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent, while attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.roadmap_segment_connection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentConnectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every lookup assigns id before searching, so when a break leaves this block, id names
    // exactly the view that was missing; reaching the return means all were found.
    missingId: {
      // The barrier is checked before the root is cast, so a layout missing the barrier reports
      // that id rather than failing on the cast.
      id = R.id.barrier_distance_vls;
      Barrier barrierDistanceVls = ViewBindings.findChildViewById(rootView, id);
      if (barrierDistanceVls == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout roadmapSegmentConnection = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_connection_available_stands;
      TextView roadmapSegmentConnectionAvailableStands = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionAvailableStands == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_bottom_space;
      Space roadmapSegmentConnectionBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionBottomSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_distance;
      TextView roadmapSegmentConnectionDistance = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionDistance == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_icon_end_cap;
      ImageView roadmapSegmentConnectionIconEndCap = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionIconEndCap == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_icon_middle;
      ImageView roadmapSegmentConnectionIconMiddle = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionIconMiddle == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_icon_start_cap;
      ImageView roadmapSegmentConnectionIconStartCap = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionIconStartCap == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_line_bottom;
      ImageView roadmapSegmentConnectionLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionLineBottom == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_line_top;
      ImageView roadmapSegmentConnectionLineTop = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionLineTop == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_start_name;
      TextView roadmapSegmentConnectionStartName = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionStartName == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_time;
      TextView roadmapSegmentConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionTime == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_connection_top_space;
      Space roadmapSegmentConnectionTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentConnectionTopSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_connection;
      Guideline roadmapSegmentGuideConnection = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideConnection == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_line;
      Guideline roadmapSegmentGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLine == null) {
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

      // All sixteen child lookups succeeded by this point, and the root is passed twice, as
      // rootView and as roadmapSegmentConnection.
      return new RoadmapSegmentConnectionBinding((ConstraintLayout) rootView, barrierDistanceVls,
          roadmapSegmentConnection, roadmapSegmentConnectionAvailableStands,
          roadmapSegmentConnectionBottomSpace, roadmapSegmentConnectionDistance,
          roadmapSegmentConnectionIconEndCap, roadmapSegmentConnectionIconMiddle,
          roadmapSegmentConnectionIconStartCap, roadmapSegmentConnectionLineBottom,
          roadmapSegmentConnectionLineTop, roadmapSegmentConnectionStartName,
          roadmapSegmentConnectionTime, roadmapSegmentConnectionTopSpace,
          roadmapSegmentGuideConnection, roadmapSegmentGuideLine, roadmapSegmentGuideTextEnd,
          roadmapSegmentGuideTextStart);
    }
    // This is reached only through a break, and id still holds the failing lookup's id; for
    // example, after a missing roadmap_segment_connection_time it resolves to that entry's full
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so bind never
    // returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
