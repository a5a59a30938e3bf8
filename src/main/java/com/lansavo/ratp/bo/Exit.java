/*
 * Models one station exit as a JSON-mapped record that can also be passed between Android
 * components as a Parcelable. Jackson fills the annotated fields from snake_case keys. It turns
 * numeric codes into the nested enums through their fromInt factories and turns the street side
 * text into a constant through STREET_SIDE.fromString. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them; enums travel as their constant names and nullable
 * Integers as tagged values. Each enum maps its constants to string resources, so getText returns
 * a localized label.
 */
package com.lansavo.ratp.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.Logs;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * NON_NULL makes toString's JSON leave out any field that is null, such as an unset exitNumber or
 * stopPlaceId, while primitives like id and latitude always appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Exit implements Parcelable {
	public int id;
	@JsonProperty("lat")
	public double latitude;
	@JsonProperty("lon")
	public double longitude;
	@JsonProperty("station_name")
	public String stopPlaceName;
	@JsonProperty("network_type")
	public NETWORK_TYPE networkType;
	@JsonProperty("hopper_type")
	public HOPPER_TYPE hopperType;
	@JsonProperty("circulation")
	public CIRCULATION circulation;
	@JsonProperty("displayed_symbol")
	public DISPLAYED_SYMBOL displayedSymbol;
	@JsonProperty("exit_name")
	public String name;
	@JsonProperty("exit_number")
	public Integer exitNumber;
	@JsonProperty("street_side")
	public STREET_SIDE streetSide;
	@JsonProperty("touristic_info")
	public String touristicInfo;
	public String other;
	public Integer stopPlaceId;

	public Exit() {
	}

	/**
	 * Must read in the same order writeToParcel writes. If a field is skipped or moved, a later
	 * readString hands a wrong value to valueOf, which throws IllegalArgumentException for a name
	 * that is not a constant.
	 */
	public Exit(Parcel in) {
		this.id = in.readInt();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.stopPlaceName = in.readString();
		// A null string stands for a null enum, matching the null that writeToParcel writes for an
		// unset enum.
		String s = in.readString();
		this.networkType = s == null ? null : NETWORK_TYPE.valueOf(s);
		s = in.readString();
		this.hopperType = s == null ? null : HOPPER_TYPE.valueOf(s);
		s = in.readString();
		this.circulation = s == null ? null : CIRCULATION.valueOf(s);
		s = in.readString();
		this.displayedSymbol = s == null ? null : DISPLAYED_SYMBOL.valueOf(s);
		this.name = in.readString();
		// readValue rather than readInt keeps a null exitNumber null instead of turning it into 0.
		this.exitNumber = (Integer) in.readValue(Integer.class.getClassLoader());
		s = in.readString();
		this.streetSide = s == null ? null : STREET_SIDE.valueOf(s);
		this.touristicInfo = in.readString();
		this.other = in.readString();
		this.stopPlaceId = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeString(this.stopPlaceName);
		// Enums go into the parcel by name(), so renaming a constant stops valueOf from reading
		// parcels written under the old name.
		dest.writeString(this.networkType == null ? null : this.networkType.name());
		dest.writeString(this.hopperType == null ? null : this.hopperType.name());
		dest.writeString(this.circulation == null ? null : this.circulation.name());
		dest.writeString(this.displayedSymbol == null ? null : this.displayedSymbol.name());
		dest.writeString(this.name);
		dest.writeValue(this.exitNumber);
		dest.writeString(this.streetSide == null ? null : this.streetSide.name());
		dest.writeString(this.touristicInfo);
		dest.writeString(this.other);
		dest.writeValue(this.stopPlaceId);
	}

	public static final Creator<Exit> CREATOR = new Creator<Exit>() {
		@Override
		public Exit createFromParcel(Parcel source) {
			return new Exit(source);
		}

		@Override
		public Exit[] newArray(int size) {
			return new Exit[size];
		}
	};

	@Override
	public String toString() {
		// A fresh ObjectMapper is built on each call. A failure is logged, and the fixed text
		// "Serialization error" is returned instead of an exception being thrown.
		ObjectMapper o = new ObjectMapper();
		String ret;
		try {
			ret = o.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			Logs.e(new Object() {
			}, "Erreur lors de l'écriture du json", e);
			ret = "Serialization error";
		}
		return ret;
	}

	public enum NETWORK_TYPE {
		ACCES_TRAIN(R.string.network_train), ACCES_RER(R.string.network_rer), ACCES_TRAM(R.string.network_tram),
		ACCES_METRO(R.string.network_metro);

		private int resId;

		NETWORK_TYPE(int resId) {
			this.resId = resId;
		}

		public int getResId() {
			return resId;
		}

		public String getText(Context context) {
			return context.getString(resId);
		}

		/**
		 * Codes are 1-based: i = 1 gives ACCES_TRAIN and i = 4 gives ACCES_METRO. A value of 0 or
		 * above 4 throws ArrayIndexOutOfBoundsException, so the declaration order of the constants
		 * fixes the mapping.
		 */
		@JsonCreator
		public static NETWORK_TYPE fromInt(int i) {
			return values()[i - 1];
		}
	}

	public enum HOPPER_TYPE {
		A_NIVEAU(R.string.hopper_niveau), ASCENCEUR(R.string.hopper_ascenseur), ESCALIER_FIXE(R.string.hopper_fixe),
		ESCALIER_MECANIQUE(R.string.hopper_mecanique), FIXE_2_MECANIQUES(R.string.hopper_fixe_2_mecaniques),
		FIXE_MECANIQUE(R.string.hopper_fixe_mecanique);

		private int resId;

		HOPPER_TYPE(int resId) {
			this.resId = resId;
		}

		public int getResId() {
			return resId;
		}

		public String getText(Context context) {
			return context.getString(resId);
		}

		/**
		 * Same 1-based lookup: 3 gives ESCALIER_FIXE and 6 gives FIXE_MECANIQUE.
		 */
		@JsonCreator
		public static HOPPER_TYPE fromInt(int i) {
			return values()[i - 1];
		}
	}

	public enum CIRCULATION {
		DOUBLE_SENS(R.string.circulation_double), ENTREE(R.string.circulation_entree),
		SORTIE(R.string.circulation_sortie);

		private int resId;

		CIRCULATION(int resId) {
			this.resId = resId;
		}

		public int getResId() {
			return resId;
		}

		public String getText(Context context) {
			return context.getString(resId);
		}

		/**
		 * Same 1-based lookup: 1 gives DOUBLE_SENS and 3 gives SORTIE.
		 */
		@JsonCreator
		public static CIRCULATION fromInt(int i) {
			return values()[i - 1];
		}
	}

	public enum DISPLAYED_SYMBOL {
		ENTREE_A_NIVEAU(R.string.displayed_symbol_entree_niveau),
		ENTREE_ASCENSEUR(R.string.displayed_symbol_entree_ascenseur),
		ENTREE_ESCALIER_FIXE(R.string.displayed_symbol_entree_fixe),
		ENTREE_ESCALIER_MECANIQUE(R.string.displayed_symbol_entree_mecanique),
		SORTIE_A_NIVEAU(R.string.displayed_symbol_sortie_niveau),
		SORTIE_ASCENSEUR(R.string.displayed_symbol_sortie_ascenseur),
		SORTIE_ESCALIER_FIXE(R.string.displayed_symbol_sortie_fixe),
		SORTIE_ESCALIER_MECANIQUE(R.string.displayed_symbol_sortie_mecanique);

		private int resId;

		DISPLAYED_SYMBOL(int resId) {
			this.resId = resId;
		}

		public int getResId() {
			return resId;
		}

		public String getText(Context context) {
			return context.getString(resId);
		}

		/**
		 * With eight constants, codes 1 to 4 give the ENTREE_ symbols and 5 to 8 the SORTIE_ ones,
		 * in declaration order.
		 */
		@JsonCreator
		public static DISPLAYED_SYMBOL fromInt(int i) {
			return values()[i - 1];
		}
	}

	public enum STREET_SIDE {
		PAIR(R.string.street_side_pair), IMPAIR(R.string.street_side_impair);

		private int resId;

		STREET_SIDE(int resId) {
			this.resId = resId;
		}

		public int getResId() {
			return resId;
		}

		public String getText(Context context) {
			return context.getString(resId);
		}

		/**
		 * Unlike the other enums, this one is built from text. Only the two exact strings below
		 * match; any other value, including null or a difference in accents or spacing, yields
		 * null rather than an error.
		 */
		@JsonCreator
		public static STREET_SIDE fromString(String text) {
			if ("côté des n° pairs".equals(text)) {
				return PAIR;
			} else if ("côté des n° impairs".equals(text)) {
				return IMPAIR;
			}
			return null;
		}
	}
}
