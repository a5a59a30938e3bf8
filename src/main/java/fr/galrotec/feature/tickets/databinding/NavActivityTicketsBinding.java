/*
 * Binds the nav_activity_tickets layout to typed fields. inflate builds the view tree and passes
 * it to bind, which looks up the bottom navigation bar, Compose overlay, fragment container and
 * status bar by id in a fixed order and fails on the first one missing; otherwise it wraps the
 * FrameLayout root and the four views in a holder with final fields.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.galrotec.feature.tickets.R;

public final class NavActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ComposeView composeOverlay;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final View statusBar;

  private NavActivityTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ComposeView composeOverlay,
      @NonNull FragmentContainerView contentContainer, @NonNull View statusBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.composeOverlay = composeOverlay;
    this.contentContainer = contentContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the root;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.nav_activity_tickets, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavActivityTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the id names the view that was
    // missing; the labeled block lets every failure jump to one error path.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.compose_overlay;
      ComposeView composeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOverlay == null) {
        break missingId;
      }

      id = R.id.content_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a FrameLayout.
      return new NavActivityTicketsBinding((FrameLayout) rootView, bottomNav, composeOverlay,
          contentContainer, statusBar);
    }
    // Resolves the numeric id to its full resource name, for example one ending in id/bottom_nav,
    // so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
