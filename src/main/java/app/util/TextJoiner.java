package app.util;

import java.util.List;

/**
 * Joins texts with one separator character: ["Fantasy", "Romance"] and '·' give "Fantasy·Romance".
 * A null or empty list gives "".
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(List<String> texts, char separator) {
        StringBuilder joined = new StringBuilder();
        if (texts != null) {
            for (String text : texts) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(text);
            }
        }
        return joined.toString();
    }
}
