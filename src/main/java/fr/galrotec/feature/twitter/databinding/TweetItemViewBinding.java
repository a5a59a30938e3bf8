/*
 * Binds the tweet_item_view layout, whose root is a TweetItemView, to five typed child views.
 * inflate builds the layout and calls bind. bind checks the five IDs in field order and throws on
 * the first missing one, naming it, or else wraps the root and children in a new instance.
 */
package fr.galrotec.feature.twitter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.twitter.R;
import fr.galrotec.feature.twitter.ui.TweetItemView;

/**
 * A view binding object allows you to write code that easily and safely refers to views in your app.
 * Each instance contains references to the views with IDs in the corresponding layout.
 */
@SuppressWarnings("all")
public final class TweetItemViewBinding implements ViewBinding {
  /**
   * Typed as TweetItemView so getRoot returns the custom view without a cast at the call site.
   */
  @NonNull
  private final TweetItemView rootView;

  @NonNull
  public final TextView tweetCreatedAt;

  @NonNull
  public final ImageView tweetMediaThumbnail;

  @NonNull
  public final TextView tweetText;

  @NonNull
  public final TextView twitterName;

  @NonNull
  public final ImageView twitterProfileImage;

  private TweetItemViewBinding(@NonNull TweetItemView rootView, @NonNull TextView tweetCreatedAt,
      @NonNull ImageView tweetMediaThumbnail, @NonNull TextView tweetText,
      @NonNull TextView twitterName, @NonNull ImageView twitterProfileImage) {
    this.rootView = rootView;
    this.tweetCreatedAt = tweetCreatedAt;
    this.tweetMediaThumbnail = tweetMediaThumbnail;
    this.tweetText = tweetText;
    this.twitterName = twitterName;
    this.twitterProfileImage = twitterProfileImage;
  }

  @Override
  @NonNull
  public TweetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value; parent only supplies layout
    // params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.tweet_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id still set to that view's ID; a missing tweet_text,
    // say, leaves id equal to R.id.tweet_text and skips the last two lookups.
    missingId: {
      id = R.id.tweet_created_at;
      TextView tweetCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tweetCreatedAt == null) {
        break missingId;
      }

      id = R.id.tweet_media_thumbnail;
      ImageView tweetMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tweetMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      id = R.id.twitter_name;
      TextView twitterName = ViewBindings.findChildViewById(rootView, id);
      if (twitterName == null) {
        break missingId;
      }

      id = R.id.twitter_profile_image;
      ImageView twitterProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterProfileImage == null) {
        break missingId;
      }

      // The root must be a TweetItemView; any other root type throws ClassCastException here, and
      // only after all five lookups have succeeded.
      return new TweetItemViewBinding((TweetItemView) rootView, tweetCreatedAt, tweetMediaThumbnail,
          tweetText, twitterName, twitterProfileImage);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
