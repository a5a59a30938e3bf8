/*
 * Binds the roadmap_segment_stop_item layout. inflate builds the view tree, may add it to a
 * parent, and hands the root to bind. bind resolves four children by id in a fixed order and keeps
 * the root twice, as rootView and as roadmapSegmentTransport. The first child that cannot be found
 * ends bind with a NullPointerException naming its id, so the private constructor only receives
 * complete sets of views.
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

import fr.galrotec.feature.route.R;

public final class RoadmapSegmentStopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline roadmapSegmentGuideLine;

  @NonNull
  public final ImageView roadmapSegmentStopDot;

  @NonNull
  public final TextView roadmapSegmentStopName;

  /**
   * This is the same instance that getRoot returns; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentTransport;

  @NonNull
  public final ImageView roadmapSegmentTransportLine;

  private RoadmapSegmentStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline roadmapSegmentGuideLine, @NonNull ImageView roadmapSegmentStopDot,
      @NonNull TextView roadmapSegmentStopName,
      @NonNull ConstraintLayout roadmapSegmentTransport,
      @NonNull ImageView roadmapSegmentTransportLine) {
    this.rootView = rootView;
    this.roadmapSegmentGuideLine = roadmapSegmentGuideLine;
    this.roadmapSegmentStopDot = roadmapSegmentStopDot;
    this.roadmapSegmentStopName = roadmapSegmentStopName;
    this.roadmapSegmentTransport = roadmapSegmentTransport;
    this.roadmapSegmentTransportLine = roadmapSegmentTransportLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root even when parent is given; parent
    // then only supplies layout params.
    View root = inflater.inflate(R.layout.roadmap_segment_stop_item, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentStopItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported below.
    int id;
    // A break leaves id set to the lookup that failed; only a full pass reaches the return.
    missingId: {
      id = R.id.roadmap_segment_guide_line;
      Guideline roadmapSegmentGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLine == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_stop_dot;
      ImageView roadmapSegmentStopDot = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentStopDot == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_stop_name;
      TextView roadmapSegmentStopName = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentStopName == null) {
        break missingId;
      }

      // This sits between lookups but does not change id, so a later failing lookup still reports
      // its own id; it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout roadmapSegmentTransport = (ConstraintLayout) rootView;

      id = R.id.roadmap_segment_transport_line;
      ImageView roadmapSegmentTransportLine = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLine == null) {
        break missingId;
      }

      return new RoadmapSegmentStopItemBinding((ConstraintLayout) rootView,
          roadmapSegmentGuideLine, roadmapSegmentStopDot, roadmapSegmentStopName,
          roadmapSegmentTransport, roadmapSegmentTransportLine);
    }
    // If roadmap_segment_stop_dot is absent, the guide line check has already passed, id holds the
    // stop dot id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
