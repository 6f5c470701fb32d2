package com.sellelia.utils;

import java.util.Locale;

// Number helpers (a Kotlin file in the original app; Java here).
public class ToolsUtilsKotlin {

    // A short form of a number: 950, 1.2K, 3.4M, 1.5B.
    public String prettyFormat(Number number) {
        double value = number.doubleValue();
        String[] suffixes = {"", "K", "M", "B"};
        int i = 0;
        while (Math.abs(value) >= 1000 && i < suffixes.length - 1) {
            value /= 1000;
            i++;
        }
        if (i == 0) return String.valueOf(number.longValue());
        String text = String.format(Locale.ENGLISH, "%.1f", value);
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        return text + suffixes[i];
    }
}
