/*
 * Wraps the timeline container layout in a view binding that holds its two icons, the position
 * view and the timeline view. inflate adds the layout's views straight into the given parent and
 * then binds against that same parent, so the parent becomes the binding's root. bind looks up the
 * four children by id in a fixed order and returns a binding only when all four are found. The
 * first missing child ends the search with a NullPointerException that names its resource.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView;
import com.calvevel.mappygps.R;
import com.calvevel.mappygps.ui.view.subHeader.timeline.TimelinePositionView;
import com.calvevel.mappygps.ui.view.subHeader.timeline.TimelineView;

/**
 * Timeline Container
 */
public final class GpsLayoutTimelineContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoMappedImageView timelineContainerEndIcon;

  @NonNull
  public final AutoMappedImageView timelineContainerStartIcon;

  @NonNull
  public final TimelinePositionView timelinePositionView;

  @NonNull
  public final TimelineView timelineView;

  private GpsLayoutTimelineContainerBinding(@NonNull View rootView,
      @NonNull AutoMappedImageView timelineContainerEndIcon,
      @NonNull AutoMappedImageView timelineContainerStartIcon,
      @NonNull TimelinePositionView timelinePositionView, @NonNull TimelineView timelineView) {
    this.rootView = rootView;
    this.timelineContainerEndIcon = timelineContainerEndIcon;
    this.timelineContainerStartIcon = timelineContainerStartIcon;
    this.timelinePositionView = timelinePositionView;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutTimelineContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here. The parent is
    // both the inflation target and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the inflated views to parent, so its return value is not
    // needed and the lookups in bind search under parent.
    inflater.inflate(R.layout.gps_layout_timeline_container, parent);
    return bind(parent);
  }

  @NonNull
  public static GpsLayoutTimelineContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.timeline_container_end_icon;
      AutoMappedImageView timelineContainerEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainerEndIcon == null) {
        break missingId;
      }

      id = R.id.timeline_container_start_icon;
      AutoMappedImageView timelineContainerStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainerStartIcon == null) {
        break missingId;
      }

      id = R.id.timeline_position_view;
      TimelinePositionView timelinePositionView = ViewBindings.findChildViewById(rootView, id);
      if (timelinePositionView == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      return new GpsLayoutTimelineContainerBinding(rootView, timelineContainerEndIcon,
          timelineContainerStartIcon, timelinePositionView, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
