/*
 * Binds the traffic situation view, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout to the parent and then
 * calls bind on that parent. bind looks up thirteen required children in a fixed order and stops
 * at the first one it cannot find. The binding then exposes each child as a final field, with the
 * parent as its root.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.R;
import fr.galrotec.feature.traffic.ui.TrafficSituationLayout;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TrafficSituationViewBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind, not a view created by this
   * layout. getRoot therefore returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout trafficSituationBusSection;

  @NonNull
  public final Button trafficSituationErrorBtn;

  @NonNull
  public final Group trafficSituationErrorGroup;

  @NonNull
  public final TextView trafficSituationErrorMessage;

  @NonNull
  public final View trafficSituationErrorSeparator;

  @NonNull
  public final TextView trafficSituationFooterTitle;

  @NonNull
  public final ImageView trafficSituationIconBus;

  @NonNull
  public final ImageView trafficSituationIconNoctilien;

  /**
   * Uses the module's own TrafficSituationLayout type, so the view with this ID must be that
   * class, or a subclass, for the lookup to type-check at runtime.
   */
  @NonNull
  public final TrafficSituationLayout trafficSituationLayout;

  @NonNull
  public final ProgressBar trafficSituationLoader;

  @NonNull
  public final Group trafficSituationResultGroup;

  /**
   * Uses LoadableButton from the shared design library rather than a plain Button.
   */
  @NonNull
  public final LoadableButton trafficSituationSearchButton;

  @NonNull
  public final TextView trafficSituationTitle;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private TrafficSituationViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout trafficSituationBusSection, @NonNull Button trafficSituationErrorBtn,
      @NonNull Group trafficSituationErrorGroup, @NonNull TextView trafficSituationErrorMessage,
      @NonNull View trafficSituationErrorSeparator, @NonNull TextView trafficSituationFooterTitle,
      @NonNull ImageView trafficSituationIconBus, @NonNull ImageView trafficSituationIconNoctilien,
      @NonNull TrafficSituationLayout trafficSituationLayout,
      @NonNull ProgressBar trafficSituationLoader, @NonNull Group trafficSituationResultGroup,
      @NonNull LoadableButton trafficSituationSearchButton,
      @NonNull TextView trafficSituationTitle) {
    this.rootView = rootView;
    this.trafficSituationBusSection = trafficSituationBusSection;
    this.trafficSituationErrorBtn = trafficSituationErrorBtn;
    this.trafficSituationErrorGroup = trafficSituationErrorGroup;
    this.trafficSituationErrorMessage = trafficSituationErrorMessage;
    this.trafficSituationErrorSeparator = trafficSituationErrorSeparator;
    this.trafficSituationFooterTitle = trafficSituationFooterTitle;
    this.trafficSituationIconBus = trafficSituationIconBus;
    this.trafficSituationIconNoctilien = trafficSituationIconNoctilien;
    this.trafficSituationLayout = trafficSituationLayout;
    this.trafficSituationLoader = trafficSituationLoader;
    this.trafficSituationResultGroup = trafficSituationResultGroup;
    this.trafficSituationSearchButton = trafficSituationSearchButton;
    this.trafficSituationTitle = trafficSituationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag, because the layout can only be used by attaching it to an
   * existing parent.
   */
  @NonNull
  public static TrafficSituationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when a null slips past the annotation, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the children end up
    // inside the caller's container.
    inflater.inflate(R.layout.traffic_situation_view, parent);
    // Binds against parent, since that is where the inflated children now live.
    return bind(parent);
  }

  @NonNull
  public static TrafficSituationViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can report the first view found missing.
    int id;
    // Lookups run in the order listed; the first null breaks to the throw, and the later IDs are
    // never checked.
    missingId: {
      id = R.id.traffic_situation_bus_section;
      ConstraintLayout trafficSituationBusSection = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationBusSection == null) {
        break missingId;
      }

      id = R.id.traffic_situation_error_btn;
      Button trafficSituationErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationErrorBtn == null) {
        break missingId;
      }

      id = R.id.traffic_situation_error_group;
      Group trafficSituationErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationErrorGroup == null) {
        break missingId;
      }

      id = R.id.traffic_situation_error_message;
      TextView trafficSituationErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationErrorMessage == null) {
        break missingId;
      }

      id = R.id.traffic_situation_error_separator;
      View trafficSituationErrorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationErrorSeparator == null) {
        break missingId;
      }

      id = R.id.traffic_situation_footer_title;
      TextView trafficSituationFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationFooterTitle == null) {
        break missingId;
      }

      id = R.id.traffic_situation_icon_bus;
      ImageView trafficSituationIconBus = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationIconBus == null) {
        break missingId;
      }

      id = R.id.traffic_situation_icon_noctilien;
      ImageView trafficSituationIconNoctilien = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationIconNoctilien == null) {
        break missingId;
      }

      id = R.id.traffic_situation_layout;
      // findChildViewById's generic return type is inferred from the variable, so a view of the
      // wrong class at this ID fails with ClassCastException rather than returning null.
      TrafficSituationLayout trafficSituationLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationLayout == null) {
        break missingId;
      }

      id = R.id.traffic_situation_loader;
      ProgressBar trafficSituationLoader = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationLoader == null) {
        break missingId;
      }

      id = R.id.traffic_situation_result_group;
      Group trafficSituationResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationResultGroup == null) {
        break missingId;
      }

      id = R.id.traffic_situation_search_button;
      LoadableButton trafficSituationSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationSearchButton == null) {
        break missingId;
      }

      id = R.id.traffic_situation_title;
      TextView trafficSituationTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new TrafficSituationViewBinding(rootView, trafficSituationBusSection,
          trafficSituationErrorBtn, trafficSituationErrorGroup, trafficSituationErrorMessage,
          trafficSituationErrorSeparator, trafficSituationFooterTitle, trafficSituationIconBus,
          trafficSituationIconNoctilien, trafficSituationLayout, trafficSituationLoader,
          trafficSituationResultGroup, trafficSituationSearchButton, trafficSituationTitle);
    }
    // For example, if traffic_situation_loader is missing, id still holds
    // R.id.traffic_situation_loader, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
