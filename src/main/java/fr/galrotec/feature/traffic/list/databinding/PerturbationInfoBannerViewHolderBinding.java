/*
 * Holds typed references to the perturbation_info_banner_view_holder layout: a ConstraintLayout
 * root wrapping a single InfoBannerView. inflate creates the layout, optionally adds it to a
 * parent, and then calls bind on the new root. bind throws, naming info_banner_view, if that child
 * cannot be found.
 */
package fr.galrotec.feature.traffic.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.list.R;
import fr.galrotec.library.design.ui.widget.InfoBannerView;

public final class PerturbationInfoBannerViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generically typed view, so a view with this id that is not an
   * InfoBannerView throws a ClassCastException in bind.
   */
  @NonNull
  public final InfoBannerView infoBannerView;

  private PerturbationInfoBannerViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBannerView infoBannerView) {
    this.rootView = rootView;
    this.infoBannerView = infoBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerturbationInfoBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerturbationInfoBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachment happens separately below.
    View root = inflater.inflate(R.layout.perturbation_info_banner_view_holder, parent, false);
    // attachToParent true requires a non-null parent; a null one throws a NullPointerException in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerturbationInfoBannerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_banner_view;
      InfoBannerView infoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only once the banner has been found.
      return new PerturbationInfoBannerViewHolderBinding((ConstraintLayout) rootView, infoBannerView);
    }
    // With one lookup, the message can only name info_banner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
