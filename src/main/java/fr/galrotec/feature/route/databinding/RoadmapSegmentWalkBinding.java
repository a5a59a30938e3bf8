/*
 * Collects the views of the roadmap_segment_walk layout behind one object: the ConstraintLayout
 * root and thirteen children, a Barrier, three Guidelines, an AccessView, four TextViews, two
 * ImageViews and two Spaces. The inflate overloads create the layout and pass it to bind, and bind
 * alone serves views that are already inflated. bind searches for each child id in turn and stops
 * at the first one it cannot find, throwing with that id's name. Otherwise it builds the binding
 * through the private constructor, so every field of a returned instance is non-null and never
 * reassigned.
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
import fr.galrotec.feature.route.roadmap.ui.AccessView;

public final class RoadmapSegmentWalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like any other child, because a Barrier is a view with its own id in the
   * hierarchy.
   */
  @NonNull
  public final Barrier barrierDistanceVls;

  @NonNull
  public final Guideline roadmapSegmentGuideLine;

  @NonNull
  public final Guideline roadmapSegmentGuideTextEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideTextStart;

  /**
   * The root view stored a second time under this name; bind passes the same object for this field
   * and for rootView.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentWalk;

  @NonNull
  public final AccessView roadmapSegmentWalkAccess;

  @NonNull
  public final TextView roadmapSegmentWalkAvailableStands;

  @NonNull
  public final Space roadmapSegmentWalkBottomSpace;

  @NonNull
  public final TextView roadmapSegmentWalkDistance;

  @NonNull
  public final ImageView roadmapSegmentWalkIcon;

  @NonNull
  public final ImageView roadmapSegmentWalkLine;

  @NonNull
  public final TextView roadmapSegmentWalkStartName;

  @NonNull
  public final TextView roadmapSegmentWalkTime;

  @NonNull
  public final Space roadmapSegmentWalkTopSpace;

  /**
   * Takes the root plus thirteen children in the order bind passes them. The four TextViews, three
   * Guidelines, two ImageViews and two Spaces share types, so swapped arguments would compile
   * silently. This list and the call in bind must stay in step.
   */
  private RoadmapSegmentWalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDistanceVls, @NonNull Guideline roadmapSegmentGuideLine,
      @NonNull Guideline roadmapSegmentGuideTextEnd,
      @NonNull Guideline roadmapSegmentGuideTextStart,
      @NonNull ConstraintLayout roadmapSegmentWalk, @NonNull AccessView roadmapSegmentWalkAccess,
      @NonNull TextView roadmapSegmentWalkAvailableStands, @NonNull Space roadmapSegmentWalkBottomSpace,
      @NonNull TextView roadmapSegmentWalkDistance, @NonNull ImageView roadmapSegmentWalkIcon,
      @NonNull ImageView roadmapSegmentWalkLine, @NonNull TextView roadmapSegmentWalkStartName,
      @NonNull TextView roadmapSegmentWalkTime, @NonNull Space roadmapSegmentWalkTopSpace) {
    this.rootView = rootView;
    this.barrierDistanceVls = barrierDistanceVls;
    this.roadmapSegmentGuideLine = roadmapSegmentGuideLine;
    this.roadmapSegmentGuideTextEnd = roadmapSegmentGuideTextEnd;
    this.roadmapSegmentGuideTextStart = roadmapSegmentGuideTextStart;
    this.roadmapSegmentWalk = roadmapSegmentWalk;
    this.roadmapSegmentWalkAccess = roadmapSegmentWalkAccess;
    this.roadmapSegmentWalkAvailableStands = roadmapSegmentWalkAvailableStands;
    this.roadmapSegmentWalkBottomSpace = roadmapSegmentWalkBottomSpace;
    this.roadmapSegmentWalkDistance = roadmapSegmentWalkDistance;
    this.roadmapSegmentWalkIcon = roadmapSegmentWalkIcon;
    this.roadmapSegmentWalkLine = roadmapSegmentWalkLine;
    this.roadmapSegmentWalkStartName = roadmapSegmentWalkStartName;
    this.roadmapSegmentWalkTime = roadmapSegmentWalkTime;
    this.roadmapSegmentWalkTopSpace = roadmapSegmentWalkTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentWalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so no parent-derived layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater create matching layout params
    // while still returning the layout root itself, which bind casts to ConstraintLayout. With
    // attachToRoot true it would return the parent instead.
    View root = inflater.inflate(R.layout.roadmap_segment_walk, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentWalkBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so breaking out of this labeled block leaves it naming
    // the first missing child. Children after that one are not examined.
    missingId: {
      id = R.id.barrier_distance_vls;
      // When rootView is not a ViewGroup, findChildViewById returns null and the method reports
      // this first id as missing. A view of the wrong class under the id throws ClassCastException
      // here instead.
      Barrier barrierDistanceVls = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierDistanceVls == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_line;
      Guideline roadmapSegmentGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLine == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_text_end;
      Guideline roadmapSegmentGuideTextEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideTextEnd == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_text_start;
      Guideline roadmapSegmentGuideTextStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideTextStart == null) {
        break missingId;
      }

      // The root is not searched for, since the child search covers only descendants. Casting it
      // at this point means a root of another class throws ClassCastException before the access
      // view and the remaining children are checked.
      ConstraintLayout roadmapSegmentWalk = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_walk_access;
      // AccessView is a custom view class; bind only locates and casts it.
      AccessView roadmapSegmentWalkAccess = (AccessView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkAccess == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_available_stands;
      TextView roadmapSegmentWalkAvailableStands = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkAvailableStands == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_bottom_space;
      Space roadmapSegmentWalkBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkBottomSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_distance;
      TextView roadmapSegmentWalkDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkDistance == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_icon;
      ImageView roadmapSegmentWalkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkIcon == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_line;
      ImageView roadmapSegmentWalkLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkLine == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_start_name;
      TextView roadmapSegmentWalkStartName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkStartName == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_time;
      TextView roadmapSegmentWalkTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkTime == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_walk_top_space;
      Space roadmapSegmentWalkTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentWalkTopSpace == null) {
        break missingId;
      }

      // rootView appears twice in effect: cast as the first argument and again as
      // roadmapSegmentWalk, so both refer to one ConstraintLayout.
      return new RoadmapSegmentWalkBinding((ConstraintLayout) rootView, barrierDistanceVls,
          roadmapSegmentGuideLine, roadmapSegmentGuideTextEnd, roadmapSegmentGuideTextStart,
          roadmapSegmentWalk, roadmapSegmentWalkAccess, roadmapSegmentWalkAvailableStands,
          roadmapSegmentWalkBottomSpace, roadmapSegmentWalkDistance, roadmapSegmentWalkIcon,
          roadmapSegmentWalkLine, roadmapSegmentWalkStartName, roadmapSegmentWalkTime,
          roadmapSegmentWalkTopSpace);
    }
    // Reached only by break with id still set to the failed lookup. getResourceName renders it as
    // package:type/name, for example a name ending in id/roadmap_segment_walk_time, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
