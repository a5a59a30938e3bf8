/*
 * Keeps the latest traffic snapshot for the widget: states for each line keyed by line code,
 * perturbations, a display timestamp and an absolute expiry time. Updates follow a single-holder
 * protocol. tryTakeUpdateHand atomically claims the update and returns a blank map covering every
 * line in LINES. The holder fills it and calls updateData, which stores the snapshot and releases
 * the hand, or calls freeUpdateHand to give up. Readers take the whole snapshot from an
 * AtomicReference.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import static com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget.LINES;

import android.util.Log;

import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget.LineDataStateObj;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget.LineDefinition;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class InfoTraficDataCache {
	
	/**
	 * Stores the given map and array as passed. Equality depends only on their contents.
	 */
	public static class InfoTraficData {

		private final String mHorodatage;
		private final long mValidity;
		private final Map<String, LineDataStateObj> mWidgetLineStates;
		private final PerturbationDataObj[] mPerturbationsLst;
		
		public InfoTraficData(String iHorodatage, long iValidity, Map<String, LineDataStateObj> iWidgetLineStates, PerturbationDataObj[] iPerturbationsLst) {
			mValidity = iValidity;
			mWidgetLineStates = iWidgetLineStates;
			mPerturbationsLst = iPerturbationsLst;
			mHorodatage = iHorodatage;
		}
		
		public String getHorodatage() {
			return mHorodatage;
		}
		
		public long getValidity() {
			return mValidity;
		}
		
		public LineDataStateObj getData(String iLineCode) {
			return mWidgetLineStates.get(iLineCode);
		}
		
		/**
		 * mValidity is an epoch-millisecond deadline. If data is stored at time 1,000,000 with a
		 * dataValidityTime of 300,000, mValidity is 1,300,000 and the snapshot is valid while the
		 * current time is below that.
		 */
		public boolean isStillValid() {
			return System.currentTimeMillis() < mValidity;
		}
		
		public PerturbationDataObj[] getPerturbations() {
			if(mPerturbationsLst == null)
				return null;
			// Callers get a new array, so reordering or replacing its entries leaves the stored
			// list unchanged. The elements themselves are shared.
			PerturbationDataObj[] res = new PerturbationDataObj[mPerturbationsLst.length];
			System.arraycopy(mPerturbationsLst, 0, res, 0, mPerturbationsLst.length);
			return res;
		}
		
		/**
		 * Timestamp and validity are ignored, so two fetches with identical content compare equal.
		 * A field that is null on both sides counts as equal.
		 */
		@Override
		public boolean equals(Object o) {
			if(o == null || !(o instanceof InfoTraficData))
				return false;
			InfoTraficData res = (InfoTraficData) o;
			boolean samePerturbation =  (mPerturbationsLst != null && Arrays.equals(mPerturbationsLst, res.mPerturbationsLst)) ||
										mPerturbationsLst == null && res.mPerturbationsLst == null;
			boolean sameLineStates = (mWidgetLineStates!= null && mWidgetLineStates.equals(res.mWidgetLineStates)) ||
										mWidgetLineStates == null && res.mWidgetLineStates == null;
			return sameLineStates && samePerturbation;
		}
		
		@Override
		public String toString() {
			StringBuilder res = new StringBuilder("{");
			boolean isFirst = true;
			res.append("horodatage : '").append(mHorodatage).append("',");
			res.append("validity : ").append(mValidity).append(',');
			res.append("widgetLineState : [");
			for(String key : mWidgetLineStates.keySet()) {
				if(!isFirst) {
					res.append(',');
				}
				res.append('{').append(key).append(" : ").append('"');
				res.append(mWidgetLineStates.get(key).toString()).append('"').append('}');
				isFirst = false;
			}
			res.append(']');
			res.append("perturbations : [");
			isFirst = true;
			if(mPerturbationsLst != null) {
				for(PerturbationDataObj perturbation : mPerturbationsLst) {
					if(!isFirst) {
						res.append(',');
					}
					res.append(perturbation.toString());
					isFirst = false;
				}
			}
			// Closes the perturbation list and the outer object opened with '[' and '{' above.
			res.append(((char) 0x5D));
			res.append((char) 0x7D);
			return res.toString();
		}
		
	}

	public static final String FORMATTER = "dd/MM HH:mm";
	
	/**
	 * Formats the stored timestamp as day/month hours:minutes, for example "07/03 14:05", in the
	 * device's default locale.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat(FORMATTER, Locale.getDefault());
	/**
	 * True while one caller holds the right to fetch and store new data.
	 */
	private AtomicBoolean isAnybodyUpdating = new AtomicBoolean(false);
	private AtomicReference<InfoTraficData> mData = new AtomicReference<InfoTraficDataCache.InfoTraficData>();
	
	/**
	 * Maps every line code from every group in LINES to a fresh, empty state. If a code appears
	 * twice, it keeps one entry.
	 */
	public static Map<String, LineDataStateObj> newEmptyCache() {
		Map<String, LineDataStateObj> res = new HashMap<String, LineDataStateObj>();
		for(LineDefinition[] tLigns : LINES) {
			for(LineDefinition tLine : tLigns) {
				res.put(tLine.lineCode, new LineDataStateObj());
			}
		}
		return res;
		
	}

	public boolean hasAnyData() {
		return mData.get() != null;
	}
	
	public boolean isDataStillValid() {
		InfoTraficData data = mData.get();
		return data != null && data.isStillValid();
	}
	
	public InfoTraficData getInfoTraficData() {
		return mData.get();
	}
	
	public Map<String, LineDataStateObj> tryTakeUpdateHand() {
		// compareAndSet lets exactly one caller change the flag from false to true. That caller
		// gets a blank map to fill, and all others get null.
		boolean res = isAnybodyUpdating.compareAndSet(false, true);
		if(res) {
			Log.i("InfoTraficDataCache", "Taking hand on update");
		}
		return (res) ? newEmptyCache() : null;
	}
	
	// Only the holder of the update hand may store new data; the hand is released afterwards.
	protected void mUpdateDate(Map<String, LineDataStateObj> iDatas, PerturbationDataObj[] iPerturbations, long iValidity) {
		// If no hand is held, the call does nothing and the previous snapshot stays.
		if(isAnybodyUpdating.get()) {
			// The timestamp records when the data is stored, not when it was fetched.
			InfoTraficData res = new InfoTraficData(mFormatter.format(new Date()), iValidity, iDatas, iPerturbations);
            mData.set(res);;
            Log.i("InfoTraficDataCache", "Update done : " + res.toString());
            freeUpdateHand();
		}
	}
	
	public void updateData (Map<String, LineDataStateObj> iDatas, PerturbationDataObj[] iPerturbations) {
		// Expiry is the current time plus the configured dataValidityTime, in the same
		// milliseconds as System.currentTimeMillis.
		mUpdateDate(iDatas, iPerturbations, System.currentTimeMillis() + Configuration.getInstance().getWITConf().dataValidityTime);
	}
	
	/**
	 * Clears the flag whoever set it. Without a release, every later tryTakeUpdateHand returns
	 * null.
	 */
	public void freeUpdateHand() {
		isAnybodyUpdating.set(false);
		Log.i("InfoTraficDataCache", "Leaving hand");
	}
	
	/**
	 * Drops the snapshot so hasAnyData and isDataStillValid return false until the next update.
	 * The update hand is left as it is.
	 */
	public void purgeCache() {
		mData.set(null);
	}
}
