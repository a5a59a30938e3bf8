/*
 * Wraps the views of the roadmap_segment_transport_next_stop layout in one object with a final
 * field for the ConstraintLayout root and for each of its six looked-up children: three
 * Guidelines, an ImageView, a title TextView and a NextStopTableView. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind. Both paths end
 * in bind, which finds each child by resource id and only then calls the private constructor.
 * Because bind throws as soon as a child is absent, a returned instance never holds a null field,
 * and its fields do not change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.ui.NextStopTableView;
import fr.galrotec.feature.route.R;

public final class RoadmapSegmentTransportNextStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline roadmapSegmentGuideEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideLineNextStop;

  @NonNull
  public final Guideline roadmapSegmentGuideStart;

  @NonNull
  public final ImageView roadmapSegmentTransportLineNextStop;

  @NonNull
  public final TextView roadmapSegmentTransportNextDeparturesTitle;

  /**
   * The root itself, not a child: bind casts rootView and stores it here, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentTransportNextStop;

  @NonNull
  public final NextStopTableView roadmapSegmentTransportNextStops;

  /**
   * Only bind calls this, after every lookup has succeeded; the references are stored exactly as
   * given.
   */
  private RoadmapSegmentTransportNextStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline roadmapSegmentGuideEnd,
      @NonNull Guideline roadmapSegmentGuideLineNextStop,
      @NonNull Guideline roadmapSegmentGuideStart,
      @NonNull ImageView roadmapSegmentTransportLineNextStop,
      @NonNull TextView roadmapSegmentTransportNextDeparturesTitle,
      @NonNull ConstraintLayout roadmapSegmentTransportNextStop,
      @NonNull NextStopTableView roadmapSegmentTransportNextStops) {
    this.rootView = rootView;
    this.roadmapSegmentGuideEnd = roadmapSegmentGuideEnd;
    this.roadmapSegmentGuideLineNextStop = roadmapSegmentGuideLineNextStop;
    this.roadmapSegmentGuideStart = roadmapSegmentGuideStart;
    this.roadmapSegmentTransportLineNextStop = roadmapSegmentTransportLineNextStop;
    this.roadmapSegmentTransportNextDeparturesTitle = roadmapSegmentTransportNextDeparturesTitle;
    this.roadmapSegmentTransportNextStop = roadmapSegmentTransportNextStop;
    this.roadmapSegmentTransportNextStops = roadmapSegmentTransportNextStops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentTransportNextStopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentTransportNextStopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to it without adding the view. This keeps the returned view as the layout root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.roadmap_segment_transport_next_stop, parent, false);
    // A true attachToParent needs a non-null parent, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentTransportNextStopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found. Later lookups are skipped.
    missingId: {
      id = R.id.roadmap_segment_guide_end;
      // If rootView is not a ViewGroup, findChildViewById returns null and the method fails here
      // with this id. A view of another class under the id throws ClassCastException at the cast.
      Guideline roadmapSegmentGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideEnd == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_line_next_stop;
      Guideline roadmapSegmentGuideLineNextStop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLineNextStop == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_start;
      Guideline roadmapSegmentGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideStart == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_line_next_stop;
      ImageView roadmapSegmentTransportLineNextStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLineNextStop == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_next_departures_title;
      TextView roadmapSegmentTransportNextDeparturesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportNextDeparturesTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search only covers
      // descendants. It is cast before the table lookup, so a root of another class throws
      // ClassCastException before that lookup runs.
      ConstraintLayout roadmapSegmentTransportNextStop = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_transport_next_stops;
      NextStopTableView roadmapSegmentTransportNextStops = (NextStopTableView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportNextStops == null) {
        break missingId;
      }

      return new RoadmapSegmentTransportNextStopBinding((ConstraintLayout) rootView,
          roadmapSegmentGuideEnd, roadmapSegmentGuideLineNextStop, roadmapSegmentGuideStart,
          roadmapSegmentTransportLineNextStop, roadmapSegmentTransportNextDeparturesTitle,
          roadmapSegmentTransportNextStop, roadmapSegmentTransportNextStops);
    }
    // Reached only through break. getResourceName turns the int id into its package:type/name
    // form, for example a name ending in id/roadmap_segment_transport_next_stops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
