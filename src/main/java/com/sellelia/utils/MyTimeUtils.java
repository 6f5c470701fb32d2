package com.sellelia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// Dates of the API are "yyyy-MM-dd HH:mm:ss" in UTC.
public class MyTimeUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // The date dayOffset days from base (today when base is empty), in format.
    public static String getCalculatedDate(String base, String format, int dayOffset) {
        // The English locale keeps digits Latin whatever the device language; the calendar uses
        // the device's time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        if (base != null && !base.isEmpty()) {
            Date date = getDateByString(base, format);
            // A base that does not parse is ignored, and today is used.
            if (date != null) calendar.setTime(date);
        }
        // Calendar.add carries over the ends of months and years; a negative offset goes back.
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return formatter.format(calendar.getTime());
    }

    // The server's date and time as the local day, "yyyy-MM-dd".
    public static String getLocalDateTimeString3(String serverDateTime) {
        return getLocalDateTimeString(serverDateTime, "yyyy-MM-dd");
    }

    // The server's date and time in local time, in format, or "" when it does not parse.
    public static String getLocalDateTimeString(String serverDateTime, String format) {
        SimpleDateFormat server = new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH);
        // Server times are read as UTC. The output formatter uses the device's zone, which
        // converts them.
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).format(server.parse(serverDateTime));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static Date getDateByString(String value, String format) {
        try {
            // Parsed in the device's zone and leniently, so a value such as month 13 rolls over
            // instead of failing.
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Empty string when the value does not parse in inFormat.
     */
    public static String stringToDate(String inFormat, String outFormat, String value) {
        Date date = getDateByString(value, inFormat);
        // The output uses the device locale, so month names and digits follow the device language.
        return date == null ? "" : new SimpleDateFormat(outFormat, Locale.getDefault()).format(date);
    }

    // The server's date and time in local time, e.g. "05 Mar 2026, 02:30 PM".
    public static String getLocalDateTimeString5(String serverDateTime) {
        return getLocalDateTimeString(serverDateTime, "dd MMM yyyy, hh:mm a");
    }
}
