package fr.bramero.mobile.tools.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils
{
	/**
	 * Close properly a <code>Closeable</code>
	 * @param closeable the object to close
	 * @return the result of operation ok or ko
	 */
	public static boolean close(Closeable closeable)
	{
		// Null counts as success; false only when close throws, and the exception never escapes.
		boolean result = true;
		try
		{
			if(closeable != null)
			{
				closeable.close();
			}
		}
		catch(IOException e)
		{
			result = false;
			L.e("Error during close stream", e);
		}

		return result;
	}
}
