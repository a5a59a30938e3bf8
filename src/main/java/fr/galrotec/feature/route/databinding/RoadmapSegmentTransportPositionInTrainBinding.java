/*
 * Binds the roadmap_segment_transport_position_in_train layout to fields for its ConstraintLayout
 * root, a PositionCarsView, where-label and where-value TextViews, three Guidelines, an ImageView
 * and a top Space. inflate builds the view tree and forwards it to bind, which can also be called
 * on its own with an already inflated view. bind resolves the child ids in a fixed order and
 * constructs the binding only when all of them are found. A missing view raises an exception
 * naming the first absent id, so callers can read every public field without null checks.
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
import fr.galrotec.feature.route.roadmap.ui.PositionCarsView;

public final class RoadmapSegmentTransportPositionInTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PositionCarsView positionCarsView;

  @NonNull
  public final TextView positionInTrainWhereLabel;

  @NonNull
  public final TextView positionInTrainWhereValue;

  @NonNull
  public final Guideline roadmapSegmentGuideEnd;

  @NonNull
  public final Guideline roadmapSegmentGuideLinePositionInTrain;

  @NonNull
  public final Guideline roadmapSegmentGuideStart;

  @NonNull
  public final ImageView roadmapSegmentTransportLinePositionInTrain;

  /**
   * Holds rootView itself after a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout roadmapSegmentTransportPositionInTrain;

  @NonNull
  public final Space trainTop;

  /**
   * Two TextViews and three Guidelines share types, so swapped arguments would still compile. The
   * argument order in bind's call must match this parameter list.
   */
  private RoadmapSegmentTransportPositionInTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull PositionCarsView positionCarsView, @NonNull TextView positionInTrainWhereLabel,
      @NonNull TextView positionInTrainWhereValue, @NonNull Guideline roadmapSegmentGuideEnd,
      @NonNull Guideline roadmapSegmentGuideLinePositionInTrain,
      @NonNull Guideline roadmapSegmentGuideStart,
      @NonNull ImageView roadmapSegmentTransportLinePositionInTrain,
      @NonNull ConstraintLayout roadmapSegmentTransportPositionInTrain,
      @NonNull Space trainTop) {
    this.rootView = rootView;
    this.positionCarsView = positionCarsView;
    this.positionInTrainWhereLabel = positionInTrainWhereLabel;
    this.positionInTrainWhereValue = positionInTrainWhereValue;
    this.roadmapSegmentGuideEnd = roadmapSegmentGuideEnd;
    this.roadmapSegmentGuideLinePositionInTrain = roadmapSegmentGuideLinePositionInTrain;
    this.roadmapSegmentGuideStart = roadmapSegmentGuideStart;
    this.roadmapSegmentTransportLinePositionInTrain = roadmapSegmentTransportLinePositionInTrain;
    this.roadmapSegmentTransportPositionInTrain = roadmapSegmentTransportPositionInTrain;
    this.trainTop = trainTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentTransportPositionInTrainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentTransportPositionInTrainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root,
    // with layout params built from the parent, instead of returning the parent.
    View root = inflater.inflate(R.layout.roadmap_segment_transport_position_in_train, parent, false);
    // Callers must supply a non-null parent with attachToParent true, because addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentTransportPositionInTrainBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so on break it names exactly the view that
    // was missing.
    missingId: {
      id = R.id.position_cars_view;
      // findChildViewById only looks below rootView and returns null when rootView is not a
      // ViewGroup. A view of another class under this id throws ClassCastException at the cast.
      PositionCarsView positionCarsView = (PositionCarsView) ViewBindings.findChildViewById(rootView, id);
      if (positionCarsView == null) {
        break missingId;
      }

      id = R.id.position_in_train_where_label;
      TextView positionInTrainWhereLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainWhereLabel == null) {
        break missingId;
      }

      id = R.id.position_in_train_where_value;
      TextView positionInTrainWhereValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainWhereValue == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_end;
      Guideline roadmapSegmentGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideEnd == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_line_position_in_train;
      Guideline roadmapSegmentGuideLinePositionInTrain = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideLinePositionInTrain == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_guide_start;
      Guideline roadmapSegmentGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentGuideStart == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_transport_line_position_in_train;
      ImageView roadmapSegmentTransportLinePositionInTrain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentTransportLinePositionInTrain == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, since the child search excludes rootView. A
      // root that is not a ConstraintLayout throws ClassCastException before the train_top lookup
      // runs.
      ConstraintLayout roadmapSegmentTransportPositionInTrain = (ConstraintLayout) rootView;

      id = R.id.train_top;
      // Checked last, only after the root has passed the ConstraintLayout cast.
      Space trainTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (trainTop == null) {
        break missingId;
      }

      return new RoadmapSegmentTransportPositionInTrainBinding((ConstraintLayout) rootView,
          positionCarsView, positionInTrainWhereLabel, positionInTrainWhereValue,
          roadmapSegmentGuideEnd, roadmapSegmentGuideLinePositionInTrain, roadmapSegmentGuideStart,
          roadmapSegmentTransportLinePositionInTrain, roadmapSegmentTransportPositionInTrain,
          trainTop);
    }
    // Only reached by break. getResourceName expands the id to package:type/name, for example a
    // name ending in id/train_top when that Space is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
