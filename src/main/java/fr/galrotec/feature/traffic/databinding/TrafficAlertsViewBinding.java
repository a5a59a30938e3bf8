/*
 * Holds typed references to the thirteen child views of the traffic alerts layout: separator,
 * description, button, content frame and group, loader, the note block with its background,
 * description, icon and title, the title, and the situation layout. Unlike a fragment layout, it
 * is inflated straight into a parent the caller supplies, and that parent becomes the binding's
 * root, so the holder describes views living inside an existing container. bind resolves the ids
 * in a fixed order and throws a NullPointerException naming the first one absent, so it never
 * returns a holder with missing fields.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class TrafficAlertsViewBinding implements ViewBinding {
  /**
   * Typed as a plain View, not a layout class, because it is whatever container or view bind was
   * given; no cast is ever applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View trafficAddAlertSeparator;

  @NonNull
  public final TextView trafficAlertDescription;

  @NonNull
  public final TextView trafficAlertsBtn;

  @NonNull
  public final FrameLayout trafficAlertsContent;

  /**
   * A ConstraintLayout Group only refers to other views by id, so changing its visibility changes
   * theirs together; the lookup here returns the Group itself, not its members.
   */
  @NonNull
  public final Group trafficAlertsContentGroup;

  @NonNull
  public final ProgressBar trafficAlertsLoader;

  /**
   * Its background, description, icon and title are searched from rootView, not from this view, so
   * they only have to lie somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout trafficAlertsNote;

  @NonNull
  public final View trafficAlertsNoteBackground;

  @NonNull
  public final TextView trafficAlertsNoteDescription;

  @NonNull
  public final ImageView trafficAlertsNoteIcon;

  @NonNull
  public final TextView trafficAlertsNoteTitle;

  @NonNull
  public final TextView trafficAlertsTitle;

  @NonNull
  public final TrafficSituationLayout trafficAlertsTrafficSituationLayout;

  private TrafficAlertsViewBinding(@NonNull View rootView, @NonNull View trafficAddAlertSeparator,
      @NonNull TextView trafficAlertDescription, @NonNull TextView trafficAlertsBtn,
      @NonNull FrameLayout trafficAlertsContent, @NonNull Group trafficAlertsContentGroup,
      @NonNull ProgressBar trafficAlertsLoader, @NonNull ConstraintLayout trafficAlertsNote,
      @NonNull View trafficAlertsNoteBackground, @NonNull TextView trafficAlertsNoteDescription,
      @NonNull ImageView trafficAlertsNoteIcon, @NonNull TextView trafficAlertsNoteTitle,
      @NonNull TextView trafficAlertsTitle,
      @NonNull TrafficSituationLayout trafficAlertsTrafficSituationLayout) {
    this.rootView = rootView;
    this.trafficAddAlertSeparator = trafficAddAlertSeparator;
    this.trafficAlertDescription = trafficAlertDescription;
    this.trafficAlertsBtn = trafficAlertsBtn;
    this.trafficAlertsContent = trafficAlertsContent;
    this.trafficAlertsContentGroup = trafficAlertsContentGroup;
    this.trafficAlertsLoader = trafficAlertsLoader;
    this.trafficAlertsNote = trafficAlertsNote;
    this.trafficAlertsNoteBackground = trafficAlertsNoteBackground;
    this.trafficAlertsNoteDescription = trafficAlertsNoteDescription;
    this.trafficAlertsNoteIcon = trafficAlertsNoteIcon;
    this.trafficAlertsNoteTitle = trafficAlertsNoteTitle;
    this.trafficAlertsTitle = trafficAlertsTitle;
    this.trafficAlertsTrafficSituationLayout = trafficAlertsTrafficSituationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only this one inflate form, and parent is mandatory because the inflated children are
   * attached directly to it.
   */
  @NonNull
  public static TrafficAlertsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. Its return
    // value is not kept because bind searches parent directly.
    inflater.inflate(R.layout.traffic_alerts_view, parent);
    // Binding against parent means every lookup covers all views under it, including any parent
    // held before this call, so an earlier child with one of these ids could be the one returned.
    return bind(parent);
  }

  @NonNull
  public static TrafficAlertsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before searching, so after a break id still holds the id that failed, and
    // the code after the block reports it.
    missingId: {
      id = R.id.traffic_add_alert_separator;
      View trafficAddAlertSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trafficAddAlertSeparator == null) {
        break missingId;
      }

      id = R.id.traffic_alert_description;
      TextView trafficAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertDescription == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_btn;
      TextView trafficAlertsBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsBtn == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_content;
      FrameLayout trafficAlertsContent = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsContent == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_content_group;
      Group trafficAlertsContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsContentGroup == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_loader;
      ProgressBar trafficAlertsLoader = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsLoader == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_note;
      ConstraintLayout trafficAlertsNote = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsNote == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_note_background;
      View trafficAlertsNoteBackground = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsNoteBackground == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_note_description;
      TextView trafficAlertsNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsNoteDescription == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_note_icon;
      ImageView trafficAlertsNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsNoteIcon == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_note_title;
      TextView trafficAlertsNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsNoteTitle == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_title;
      TextView trafficAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsTitle == null) {
        break missingId;
      }

      // The last lookup; a failure in any earlier step means this view and the ones after it are
      // never searched.
      id = R.id.traffic_alerts_traffic_situation_layout;
      TrafficSituationLayout trafficAlertsTrafficSituationLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsTrafficSituationLayout == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the container given to
      // inflate, or the view given to bind.
      return new TrafficAlertsViewBinding(rootView, trafficAddAlertSeparator,
          trafficAlertDescription, trafficAlertsBtn, trafficAlertsContent, trafficAlertsContentGroup,
          trafficAlertsLoader, trafficAlertsNote, trafficAlertsNoteBackground,
          trafficAlertsNoteDescription, trafficAlertsNoteIcon, trafficAlertsNoteTitle,
          trafficAlertsTitle, trafficAlertsTrafficSituationLayout);
    }
    // Resolves the failed id to its package:id/name form for the message, for example
    // ...:id/traffic_alerts_loader when the loader is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
