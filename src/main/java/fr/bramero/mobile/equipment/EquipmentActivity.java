/*
 * Screen that shows the state of a station's equipment. It reads a StopPlace from the launching
 * intent and puts its name and line icons in the toolbar and header. It then starts an
 * EquipmentUpdater, which fetches the failing equipment in the background. The task reports back
 * through the EquipmentInterface methods, and each one hands the adapter an array whose shape
 * (null, empty or filled) selects what the list shows. The options menu opens the route search
 * screen with the station as the start or end point.
 */
package fr.bramero.mobile.equipment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.GATracker;

import fr.bramero.mobile.equipment.json.EquipmentDataManager;

import java.lang.ref.WeakReference;

public class EquipmentActivity extends AppCompatActivity implements EquipmentInterface {
    /**
     * Ten seconds, passed as both timeout arguments of getEquipments.
     */
    private static final int TIMEOUT = 10 * 1000; //ms
    private EquipmentAdapter adapter;
    private StopPlace mStopPlace;

    /**
     * Static, so it holds no implicit reference to the activity. The weak reference lets the
     * activity be collected while a fetch runs; if it is gone, doInBackground returns null and
     * onPostExecute updates nothing.
     */
    public static class EquipmentUpdater extends AsyncTask<Integer,Void,Equipment[]> {
        final WeakReference<EquipmentActivity> mActivity;

        public EquipmentUpdater(EquipmentActivity activity) {
            mActivity = new WeakReference<EquipmentActivity>(activity);
        }

        @Override
        protected Equipment[] doInBackground(Integer... params) {
            EquipmentActivity activity = mActivity.get();
            Equipment[] result;
            if(activity == null) {
                result = null;
            } else {
                EquipmentDataManager manager = new EquipmentDataManager(activity, false);
                // The first execute argument is the station id passed by initView.
                int apixStationId = params[0];
                result = manager.getEquipments(activity, TIMEOUT, TIMEOUT, apixStationId);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Equipment[] equipments) {
            EquipmentInterface activity = mActivity.get();
            if(activity != null) {
                // The array's shape picks the state. Null means no answer, which the adapter shows
                // as service unavailable. An empty array means every piece of equipment works.
                // Otherwise the array holds the failing ones.
                if(equipments == null) {
                    activity.setNoData();
                } else if (equipments.length == 0) {
                    activity.setAllOk();
                } else {
                    activity.setFailureEquipments(equipments);
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so that initView can find views and install the toolbar before
        // the layout becomes the content view.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_equipment, null);
        initView(rootView);
        setContentView(rootView);
        // After setContentView, getRootView climbs to the window's topmost view, so the
        // transparent colour is applied there rather than to the inflated layout.
        View vActionBar = rootView.getRootView();
        if(vActionBar != null) {
            vActionBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.station_detail_book, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item goes to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_station_from:
                goFrom();
                break;
            case R.id.menu_station_to:
                goTo();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void initView(View rootView) {
        Intent intent = getIntent();
        // Without the extra, mStopPlace stays null: no fetch is made, the header texts are not
        // set, and both route menu actions open nothing.
        mStopPlace = intent.hasExtra("StationArgument")
                ? (StopPlace)intent.getParcelableExtra("StationArgument") : null ;
        ListView lst = (ListView)rootView.findViewById(android.R.id.list);
        setToolbar(rootView);
        setStopPlaceInfo(rootView);

        // Must be created before the fetch starts or setNoData runs, because both end in
        // adapter.setData.
        adapter = new EquipmentAdapter(this);
        lst.setAdapter(adapter);
        if (mStopPlace != null) {
            new EquipmentUpdater(this).execute(mStopPlace.getId());
        } else {
            setNoData();
        }
    }

    private void setToolbar(View root ) {
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.equipment_toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // The title is shown in the layout's own TextView instead, which setStopPlaceInfo
                // fills.
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void setStopPlaceInfo(View root) {
        if(mStopPlace != null) {
            TextView toolbarTitleTxt = (TextView)root.findViewById(R.id.equipment_toolbar_title);
            if(toolbarTitleTxt != null)
                toolbarTitleTxt.setText(mStopPlace.getName());
            TextView labelTxt = (TextView)root.findViewById(R.id.station_name);
            if(labelTxt != null)
                labelTxt.setText(mStopPlace.getName());
            LinearLayout linesLayout = (LinearLayout)root.findViewById(R.id.lines);
            if(linesLayout != null)
                IconHelper.fillLinesLayout(this, linesLayout, mStopPlace.getLines(), false, false);
        }
    }

    private void goTo()
    {
        // The event is tagged even when there is no station and nothing opens.
        GATracker.tagEvent(this, "station", "station_action_y_aller", "clic sur le bouton  \"y aller\"");

        if (mStopPlace != null)
        {
            RIStartEndPoint endPlace = getRIPoint();
            Intent intent = new Intent(this, ResearchPointRiActivity.class);
            intent.putExtra("EndPlaceExtra", endPlace);
            // The station goes in as the end point with focus index 0; goFrom sends it as the
            // start point with index 1.
            intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
            startActivity(intent);
        }
    }

    private void goFrom()
    {
        GATracker.tagEvent(this, "station", "station_action_en_partir", "clic sur le bouton  \"en partir\"");
        if (mStopPlace != null)
        {
            RIStartEndPoint startPlace = getRIPoint();
            Intent intent = new Intent(this, ResearchPointRiActivity.class);
            intent.putExtra("StartPlaceExtra", startPlace);
            intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
            startActivity(intent);
        }
    }

    private RIStartEndPoint getRIPoint() {
        // Dereferences mStopPlace, so it is only called after the callers' null checks.
        return new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(),
                null, null, mStopPlace.getLatitude(),
                mStopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
    }

    @Override
    public void setAllOk() {
        // An empty array tells the adapter the fetch worked and nothing is out of service.
        adapter.setData(new Equipment[]{});
    }

    @Override
    public void setNoData() {
        // Null tells the adapter no data could be had. It still stamps the time and shows the
        // service as unavailable.
        adapter.setData(null);
    }

    @Override
    public void setFailureEquipments(Equipment[] equipments) {
        adapter.setData(equipments);
    }
}
