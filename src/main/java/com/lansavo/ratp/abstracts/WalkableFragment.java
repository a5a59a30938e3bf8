/*
 * Base fragment for a point-of-interest card that shows either the walking time to the point or a
 * button opening a route-planning menu. Subclasses supply the layout, the view ids, the point and
 * a ViewFlipper. onCreateView wires the anchor's click to the popup menu and prepares a scaled
 * walker icon, and onResume asks the subclass to refresh. switchTimeGotoView picks the flipper
 * child from the user's distance. A menu choice opens ResearchPointRiActivity with the point
 * filled in as start or end.
 */
package com.lansavo.ratp.abstracts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;

import fr.bramero.mobile.tools.utils.GraphicUtils;

import java.util.Date;
import java.util.Locale;

public abstract class WalkableFragment extends Fragment implements View.OnClickListener {

    /**
     * Each state maps to a child index of the flipper from getGotoFlipper, so that flipper's
     * children must be in the order loader, time, goto.
     */
    public enum WALK_TIME_GOTO_FLIPPER_VIEW {
        LOADER(0),
        TIME(1),
        GOTO(2);

        protected int viewNumber;

        WALK_TIME_GOTO_FLIPPER_VIEW(int viewNumber) {
            this.viewNumber = viewNumber;
        }

        public int getViewNumber() {
            return this.viewNumber;
        }
    }

    protected static final String POI_ARG = "POI_ARG";
    public TextView mWalkingTimeTextView;
    private View mGoFromToMenuAnchor;
    private BitmapDrawable mScaledWalkerBitmapDrawable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getContentView(inflater);

        mWalkingTimeTextView = (TextView) rootView.findViewById(getWalkingTimeTextViewId());
        mGoFromToMenuAnchor = rootView.findViewById(getGoFromToMenuAnchorId());
        // The anchor is also the click target. onClick reacts only to the id R.id.button_gofromto,
        // so getGoFromToMenuAnchorId must return that id for the menu to open.
        mGoFromToMenuAnchor.setOnClickListener(this);

        // The walker picto is scaled to 17×23 dp. With no picto the drawable stays null, and the
        // walking time is shown without an icon.
        Bitmap walkerBitmap = ParametersManager.getInstance().getParameters().getPicto(this.getContext(), PictoType.WALKER_PROXIMITY);
        if (walkerBitmap != null) {
            mScaledWalkerBitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(walkerBitmap, GraphicUtils.dpToPx(17), GraphicUtils.dpToPx(23), false));
        }

        return rootView;
    }

    /**
     * To be called in onCreateView to inflate the XML layout file and return the associated view
     *
     * @param inflater LayoutInflater to inflate the layout
     * @return View from the inflated layout
     */
    protected abstract View getContentView(LayoutInflater inflater);

    protected abstract int getWalkingTimeTextViewId();

    protected abstract int getGoFromToMenuAnchorId();

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    protected abstract void refreshContent();

    /**
     * The walking time is shown only when a location is passed, isClose is true, the host is a
     * RatpLocationActivity and that activity has a last location. Every other case clears the icon
     * and shows the goto child. The passed location is only checked for null; the distance is
     * measured from the activity's last location.
     */
    public void switchTimeGotoView(boolean isClose, @Nullable Location location) {
        // if a location is known and the POI is close, we calculate the walking time
        if (location != null && isClose && getActivity() instanceof RatpLocationActivity) {
            //Create a location with the POI position
            Location lineLocation = new Location("PoiLocalisable");
            lineLocation.setLatitude(getPoi().getLocation().latitude);
            lineLocation.setLongitude(getPoi().getLocation().longitude);
            lineLocation.setTime(new Date().getTime());

            // Calculate the distance between the two locations
            Location userLocation = ((RatpLocationActivity) getActivity()).getLastLocation();
            if (userLocation != null) {
                float distanceInMeters = userLocation.distanceTo(lineLocation);
                // Distance divided by walkSpeed, rounded up. For example, 430 m with a walkSpeed
                // of 80 gives ceil(5.375) = 6, shown as "6 min".
                int minutesWalking = (int) Math.ceil(distanceInMeters / ParametersManager.getInstance().getParameters().around.walkSpeed);

                mWalkingTimeTextView.setText(String.format(Locale.getDefault(), "%1$d min", minutesWalking));
                mWalkingTimeTextView.setCompoundDrawablesWithIntrinsicBounds(mScaledWalkerBitmapDrawable, null, null, null);
                getGotoFlipper().setDisplayedChild(WALK_TIME_GOTO_FLIPPER_VIEW.TIME.getViewNumber());
            } else {
                mWalkingTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                getGotoFlipper().setDisplayedChild(WALK_TIME_GOTO_FLIPPER_VIEW.GOTO.getViewNumber());
            }
        } else {
            mWalkingTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getGotoFlipper().setDisplayedChild(WALK_TIME_GOTO_FLIPPER_VIEW.GOTO.getViewNumber());
        }
    }

    protected abstract Localisable getPoi();

    /**
     * The popup is anchored to the same view that was clicked. Item clicks go to
     * onItemClickPopupMenu, which subclasses may override.
     */
    protected void displayGotoMenu() {
        PopupMenu gotoMenu = new PopupMenu(getActivity(), mGoFromToMenuAnchor);
        gotoMenu.getMenuInflater().inflate(R.menu.goto_menu, gotoMenu.getMenu());
        gotoMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onItemClickPopupMenu(item);
            }
        });

        gotoMenu.show();

    }

    /**
     * Both items build an RIStartEndPoint from the point's name and coordinates: STATION when the
     * point is a NextStopsOnLineCache, otherwise PLACE. The start choice sets StartPlaceExtra with
     * focus 1, and the end choice sets EndPlaceExtra with focus 0. Any other item still starts the
     * activity with no extras, and every item is reported as handled.
     */
    protected boolean onItemClickPopupMenu(MenuItem item) {
        Intent intent = new Intent(getActivity(), ResearchPointRiActivity.class);

        switch (item.getItemId()) {
            case R.id.menu_station_from: {
                RIStartEndPoint startPlace
                        = new RIStartEndPoint(
                        0,
                        getPoi().getName(), null, null,
                        getPoi().getLocation().latitude,
                        getPoi().getLocation().longitude,
                        getPoi() instanceof NextStopsOnLineCache
                                ? RIStartEndPoint.PlaceType.STATION
                                : RIStartEndPoint.PlaceType.PLACE
                );
                intent.putExtra("StartPlaceExtra", startPlace);
                intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
            }
            break;

            case R.id.menu_station_to: {
                RIStartEndPoint endPlace
                        = new RIStartEndPoint(
                        0,
                        getPoi().getName(), null, null,
                        getPoi().getLocation().latitude,
                        getPoi().getLocation().longitude,
                        getPoi() instanceof NextStopsOnLineCache
                                ? RIStartEndPoint.PlaceType.STATION
                                : RIStartEndPoint.PlaceType.PLACE
                );
                intent.putExtra("EndPlaceExtra", endPlace);
                intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
            }

            break;
            default:
                break;
        }

        startActivity(intent);
        return true;
    }

    protected abstract ViewFlipper getGotoFlipper();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_gofromto:
                displayGotoMenu();
                break;
            default:
                break;
        }
    }
}
