/*
 * Binds the route_summary layout, whose ConstraintLayout root also serves as routeSummary. inflate
 * creates the views and may add them to a parent, then bind casts the root, finds eight required
 * children by id in declaration order and stores them in an immutable holder. The children are
 * text views for the summary content, a LinearLayout of tags and a ConstraintLayout Barrier. If
 * any lookup fails, binding stops at that child and throws a NullPointerException naming its id,
 * so a caller never receives a partly filled binding.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RouteSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout routeSummary;

  /**
   * A Barrier is a ConstraintLayout helper that positions views from the edges of the views it
   * references rather than drawing content, yet it is required like the visible children.
   */
  @NonNull
  public final Barrier routeSummaryBarrier;

  @NonNull
  public final TextView routeSummaryDetails;

  @NonNull
  public final TextView routeSummaryDuration;

  @NonNull
  public final TextView routeSummaryItems;

  @NonNull
  public final TextView routeSummaryItemsBaseline;

  @NonNull
  public final TextView routeSummaryRealTime;

  @NonNull
  public final TextView routeSummarySchedule;

  @NonNull
  public final LinearLayout routeSummaryTags;

  private RouteSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout routeSummary, @NonNull Barrier routeSummaryBarrier,
      @NonNull TextView routeSummaryDetails, @NonNull TextView routeSummaryDuration,
      @NonNull TextView routeSummaryItems, @NonNull TextView routeSummaryItemsBaseline,
      @NonNull TextView routeSummaryRealTime, @NonNull TextView routeSummarySchedule,
      @NonNull LinearLayout routeSummaryTags) {
    this.rootView = rootView;
    this.routeSummary = routeSummary;
    this.routeSummaryBarrier = routeSummaryBarrier;
    this.routeSummaryDetails = routeSummaryDetails;
    this.routeSummaryDuration = routeSummaryDuration;
    this.routeSummaryItems = routeSummaryItems;
    this.routeSummaryItemsBaseline = routeSummaryItemsBaseline;
    this.routeSummaryRealTime = routeSummaryRealTime;
    this.routeSummarySchedule = routeSummarySchedule;
    this.routeSummaryTags = routeSummaryTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.route_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its id so it can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout routeSummary = (ConstraintLayout) rootView;

      id = R.id.route_summary_barrier;
      Barrier routeSummaryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryBarrier == null) {
        break missingId;
      }

      id = R.id.route_summary_details;
      TextView routeSummaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryDetails == null) {
        break missingId;
      }

      id = R.id.route_summary_duration;
      TextView routeSummaryDuration = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryDuration == null) {
        break missingId;
      }

      id = R.id.route_summary_items;
      TextView routeSummaryItems = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryItems == null) {
        break missingId;
      }

      id = R.id.route_summary_items_baseline;
      // Looked up under its own id and required like the others; a layout lacking
      // route_summary_items_baseline fails here even when route_summary_items was found.
      TextView routeSummaryItemsBaseline = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryItemsBaseline == null) {
        break missingId;
      }

      id = R.id.route_summary_real_time;
      TextView routeSummaryRealTime = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryRealTime == null) {
        break missingId;
      }

      id = R.id.route_summary_schedule;
      TextView routeSummarySchedule = ViewBindings.findChildViewById(rootView, id);
      if (routeSummarySchedule == null) {
        break missingId;
      }

      id = R.id.route_summary_tags;
      LinearLayout routeSummaryTags = ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryTags == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is cast again for the root
      // field.
      return new RouteSummaryBinding((ConstraintLayout) rootView, routeSummary, routeSummaryBarrier,
          routeSummaryDetails, routeSummaryDuration, routeSummaryItems, routeSummaryItemsBaseline,
          routeSummaryRealTime, routeSummarySchedule, routeSummaryTags);
    }
    // id holds the first id that came back null; for a missing tags view it names
    // route_summary_tags in getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
