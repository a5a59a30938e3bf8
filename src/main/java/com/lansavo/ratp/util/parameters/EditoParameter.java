package com.lansavo.ratp.util.parameters;

public class EditoParameter
{
	/**
	 * 
	 * @param type
	 * @param message
	 * @param url : link to edito page
	 * @param duration : edito display duration
	 * @param opacity : background opacity 
	 */
	public EditoParameter(EditoType type, String message, String url, int duration, float opacity)
	{
		this.type = type;
		this.message = message;
		this.url = url;
        this.displayDuration = duration;
        this.backgroundOpacity = opacity;
	}

	/**
	 * EditoType declaration order sets priority in Parameters.getMostImportantEdito. It is not
	 * checked for null here.
	 */
	public final EditoType type;
	public final String message;
	public final String url;
	public final int displayDuration;
	public final float backgroundOpacity;
}
