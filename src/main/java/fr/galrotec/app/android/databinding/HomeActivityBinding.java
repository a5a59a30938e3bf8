/*
 * Gives the home screen typed access to its banner, content and map fragment containers, its
 * bottom navigation, the network-aware view and the status bar view. inflate parses the home
 * layout and hands the root to bind. bind finds each child by id in a fixed order and throws on
 * the first one absent. Unlike the onboarding holders, the root ConstraintLayout is reachable only
 * through getRoot, with no separate field.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.galrotec.app.android.R;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView bannerContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final NetworkAwareView networkAwareLayout;

  @NonNull
  public final View statusBar;

  /**
   * Called only by bind with every view already found, so none of the fields can be null.
   */
  private HomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bannerContainer, @NonNull BottomNavigationView bottomNav,
      @NonNull FragmentContainerView contentContainer, @NonNull FragmentContainerView mapFragment,
      @NonNull NetworkAwareView networkAwareLayout, @NonNull View statusBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomNav = bottomNav;
    this.contentContainer = contentContainer;
    this.mapFragment = mapFragment;
    this.networkAwareLayout = networkAwareLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On a failed lookup control leaves this block with id naming that view. For example, a
    // missing map container stops the search before the network-aware view and status bar are
    // checked, and the message names the map container.
    missingId: {
      id = R.id.banner_container;
      FragmentContainerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.content_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.network_aware_layout;
      NetworkAwareView networkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkAwareLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new HomeActivityBinding((ConstraintLayout) rootView, bannerContainer, bottomNav,
          contentContainer, mapFragment, networkAwareLayout, statusBar);
    }
    // The numeric id is turned into its resource name so the exception text shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
