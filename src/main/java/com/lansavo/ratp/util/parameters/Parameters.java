/*
 * Bundles the configuration objects given to its constructor into one holder, plus a lazily filled
 * bitmap cache for pictos. getPicto decodes a downloaded picto file when the picto map has the
 * type's JSON key, otherwise a bundled drawable, and caches the result per type. recycle frees
 * every cached bitmap and empties the cache so later calls decode again. getMostImportantEdito
 * picks the edito whose type has the lowest ordinal.
 */
package com.lansavo.ratp.util.parameters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.appmigration.MigrationPopInData;

import fr.bramero.mobile.model.parameter.Crisis;

import java.util.HashMap;
import java.util.Map;

public class Parameters
{
    public static final String DEFAULT_CONTACT_ADDRESS = "contact@company.example";
    public static final String DEFAULT_REPORT_ADDRESS = "support@company.example";

	public Parameters(EditoParameter[] edito,
                      AroundParameter around,
                      String summerTime,
                      Map<String, Picto> pictos,
                      NotationParameter notation,
                      NavigoLabParameter navigoLab,
                      Itinerary itinerary,
                      String emailAddress,
                      String emailProprete,
                      Crisis crisis,
                      MigrationPopInData popIndata)
	{
        this.edito = edito;
		this.around = around;
		this.summerTime = summerTime;
		this.pictos = pictos;
		this.notation = notation;
		this.navigoLab = navigoLab;
		this.itinerary = itinerary;
		// The cache starts empty; only getPicto fills it and only recycle empties it.
		bitmaps = new HashMap<PictoType, Bitmap>();
        this.contactEmail = emailAddress;
        this.propreteMail = emailProprete;
        this.crisis = crisis;
        this.popInData = popIndata;
	}

    public Crisis getCrisis() {
        return crisis;
    }

	public final String summerTime;
	public final AroundParameter around;
    public final EditoParameter[] edito;
	public final NotationParameter notation;
	public final NavigoLabParameter navigoLab;
	public final Itinerary itinerary;
    public final String contactEmail;
    public final String propreteMail;
    public final MigrationPopInData popInData;

	private final Map<String, Picto> pictos;
    private final Crisis crisis;
	private final Map<PictoType, Bitmap> bitmaps;

	public Bitmap getPicto(Context context, PictoType type)
	{
		// A type cached as null, as happens when decoding fails, is decoded again rather than
		// served from the cache.
		if (!bitmaps.containsKey(type) || bitmaps.get(type) == null)
		{
			switch (type)
			{
			case WALKER:
				if (pictos != null && pictos.containsKey(type.getJsonKey()))
				{
					bitmaps.put(type, getDownloadedPicto(type.getJsonKey()));
				}
				else
				{
					bitmaps.put(type, BitmapFactory.decodeResource(context.getResources(),
							R.drawable.ico_pieton));
				}
				break;
			case WALKER_PROXIMITY:
				if (pictos != null && pictos.containsKey(type.getJsonKey()))
				{
					bitmaps.put(type, getDownloadedPicto(type.getJsonKey()));
				}
				else
				{
					bitmaps.put(type, BitmapFactory.decodeResource(context.getResources(),
							R.drawable.ico_pieton_proximity));
				}
				break;
			// Other picto types are neither decoded nor cached, so they always return null.
			default:
				return null;
			}

		}
		return bitmaps.get(type);
	}

	public void recycle()
	{
		for (Map.Entry<PictoType, Bitmap> val : bitmaps.entrySet())
		{
			// a picto that failed to decode is stored as null
			if (val.getValue() != null)
			{
				val.getValue().recycle();
			}
		}
		// Clearing after recycling stops getPicto from handing out recycled bitmaps, which Android
		// can no longer draw.
		bitmaps.clear();
	}

	private Bitmap getDownloadedPicto(String key)
	{
		Picto picto = pictos.get(key);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_8888 requests four bytes per pixel, including alpha.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// The picto name is appended to the pictos path with no separator added.
		return BitmapFactory.decodeFile(ParametersManager.getInstance().getPictosPath()
				+ picto.name, options);
	}

    public EditoParameter getMostImportantEdito()
    {
        if (edito == null) {
            return null;
        }

        EditoParameter mostImportant = null;

        for (EditoParameter current : edito)
        {
            // The strict less-than keeps the first of equally ranked editos: for INFO, ALERT,
            // ALERT it returns the first ALERT. An empty array returns null.
            if (mostImportant == null || current.type.ordinal() < mostImportant.type.ordinal())
            {
                mostImportant = current;
            }
        }
        return mostImportant;
    }
}
