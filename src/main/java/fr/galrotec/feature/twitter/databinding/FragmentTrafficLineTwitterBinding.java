/*
 * Gives typed access to the views of the fragment_traffic_line_twitter layout, so callers skip
 * repeated lookups and casts. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by ID in a fixed order and stops at the first one not found,
 * throwing with that ID's resource name. Otherwise it hands every view to the private constructor.
 * The root also fills alertPerturbationDetailsContainer, so those two references point at one
 * ConstraintLayout, and all fields are final once built.
 */
package fr.galrotec.feature.twitter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.twitter.R;

/**
 * A view binding object allows you to write code that easily and safely refers to views in your app.
 * Each instance contains references to the views with IDs in the corresponding layout.
 */
@SuppressWarnings("all")
public final class FragmentTrafficLineTwitterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object stored in
   * alertPerturbationDetailsContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout alertPerturbationDetailsContainer;

  @NonNull
  public final ScrollView emptyTwitterTimeline;

  @NonNull
  public final RecyclerView lineTwitterTimeline;

  @NonNull
  public final ProgressBar lineTwitterTimelineLoader;

  @NonNull
  public final TextView twitterEmptyActionBtn;

  @NonNull
  public final View twitterEmptyBackground;

  @NonNull
  public final View twitterEmptySeparator;

  @NonNull
  public final TextView twitterEmptyText;

  @NonNull
  public final View twitterHeaderBackground;

  @NonNull
  public final ImageView twitterHeaderGroupOfLineIcon;

  @NonNull
  public final ImageView twitterHeaderLineIcon;

  @NonNull
  public final View twitterHeaderSeparator;

  private FragmentTrafficLineTwitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertPerturbationDetailsContainer,
      @NonNull ScrollView emptyTwitterTimeline, @NonNull RecyclerView lineTwitterTimeline,
      @NonNull ProgressBar lineTwitterTimelineLoader, @NonNull TextView twitterEmptyActionBtn,
      @NonNull View twitterEmptyBackground, @NonNull View twitterEmptySeparator,
      @NonNull TextView twitterEmptyText, @NonNull View twitterHeaderBackground,
      @NonNull ImageView twitterHeaderGroupOfLineIcon, @NonNull ImageView twitterHeaderLineIcon,
      @NonNull View twitterHeaderSeparator) {
    this.rootView = rootView;
    this.alertPerturbationDetailsContainer = alertPerturbationDetailsContainer;
    this.emptyTwitterTimeline = emptyTwitterTimeline;
    this.lineTwitterTimeline = lineTwitterTimeline;
    this.lineTwitterTimelineLoader = lineTwitterTimelineLoader;
    this.twitterEmptyActionBtn = twitterEmptyActionBtn;
    this.twitterEmptyBackground = twitterEmptyBackground;
    this.twitterEmptySeparator = twitterEmptySeparator;
    this.twitterEmptyText = twitterEmptyText;
    this.twitterHeaderBackground = twitterHeaderBackground;
    this.twitterHeaderGroupOfLineIcon = twitterHeaderGroupOfLineIcon;
    this.twitterHeaderLineIcon = twitterHeaderLineIcon;
    this.twitterHeaderSeparator = twitterHeaderSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficLineTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficLineTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_traffic_line_twitter, parent, false);
    // Attaching is done by hand; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficLineTwitterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; reaching
    // the return inside means all eleven lookups succeeded.
    missingId: {
      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException before
      // any child is searched.
      ConstraintLayout alertPerturbationDetailsContainer = (ConstraintLayout) rootView;

      id = R.id.empty_twitter_timeline;
      // findChildViewById searches below the root; null means the layout has no view with this ID.
      ScrollView emptyTwitterTimeline = ViewBindings.findChildViewById(rootView, id);
      if (emptyTwitterTimeline == null) {
        break missingId;
      }

      // For example, if empty_twitter_timeline is found but line_twitter_timeline is not, id still
      // equals R.id.line_twitter_timeline at the break, so the message names that view and no
      // later ones are tried.
      id = R.id.line_twitter_timeline;
      RecyclerView lineTwitterTimeline = ViewBindings.findChildViewById(rootView, id);
      if (lineTwitterTimeline == null) {
        break missingId;
      }

      id = R.id.line_twitter_timeline_loader;
      ProgressBar lineTwitterTimelineLoader = ViewBindings.findChildViewById(rootView, id);
      if (lineTwitterTimelineLoader == null) {
        break missingId;
      }

      id = R.id.twitter_empty_action_btn;
      TextView twitterEmptyActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (twitterEmptyActionBtn == null) {
        break missingId;
      }

      id = R.id.twitter_empty_background;
      View twitterEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (twitterEmptyBackground == null) {
        break missingId;
      }

      id = R.id.twitter_empty_separator;
      View twitterEmptySeparator = ViewBindings.findChildViewById(rootView, id);
      if (twitterEmptySeparator == null) {
        break missingId;
      }

      id = R.id.twitter_empty_text;
      TextView twitterEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (twitterEmptyText == null) {
        break missingId;
      }

      id = R.id.twitter_header_background;
      View twitterHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderBackground == null) {
        break missingId;
      }

      id = R.id.twitter_header_group_of_line_icon;
      ImageView twitterHeaderGroupOfLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderGroupOfLineIcon == null) {
        break missingId;
      }

      id = R.id.twitter_header_line_icon;
      ImageView twitterHeaderLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderLineIcon == null) {
        break missingId;
      }

      id = R.id.twitter_header_separator;
      View twitterHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twitterHeaderSeparator == null) {
        break missingId;
      }

      return new FragmentTrafficLineTwitterBinding((ConstraintLayout) rootView,
          alertPerturbationDetailsContainer, emptyTwitterTimeline, lineTwitterTimeline,
          lineTwitterTimelineLoader, twitterEmptyActionBtn, twitterEmptyBackground,
          twitterEmptySeparator, twitterEmptyText, twitterHeaderBackground,
          twitterHeaderGroupOfLineIcon, twitterHeaderLineIcon, twitterHeaderSeparator);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial binding means no field of a built instance ever
    // holds null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
