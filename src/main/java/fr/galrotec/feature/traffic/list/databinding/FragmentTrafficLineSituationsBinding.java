/*
 * Holds typed references to the fragment_traffic_line_situations layout, whose root is a
 * ConstraintLayout. The layout holds a banner, an empty-state Group, an error view, a headline, an
 * image, a ProgressBar and a RecyclerView. inflate creates the layout without attaching it, adds
 * it to a parent only on request, and then calls bind on the new root. bind resolves the children
 * by id in a fixed order and throws, naming the first one missing. The container field is never
 * looked up; it is the root view itself.
 */
package fr.galrotec.feature.traffic.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.list.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.InfoBannerView;

public final class FragmentTrafficLineSituationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBannerView alertPerturbationDetailsBanner;

  /**
   * Same object as the one getRoot returns, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout alertPerturbationDetailsContainer;

  @NonNull
  public final Group alertPerturbationDetailsEmptyContent;

  @NonNull
  public final ErrorView alertPerturbationDetailsError;

  @NonNull
  public final TextView alertPerturbationDetailsHeadline;

  @NonNull
  public final ImageView alertPerturbationDetailsImage;

  @NonNull
  public final ProgressBar alertPerturbationDetailsLoader;

  @NonNull
  public final RecyclerView alertPerturbationDetailsScrollableContent;

  private FragmentTrafficLineSituationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBannerView alertPerturbationDetailsBanner,
      @NonNull ConstraintLayout alertPerturbationDetailsContainer,
      @NonNull Group alertPerturbationDetailsEmptyContent,
      @NonNull ErrorView alertPerturbationDetailsError,
      @NonNull TextView alertPerturbationDetailsHeadline,
      @NonNull ImageView alertPerturbationDetailsImage,
      @NonNull ProgressBar alertPerturbationDetailsLoader,
      @NonNull RecyclerView alertPerturbationDetailsScrollableContent) {
    this.rootView = rootView;
    this.alertPerturbationDetailsBanner = alertPerturbationDetailsBanner;
    this.alertPerturbationDetailsContainer = alertPerturbationDetailsContainer;
    this.alertPerturbationDetailsEmptyContent = alertPerturbationDetailsEmptyContent;
    this.alertPerturbationDetailsError = alertPerturbationDetailsError;
    this.alertPerturbationDetailsHeadline = alertPerturbationDetailsHeadline;
    this.alertPerturbationDetailsImage = alertPerturbationDetailsImage;
    this.alertPerturbationDetailsLoader = alertPerturbationDetailsLoader;
    this.alertPerturbationDetailsScrollableContent = alertPerturbationDetailsScrollableContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficLineSituationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficLineSituationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout parameters
    // while the view stays detached until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_traffic_line_situations, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws a NullPointerException
      // here.
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups search only the new layout.
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficLineSituationsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw below can name it.
    int id;
    missingId: {
      id = R.id.alert_perturbation_details_banner;
      InfoBannerView alertPerturbationDetailsBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsBanner == null) {
        break missingId;
      }

      // The container is the root itself, obtained by a cast rather than a lookup. A root that is
      // not a ConstraintLayout throws a ClassCastException here, but only after the banner lookup
      // has succeeded.
      ConstraintLayout alertPerturbationDetailsContainer = (ConstraintLayout) rootView;

      id = R.id.alert_perturbation_details_empty_content;
      // A Group is found like any other view; findChildViewById's generic cast means a view of
      // another type with this id throws a ClassCastException.
      Group alertPerturbationDetailsEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsEmptyContent == null) {
        break missingId;
      }

      id = R.id.alert_perturbation_details_error;
      ErrorView alertPerturbationDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsError == null) {
        break missingId;
      }

      id = R.id.alert_perturbation_details_headline;
      TextView alertPerturbationDetailsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsHeadline == null) {
        break missingId;
      }

      id = R.id.alert_perturbation_details_image;
      ImageView alertPerturbationDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsImage == null) {
        break missingId;
      }

      id = R.id.alert_perturbation_details_loader;
      ProgressBar alertPerturbationDetailsLoader = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsLoader == null) {
        break missingId;
      }

      id = R.id.alert_perturbation_details_scrollable_content;
      RecyclerView alertPerturbationDetailsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (alertPerturbationDetailsScrollableContent == null) {
        break missingId;
      }

      // The same cast supplies the root field, so the root and the container refer to one object.
      return new FragmentTrafficLineSituationsBinding((ConstraintLayout) rootView,
          alertPerturbationDetailsBanner, alertPerturbationDetailsContainer,
          alertPerturbationDetailsEmptyContent, alertPerturbationDetailsError,
          alertPerturbationDetailsHeadline, alertPerturbationDetailsImage,
          alertPerturbationDetailsLoader, alertPerturbationDetailsScrollableContent);
    }
    // Example: if the banner is found but alert_perturbation_details_empty_content is not, id
    // still equals that id, and the message gives its full resource name. Views later in the order
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
