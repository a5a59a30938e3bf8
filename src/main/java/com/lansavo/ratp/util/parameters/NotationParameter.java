/*
 * Immutable rating-prompt settings: a start count before prompting, a week count before reset, and
 * off-peak intervals.
 */
package com.lansavo.ratp.util.parameters;

public class NotationParameter
{
	public NotationParameter(int startsCount, int weeksCount, TimeInterval[] offPeak)
	{
		this.nbStartsBeforePrompt = startsCount;
		this.nbWeekBeforeReset = weeksCount;
		this.offpeakTimes = offPeak;
	}

	public final int nbStartsBeforePrompt;
	public final int nbWeekBeforeReset;
	public final TimeInterval[] offpeakTimes;
}
