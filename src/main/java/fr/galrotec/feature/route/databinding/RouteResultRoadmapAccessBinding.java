/*
 * Binds the route_result_roadmap_access layout by inflating it straight into a required parent.
 * That parent then serves as rootView and as the scope for five ID lookups, three TextViews and
 * two LinearLayouts. It is the only binding here without an inflater-only overload, and its
 * getRoot returns the caller's parent rather than an inflated view.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class RouteResultRoadmapAccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessGeneric;

  @NonNull
  public final LinearLayout accessLabelsLayout;

  @NonNull
  public final LinearLayout accessLayout;

  @NonNull
  public final TextView accessNumber;

  @NonNull
  public final TextView accessTitle;

  private RouteResultRoadmapAccessBinding(@NonNull View rootView, @NonNull TextView accessGeneric,
      @NonNull LinearLayout accessLabelsLayout, @NonNull LinearLayout accessLayout,
      @NonNull TextView accessNumber, @NonNull TextView accessTitle) {
    this.rootView = rootView;
    this.accessGeneric = accessGeneric;
    this.accessLabelsLayout = accessLabelsLayout;
    this.accessLayout = accessLayout;
    this.accessNumber = accessNumber;
    this.accessTitle = accessTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteResultRoadmapAccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are attached to it and then looked up inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows. The
    // inflated root is not kept, and parent becomes the binding's root.
    inflater.inflate(R.layout.route_result_roadmap_access, parent);
    // Lookups run over all of the parent's descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static RouteResultRoadmapAccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id holding its ID.
    int id;
    missingId: {
      // The root is never cast here, so rootView may be any View. Example: if access_layout is
      // missing, id stays R.id.access_layout, access_number and access_title are not searched, and
      // the exception names access_layout.
      id = R.id.access_generic;
      TextView accessGeneric = ViewBindings.findChildViewById(rootView, id);
      if (accessGeneric == null) {
        break missingId;
      }

      id = R.id.access_labels_layout;
      LinearLayout accessLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessLabelsLayout == null) {
        break missingId;
      }

      id = R.id.access_layout;
      LinearLayout accessLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessLayout == null) {
        break missingId;
      }

      id = R.id.access_number;
      TextView accessNumber = ViewBindings.findChildViewById(rootView, id);
      if (accessNumber == null) {
        break missingId;
      }

      id = R.id.access_title;
      TextView accessTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessTitle == null) {
        break missingId;
      }

      return new RouteResultRoadmapAccessBinding(rootView, accessGeneric, accessLabelsLayout,
          accessLayout, accessNumber, accessTitle);
    }
    // getResourceName gives the full package:type/entry name for the message. An ID the resources
    // cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
