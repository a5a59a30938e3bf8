/*
 * Turns a line and a time-zone string into the URL of its online PDF plan and opens an HTTP GET on
 * it. getTransportPartUrl chooses a folder by transport group and maps some bus codes through a
 * fixed table, getDownloadUrl adds the zone prefix and the base address, and downloadPdf returns
 * the response stream, or null when no URL can be built or the request fails.
 */
package com.lansavo.ratp.helper.pdfbus;

import android.support.annotation.WorkerThread;
import android.util.Log;

import com.lansavo.ratp.bo.Line;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class PdfBusDownloader {

	private static final String BASE_PDF_URL = "https://www.bramero.fr/informer/picts/plans/pdf/";
	private static final String RESEAUX_PART = "reseaux/";
	private static final String BUS_PARIS_PART = "bus_paris/";
	private static final String BUS_BANLIEUE_PART = "bus_banlieue/";
	private static final String BUS_SPECIAUX_PART = "bus_speciaux/";
	private static final String NOCTILIEN_PART = "noctilien/";
	/**
	 * Upper-case line codes mapped to the code used in the online file name; the map cannot be
	 * changed once built.
	 */
	private static final Map<String, String> MAP_LINE_CODE;
	private static final int CONNECTION_CHECK_TIMEOUT = 500;

	static {
		Map<String, String> aMap = new HashMap<String, String>(); // code ==> code
		// autorisé en ligne

		aMap.put("ORV", "orlyval");
		aMap.put("330", "530");
		aMap.put("208A", "208");
		aMap.put("208B", "208");
		aMap.put("208S", "208");
		aMap.put("AMIBUS", "592");
		aMap.put("BALABUS", "7");
		aMap.put("CHOISYB", "582");
		aMap.put("MONAST", "572");
		aMap.put("MONTBUS", "526");
		aMap.put("MONTMAR", "8");
		aMap.put("NAVETTE", "587");
		aMap.put("ORLYBUS", "283");
		aMap.put("PC1", "97");
		aMap.put("PC3", "99");
		aMap.put("ROISSYB", "352");
		aMap.put("SUBB", "571");
		aMap.put("TILLBUS", "515");
		aMap.put("TIM", "569");
		aMap.put("TUB", "546");
		aMap.put("TUC", "574");
		aMap.put("TUVIM", "589");
		aMap.put("TVM", "14");
		aMap.put("V1", "542");
		aMap.put("V2", "583");
		aMap.put("V3", "581");
		aMap.put("V4", "562");
		aMap.put("V5", "584");
		aMap.put("V6", "593");
		aMap.put("V7", "585");
		MAP_LINE_CODE = Collections.unmodifiableMap(aMap);
	}

	/**
	 * Trouve et télécharge le bon fichier en ligne correspondant au code ligne
	 * ainsi qu'à l'état éventuel du passage à l'heure d'été / hiver. (doit
	 * être appelée en tâche de fond)
	 */
	@WorkerThread
	public InputStream downloadPdf(Line line, String timeZone) {
		InputStream is = null;
		String urlPDF = getDownloadUrl(line, timeZone);
		if (urlPDF != null) {
			try {
				URL url = new URL(urlPDF);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(false);
				connection.setUseCaches(false);
				connection.connect();
				is = connection.getInputStream();
			} catch (Exception e) {
				// Any exception, such as an error status raised by getInputStream, is logged and
				// null is returned.
				Log.e("RATP", "Can't download PDF", e);
			}
		}
		return is;
	}

	protected String getDownloadUrl(Line line, String timeZone) {
		String url = null;
		if (timeZone != null) {
			// The zone is lower-cased and given an underscore, so a zone ABC becomes the file-name
			// prefix abc_; with no zone no URL is built.
			String partTransport = getTransportPartUrl(line, timeZone.toLowerCase() + "_");
			if (partTransport != null) {
				url = BASE_PDF_URL + partTransport + ".pdf";
			}
		}
		return url;
	}

	/**
	 * Construit la partie de l'URL du PDF propre au type de transport et à la
	 * ligne
	 **/
	protected static String getTransportPartUrl(Line line, String timeZone) {
		// getGroupOfLines() must not be null; groups other than 1, 4, 5 and 6 give a null path.
		int group = line.getGroupOfLines().getId();

		String url = null;
		switch (group) {
		case 1: // METRO
			// Only the exact code Orv is handled in group 1, through the special-bus folder and
			// the ORV table entry; other codes in this group give null.
			if (line.getCode().equals("Orv")) {
				url = BUS_SPECIAUX_PART + timeZone + MAP_LINE_CODE.get(line.getCode().toUpperCase());
			}
			break;
		case 4: // RER
			url = RESEAUX_PART + timeZone + line.getCode().toLowerCase();
			break;
		case 5: // BUS
			try { // renvoie une exception si le code n'est pas totalement
					// numérique (ex. 4a)
				String noLigne;
				// Table lookup first, so for example 208A becomes 208 and PC1 becomes 97.
				if (MAP_LINE_CODE.containsKey(line.getCode().toUpperCase())) {
					noLigne = MAP_LINE_CODE.get(line.getCode().toUpperCase());
				} else {
					noLigne = line.getCode();
				}
				int numeroLigne = Integer.parseInt(noLigne);
				// Lines from 100 up go under a hundreds folder: 208 gives bus_banlieue/200/ then
				// zone and 208, while 97 gives bus_paris/ then zone and 97.
				if (numeroLigne / 100 > 0) {
					url = BUS_BANLIEUE_PART + (numeroLigne / 100) * 100 + "/" + timeZone + noLigne.toLowerCase();
				} else {
					url = BUS_PARIS_PART + timeZone + noLigne.toLowerCase();
				}
				break;
			} catch (Exception e1) {
				// Reached when the code is not fully numeric, such as 4a: non-digits are stripped,
				// leaving 4 and a bus_paris path; the number is written from the int, so leading
				// zeros drop.
				try { // Pour bus autorisés en ligne (ex. V1)
					String previousNoLigne = line.getCode().toLowerCase().replaceAll("\\D", "");
					int numeroLigne = Integer.parseInt(previousNoLigne);
					if (numeroLigne / 100 > 0) {
						url = BUS_BANLIEUE_PART + (numeroLigne / 100) * 100 + "/" + timeZone + numeroLigne;
					} else {
						url = BUS_PARIS_PART + timeZone + numeroLigne;
					}
				} catch (NumberFormatException e2) {
					url = null;
				}
				break;
			}
		case 6: // NOCTILIEN
			url = NOCTILIEN_PART + timeZone + line.getCode().toLowerCase();
			break;
		default:
			break;
		}

		return url;
	}
}
