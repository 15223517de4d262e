/*
 * Holds app-wide constants: a log tag, a request code, millisecond durations, integer status
 * codes, the path separator, and 72 premium category identifiers in 24 groups of three. Three
 * static helpers format the current time as text for display or as a day string.
 */
package module.constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppConstants {

    /**
     * A shared logging tag.
     */
    public static final String TAG = "CharadesHeadsUp";

    /**
     * A request code for matching an activity result; it must stay distinct from other request
     * codes used in the same activity.
     */
    public static final int REQUEST_CODE_PUNCH_IN = 300;

    /**
     * Durations are in milliseconds: 60000 is 60 × A_SECOND.
     */
    public final static long A_MINUTE = 60000;
    public final static long A_SECOND = 1000;

    /**
     * Success is 1 and every failure is negative, from -10 to -13, so a caller can test for
     * success with a single comparison or tell failures apart by exact value.
     */
    public final static int INT_STATUS_SUCCESS = 1;
    public final static int INT_STATUS_FAILED_DOWNLOAD = -10;
    public final static int INT_STATUS_FAILED_CLIENT = -11;
    public final static int INT_STATUS_FAILED_IO = -12;
    public final static int INT_STATUS_FAILED_TIMEOUT = -13;

    /**
     * Taken from java.io.File, so it matches the platform rather than being hard-coded.
     */
    public static final String PATH_SEPARATOR = File.separator;

    /**
     * Each group holds three identifiers numbered 1 to 3; the constant names end in a two-letter
     * suffix and the values repeat it. The _es group is the one exception, whose values carry no
     * suffix, so its strings are the bare base names.
     */
    public static final String premium_categories_1_es = "premium_categories_1";
    public static final String premium_categories_2_es = "premium_categories_2";
    public static final String premium_categories_3_es = "premium_categories_3";

    public static final String premium_categories_1_ar = "premium_categories_1_ar";
    public static final String premium_categories_2_ar = "premium_categories_2_ar";
    public static final String premium_categories_3_ar = "premium_categories_3_ar";

    public static final String premium_categories_1_zh = "premium_categories_1_zh";
    public static final String premium_categories_2_zh = "premium_categories_2_zh";
    public static final String premium_categories_3_zh = "premium_categories_3_zh";

    public static final String premium_categories_1_cs = "premium_categories_1_cs";
    public static final String premium_categories_2_cs = "premium_categories_2_cs";
    public static final String premium_categories_3_cs = "premium_categories_3_cs";

    public static final String premium_categories_1_da = "premium_categories_1_da";
    public static final String premium_categories_2_da = "premium_categories_2_da";
    public static final String premium_categories_3_da = "premium_categories_3_da";

    public static final String premium_categories_1_nl = "premium_categories_1_nl";
    public static final String premium_categories_2_nl = "premium_categories_2_nl";
    public static final String premium_categories_3_nl = "premium_categories_3_nl";

    /**
     * Like the other suffixed groups, these values equal their constant names.
     */
    public static final String premium_categories_1_en = "premium_categories_1_en";
    public static final String premium_categories_2_en = "premium_categories_2_en";
    public static final String premium_categories_3_en = "premium_categories_3_en";

    public static final String premium_categories_1_fi = "premium_categories_1_fi";
    public static final String premium_categories_2_fi = "premium_categories_2_fi";
    public static final String premium_categories_3_fi = "premium_categories_3_fi";

    public static final String premium_categories_1_fr = "premium_categories_1_fr";
    public static final String premium_categories_2_fr = "premium_categories_2_fr";
    public static final String premium_categories_3_fr = "premium_categories_3_fr";

    public static final String premium_categories_1_de = "premium_categories_1_de";
    public static final String premium_categories_2_de = "premium_categories_2_de";
    public static final String premium_categories_3_de = "premium_categories_3_de";

    public static final String premium_categories_1_el = "premium_categories_1_el";
    public static final String premium_categories_2_el = "premium_categories_2_el";
    public static final String premium_categories_3_el = "premium_categories_3_el";

    public static final String premium_categories_1_he = "premium_categories_1_he";
    public static final String premium_categories_2_he = "premium_categories_2_he";
    public static final String premium_categories_3_he = "premium_categories_3_he";

    public static final String premium_categories_1_hi = "premium_categories_1_hi";
    public static final String premium_categories_2_hi = "premium_categories_2_hi";
    public static final String premium_categories_3_hi = "premium_categories_3_hi";

    public static final String premium_categories_1_it = "premium_categories_1_it";
    public static final String premium_categories_2_it = "premium_categories_2_it";
    public static final String premium_categories_3_it = "premium_categories_3_it";

    public static final String premium_categories_1_ja = "premium_categories_1_ja";
    public static final String premium_categories_2_ja = "premium_categories_2_ja";
    public static final String premium_categories_3_ja = "premium_categories_3_ja";

    public static final String premium_categories_1_ko = "premium_categories_1_ko";
    public static final String premium_categories_2_ko = "premium_categories_2_ko";
    public static final String premium_categories_3_ko = "premium_categories_3_ko";

    public static final String premium_categories_1_no = "premium_categories_1_no";
    public static final String premium_categories_2_no = "premium_categories_2_no";
    public static final String premium_categories_3_no = "premium_categories_3_no";

    public static final String premium_categories_1_pl = "premium_categories_1_pl";
    public static final String premium_categories_2_pl = "premium_categories_2_pl";
    public static final String premium_categories_3_pl = "premium_categories_3_pl";

    public static final String premium_categories_1_pt = "premium_categories_1_pt";
    public static final String premium_categories_2_pt = "premium_categories_2_pt";
    public static final String premium_categories_3_pt = "premium_categories_3_pt";

    public static final String premium_categories_1_ru = "premium_categories_1_ru";
    public static final String premium_categories_2_ru = "premium_categories_2_ru";
    public static final String premium_categories_3_ru = "premium_categories_3_ru";

    public static final String premium_categories_1_sl = "premium_categories_1_sl";
    public static final String premium_categories_2_sl = "premium_categories_2_sl";
    public static final String premium_categories_3_sl = "premium_categories_3_sl";

    public static final String premium_categories_1_sv = "premium_categories_1_sv";
    public static final String premium_categories_2_sv = "premium_categories_2_sv";
    public static final String premium_categories_3_sv = "premium_categories_3_sv";

    public static final String premium_categories_1_tr = "premium_categories_1_tr";
    public static final String premium_categories_2_tr = "premium_categories_2_tr";
    public static final String premium_categories_3_tr = "premium_categories_3_tr";

    /**
     * The last group; each of the 24 suffixes listed has exactly three entries.
     */
    public static final String premium_categories_1_uk = "premium_categories_1_uk";
    public static final String premium_categories_2_uk = "premium_categories_2_uk";
    public static final String premium_categories_3_uk = "premium_categories_3_uk";


    /**
     * Formats now as two-digit month, two-digit day, four-digit year, then hour and minute on a
     * 24-hour clock, using the default locale and time zone. A new formatter is created on every
     * call, so no formatter state is shared between callers or threads.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    /**
     * The same time at minute precision, with the day first and the month as an abbreviated name
     * in the default locale's language.
     */
    public static String getCurrentDateWithMonthName() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    /**
     * Gives only the date, ordered year, month, day with zero padding, so the strings sort
     * alphabetically in calendar order.
     */
    public static String getDay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }
}
