package com.lansavo.ratp.util.parameters;

public class NavigoLabParameter
{
	/**
	 * 
	 * @param enabled if the navigo lab application should be opened, the button shown
	 * @param websiteUrl the url of the website that should be used in any case
	 * @param deeplinkUrl the url of the website application
	 * @param application the android application where a deeplinkUrl should be opened if possible.
	 */
	public NavigoLabParameter(boolean enabled, String websiteUrl, String deeplinkUrl, String application)
	{
		// Stored unchanged. Nothing here checks the URLs or application, so any of them may be
		// null.
		this.isEnabled = enabled;
		this.websiteUrl = websiteUrl;
		this.deeplinkUrl = deeplinkUrl;
		this.application = application;
	}

	public final boolean isEnabled;
	public final String websiteUrl;
	public final String deeplinkUrl;
	public final String application;
}
