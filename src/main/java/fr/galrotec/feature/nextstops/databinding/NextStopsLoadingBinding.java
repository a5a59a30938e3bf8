/*
 * Holds typed references to the progress bar and its background view from the next_stops_loading
 * layout, under a FrameLayout root. Inflation feeds bind, which looks up loader and then loader_bg
 * and throws a NullPointerException naming the first one absent. Once built, the fields and root
 * stay fixed for the binding's lifetime.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

/**
 * ViewBinding for next_stops_loading.xml
 */
public final class NextStopsLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View loaderBg;

  private NextStopsLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull View loaderBg) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderBg = loaderBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the attach happens separately below, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.next_stops_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_bg;
      View loaderBg = ViewBindings.findChildViewById(rootView, id);
      if (loaderBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and the cast requires the layout's root to be a
      // FrameLayout.
      return new NextStopsLoadingBinding((FrameLayout) rootView, loader, loaderBg);
    }
    // The name comes from whichever lookup failed last, so the message reports loader_bg only if
    // loader was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
