/*
 * Keeps one shared formatter for purchase dates written as day/month/year.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class PostRecordFormRequestReceiptDataKt {
    static final DateTimeFormatter purchaseDatePattern;
    
    static {
        // Built once when the class loads; the formatter is immutable, so every caller can share
        // it.
        purchaseDatePattern = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.FRENCH);
    }
}
