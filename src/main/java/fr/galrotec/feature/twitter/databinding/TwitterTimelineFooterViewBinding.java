/*
 * Binds the twitter_timeline_footer_view layout, whose root is a TwitterTimelineFooterView, to its
 * single LoadableButton child. inflate builds the layout and delegates to bind, which finds the
 * button or throws naming its ID.
 */
package fr.galrotec.feature.twitter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.twitter.R;
import fr.galrotec.feature.twitter.ui.TwitterTimelineFooterView;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * A view binding object allows you to write code that easily and safely refers to views in your app.
 * Each instance contains references to the views with IDs in the corresponding layout.
 */
@SuppressWarnings("all")
public final class TwitterTimelineFooterViewBinding implements ViewBinding {
  @NonNull
  private final TwitterTimelineFooterView rootView;

  /**
   * Found by the go_to_twitter_action_btn ID; bind throws rather than store null.
   */
  @NonNull
  public final LoadableButton goToTwitterActionBtn;

  private TwitterTimelineFooterViewBinding(@NonNull TwitterTimelineFooterView rootView,
      @NonNull LoadableButton goToTwitterActionBtn) {
    this.rootView = rootView;
    this.goToTwitterActionBtn = goToTwitterActionBtn;
  }

  @Override
  @NonNull
  public TwitterTimelineFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterTimelineFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterTimelineFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps root as the layout itself; attachToParent true then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.twitter_timeline_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterTimelineFooterViewBinding bind(@NonNull View rootView) {
    // With one lookup the ID never changes, so no labeled block is needed and the message is built
    // inline.
    int id = R.id.go_to_twitter_action_btn;
    LoadableButton goToTwitterActionBtn = ViewBindings.findChildViewById(rootView, id);
    if (goToTwitterActionBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs only after the button is found, so a wrong root type with the button present
    // fails with ClassCastException, not the missing-view error.
    return new TwitterTimelineFooterViewBinding((TwitterTimelineFooterView) rootView,
        goToTwitterActionBtn);
  }
}
