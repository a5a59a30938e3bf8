/*
 * Scores two strings for the string-metric interface. getSimilarity turns each string into a set
 * of distinct tokens, copies one set into a union, and divides the number of shared tokens by the
 * union's size. The timing methods wrap that call.
 */
package com.lansavo.ratp.util.jaccard;

import java.util.HashSet;
import java.util.Set;

/**
 * Jaccard similarity of two strings over their whitespace-separated tokens: the size of the tokens' intersection
 * over the size of their union (0 for two empty strings).
 */
public final class JaccardSimilarity implements InterfaceStringMetric {

    public String getShortDescriptionString() {
        return "JaccardSimilarity";
    }

    public String getLongDescriptionString() {
        return "Jaccard Similarity, using whitespace tokens";
    }

    public float getSimilarity(String string1, String string2) {
        final Set<String> tokens1 = tokens(string1);
        final Set<String> tokens2 = tokens(string2);
        final Set<String> union = new HashSet<String>(tokens1);
        union.addAll(tokens2);
        // When both sides are null, blank or all whitespace, the union is empty and the ratio
        // would be 0 divided by 0, so 0 is returned instead.
        if (union.isEmpty()) {
            return 0f;
        }
        // tokens1 is a fresh set from tokens() and the union was copied from it first, so
        // narrowing it in place to the intersection is harmless. For example, "a b c" and "b c d"
        // share 2 tokens out of 4, which gives 0.5.
        tokens1.retainAll(tokens2);
        return (float) tokens1.size() / (float) union.size();
    }

    /**
     * Measures the wall-clock milliseconds of one getSimilarity call and discards the score.
     */
    public long getSimilarityTimingActual(String string1, String string2) {
        final long start = System.currentTimeMillis();
        getSimilarity(string1, string2);
        return System.currentTimeMillis() - start;
    }

    public float getSimilarityTimingEstimated(String string1, String string2) {
        return -1f;
    }

    private static Set<String> tokens(String string) {
        final Set<String> tokens = new HashSet<String>();
        if (string != null) {
            // Trimming first stops leading whitespace from producing an empty first token. The
            // emptiness check still drops the single empty token that splitting an empty string
            // yields.
            for (String token : string.trim().split("\\s+")) {
                if (!token.isEmpty()) {
                    tokens.add(token);
                }
            }
        }
        return tokens;
    }
}
