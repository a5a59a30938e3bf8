/*
 * Binds the roadmap_segment_stops layout, which holds a RecyclerView alongside guidelines, an
 * arrow, line images and a distance text. inflate builds the view tree, may attach it to a parent,
 * and passes the root to bind. bind resolves seven children by id in a fixed order and reuses the
 * root as roadmapSegmentTransport. It then either returns a binding with every field set or throws
 * a NullPointerException naming the first id it could not find. This class only finds the views
 * and sets none of their content.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RoadmapSegmentStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline roadmapSegmentGuideLine;

  @NonNull
  public final Guideline roadmapSegmentGuideTextStart;

  @NonNull
  public final ImageView roadmapSegmentStopsArrow;

  /**
   * This is the root itself, cast in bind rather than looked up, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentTransport;

  @NonNull
  public final TextView roadmapSegmentTransportDistance;

  @NonNull
  public final ImageView roadmapSegmentTransportLine;

  @NonNull
  public final ImageView roadmapSegmentTransportLineEnd;

  /**
   * Found but not configured here: this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView roadmapSegmentTransportStops;

  private RoadmapSegmentStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline roadmapSegmentGuideLine,
      @NonNull Guideline roadmapSegmentGuideTextStart,
      @NonNull ImageView roadmapSegmentStopsArrow,
      @NonNull ConstraintLayout roadmapSegmentTransport,
      @NonNull TextView roadmapSegmentTransportDistance,
      @NonNull ImageView roadmapSegmentTransportLine,
      @NonNull ImageView roadmapSegmentTransportLineEnd,
      @NonNull RecyclerView roadmapSegmentTransportStops) {
    this.rootView = rootView;
    this.roadmapSegmentGuideLine = roadmapSegmentGuideLine;
    this.roadmapSegmentGuideTextStart = roadmapSegmentGuideTextStart;
    this.roadmapSegmentStopsArrow = roadmapSegmentStopsArrow;
    this.roadmapSegmentTransport = roadmapSegmentTransport;
    this.roadmapSegmentTransportDistance = roadmapSegmentTransportDistance;
    this.roadmapSegmentTransportLine = roadmapSegmentTransportLine;
    this.roadmapSegmentTransportLineEnd = roadmapSegmentTransportLineEnd;
    this.roadmapSegmentTransportStops = roadmapSegmentTransportStops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a given parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.roadmap_segment_stops, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentStopsBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported below.
    int id;
    // A failed lookup breaks out with id naming the view that was missing; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.roadmap_segment_guide_line;
      Guideline roadmapSegmentGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLine == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_text_start;
      Guideline roadmapSegmentGuideTextStart = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideTextStart == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_stops_arrow;
      ImageView roadmapSegmentStopsArrow = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentStopsArrow == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout roadmapSegmentTransport = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_transport_distance;
      TextView roadmapSegmentTransportDistance = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportDistance == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_line;
      ImageView roadmapSegmentTransportLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLine == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_line_end;
      ImageView roadmapSegmentTransportLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLineEnd == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_stops;
      // Checked last, so this id is reported only when all six earlier lookups succeeded.
      RecyclerView roadmapSegmentTransportStops = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportStops == null) {
        break missingId;
      }

      return new RoadmapSegmentStopsBinding((ConstraintLayout) rootView, roadmapSegmentGuideLine,
          roadmapSegmentGuideTextStart, roadmapSegmentStopsArrow, roadmapSegmentTransport,
          roadmapSegmentTransportDistance, roadmapSegmentTransportLine,
          roadmapSegmentTransportLineEnd, roadmapSegmentTransportStops);
    }
    // Resolves the failing id to its resource name for the message; a layout without the arrow
    // image reports the roadmap_segment_stops_arrow name, because the two guideline lookups before
    // it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
