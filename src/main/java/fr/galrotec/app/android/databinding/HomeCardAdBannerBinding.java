/*
 * Wraps the home ad banner layout, whose FrameLayout root contains one adaptive banner view.
 * inflate parses the layout and passes the root to bind. bind finds that single child by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView;

public final class HomeCardAdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdAdaptiveBannerView homeCardAdView;

  private HomeCardAdBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AdAdaptiveBannerView homeCardAdView) {
    this.rootView = rootView;
    this.homeCardAdView = homeCardAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to the parent afterwards only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_card_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardAdBannerBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports the banner view id.
    missingId: {
      id = R.id.home_card_ad_view;
      AdAdaptiveBannerView homeCardAdView = ViewBindings.findChildViewById(rootView, id);
      if (homeCardAdView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown.
      return new HomeCardAdBannerBinding((FrameLayout) rootView, homeCardAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
