/*
 * Builds and runs the bottom pop-in of route-search options: one radio group picks the travel
 * criterion, one row toggles accessibility, and a list of rows toggles the preferred transport
 * modes. `initViewContent` finds the widgets and builds one inflated row per `Item` from
 * `initItems`, and `createItem` stores each row's checkbox in the field for its mode.
 * `updateDatas` later copies a `FinalOptionDatas` into those fields, and `prepareDatas` reads them
 * back into a new one. Listeners keep accessibility and the bicycle mode from being checked
 * together. The mode checkbox fields stay unset until `initViewContent` has run, so it must come
 * first.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;

import fr.bramero.mobile.tools.utils.GraphicUtils;

import java.util.ArrayList;

public class ResearchRiOptionsView extends BottomPopInView {

	private ParisineCheckBox checkBoxAccessible;
	private ParisineCheckBox checkBoxRER;
	private ParisineCheckBox checkBoxBus;
	private ParisineCheckBox checkBoxMetro;
	private ParisineCheckBox checkBoxTram;
	private ParisineCheckBox checkBoxVelib;
	private ParisineCheckBox checkBoxKlaxit;
	private ParisineCheckBox checkBoxScooter;

	/**
	 * Radio group holding the travel criterion; its checked id is converted to and from
	 * `TRAVELOPTIONS` through `mId` and `fromId`.
	 */
	private RadioGroup travelOption;
	/**
	 * Used only to inflate and fill rows one by one in `createItem`, not bound to a list widget.
	 */
	private CheckboxRowArrayAdapter preferedModesAdapter;

	public ResearchRiOptionsView(Context context){
		this(context, null);
	}

	public ResearchRiOptionsView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public ResearchRiOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getTitleId() {
		return R.string.research_ri_options_title;
	}

	@Override
	protected int getViewContent() {
		return R.layout.view_research_ri_options;
	}

	@Override
	protected int getPopInId() {
		return 1;
	}

	@Override
	protected void initViewContent(View parent){
		Context context = getContext();
		if(context != null) {
			travelOption = (RadioGroup) findViewById(R.id.rsearch_ri_options_travels);

			checkBoxAccessible = (ParisineCheckBox) findViewById(R.id.rsearch_ri_options_accessible);
			// Checking accessibility unchecks the bicycle row; `checkBoxVelib` is only assigned in
			// the row loop below, so this relies on the rows being built before any check happens.
			checkBoxAccessible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						checkBoxVelib.setChecked(false);
					}
				}
			});

			RelativeLayout accessibleOptionLayout = (RelativeLayout) findViewById(R.id.rsearch_ri_options_accessible_layout);
			// Forwards a tap anywhere on the row to the checkbox, so the whole row toggles and the
			// checkbox listener still runs.
			accessibleOptionLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxAccessible.performClick();
				}
			});

			Item[] items = initItems(context);
			preferedModesAdapter = new CheckboxRowArrayAdapter(context, R.layout.view_research_ri_options_row_checkbox, items);

			LinearLayout researchRIOptionsPreferedModesLayout = (LinearLayout) findViewById(R.id.research_ri_options_prefered_modes_layout);

			// Rows are added directly to the layout with a separator between each pair and none
			// after the last; with the seven items this gives seven rows and six separators.
			for (int index = 0; index < items.length; index++) {
				View view = createItem(researchRIOptionsPreferedModesLayout, index, items);
				researchRIOptionsPreferedModesLayout.addView(view);
				if (index < items.length - 1) {
					researchRIOptionsPreferedModesLayout.addView(createViewSeparator(context));
				}
			}
		}
	}

	/**
	 * The order of these adds is the order of the rows on screen, and each `PrefModes` value
	 * decides which checkbox field `createItem` fills.
	 */
	private Item[] initItems(Context context) {
		ArrayList<Item> items = new ArrayList<>();
		items.add(new Item(ResearchPointRiActivity.PrefModes.RER_TRANSILIEN,
						R.drawable.picto_ri_options_rer,
						context.getString(R.string.research_ri_options_prefered_modes_rer),
						context.getString(R.string.content_description_option_checkbox_rer)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.METRO,
						R.drawable.picto_ri_options_metro,
						context.getString(R.string.research_ri_options_prefered_modes_metro),
						context.getString(R.string.content_description_option_checkbox_metro)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.BUS,
						R.drawable.picto_ri_options_bus,
						context.getString(R.string.research_ri_options_prefered_modes_bus),
						context.getString(R.string.content_description_option_checkbox_bus)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.TRAM,
						R.drawable.picto_ri_options_tram,
						context.getString(R.string.research_ri_options_prefered_modes_tramway),
						context.getString(R.string.content_description_option_checkbox_tramway)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.BICYCLE,
						R.drawable.picto_ri_options_velo,
						context.getString(R.string.research_ri_options_prefered_modes_velo),
						context.getString(R.string.content_description_option_checkbox_velo)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.SCOOTER,
						R.drawable.picto_ri_options_scooter,
						context.getString(R.string.research_ri_options_prefered_modes_scooter),
						context.getString(R.string.content_description_option_checkbox_scooter)));
		items.add(new Item(ResearchPointRiActivity.PrefModes.KLAXIT,
						R.drawable.picto_ri_options_klaxit,
						context.getString(R.string.research_ri_options_prefered_modes_klaxit),
						context.getString(R.string.content_description_option_checkbox_klaxit)));
		Item[] itemArray = new Item[items.size()];
		items.toArray(itemArray);
		return itemArray;
	}

	@Override
	protected void updateDatas(FinalData datas) {
		FinalOptionDatas optionsDatas = (FinalOptionDatas)datas;

		// Any value not matched by a case falls to the default and shows FASTER.
		switch(optionsDatas.travelOptionChoice){
			case FASTER:
				travelOption.check(ResearchRiView.OptionsData.TRAVELOPTIONS.FASTER.mId);
				break;
			case LESS_CORRESP:
				travelOption.check(ResearchRiView.OptionsData.TRAVELOPTIONS.LESS_CORRESP.mId);
				break;
			case LESS_WALK:
				travelOption.check(ResearchRiView.OptionsData.TRAVELOPTIONS.LESS_WALK.mId);
				break;
			default:
				travelOption.check(ResearchRiView.OptionsData.TRAVELOPTIONS.FASTER.mId);
				break;
		}

		// Accessibility is set before bicycle, so the listeners settle a conflict this way: with
		// both true, checking accessibility unchecks bicycle, then checking bicycle unchecks
		// accessibility, leaving bicycle on and accessibility off.
		checkBoxAccessible.setChecked(optionsDatas.modes.hasAccessibility);
		checkBoxRER.setChecked(optionsDatas.modes.hasRER);
		checkBoxBus.setChecked(optionsDatas.modes.hasBus);
		checkBoxMetro.setChecked(optionsDatas.modes.hasMetro);
		checkBoxTram.setChecked(optionsDatas.modes.hasTram);
		checkBoxVelib.setChecked(optionsDatas.modes.hasVelib);
		checkBoxKlaxit.setChecked(optionsDatas.modes.hasKlaxit);
		// Only the scooter field is tested for null; without a SCOOTER item it would stay unset.
		if(checkBoxScooter != null) checkBoxScooter.setChecked(optionsDatas.modes.hasScooter);
	}

	@Override
	protected FinalData prepareDatas(){
		// Arguments follow the `FinalModeDatas` constructor order (RER, metro, bus, tram, bicycle,
		// accessibility, Klaxit, scooter); swapping two of them would mix the modes up without any
		// error. A missing scooter row is reported as unchecked.
		return new FinalOptionDatas(
				new FinalModeDatas(	checkBoxRER.isChecked(),
									checkBoxMetro.isChecked(),
									checkBoxBus.isChecked(),
									checkBoxTram.isChecked(),
									checkBoxVelib.isChecked(),
									checkBoxAccessible.isChecked(),
									checkBoxKlaxit.isChecked(),
									(checkBoxScooter != null)?checkBoxScooter.isChecked():false),
				ResearchRiView.OptionsData.TRAVELOPTIONS.fromId(travelOption.getCheckedRadioButtonId()));
	}

	private View createItem(LinearLayout parent, int index, Item[] items) {
		// Passing null as convertView makes the adapter inflate a fresh row for each index, so no
		// two rows share a view.
		View view = preferedModesAdapter.getView(index, null, parent);
		final ParisineCheckBox parisineCheckBox = (ParisineCheckBox) view.findViewById(R.id.research_ri_options_row_checkbox);
		// The index is stored as a string on the checkbox itself, while the adapter puts its
		// `ViewHolder` on the row view's tag.
		parisineCheckBox.setTag(index + "");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parisineCheckBox.performClick();
			}
		});

		switch (items[index].prefModes) {
			case BICYCLE:
				checkBoxVelib = parisineCheckBox;
				// Mirror of the accessibility listener: checking the bicycle row unchecks
				// accessibility if it is on.
				parisineCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						checkBoxVelib.setChecked(isChecked);
						if (isChecked && checkBoxAccessible.isChecked()) {
							checkBoxAccessible.setChecked(false);
						}
					}
				});
				break;
			case TRAM:
				checkBoxTram = parisineCheckBox;
				break;
			case BUS:
				checkBoxBus = parisineCheckBox;
				break;
			case RER_TRANSILIEN:
				checkBoxRER = parisineCheckBox;
				break;
			case METRO:
				checkBoxMetro = parisineCheckBox;
				break;
			case KLAXIT:
				checkBoxKlaxit = parisineCheckBox;
				break;
			case SCOOTER:
				checkBoxScooter = parisineCheckBox;
				break;
			default:
				break;
		}
		return view;
	}

	private View createViewSeparator(Context context) {
		View res = new View(context);
		// Full-width line one density-independent pixel high, converted to pixels by
		// `GraphicUtils.dpToPx`.
		res.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, GraphicUtils.dpToPx(1)));
		res.setBackgroundResource(R.color.researchriview_background_form);
		return res;
	}

	/**
	 * Describes one mode row: the mode that picks its field, the icon drawable, the visible label
	 * and the checkbox's accessibility text.
	 */
	public static class Item {
		ResearchPointRiActivity.PrefModes prefModes;
		int resId;
		String label;
		String contentDescription;

		public Item(ResearchPointRiActivity.PrefModes prefModes, int resId, String label, String contentDescription) {
			this.prefModes = prefModes;
			this.resId = resId;
			this.label = label;
			this.contentDescription = contentDescription;
		}
	}

	/**
	 * Caches a row's child views in the row's tag so that a reused row skips the `findViewById`
	 * lookups.
	 */
	private static class ViewHolder {
		ImageView icon;
		ParisineTextView label;
		ParisineCheckBox checkbox;
	}

	private static class CheckboxRowArrayAdapter extends ArrayAdapter<Item> {

		CheckboxRowArrayAdapter(@NonNull Context context, int resource, @NonNull Item[] objects) {
			super(context, resource, objects);
		}

		@NonNull
		@Override
		public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_research_ri_options_row_checkbox, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.research_ri_options_row_icon);
				viewHolder.label = (ParisineTextView) convertView.findViewById(R.id.research_ri_options_row_label);
				viewHolder.checkbox = (ParisineCheckBox) convertView.findViewById(R.id.research_ri_options_row_checkbox);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			Item item = getItem(position);
			if (item != null) {
				viewHolder.icon.setImageResource(item.resId);
				viewHolder.label.setText(item.label);
				viewHolder.label.setContentDescription(item.label);
				viewHolder.checkbox.setContentDescription(item.contentDescription);
			}
			return convertView;
		}
	}

	/**
	 * Immutable snapshot passed between `prepareDatas` and `updateDatas`.
	 */
	public static class FinalOptionDatas implements FinalData{
		public final FinalModeDatas modes;
		public final ResearchRiView.OptionsData.TRAVELOPTIONS travelOptionChoice;

		FinalOptionDatas(FinalModeDatas modes, ResearchRiView.OptionsData.TRAVELOPTIONS travelOptionChoice){
			this.modes = modes;
			this.travelOptionChoice = travelOptionChoice;
		}
	}

	public static class FinalModeDatas{
		public final boolean hasRER;
		public final boolean hasMetro;
		public final boolean hasBus;
		public final boolean hasTram;
		public final boolean hasVelib;
		public final boolean hasAccessibility;
		public final boolean hasKlaxit;
		public final boolean hasScooter;


		/**
		 * Parameter order must match the call in `prepareDatas`.
		 */
		FinalModeDatas(
				boolean hasRER,
				boolean hasMetro,
				boolean hasBus,
				boolean hasTram,
				boolean hasVelib,
				boolean hasAccessibility,
				boolean hasKlaxit,
				boolean hasScooter){

			this.hasRER = hasRER;
			this.hasMetro = hasMetro;
			this.hasBus = hasBus;
			this.hasTram = hasTram;
			this.hasVelib = hasVelib;
			this.hasAccessibility = hasAccessibility;
			this.hasKlaxit = hasKlaxit;
			this.hasScooter = hasScooter;
		}
	}

}
