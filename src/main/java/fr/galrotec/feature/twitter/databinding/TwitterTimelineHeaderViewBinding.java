/*
 * Binds the twitter_timeline_header_view layout, whose root is a TwitterLineTimelineHeaderView, to
 * a background view and a TextView. inflate builds the layout and calls bind. bind looks up both
 * children in order, breaks to a shared error path on the first missing one and throws with its
 * resource name; otherwise it casts the root and builds the instance.
 */
package fr.galrotec.feature.twitter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.twitter.R;
import fr.galrotec.feature.twitter.ui.TwitterLineTimelineHeaderView;

/**
 * A view binding object allows you to write code that easily and safely refers to views in your app.
 * Each instance contains references to the views with IDs in the corresponding layout.
 */
@SuppressWarnings("all")
public final class TwitterTimelineHeaderViewBinding implements ViewBinding {
  /**
   * Kept as the custom header type so getRoot needs no cast by callers.
   */
  @NonNull
  private final TwitterLineTimelineHeaderView rootView;

  @NonNull
  public final View twitterHeaderBackground;

  /**
   * Looked up by twitter_header_icons; it is a TextView, so any content it shows comes from text,
   * not an image view.
   */
  @NonNull
  public final TextView twitterHeaderIcons;

  private TwitterTimelineHeaderViewBinding(@NonNull TwitterLineTimelineHeaderView rootView,
      @NonNull View twitterHeaderBackground, @NonNull TextView twitterHeaderIcons) {
    this.rootView = rootView;
    this.twitterHeaderBackground = twitterHeaderBackground;
    this.twitterHeaderIcons = twitterHeaderIcons;
  }

  @Override
  @NonNull
  public TwitterLineTimelineHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterTimelineHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterTimelineHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps root as the returned layout; parent only supplies layout params, and
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.twitter_timeline_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterTimelineHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // If twitter_header_background is missing, id still holds its value at the break and
    // twitter_header_icons is never searched.
    missingId: {
      id = R.id.twitter_header_background;
      View twitterHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderBackground == null) {
        break missingId;
      }

      id = R.id.twitter_header_icons;
      TextView twitterHeaderIcons = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderIcons == null) {
        break missingId;
      }

      // A root that is not a TwitterLineTimelineHeaderView throws ClassCastException here, after
      // both lookups pass.
      return new TwitterTimelineHeaderViewBinding((TwitterLineTimelineHeaderView) rootView,
          twitterHeaderBackground, twitterHeaderIcons);
    }
    // id names whichever lookup failed, turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
