/*
 * Title-cases text word by word, keeping every space exactly as given.
 */
package com.synetor.badbunnypianogame.support;

/**
 * Formats song titles.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Capitalises each space-separated word and lower-cases the rest of it. */
    public static String format(String text) {
        // The -1 limit keeps trailing empty pieces, so "a  b " comes back as "A  B ", with its
        // double and trailing spaces intact.
        String[] words = text.split(" ", -1);
        for (int i = 0; i < words.length; i++) {
            if (!words[i].isEmpty()) {
                words[i] = Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1).toLowerCase();
            }
        }
        return String.join(" ", words);
    }
}
