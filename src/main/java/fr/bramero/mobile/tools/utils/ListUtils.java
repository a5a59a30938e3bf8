package fr.bramero.mobile.tools.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils
{
	/**
	 * Return the list if it is not null otherwise an empty list
	 */
	@SuppressWarnings("unchecked")
	public static List defaultIfNull(List list)
	{
		// A non-null list is returned as the same instance, so changes reach the caller's list.
		return list == null ? new ArrayList() : list;
	}
}
