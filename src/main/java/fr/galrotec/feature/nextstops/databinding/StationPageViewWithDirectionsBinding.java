/*
 * Holds typed references to the views of the station_page_view_with_directions layout, whose root
 * is a NextStopsWithDirectionsStationPageView. The inflate overloads inflate that layout and pass
 * the resulting root to bind. bind looks up 22 child views by id in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws with the resource name of the
 * first missing id. All fields are final, so the references stay the same for the life of a
 * binding.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;
import fr.galrotec.feature.nextstops.ui.NextStopView;
import fr.galrotec.feature.nextstops.ui.NextStopsWithDirectionsStationPageView;

/**
 * Implements ViewBinding so callers can use it generically through getRoot; because the
 * constructor is private, instances come only from the static bind and inflate methods.
 */
public final class StationPageViewWithDirectionsBinding implements ViewBinding {
  /**
   * Kept private and typed as the custom page view, so getRoot can return that type without the
   * caller casting.
   */
  @NonNull
  private final NextStopsWithDirectionsStationPageView rootView;

  @NonNull
  public final View backgroundOutline;

  @NonNull
  public final Barrier barrierNextStops;

  @NonNull
  public final View dividerDirection;

  @NonNull
  public final View dividerRowFirst;

  @NonNull
  public final View dividerRowLast;

  /**
   * Only error (a TextView) and loader (a ProgressBar) are typed beyond View among these widgets;
   * the outline, dividers and loaderBg are plain Views, so their own APIs need a cast.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View loaderBg;

  /**
   * The five rows and the five space rows all share the NextStopView type; bind looks each up by a
   * different id, so each field holds its own view.
   */
  @NonNull
  public final NextStopView row1;

  @NonNull
  public final NextStopView row2;

  @NonNull
  public final NextStopView row3;

  @NonNull
  public final NextStopView rowFirst;

  @NonNull
  public final NextStopView rowLast;

  @NonNull
  public final Space spaceError;

  @NonNull
  public final Space spaceLoader;

  @NonNull
  public final NextStopView spaceRow1;

  @NonNull
  public final NextStopView spaceRow2;

  @NonNull
  public final NextStopView spaceRow3;

  @NonNull
  public final NextStopView spaceRowFirst;

  @NonNull
  public final NextStopView spaceRowLast;

  /**
   * Private so that bind is the only caller, and bind runs it only after every argument has been
   * found and checked for null.
   */
  private StationPageViewWithDirectionsBinding(@NonNull NextStopsWithDirectionsStationPageView rootView,
      @NonNull View backgroundOutline, @NonNull Barrier barrierNextStops,
      @NonNull View dividerDirection, @NonNull View dividerRowFirst, @NonNull View dividerRowLast,
      @NonNull TextView error, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ProgressBar loader, @NonNull View loaderBg, @NonNull NextStopView row1,
      @NonNull NextStopView row2, @NonNull NextStopView row3, @NonNull NextStopView rowFirst,
      @NonNull NextStopView rowLast, @NonNull Space spaceError, @NonNull Space spaceLoader,
      @NonNull NextStopView spaceRow1, @NonNull NextStopView spaceRow2,
      @NonNull NextStopView spaceRow3, @NonNull NextStopView spaceRowFirst,
      @NonNull NextStopView spaceRowLast) {
    this.rootView = rootView;
    this.backgroundOutline = backgroundOutline;
    this.barrierNextStops = barrierNextStops;
    this.dividerDirection = dividerDirection;
    this.dividerRowFirst = dividerRowFirst;
    this.dividerRowLast = dividerRowLast;
    this.error = error;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.loader = loader;
    this.loaderBg = loaderBg;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.rowFirst = rowFirst;
    this.rowLast = rowLast;
    this.spaceError = spaceError;
    this.spaceLoader = spaceLoader;
    this.spaceRow1 = spaceRow1;
    this.spaceRow2 = spaceRow2;
    this.spaceRow3 = spaceRow3;
    this.spaceRowFirst = spaceRowFirst;
    this.spaceRowLast = spaceRowLast;
  }

  /**
   * Returns the root object that bind received, cast once when the binding was built.
   */
  @Override
  @NonNull
  public NextStopsWithDirectionsStationPageView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * stays detached.
   */
  @NonNull
  public static StationPageViewWithDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationPageViewWithDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here because LayoutInflater would otherwise return the parent
    // instead of the inflated root. Passing the parent still lets the root's layout params be
    // derived from it.
    View root = inflater.inflate(R.layout.station_page_view_with_directions, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it
    // directly; the root is then bound exactly as in the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationPageViewWithDirectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on leaving the block it still holds the id that failed. For
    // example, if only row_2 is absent, id equals R.id.row_2, and the lookups for row_3 onward
    // never run.
    missingId: {
      // The lookups run in this fixed order; reordering them changes which id is reported when
      // several views are missing at once.
      id = R.id.background_outline;
      View backgroundOutline = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOutline == null) {
        break missingId;
      }

      id = R.id.barrier_next_stops;
      Barrier barrierNextStops = ViewBindings.findChildViewById(rootView, id);
      if (barrierNextStops == null) {
        break missingId;
      }

      id = R.id.divider_direction;
      View dividerDirection = ViewBindings.findChildViewById(rootView, id);
      if (dividerDirection == null) {
        break missingId;
      }

      id = R.id.divider_row_first;
      View dividerRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerRowFirst == null) {
        break missingId;
      }

      id = R.id.divider_row_last;
      View dividerRowLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerRowLast == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_bg;
      View loaderBg = ViewBindings.findChildViewById(rootView, id);
      if (loaderBg == null) {
        break missingId;
      }

      id = R.id.row_1;
      NextStopView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      NextStopView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      NextStopView row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_first;
      NextStopView rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.row_last;
      NextStopView rowLast = ViewBindings.findChildViewById(rootView, id);
      if (rowLast == null) {
        break missingId;
      }

      id = R.id.space_error;
      Space spaceError = ViewBindings.findChildViewById(rootView, id);
      if (spaceError == null) {
        break missingId;
      }

      id = R.id.space_loader;
      Space spaceLoader = ViewBindings.findChildViewById(rootView, id);
      if (spaceLoader == null) {
        break missingId;
      }

      id = R.id.space_row_1;
      NextStopView spaceRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceRow1 == null) {
        break missingId;
      }

      id = R.id.space_row_2;
      NextStopView spaceRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceRow2 == null) {
        break missingId;
      }

      id = R.id.space_row_3;
      NextStopView spaceRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceRow3 == null) {
        break missingId;
      }

      id = R.id.space_row_first;
      NextStopView spaceRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (spaceRowFirst == null) {
        break missingId;
      }

      id = R.id.space_row_last;
      NextStopView spaceRowLast = ViewBindings.findChildViewById(rootView, id);
      if (spaceRowLast == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if bind was
      // given a root whose class is not NextStopsWithDirectionsStationPageView.
      return new StationPageViewWithDirectionsBinding((NextStopsWithDirectionsStationPageView) rootView,
          backgroundOutline, barrierNextStops, dividerDirection, dividerRowFirst, dividerRowLast,
          error, guideEnd, guideStart, loader, loaderBg, row1, row2, row3, rowFirst, rowLast,
          spaceError, spaceLoader, spaceRow1, spaceRow2, spaceRow3, spaceRowFirst, spaceRowLast);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably. This lookup happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of building a binding with a null field, keeps every public field
    // non-null as its annotation states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
