/*
 * Lets the user pick when to travel: leave now, depart after a time, or arrive before a time, with
 * date and time pickers for the last two. The `DateType` values and radio ids map both ways
 * through the `CORRESP_ID_DATETYPE` table. `updateDatas` loads a date and type into the widgets
 * and then clears `mChanged`, and every picker or radio listener sets it again. As a result,
 * `prepareDatas` returns null unless the user edited something after the last load. Selecting the
 * leave-now option closes the pop-in at once.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;

import fr.bramero.mobile.tools.utils.ArrayPairUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ResearchRiTimePopInView extends BottomPopInView {

	private RadioGroup mTimeOptions;
	private DatePicker mDatePicker;
	private TimePicker mTimePicker;
	/**
	 * True once the user has touched a picker or the radio group since the last `updateDatas`; it
	 * decides whether `prepareDatas` returns anything.
	 */
	private boolean mChanged;

	/**
	 * Two-way table between date types and radio button ids, read by `findByFirst` and
	 * `findBySecond`.
	 */
	private static final Pair<ResearchPointRiActivity.DateType, Integer>[] CORRESP_ID_DATETYPE = new Pair[]{
			new Pair<ResearchPointRiActivity.DateType, Integer>(
					ResearchPointRiActivity.DateType.IMMEDIAT, R.id.rsearch_ri_imediat_time_option),
			new Pair<ResearchPointRiActivity.DateType, Integer>(
					ResearchPointRiActivity.DateType.DEPARTURE, R.id.rsearch_ri_after_time_option),
			new Pair<ResearchPointRiActivity.DateType, Integer>(
					ResearchPointRiActivity.DateType.ARRIVAL, R.id.rsearch_ri_before_time_option),
	};

	public ResearchRiTimePopInView(Context context) {
		super(context);
	}

	public ResearchRiTimePopInView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ResearchRiTimePopInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getTitleId() {
		return R.string.rsearch_ri_plan;
	}

	@Override
	protected int getViewContent() {
		return R.layout.view_research_ri_time_popin;
	}

	@Override
	protected int getPopInId() {
		return 0;
	}

	@Override
	protected void initViewContent(View parent) {
		mTimeOptions = (RadioGroup) parent.findViewById(R.id.rsearch_ri_options_times);
		mTimeOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                mChanged = true;
                if(checkedId == R.id.rsearch_ri_imediat_time_option) {
                    close();
                }
            }
        });

		mDatePicker = (DatePicker) parent.findViewById(R.id.datePicker);
        // disable past dates, with a small margin so that today stays selectable
        mDatePicker.setMinDate(new Date().getTime() - 10000);
        // The date passed here is replaced by `setDateToPickers`; the call is used to attach the
        // change listener.
        mDatePicker.init(0, 0, 0, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mChanged = true;
            }
        });

		mTimePicker = (TimePicker) parent.findViewById(R.id.timePicker);
		boolean isFrenchLocal = false;
		Locale locale = Locale.getDefault();
		// `Locale.equals` needs an exact match, so only plain French or French-France get a
		// 24-hour clock; a locale such as French-Belgium keeps the 12-hour view.
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			isFrenchLocal = true;
		}
		mTimePicker.setIs24HourView(isFrenchLocal);
		mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				mChanged = true;
			}
		});
	}

	@Override
	protected void updateDatas(FinalData datas) {
		FinalTimeData timeDatas = (FinalTimeData) datas;
		setDateToPickers(timeDatas.date);

		// Only ARRIVAL selects the arrive-before option; IMMEDIAT, an unmapped type or null
		// (giving -1) all select depart-after, so loading data never checks leave-now and never
		// triggers `close`.
		int timeChoose = getTimeChoiceRefId(timeDatas.type);
		mTimeOptions.check(timeChoose == R.id.rsearch_ri_before_time_option?
						R.id.rsearch_ri_before_time_option:
						R.id.rsearch_ri_after_time_option);
		// Reset last, because `updateDate`, the time setters and `check` above can fire the
		// listeners that set the flag.
		mChanged = false;
	}

	@Override
	protected FinalData prepareDatas() {
		return (!mChanged)? null: new FinalTimeData(
				getDateFromPickers(),
				getDateTypeFromRefId(mTimeOptions.getCheckedRadioButtonId()));
	}

	private Date getDateFromPickers(){
		Calendar res = Calendar.getInstance();
		// Starting from epoch zero leaves seconds and milliseconds at zero, so only the picked
		// fields carry a value.
		res.setTimeInMillis(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			res.set(Calendar.MINUTE, mTimePicker.getMinute());
			res.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
		} else {
			res.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
			res.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
		}
		// The month is zero-based in both `DatePicker` and `Calendar`, so it is copied unchanged;
		// fields are resolved together on `getTime`, so the set order does not matter.
		res.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
		res.set(Calendar.MONTH, mDatePicker.getMonth());
		res.set(Calendar.YEAR, mDatePicker.getYear());
		return res.getTime();
	}

	private void setDateToPickers(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		mDatePicker.updateDate(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		// API 23 added `getHour`/`setHour`; older devices use the `Current` variants.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
			mTimePicker.setMinute(cal.get(Calendar.MINUTE));
		} else {
			mTimePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			mTimePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		}
	}

	private ResearchPointRiActivity.DateType getDateTypeFromRefId(int idSelected){
		return ArrayPairUtils.findBySecond(CORRESP_ID_DATETYPE, idSelected);
	}

	private int getTimeChoiceRefId(ResearchPointRiActivity.DateType selectedDateType){
		Integer res = ArrayPairUtils.findByFirst(CORRESP_ID_DATETYPE, selectedDateType);
		// Returns -1 when the type has no radio id, null included.
		return ((res == null)?-1:res);
	}

	/**
	 * Fields are package-private, so only code in this package reads them.
	 */
	public static class FinalTimeData implements FinalData{
		final Date date;
		final ResearchPointRiActivity.DateType type;

		public FinalTimeData(Date date, ResearchPointRiActivity.DateType type) {
			this.date = date;
			this.type = type;
		}
	}
}
