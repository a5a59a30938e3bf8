/*
 * Carries a server info message, read from JSON by Jackson and passed between Android components
 * as a Parcelable. Jackson fills the fields through their JsonProperty names or setters, resolves
 * the message type through TypeMessage.fromText and skips keys it does not know. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.notation.TimeslotOffpeakHours;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class InfoMessage implements Parcelable {
	/**
	 * Each constant keeps the text the server sends; JSON uses that text, whereas parcelling uses
	 * the constant name.
	 */
	public enum TypeMessage {
		NONE("aucun"),
		INFO("info"),
		ALERT("alerte"),
		LEVEL1("niveau1");
		
		private String text;
		
		private TypeMessage(String text) {
			this.text = text;
		}
		
		public String getText() {
			return text;
		}
		
		/**
		 * Jackson calls this to turn JSON text into a constant by exact, case-sensitive match, so
		 * "alerte" gives ALERT while any other text, "Alerte" included, gives null rather than an
		 * exception.
		 */
		@JsonCreator
	    public static TypeMessage fromText(String text) {
	        for (TypeMessage b : values()) {
	            if (b.text.equals(text)) {
	                return b;
	            }
	        }
	        return null;
	    }
	}
	
	private TypeMessage type;

	private String url;
	
	@JsonProperty(value="texte")
	private String text;
	
	@JsonProperty(value="notation_nb_launches")  
	private int notationNbLaunches;
	
	@JsonProperty(value="notation_nb_weeks")  
	private int notationNbWeeks;
	
	@JsonProperty(value="notation_timeslot_offpeak_hours")  
	private List<TimeslotOffpeakHours> notationTimeslotOffpeakHours;

	@JsonProperty(value="horaires")
	private String horaires;

	public TypeMessage getType() {
		return type;
	}

	public void setType(TypeMessage type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public int getNotationNbLaunches() {
		return notationNbLaunches;
	}
	
	public void setNotationNbLaunches(int notationNbLaunches) {
		this.notationNbLaunches = notationNbLaunches;
	}
	
	public int getNotationNbWeeks() {
		return notationNbWeeks;
	}
	
	public void setNotationNbWeeks(int notationNbWeeks) {
		this.notationNbWeeks = notationNbWeeks;
	}
	
	public List<TimeslotOffpeakHours> getNotationTimeslotOffpeakHours() {
		return notationTimeslotOffpeakHours;
	}

	public void setNotationTimeslotOffpeakHours(List<TimeslotOffpeakHours> notationTimeslotOffpeakHours) {
		this.notationTimeslotOffpeakHours = notationTimeslotOffpeakHours;
	}

	public String getHoraires() {
		return horaires;
	}

	public void setHoraires(String horaires) {
		this.horaires = horaires;
	}

	public InfoMessage() {}
	
	public InfoMessage(Parcel in) {
		// The type travels as its enum name, with null kept as null, so valueOf here needs a name
		// written by writeToParcel.
		String strTypeMessage = in.readString();
		type = (strTypeMessage == null ? null : TypeMessage.valueOf(strTypeMessage));
		url = in.readString();
		text = in.readString();
		notationNbLaunches = in.readInt();
		notationNbWeeks = in.readInt();
		// The list is created fresh before readTypedList fills it, since the field has no initial
		// value.
		notationTimeslotOffpeakHours = new ArrayList<TimeslotOffpeakHours>();
		in.readTypedList(notationTimeslotOffpeakHours, TimeslotOffpeakHours.CREATOR);
		horaires = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type == null ? null : type.name());
		dest.writeString(url);
		dest.writeString(text);
		dest.writeInt(notationNbLaunches);
		dest.writeInt(notationNbWeeks);
		dest.writeTypedList(notationTimeslotOffpeakHours);
		dest.writeString(horaires);
	}

	public static final Parcelable.Creator<InfoMessage> CREATOR = new Parcelable.Creator<InfoMessage>() {
		public InfoMessage createFromParcel(Parcel in) {
			return new InfoMessage(in);
		}
		
		public InfoMessage[] newArray(int size) {
			return new InfoMessage[size];
		}
	};
}
