/*
 * Binds the roadmap_segment_share layout, whose one required child is a TextView. inflate builds
 * the view tree and passes its root to bind, which looks the TextView up by id and throws a
 * NullPointerException naming that id when it is absent.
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

public final class RoadmapSegmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roadmapShareButton;

  private RoadmapSegmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roadmapShareButton) {
    this.rootView = rootView;
    this.roadmapShareButton = roadmapShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSegmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSegmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roadmap_segment_share, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSegmentShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roadmap_share_button;
      TextView roadmapShareButton = ViewBindings.findChildViewById(rootView, id);
      if (roadmapShareButton == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new RoadmapSegmentShareBinding((ConstraintLayout) rootView, roadmapShareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
