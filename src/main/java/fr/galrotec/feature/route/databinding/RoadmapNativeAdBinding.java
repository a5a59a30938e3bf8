/*
 * Binds the roadmap_native_ad layout, whose root is a NativeAdView that is exposed both as the
 * root and as roadmapNativeAd. inflate builds the layout unattached, adds it to the parent when
 * asked, and passes the root to bind. bind looks nothing up by id: it only checks for null and
 * casts the root.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.advertising.ui.NativeAdView;

public final class RoadmapNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * The same NativeAdView object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final NativeAdView roadmapNativeAd;

  private RoadmapNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView roadmapNativeAd) {
    this.rootView = rootView;
    this.roadmapNativeAd = roadmapNativeAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roadmap_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapNativeAdBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below silently, since casting null
    // succeeds, and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a NativeAdView. This is the only failure
    // besides a null root.
    NativeAdView roadmapNativeAd = (NativeAdView) rootView;

    return new RoadmapNativeAdBinding((NativeAdView) rootView, roadmapNativeAd);
  }
}
