/*
 * Compares texts while ignoring accents and case, and wraps the matched parts of a displayed text
 * in HTML bold or italic tags. highlightMatches builds an accent-free, lower-case copy of the text
 * with a map back to the original indexes. It finds each search word at a word start, merges
 * overlapping ranges, then inserts tags into the original text from left to right. The other
 * methods normalize text, test containment, or swap and strip italic tags.
 */
package com.calvevel.utils;

import androidx.annotation.NonNull;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextFormatUtil {
    private static final String ITALIC_OPEN_TAG = "<em>";
    private static final String ITALIC_CLOSE_TAG = "</em>";
    private static final String BOLD_OPEN_TAG = "<b>";
    private static final String BOLD_CLOSE_TAG = "</b>";
    /**
     * Characters that split search text into words: whitespace, hyphen, brackets, asterisk, comma,
     * apostrophe and tilde.
     */
    private static final String WORD_SEPARATOR_REGEX = "[\\s\\-()\\[\\]{}*,'~]";
    private static final String NON_ASCII_REGEX = "[^\\p{ASCII}]";

    private static String highlightMatches(String formattedText, String modelText, String openTag, String closeTag) {
        if (formattedText == null || formattedText.isEmpty()) {
            return "";
        }

        if (modelText == null || modelText.isEmpty()) {
            return formattedText;
        }

        // Only the search text is trimmed; formattedText is compared character by character, so
        // its indexes stay mappable.
        modelText = TextFormatUtil.normalizeToAscii(modelText).toLowerCase();
        // Each compared character keeps the index of the formattedText character it came from.
        StringBuilder comparedBuilder = new StringBuilder();
        List<Integer> indexMap = new ArrayList<>();
        for (int i = 0; i < formattedText.length(); i++) {
            // Each character is decomposed on its own; é becomes e plus a combining accent, then
            // just e, mapped back to its own index, while a character with no ASCII part adds
            // nothing.
            String part = Normalizer.normalize(String.valueOf(formattedText.charAt(i)), Normalizer.Form.NFD)
                    .replaceAll(NON_ASCII_REGEX, "").toLowerCase();
            for (int k = 0; k < part.length(); k++) {
                indexMap.add(i);
            }
            comparedBuilder.append(part);
        }
        String comparedText = comparedBuilder.toString();
        StringBuilder outputBuilder = new StringBuilder(formattedText);

        // Get all positions to insert
        List<MatchRange> pos = new ArrayList<>();
        String[] modelWords = modelText.split(WORD_SEPARATOR_REGEX);

        for (String modelWord : modelWords) {
            if (modelWord == null || modelWord.isEmpty()) {
                continue;
            }
            // The word must start at a word boundary but may end anywhere, so par matches inside
            // paris; only the first occurrence of each word is used.
            Pattern p = Pattern.compile("\\b" + Pattern.quote(modelWord));
            if (p.matcher(comparedText).find()) {
                Matcher m = p.matcher(comparedText);
                m.find();

                // Maps the match back to formattedText: the start is the first matched character,
                // and the exclusive end is one past the last.
                pos.add(new MatchRange(indexMap.get(m.start()), indexMap.get(m.end() - 1) + 1));
            }
        }

        // Group different found positions in one position
        for (int i = 0; i < pos.size(); i++) {
            MatchRange firstMatchRange = pos.get(i);
            for (int j = i + 1; j < pos.size(); j++) {
                MatchRange elseMatchRange = pos.get(j);
                // Ranges merge when one starts inside or at the end of the other, so the adjacent
                // ranges [0,5) and [5,9) become [0,9).
                if ((elseMatchRange.start >= firstMatchRange.start && elseMatchRange.start <= firstMatchRange.end)
                        || (firstMatchRange.start >= elseMatchRange.start && firstMatchRange.start <= elseMatchRange.end)) {

                    // Replace the match range by the grouped match range
                    pos.add(new MatchRange(Math.min(firstMatchRange.start, elseMatchRange.start), Math.max(firstMatchRange.end, elseMatchRange.end)));

                    // Remove old match ranges
                    pos.remove(j);
                    // j is removed first because j is greater than i, so index i still points at
                    // the same range.
                    pos.remove(i);

                    // Restart i and j in order to begin a comparison with the new position
                    j = pos.size();
                    // Setting i to -1 restarts the outer loop at 0 after its increment, and this
                    // repeats until no two ranges overlap.
                    i = -1;

                    // Break to loop on next element, the loop will reset j to a correct value
                    break;
                }
            }

        }

        // Sort the position list
        Collections.sort(pos);

        // Insert in the original text
        int offset = 0;
        for (MatchRange range : pos) {
            // offset counts the tag characters already inserted. With bold tags, ranges [0,3) and
            // [6,9) get their tags at 0 and 6, then at 13 and 19.
            outputBuilder.insert(range.start + offset, openTag);
            offset += openTag.length();
            outputBuilder.insert(range.end + offset, closeTag);
            offset += closeTag.length();
        }

        return outputBuilder.toString();
    }

    public static String addBoldToMatchedText(String formattedText, String modelText) {
        return highlightMatches(formattedText, modelText, BOLD_OPEN_TAG, BOLD_CLOSE_TAG);
    }

    /**
     * Changes the list in place, so it must support set. An empty search text leaves every entry
     * untouched, including null ones, which the single-text method would turn into an empty
     * string.
     */
    public static void addBoldToMatchedTexts(@NonNull List<String> formattedTexts, String modelText) {
        if (modelText == null || modelText.isEmpty()) {
            return;
        }

        for (int i = 0; i < formattedTexts.size(); i++) {
            formattedTexts.set(i, addBoldToMatchedText(formattedTexts.get(i), modelText));
        }
    }

    public static String addItalicToMatchedText(String formattedText, String modelText) {
        return highlightMatches(formattedText, modelText, ITALIC_OPEN_TAG, ITALIC_CLOSE_TAG);
    }

    /**
     * Same in-place rule as addBoldToMatchedTexts.
     */
    public static void addItalicToMatchedTexts(@NonNull List<String> formattedTexts, String modelText) {
        if (modelText == null || modelText.isEmpty()) {
            return;
        }

        for (int i = 0; i < formattedTexts.size(); i++) {
            formattedTexts.set(i, addItalicToMatchedText(formattedTexts.get(i), modelText));
        }
    }

    /**
     * True only when every search word appears at a word start in the text, in any order, ignoring
     * case and accents.
     */
    public static boolean isContained(String formattedText, String modelText) {
        String comparedText = TextFormatUtil.normalizeToAscii(formattedText).toLowerCase();
        modelText = TextFormatUtil.normalizeToAscii(modelText).toLowerCase();
        String[] modelTextWords = modelText.split(WORD_SEPARATOR_REGEX);
        for (String modelTextWord : modelTextWords) {
            // matches needs the whole string to match, hence the leading and trailing .*.
            if (!comparedText.matches(".*\\b" + Pattern.quote(modelTextWord) + ".*")) {
                return false;
            }
        }
        return true;
    }

    public static String normalizeToAscii(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        // Trims, decomposes and drops non-ASCII characters; Crème with surrounding spaces becomes
        // Creme.
        text = text.trim();
        String normalizedString = Normalizer.normalize(text, Normalizer.Form.NFD);
        return normalizedString.replaceAll(NON_ASCII_REGEX, "");
    }

    public static String removeHtmlItalic(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        String modified = text.replaceAll(ITALIC_OPEN_TAG, "");
        return modified.replaceAll(ITALIC_CLOSE_TAG, "");
    }

    public static String replaceHtmlItalicWithBold(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        String modified = text.replaceAll(ITALIC_OPEN_TAG, BOLD_OPEN_TAG);
        return modified.replaceAll(ITALIC_CLOSE_TAG, BOLD_CLOSE_TAG);
    }

    public static String[] replaceHtmlItalicWithBold(@NonNull List<String> text) {
        String[] modified = new String[text.size()];
        for (int i = 0; i < text.size(); i++) {
            // Null entries become empty strings through the single-text overload.
            modified[i] = TextFormatUtil.replaceHtmlItalicWithBold(text.get(i));
        }
        return modified;
    }

    private static class MatchRange implements Comparable<MatchRange> {
        int start;
        int end;

        MatchRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int compareTo(@NonNull MatchRange o) {
            // Orders by start only; starts are non-negative indexes, so the subtraction cannot
            // overflow.
            return start - o.start;
        }
    }
}
