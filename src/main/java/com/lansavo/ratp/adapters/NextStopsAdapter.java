/*
 * Feeds an expandable list in which each group is one upcoming departure (NextStop) and its
 * children are the stops of the matching service pattern. Patterns arrive through addPattern. It
 * trims and filters the pattern's stop points and resolves a stop place for each on a background
 * task, then stores both in two maps on the UI thread and refreshes the list. A group finds its
 * pattern by looking up its servicePatternId in the map keyed by pattern name. Until its pattern
 * is stored, a group shows one placeholder child, and children exist only for the lines with id 19
 * or 20.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.views.ParisineTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NextStopsAdapter extends BaseExpandableListAdapter {

  /**
   * Keyed by pattern name but read with each group's servicePatternId, so a group only sees its
   * pattern when those two strings are equal.
   */
  private final HashMap<String, ServicePattern> mPatterns = new HashMap<String, ServicePattern>();
  /**
   * Keyed by the pattern object itself. Each list runs parallel to that pattern's filtered
   * stopPoints, with one entry per stop point and null where no stop place was found, so a child
   * position indexes both lists alike.
   */
  private final Map<ServicePattern, List<StopPlace>> mStopPlaceMap = new HashMap<ServicePattern, List<StopPlace>>();


  private final Line mLine;
  private final Context mContext;
  private ArrayList<NextStop> mItems;

  public NextStopsAdapter(Context context, Line line, ArrayList<NextStop> items) {
    mContext = context;
    mItems = items;
    mLine = line;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public NextStop getGroup(int groupPosition) {
    return mItems.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return mItems != null ? mItems.size() : 0;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public ServicePattern.StopPoint getChild(int groupPosition, int childPosition) {
    ServicePattern.StopPoint point = null;
    switch (getChildType(groupPosition, childPosition)) {
      case 0:
        // For type 0 the child is the stop point at the same position in the pattern's filtered
        // list; for the two placeholder types getChild returns null.
        point = mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.get(childPosition);
        break;

      default:
        break;
    }

    return point;

  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {
    switch (getChildType(groupPosition, childPosition)) {
      case 0:

        ServicePattern pattern = mPatterns.get(getGroup(groupPosition).servicePatternId);
        StopPlace stopPlace = mStopPlaceMap.get(pattern).get(childPosition);

        // Builds a color resource name from the line's group id and its code, lower-cased with
        // dashes turned into underscores; for group 3 and code "X-1" the name is color_3_x_1.
        // getIdentifier returns 0 when no such resource exists, so black is used instead.
        int colorRect = mContext.getResources().getIdentifier(
                "color_" + pattern.line.getGroupOfLines().getId() + "_"
                        + pattern.line.getCode().replace("-", "_").toLowerCase(), "color",
                mContext.getPackageName());
        if (colorRect == 0) {
          colorRect = android.R.color.black;
        }

        // Each branch ignores the recycled convertView and inflates a fresh layout, so the
        // stop-place layout (first and last child) and the station layout (intermediate children)
        // never get mixed. A stop place with more than one rail line gets its lines drawn into the
        // container; otherwise the container is made INVISIBLE, which keeps its space in the row.
        if (childPosition == 0) {
          // First pattern stop
          convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_stopplace, null);
          LinearLayout linesContainer = (LinearLayout) convertView.findViewById(R.id.container);
          Drawable startRound = mContext.getResources().getDrawable(R.drawable.ico_rond_fleche);
          // The arrow icon is tinted with the line color; SRC_ATOP keeps the drawable's shape and
          // paints its pixels in that color.
          startRound.setColorFilter(mContext.getResources().getColor(colorRect), PorterDuff.Mode.SRC_ATOP);
          ((ImageView) convertView.findViewById(R.id.startRound)).setImageDrawable(startRound);
          convertView.findViewById(R.id.lineStart).setBackgroundResource(colorRect);

          if(stopPlace != null) {
            List<Line> rails = stopPlace.getRailLines();

            if (rails.size() > 1) {
              linesContainer.setVisibility(View.VISIBLE);
              IconHelper.fillLinesLayout(mContext, linesContainer, rails, pattern.line.getId());
            } else {
              linesContainer.setVisibility(View.INVISIBLE);
            }
          }else{
            linesContainer.setVisibility(View.INVISIBLE);
          }


        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
          // Last pattern stop
          convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_stopplace, null);
          LinearLayout linesContainer = (LinearLayout) convertView.findViewById(R.id.container);
          // The last stop fills lineStartWalk instead of lineStart. It uses the
          // black_circle_white_round icon when the stop place has more than one rail line, and
          // otherwise a station point built from the line color.
          convertView.findViewById(R.id.lineStartWalk).setBackgroundResource(colorRect);

          if(stopPlace != null){
            List<Line> rails = stopPlace.getRailLines();

            if (rails.size() > 1) {
              ((ImageView) convertView.findViewById(R.id.startRound)).setImageResource(R.drawable.black_circle_white_round);

              linesContainer.setVisibility(View.VISIBLE);
              IconHelper.fillLinesLayout(mContext, linesContainer, rails, pattern.line.getId());
            } else {
              linesContainer.setVisibility(View.INVISIBLE);
              ((ImageView) convertView.findViewById(R.id.startRound)).setImageDrawable(IconHelper.getStationPoint(mContext, colorRect));
            }
          }else{
            linesContainer.setVisibility(View.INVISIBLE);
            ((ImageView) convertView.findViewById(R.id.startRound)).setImageDrawable(IconHelper.getStationPoint(mContext, colorRect));
          }

        } else {
          // intermediate stops
          convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_station, null);
          LinearLayout linesContainer = (LinearLayout) convertView.findViewById(R.id.container);
          convertView.findViewById(R.id.lineDrawable).setBackgroundResource(colorRect);
          if(stopPlace != null){
            List<Line> rails = stopPlace.getRailLines();

            if (rails.size() > 1) {
              ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageResource(R.drawable.black_circle_white_round);
              linesContainer.setVisibility(View.VISIBLE);
              IconHelper.fillLinesLayout(mContext, linesContainer, rails, pattern.line.getId());
            } else {
              ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageDrawable(IconHelper.getStationPoint(mContext, colorRect));
              linesContainer.setVisibility(View.INVISIBLE);
            }
          }else{
            ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageDrawable(IconHelper.getStationPoint(mContext, colorRect));
            linesContainer.setVisibility(View.INVISIBLE);
          }
        }
        TextView stationName = (TextView) convertView.findViewById(R.id.stationName);
        // For type 0, getChild returns the stop point at this position, so the row label is that
        // stop point's name.
        stationName.setText(getChild(groupPosition, childPosition).name);

        break;

      case 1:
        // Type 1: the pattern is stored but has no stop points left, so a row with the
        // error_next_stops_horaires text is shown.
        convertView = new ParisineTextView(mContext, 0);
        ((ParisineTextView) convertView).setPadding(10, 10, 10, 10);
        ((ParisineTextView) convertView).setText(mContext.getString(R.string.error_next_stops_horaires));
        break;

      case 2:
        // Type 2: no pattern is stored yet for this group, so a row with the info_loading text
        // stands in until addPattern finishes.
        convertView = new ParisineTextView(mContext, 0);
        ((ParisineTextView) convertView).setPadding(10, 10, 10, 10);
        ((ParisineTextView) convertView).setText(mContext.getString(R.string.info_loading));

        break;

      default:
        break;
    }

    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Only lines with id 19 or 20 have children. For them a group shows one child per stop point
    // of its pattern, or a single placeholder child when the pattern has no stop points or is not
    // stored yet. Every other line returns 0, so its groups have no children.
    return mLine != null
            && (mLine.getId() == 19 || mLine.getId() == 20)
            ? mPatterns.get(getGroup(groupPosition).servicePatternId) != null
            && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() > 0 ? mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size()
            : mPatterns.get(getGroup(groupPosition).servicePatternId) != null
            && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() <= 0 ? 1
            : 1
            : 0;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public int getChildTypeCount() {
    return 3;
  }

  @Override
  public int getChildType(int groupPosition, int childPosition) {
    // Type 0 when the group's pattern is stored and has stop points, 1 when it is stored but
    // empty, and 2 when none is stored. The type depends only on the group, so all its children
    // share one type.
    return mPatterns.get(getGroup(groupPosition).servicePatternId) != null
            && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() > 0 ? 0
            : mPatterns.get(getGroup(groupPosition).servicePatternId) != null
            && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() <= 0 ? 1 : 2;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    switch (getChildType(groupPosition, childPosition)) {
      case 0:
        // Only real stop rows are selectable; the placeholder rows of types 1 and 2 are not.
        return true;

      default:
        return false;
    }
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // The first departure uses its own layout; like the children, group rows are inflated fresh on
    // every call.
    if (groupPosition == 0) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nextstop_first, null);
    } else {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nextstop_other, null);
    }

    TextView destinationView = (TextView) convertView.findViewById(R.id.destination);

    NextStop item = getGroup(groupPosition);

    // Falls back to the direction name when the destination name is null or empty.
    if(!TextUtils.isEmpty(item.destinationName)){
      destinationView.setText(item.destinationName);
    }else{
      destinationView.setText(item.directionName);
    }

    TextView timeView = (TextView) convertView.findViewById(R.id.time);
    timeView.setText(item.waitingTimeRaw);

    return convertView;
  }

    public void addPattern(final int stopPointId, final String stopPointName, final ServicePattern pattern) {
    // Database lookups run in doInBackground, off the UI thread. onPostExecute runs on the UI
    // thread, so the two maps are only written there. The passed pattern's stopPoints list is
    // changed in place.
    new AsyncTask<String, String, String>() {

      private List<StopPlace> stopPlaces;

      @Override
      public String doInBackground(String... params) {
        if (pattern != null && pattern.stopPoints != null) {
          if (pattern.stopPoints.size() > 0 && pattern.stopPoints.get(0) != null) {
            // Drop the stop points preceding the current one
            while (pattern.stopPoints.size() > 0
                    && stopPointId != pattern.stopPoints.get(0).id
                    && !TextUtils.isEmpty(pattern.stopPoints.get(0).name)
                    && !TextUtils.isEmpty(stopPointName)
                    && !pattern.stopPoints.get(0).name.equals(stopPointName)) {
              // The loop also stops when either name is empty, leaving the head in place. If no
              // stop point matches by id or by name, the list ends up empty.
              pattern.stopPoints.remove(0);
            }

            // Stop points whose stopInStation flag is false are collected first and removed
            // afterwards, so the list is not changed while it is being walked by index.
            ArrayList<ServicePattern.StopPoint> toRemove = new ArrayList<ServicePattern.StopPoint>();
            for (int i = 0; i < pattern.stopPoints.size(); i++) {
              if (!pattern.stopPoints.get(i).stopInStation) {
                toRemove.add(pattern.stopPoints.get(i));
              }
            }
            pattern.stopPoints.removeAll(toRemove);

            // Resolve the stop place of each remaining stop point
            List<StopPlace> stopPlaceToStore = new ArrayList<>();

            for (ServicePattern.StopPoint sp : pattern.stopPoints) {
              StopPlace sc = null;

              // Five stop names map straight to fixed stop place ids; if that lookup returns null,
              // the name search below still runs.
              if ("Auber".equals(sp.name)) {
                sc = DatabaseManager.getInstance(mContext).getStopPlace(344);

              } else if ("Cergy-St-Christophe".equals(sp.name)) {

                sc = DatabaseManager.getInstance(mContext).getStopPlace(341);

              } else if ("Aubervilliers".equals(sp.name)) {

                sc = DatabaseManager.getInstance(mContext).getStopPlace(386);
              } else if ("Parc des Expositions".equals(sp.name)) {

                sc = DatabaseManager.getInstance(mContext).getStopPlace(363);
              } else if ("Villeparisis Mitry".equals(sp.name)) {

                sc = DatabaseManager.getInstance(mContext).getStopPlace(357);
              }

              if(sc == null) {
                // Takes the first result of a name search limited to one match. A null is added
                // when nothing is found, so the list keeps one entry per stop point.
                List<StopPlace> spList = DatabaseManager.getInstance(mContext).getStopPlacesMatching(sp.name, 1);
                if (spList != null && !spList.isEmpty()) {
                  sc = spList.get(0);
                  stopPlaceToStore.add(sc);
                } else {
                  stopPlaceToStore.add(null);
                }
              } else {
                stopPlaceToStore.add(sc);
              }

            }

            // Stays null when the pattern has no stop points or its first stop point is null.
            stopPlaces = stopPlaceToStore;
          }

        }
        return null;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (pattern != null && pattern.stopPoints != null) {
          if (stopPlaces != null) {
            mStopPlaceMap.put(pattern, stopPlaces);
          }
          // The pattern is stored even when stopPlaces is null; from then on its groups switch
          // from the loading placeholder to type 0 or 1.
          mPatterns.put(pattern.name, pattern);
        }
        // Notifies even when nothing was stored, so the list redraws with whatever is present.
        notifyDataSetChanged();
      }

    }.execute("");

  }

  public ServicePattern getPattern(int groupPosition) {
    // Null when no pattern has been stored yet for this group's servicePatternId.
    return mPatterns != null ? mPatterns.get(getGroup(groupPosition).servicePatternId) : null;
  }

  public void setNextStops(ArrayList<NextStop> items) {
    // Only the departures are replaced; stored patterns and stop places stay and are matched to
    // the new groups by servicePatternId.
    mItems = items;
    notifyDataSetChanged();
  }

}
