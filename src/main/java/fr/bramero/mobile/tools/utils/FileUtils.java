package fr.bramero.mobile.tools.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils
{
	/**
	 * Read a file
	 * @param path the path to file
	 * @return the content of the file
	 */
	public static String read(String path)
	{
		// Stays null for a null or empty path and when the file cannot be opened, so callers must
		// handle null rather than an empty string.
		String result = null;

		if(!TextUtils.isEmpty(path))
		{
			InputStream inputStream = null;
			try
			{
				inputStream = new FileInputStream(path);
				result = read(inputStream);
			}
			catch(FileNotFoundException e)
			{
				L.e("could not find file", e);
			}
			finally
			{
				StreamUtils.close(inputStream);
			}
		}

		return result;
	}

	/**
	 * Read the whole content of a stream, line separators removed
	 * @param inputStream the stream to read
	 * @return the content of the file
	 */
	public static String read(InputStream inputStream)
	{
		String result = null;
		if(inputStream != null)
		{
			BufferedReader reader;
			try
			{
				reader = new BufferedReader(new InputStreamReader(inputStream));

				StringBuilder sb = new StringBuilder();
				String line;
				// readLine strips line terminators and none are added back, so "a\nb" is returned
				// as "ab"; an empty stream gives "", not null.
				while((line = reader.readLine()) != null)
				{
					sb.append(line);
				}

				result = sb.toString();
			}
			catch(IOException e)
			{
				// On a read error any partial content is dropped and null is returned.
				L.e("could not find file", e);
			}
		}

		return result;
	}

	/**
	 * Copy a file in another
	 * @param src Source file path
	 * @param target Destination file path
	 * @return <code>boolean</code> wether the file was successfully copied or not
	 */
	public static boolean copyFile(String src, String target)
	{
		boolean isOk = false;
		if(!TextUtils.isEmpty(src) && !TextUtils.isEmpty(target))
		{
			InputStream inputStream = null;
			OutputStream outputStream = null;
			try
			{
				inputStream = new FileInputStream(src);
				// FileOutputStream creates or truncates the target before any byte is copied.
				outputStream = new FileOutputStream(target);
				// The stream overload closes both streams whatever the outcome.
				isOk = copyFile(inputStream, outputStream);
			}
			catch(IOException e)
			{
				L.e("Error during copy file", e);
				StreamUtils.close(inputStream);
			}
		}

		return isOk;
	}

	/**
	 * Copy a file in another
	 * @param input <code>InputStream</code> source file stream
	 * @param output <code>OutputStream</code> destination file stream
	 * @return <code>boolean</code> wether the file was successfully copied or not
	 */
	public static boolean copyFile(InputStream input, OutputStream output)
	{
		boolean isOk = false;
		if((input != null) && (output != null))
		{
			try
			{
				byte[] buffer = new byte[1024];

				int read;

				// read returns -1 at end of stream and never 0 with this 1024-byte buffer, so the
				// loop ends only at end of input.
				while((read = input.read(buffer)) > 0)
				{
					output.write(buffer, 0, read);
				}

				// True only if every byte was written without an IOException.
				isOk = true;
			}
			catch(IOException e)
			{
				L.e("Error during copy file", e);
			}
			finally
			{
				StreamUtils.close(input);
				StreamUtils.close(output);
			}
		}
		else
		{
			// Streams are closed even when only one is null, so the caller never keeps ownership
			// after this call.
			StreamUtils.close(input);
			StreamUtils.close(output);
		}

		return isOk;
	}

	public static boolean copyFile(File src, File target)
	{
		return src != null && target != null && copyFile(src.getPath(), target.getPath());
	}

	public static boolean copyFile(InputStream input, File target)
	{
		return target != null && com.lansavo.ratp.util.FileUtils2.copy(input, target.getPath());
	}

	public static boolean copy(InputStream input, String target)
	{
		return com.lansavo.ratp.util.FileUtils2.copy(input, target);
	}

	public static boolean delete(String path)
	{
		return com.lansavo.ratp.util.FileUtils2.delete(path);
	}

	/** Writes text to the file at path, after what it holds when append, else in its place. */
	public static boolean write(String path, String text, boolean append)
	{
		try (java.io.Writer writer = new java.io.OutputStreamWriter(new FileOutputStream(path, append), "UTF-8"))
		{
			writer.write(text);
			return true;
		}
		catch(IOException e)
		{
			L.e("Error during write file", e);
			return false;
		}
	}

	/** A new file for a camera picture in the app's external pictures folder (files/Pictures without one), or null. */
	public static File getCameraOutputFile(android.content.Context context)
	{
		File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
		if (dir == null) dir = new File(context.getFilesDir(), "Pictures");
		if (!dir.isDirectory() && !dir.mkdirs()) return null;
		try
		{
			return File.createTempFile("photo_" + System.currentTimeMillis(), ".jpg", dir);
		}
		catch(IOException e)
		{
			L.e("could not create file", e);
			return null;
		}
	}
}
