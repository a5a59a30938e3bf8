/*
 * Binds the activity_line_alert_edition layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the action bar, fragment container and scroll view by id
 * and wraps them with the root. A binding is built only when all three children exist; otherwise
 * bind throws, naming the first absent id.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.library.design.ui.widget.CustomNestedScrollView;
import fr.galrotec.library.design.ui.widget.InterceptableConstraintLayout;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * View binding for the {@code activity_line_alert_edition} layout.
 */
public final class ActivityLineAlertEditionBinding implements ViewBinding {
  @NonNull
  private final InterceptableConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget alertingCreationActionBar;

  @NonNull
  public final FragmentContainerView alertingCreationFragmentContainer;

  @NonNull
  public final CustomNestedScrollView alertingCreationScrollableContent;

  private ActivityLineAlertEditionBinding(@NonNull InterceptableConstraintLayout rootView,
      @NonNull ActionBarWidget alertingCreationActionBar,
      @NonNull FragmentContainerView alertingCreationFragmentContainer,
      @NonNull CustomNestedScrollView alertingCreationScrollableContent) {
    this.rootView = rootView;
    this.alertingCreationActionBar = alertingCreationActionBar;
    this.alertingCreationFragmentContainer = alertingCreationFragmentContainer;
    this.alertingCreationScrollableContent = alertingCreationScrollableContent;
  }

  @Override
  @NonNull
  public InterceptableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineAlertEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineAlertEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; inflate then
    // returns the layout's own root, so bind always receives that root and attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_line_alert_edition, parent, false);
    if (attachToParent) {
      // parent is nullable, but attachToParent true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineAlertEditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alerting_creation_action_bar;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      ActionBarWidget alertingCreationActionBar = ViewBindings.findChildViewById(rootView, id);
      if (alertingCreationActionBar == null) {
        break missingId;
      }

      id = R.id.alerting_creation_fragment_container;
      FragmentContainerView alertingCreationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertingCreationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.alerting_creation_scrollable_content;
      CustomNestedScrollView alertingCreationScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (alertingCreationScrollableContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not an
      // InterceptableConstraintLayout throws ClassCastException here.
      return new ActivityLineAlertEditionBinding((InterceptableConstraintLayout) rootView,
          alertingCreationActionBar, alertingCreationFragmentContainer,
          alertingCreationScrollableContent);
    }
    // id still holds the lookup that failed, e.g. a missing fragment container leaves
    // R.id.alerting_creation_fragment_container, which getResourceName renders in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
