/*
 * Receives a bus PDF request's outcome: the file with a cached flag, or an error.
 */
package com.lansavo.ratp.helper.pdfbus;

import java.io.File;

public interface PdfBusCallback {

    public void onPdfBusAvailable(File pdfBus, boolean isPdfFromCache);

    public void onPdfBusError();
}
