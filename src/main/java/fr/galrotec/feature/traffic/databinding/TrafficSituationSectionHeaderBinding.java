/*
 * Wraps a traffic situation section header layout whose root is a ConstraintLayout holding an icon
 * and a text view. The static inflate methods create the view tree and hand it to bind, which
 * looks up both children by ID and builds the binding. A missing child makes bind throw instead of
 * returning a partial binding.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.R;

public final class TrafficSituationSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trafficSituationHeaderIcon;

  @NonNull
  public final TextView trafficSituationHeaderText;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private TrafficSituationSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trafficSituationHeaderIcon,
      @NonNull TextView trafficSituationHeaderText) {
    this.rootView = rootView;
    this.trafficSituationHeaderIcon = trafficSituationHeaderIcon;
    this.trafficSituationHeaderText = trafficSituationHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficSituationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficSituationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so parent only
    // supplies layout params here. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.traffic_situation_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficSituationSectionHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; only full success returns
    // from inside it.
    missingId: {
      id = R.id.traffic_situation_header_icon;
      ImageView trafficSituationHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationHeaderIcon == null) {
        break missingId;
      }

      id = R.id.traffic_situation_header_text;
      TextView trafficSituationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationHeaderText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TrafficSituationSectionHeaderBinding((ConstraintLayout) rootView,
          trafficSituationHeaderIcon, trafficSituationHeaderText);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
