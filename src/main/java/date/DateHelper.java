package date;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Names for the parts of a date as the screens show them.
 */
public final class DateHelper {
    private DateHelper() {
    }

    /** The English name of a month, 1 (January) to 12 (December); "" outside that range. */
    public static String monthName(int month) {
        String[] names = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths();
        return month >= 1 && month <= 12 ? names[month - 1] : "";
    }
}
