/*
 * Binds the route_result_roadmap_exit_mention_other layout, whose root is a single TextView and
 * the only view available, through getRoot. Each inflate overload ends in bind, which rejects null
 * and casts.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class RouteResultRoadmapExitMentionOtherBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RouteResultRoadmapExitMentionOtherBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteResultRoadmapExitMentionOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteResultRoadmapExitMentionOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated TextView, and parent only supplies
    // layout params. attachToParent true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.route_result_roadmap_exit_mention_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteResultRoadmapExitMentionOtherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new RouteResultRoadmapExitMentionOtherBinding((TextView) rootView);
  }
}
