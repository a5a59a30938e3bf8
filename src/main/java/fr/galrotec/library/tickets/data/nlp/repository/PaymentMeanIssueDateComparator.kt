package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain

import java.util.Comparator

import kotlin.comparisons.compareValues

/** Orders payment means by issue date, most recent first. */
class PaymentMeanIssueDateComparator: Comparator<PaymentMeanDomain> {

    override fun compare(first: PaymentMeanDomain, second: PaymentMeanDomain): Int {
        // Arguments are swapped to get descending order. compareValues puts null first, so the
        // swap sends null dates last.
        return compareValues(second.issueDate, first.issueDate)
    }
}
