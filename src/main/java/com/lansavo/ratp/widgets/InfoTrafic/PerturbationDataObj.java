package com.lansavo.ratp.widgets.InfoTrafic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One perturbation row of the info-trafic widget. Instances sort by lineRef, but equals compares
 * only the title and contents text, so two rows can be equal yet sort apart, or sort together yet
 * differ.
 */
public class PerturbationDataObj implements Comparable{

	final String lineCode;

	final Integer modeIconRess;
	final int lineIconRess;
	final String titleTxt;
	private final List<String> contentTxt;

	final int mode;
	final int lineRef;

	/**
	 * Creates the data of a perturbation.
	 * @param lineCode the lineCode for the perturbation
	 * @param modeIconRess the ressourceID for the logo for the transport mode
	 * @param lineIconRess the ressourceID for the line's logo
	 * @param titleTxt the title to give to the perturbation
	 * @param contentTxt the text to show in the body of the perturbation
	 */
	public PerturbationDataObj(final String lineCode, final Integer modeIconRess, final int lineIconRess, final String titleTxt, final String contentTxt){
		this.modeIconRess = modeIconRess;
		this.lineIconRess = lineIconRess;
		this.titleTxt = titleTxt;
		this.contentTxt = new ArrayList<>(1);
		this.contentTxt.add(contentTxt);
		this.lineCode = lineCode;
		// Without mode and lineRef both stay 0, so all such objects compare equal and keep their
		// insertion order when sorted.
		mode = 0;
		lineRef = 0;
	}
	/**
	 * Creates the data of a perturbation.
	 * @param lineCode the lineCode for the perturbation
	 * @param modeIconRess the ressourceID for the logo for the transport mode
	 * @param lineIconRess the ressourceID for the line's logo
	 * @param titleTxt the title to give to the perturbation
	 * @param contentsTxt the text to show in the body of the perturbation
	 */
	public PerturbationDataObj(final String lineCode, final Integer modeIconRess, final int lineIconRess, final String titleTxt, final List<String> contentsTxt){
		this.modeIconRess = modeIconRess;
		this.lineIconRess = lineIconRess;
		this.titleTxt = titleTxt;
		// The caller's list is kept as is, so later additions through
		// findCompleteOrAddPerturbationDataObj also show up in that list.
		this.contentTxt = contentsTxt;
		this.lineCode = lineCode;
		lineRef = 0;
		mode = 0;
	}
	/**
	 * Creates the data of a perturbation.
	 * @param lineCode the lineCode for the perturbation
	 * @param modeIconRess the ressourceID for the logo for the transport mode
	 * @param lineIconRess the ressourceID for the line's logo
	 * @param titleTxt the title to give to the perturbation
	 * @param contentTxt the text to show in the body of the perturbation
	 */
	public PerturbationDataObj(final String lineCode, final Integer modeIconRess, final int lineIconRess, final String titleTxt, final String contentTxt, final int mode, final int lineRef){
		this.modeIconRess = modeIconRess;
		this.lineIconRess = lineIconRess;
		this.titleTxt = titleTxt;
		this.contentTxt = new ArrayList<>(1);
		this.contentTxt.add(contentTxt);
		this.lineCode = lineCode;
		this.mode = mode;
		this.lineRef = lineRef;
	}

	/**
	 * Rows merge on mode icon, line icon and title, with nulls matching nulls. lineCode, mode and
	 * lineRef are not compared, so the text joins the first match even when those differ.
	 */
	public static void findCompleteOrAddPerturbationDataObj(final List<PerturbationDataObj> set, final String lineCode, final Integer modeIconRess, final int lineIconRess, final String titleTxt, final String contentTxt, final int mode, final int lineRef){
		for(final PerturbationDataObj elem : set){
			if((elem.modeIconRess == null ? modeIconRess == null : elem.modeIconRess.equals(modeIconRess)) && elem.lineIconRess == lineIconRess && ( elem.titleTxt == null && titleTxt == null || elem.titleTxt != null && elem.titleTxt.equals(titleTxt))){
				elem.contentTxt.add(contentTxt);
				return;
			}
		}
		set.add(new PerturbationDataObj(lineCode, modeIconRess, lineIconRess, titleTxt, contentTxt, mode, lineRef));
		// Only a new row triggers a sort; set must be mutable. Collections.sort is stable, so rows
		// with the same lineRef stay in insertion order.
		Collections.sort(set);
	}

	public int getLineRef(){
		return lineRef;
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == null || !(obj instanceof PerturbationDataObj)){
			return false;
		}

		// Equality rests on toString, so icons, lineCode and lineRef play no part.
		return toString().equals(obj.toString());
	}

	public final int getNbContents(){
		return contentTxt.size();
	}
	public final String getContentAtPosition(final int position){
		return contentTxt.get(position);
	}

	@Override
	public String toString() {
		final StringBuilder res = new StringBuilder("{");
		res.append("title : '").append(titleTxt).append("'");
		res.append(", content : '").append(contentToString()).append("'");
		res.append("}");
		return res.toString();
	}

	/**
	 * Contents "a" and "b" give ["a","b"]; an empty list gives [].
	 */
	public String contentToString() {
		final StringBuilder res = new StringBuilder("[");
		boolean isFirst = true;
		for(final String str : contentTxt){
			if(!isFirst){
				res.append(',');
			}
			res.append('"').append(str).append('"');
			isFirst = false;
		}
		res.append("]");
		return res.toString();
	}

	@Override
	public int compareTo(final Object another) {
		// Ascending lineRef. Casting throws ClassCastException when another is not a
		// PerturbationDataObj.
		return lineRef < ((PerturbationDataObj)another).lineRef ? -1 : ( lineRef > ((PerturbationDataObj)another).lineRef ? 1 : 0 );
	}
}
