/*
 * Binds the card_aroundme_details_line layout, whose root is a LineDetailsView, to typed fields
 * for the subheader, the next-stops list and the station services row. The inflate overloads build
 * the view tree and pass it to bind. bind looks up eleven required children by id in a fixed
 * order, then either returns the binding or throws, naming the first child that is absent. The
 * root is exposed twice, through getRoot and through stopAreaDetails.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.card.LineDetailsView;

public final class CardAroundmeDetailsLineBinding implements ViewBinding {
  @NonNull
  private final LineDetailsView rootView;

  @NonNull
  public final RecyclerView lineNextStopsRecyclerView;

  @NonNull
  public final View lineSubheaderBackground;

  @NonNull
  public final ImageView lineSubheaderDirectionBtn;

  @NonNull
  public final TextView lineSubheaderTitle;

  @NonNull
  public final View nextStopsSeparator;

  @NonNull
  public final ImageView stationServicesArrow;

  @NonNull
  public final View stationServicesBackground;

  @NonNull
  public final TextView stationServicesContent;

  /**
   * A ConstraintLayout Group: a visibility change set on it is applied to every view it references
   * in the layout, so one call can show or hide all of them.
   */
  @NonNull
  public final Group stationServicesGroup;

  @NonNull
  public final TextView stationServicesLabel;

  @NonNull
  public final View stationServicesSeparator;

  @NonNull
  public final LineDetailsView stopAreaDetails;

  private CardAroundmeDetailsLineBinding(@NonNull LineDetailsView rootView,
      @NonNull RecyclerView lineNextStopsRecyclerView, @NonNull View lineSubheaderBackground,
      @NonNull ImageView lineSubheaderDirectionBtn, @NonNull TextView lineSubheaderTitle,
      @NonNull View nextStopsSeparator, @NonNull ImageView stationServicesArrow,
      @NonNull View stationServicesBackground, @NonNull TextView stationServicesContent,
      @NonNull Group stationServicesGroup, @NonNull TextView stationServicesLabel,
      @NonNull View stationServicesSeparator, @NonNull LineDetailsView stopAreaDetails) {
    this.rootView = rootView;
    this.lineNextStopsRecyclerView = lineNextStopsRecyclerView;
    this.lineSubheaderBackground = lineSubheaderBackground;
    this.lineSubheaderDirectionBtn = lineSubheaderDirectionBtn;
    this.lineSubheaderTitle = lineSubheaderTitle;
    this.nextStopsSeparator = nextStopsSeparator;
    this.stationServicesArrow = stationServicesArrow;
    this.stationServicesBackground = stationServicesBackground;
    this.stationServicesContent = stationServicesContent;
    this.stationServicesGroup = stationServicesGroup;
    this.stationServicesLabel = stationServicesLabel;
    this.stationServicesSeparator = stationServicesSeparator;
    this.stopAreaDetails = stopAreaDetails;
  }

  @Override
  @NonNull
  public LineDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAroundmeDetailsLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root stays detached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAroundmeDetailsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_aroundme_details_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a bind failure leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static CardAroundmeDetailsLineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first missing child. For
    // example, a layout lacking only station_services_label passes the first nine lookups and
    // exits with id set to that label's id. station_services_separator is then never searched.
    missingId: {
      id = R.id.line_next_stops_recycler_view;
      RecyclerView lineNextStopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lineNextStopsRecyclerView == null) {
        break missingId;
      }

      id = R.id.line_subheader_background;
      View lineSubheaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (lineSubheaderBackground == null) {
        break missingId;
      }

      id = R.id.line_subheader_direction_btn;
      ImageView lineSubheaderDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineSubheaderDirectionBtn == null) {
        break missingId;
      }

      id = R.id.line_subheader_title;
      TextView lineSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineSubheaderTitle == null) {
        break missingId;
      }

      id = R.id.next_stops_separator;
      View nextStopsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nextStopsSeparator == null) {
        break missingId;
      }

      id = R.id.station_services_arrow;
      ImageView stationServicesArrow = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesArrow == null) {
        break missingId;
      }

      id = R.id.station_services_background;
      View stationServicesBackground = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesBackground == null) {
        break missingId;
      }

      id = R.id.station_services_content;
      TextView stationServicesContent = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesContent == null) {
        break missingId;
      }

      id = R.id.station_services_group;
      // Group is a View subclass, so findChildViewById can return it like any other child.
      Group stationServicesGroup = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesGroup == null) {
        break missingId;
      }

      id = R.id.station_services_label;
      TextView stationServicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesLabel == null) {
        break missingId;
      }

      id = R.id.station_services_separator;
      View stationServicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stationServicesSeparator == null) {
        break missingId;
      }

      // Because this cast comes after all lookups, a root of the wrong type that also lacks a
      // child reports the missing id first. With every child present, such a root fails here with
      // ClassCastException.
      LineDetailsView stopAreaDetails = (LineDetailsView) rootView;

      return new CardAroundmeDetailsLineBinding((LineDetailsView) rootView,
          lineNextStopsRecyclerView, lineSubheaderBackground, lineSubheaderDirectionBtn,
          lineSubheaderTitle, nextStopsSeparator, stationServicesArrow, stationServicesBackground,
          stationServicesContent, stationServicesGroup, stationServicesLabel,
          stationServicesSeparator, stopAreaDetails);
    }
    // Turns the stored id into its package:type/entry resource name for the message.
    // NullPointerException is the type thrown for any absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
