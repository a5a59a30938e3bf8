/*
 * Holds typed references to the views of the roadmap_segment_transport_perturbation layout: a
 * ConstraintLayout root, three Guidelines, a bottom Space, an ImageView and a LinearLayout
 * container. Both inflate methods inflate that layout and then hand the result to bind, which is
 * also the entry point for a view that already exists. bind finds every child by id and only then
 * calls the private constructor. A failed lookup ends in an exception instead of an instance, so
 * every field of a returned binding is set and final.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RoadmapSegmentTransportPerturbationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline roadmapSegmentGuideLinePerturbation;

  @NonNull
  public final Guideline roadmapSegmentGuideTextEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideTextStart;

  /**
   * Not a child: bind stores the root view here too, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentTransport;

  @NonNull
  public final Space roadmapSegmentTransportBottomSpace;

  @NonNull
  public final ImageView roadmapSegmentTransportLinePerturbation;

  @NonNull
  public final LinearLayout roadmapSegmentTransportPerturbations;

  /**
   * Called only from bind once all views are known; it copies the references with no checks of its
   * own.
   */
  private RoadmapSegmentTransportPerturbationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline roadmapSegmentGuideLinePerturbation,
      @NonNull Guideline roadmapSegmentGuideTextEnd,
      @NonNull Guideline roadmapSegmentGuideTextStart,
      @NonNull ConstraintLayout roadmapSegmentTransport,
      @NonNull Space roadmapSegmentTransportBottomSpace,
      @NonNull ImageView roadmapSegmentTransportLinePerturbation,
      @NonNull LinearLayout roadmapSegmentTransportPerturbations) {
    this.rootView = rootView;
    this.roadmapSegmentGuideLinePerturbation = roadmapSegmentGuideLinePerturbation;
    this.roadmapSegmentGuideTextEnd = roadmapSegmentGuideTextEnd;
    this.roadmapSegmentGuideTextStart = roadmapSegmentGuideTextStart;
    this.roadmapSegmentTransport = roadmapSegmentTransport;
    this.roadmapSegmentTransportBottomSpace = roadmapSegmentTransportBottomSpace;
    this.roadmapSegmentTransportLinePerturbation = roadmapSegmentTransportLinePerturbation;
    this.roadmapSegmentTransportPerturbations = roadmapSegmentTransportPerturbations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentTransportPerturbationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the new root carries no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentTransportPerturbationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params. attachToRoot stays
    // false so the returned view is the layout root that bind expects, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.roadmap_segment_transport_perturbation, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentTransportPerturbationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id holding the id that
    // failed; nothing after the failed lookup is checked.
    missingId: {
      id = R.id.roadmap_segment_guide_line_perturbation;
      // A rootView that is not a ViewGroup makes findChildViewById return null, so the method
      // fails here with this guideline's id. A view of the wrong class under this id throws
      // ClassCastException instead.
      Guideline roadmapSegmentGuideLinePerturbation = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLinePerturbation == null) {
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

      // rootView itself is used as the ConstraintLayout because the child search never returns the
      // root. The cast runs before the space, image and container lookups, so a root of another
      // class throws ClassCastException before any of them is checked.
      ConstraintLayout roadmapSegmentTransport = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_transport_bottom_space;
      Space roadmapSegmentTransportBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportBottomSpace == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_line_perturbation;
      ImageView roadmapSegmentTransportLinePerturbation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLinePerturbation == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_perturbations;
      LinearLayout roadmapSegmentTransportPerturbations = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportPerturbations == null) {
        break missingId;
      }

      return new RoadmapSegmentTransportPerturbationBinding((ConstraintLayout) rootView,
          roadmapSegmentGuideLinePerturbation, roadmapSegmentGuideTextEnd,
          roadmapSegmentGuideTextStart, roadmapSegmentTransport, roadmapSegmentTransportBottomSpace,
          roadmapSegmentTransportLinePerturbation, roadmapSegmentTransportPerturbations);
    }
    // id still holds the id that failed, and getResourceName gives its full package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
