/*
 * Binds the route_roadmap_share layout: inflate creates its views, optionally adds them to a
 * parent, and hands the root to bind. bind finds the four required children by id and wraps them,
 * with the root, in an immutable holder. The root is a NestedScrollView that also serves as
 * roadmapShareContent, so both fields refer to the same object. A missing child stops binding with
 * a NullPointerException naming that child's resource id.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RouteRoadmapShareBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView roadmapList;

  @NonNull
  public final NestedScrollView roadmapShareContent;

  @NonNull
  public final TextView roadmapShareDestination;

  @NonNull
  public final TextView roadmapShareOrigin;

  @NonNull
  public final TextView roadmapShareTitle;

  private RouteRoadmapShareBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView roadmapList, @NonNull NestedScrollView roadmapShareContent,
      @NonNull TextView roadmapShareDestination, @NonNull TextView roadmapShareOrigin,
      @NonNull TextView roadmapShareTitle) {
    this.rootView = rootView;
    this.roadmapList = roadmapList;
    this.roadmapShareContent = roadmapShareContent;
    this.roadmapShareDestination = roadmapShareDestination;
    this.roadmapShareOrigin = roadmapShareOrigin;
    this.roadmapShareTitle = roadmapShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRoadmapShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteRoadmapShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, but attach is always false here, so
    // adding happens only through addView below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.route_roadmap_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRoadmapShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.roadmap_list;
      RecyclerView roadmapList = ViewBindings.findChildViewById(rootView, id);
      if (roadmapList == null) {
        break missingId;
      }

      // The root itself is this child. The cast throws ClassCastException for a root of another
      // type, but only after roadmap_list has been found.
      NestedScrollView roadmapShareContent = (NestedScrollView) rootView;

      id = R.id.roadmap_share_destination;
      TextView roadmapShareDestination = ViewBindings.findChildViewById(rootView, id);
      if (roadmapShareDestination == null) {
        break missingId;
      }

      id = R.id.roadmap_share_origin;
      TextView roadmapShareOrigin = ViewBindings.findChildViewById(rootView, id);
      if (roadmapShareOrigin == null) {
        break missingId;
      }

      id = R.id.roadmap_share_title;
      TextView roadmapShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (roadmapShareTitle == null) {
        break missingId;
      }

      return new RouteRoadmapShareBinding((NestedScrollView) rootView, roadmapList,
          roadmapShareContent, roadmapShareDestination, roadmapShareOrigin, roadmapShareTitle);
    }
    // id still holds the last id tried. If origin is missing while list and destination exist, the
    // message names roadmap_share_origin in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
