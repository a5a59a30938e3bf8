/*
 * Binds the roadmap_segment_itinerary_cost layout, giving typed access to its label, value and
 * info texts, its separator and its LoadableButton. Both inflate overloads lead into bind. bind
 * must find all five children by id before the private constructor is called, and the first absent
 * id ends the search and is reported through an exception. Callers reach the root through getRoot
 * or the matching public field, which hold the same ConstraintLayout.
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
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class RoadmapSegmentItineraryCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roadmapSegmentItineraryCost;

  /**
   * The lookup result is assigned to a LoadableButton, so a view of another class under this id
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LoadableButton roadmapSegmentItineraryCostButton;

  @NonNull
  public final TextView roadmapSegmentItineraryCostInfo;

  @NonNull
  public final TextView roadmapSegmentItineraryCostLabel;

  /**
   * It is declared as View rather than a widget type, so bind checks only that it is present.
   */
  @NonNull
  public final View roadmapSegmentItineraryCostSeparator;

  @NonNull
  public final TextView roadmapSegmentItineraryCostValue;

  private RoadmapSegmentItineraryCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roadmapSegmentItineraryCost,
      @NonNull LoadableButton roadmapSegmentItineraryCostButton,
      @NonNull TextView roadmapSegmentItineraryCostInfo,
      @NonNull TextView roadmapSegmentItineraryCostLabel,
      @NonNull View roadmapSegmentItineraryCostSeparator,
      @NonNull TextView roadmapSegmentItineraryCostValue) {
    this.rootView = rootView;
    this.roadmapSegmentItineraryCost = roadmapSegmentItineraryCost;
    this.roadmapSegmentItineraryCostButton = roadmapSegmentItineraryCostButton;
    this.roadmapSegmentItineraryCostInfo = roadmapSegmentItineraryCostInfo;
    this.roadmapSegmentItineraryCostLabel = roadmapSegmentItineraryCostLabel;
    this.roadmapSegmentItineraryCostSeparator = roadmapSegmentItineraryCostSeparator;
    this.roadmapSegmentItineraryCostValue = roadmapSegmentItineraryCostValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentItineraryCostBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent: the root is inflated detached and without layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentItineraryCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.roadmap_segment_itinerary_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentItineraryCostBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is not searched for by id; it is cast directly, and a root of another type throws
      // ClassCastException before any lookup.
      ConstraintLayout roadmapSegmentItineraryCost = (ConstraintLayout) rootView;

      // id is assigned before each search so that the failure path below knows which view was
      // absent.
      id = R.id.roadmap_segment_itinerary_cost_button;
      LoadableButton roadmapSegmentItineraryCostButton = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentItineraryCostButton == null) {
        break missingId;
      }

      // For example, a layout without the info text breaks here with id set to
      // roadmap_segment_itinerary_cost_info, and that is the name the exception reports.
      id = R.id.roadmap_segment_itinerary_cost_info;
      TextView roadmapSegmentItineraryCostInfo = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentItineraryCostInfo == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_itinerary_cost_label;
      TextView roadmapSegmentItineraryCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentItineraryCostLabel == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_itinerary_cost_separator;
      View roadmapSegmentItineraryCostSeparator = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentItineraryCostSeparator == null) {
        break missingId;
      }

      id = R.id.roadmap_segment_itinerary_cost_value;
      TextView roadmapSegmentItineraryCostValue = ViewBindings.findChildViewById(rootView, id);
      if (roadmapSegmentItineraryCostValue == null) {
        break missingId;
      }

      // Every child was found at this point; the constructor receives the root twice, as rootView
      // and as roadmapSegmentItineraryCost.
      return new RoadmapSegmentItineraryCostBinding((ConstraintLayout) rootView,
          roadmapSegmentItineraryCost, roadmapSegmentItineraryCostButton,
          roadmapSegmentItineraryCostInfo, roadmapSegmentItineraryCostLabel,
          roadmapSegmentItineraryCostSeparator, roadmapSegmentItineraryCostValue);
    }
    // This is reached only through a break; getResourceName turns the last assigned id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
