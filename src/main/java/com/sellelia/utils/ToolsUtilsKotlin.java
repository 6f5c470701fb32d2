/*
 * Plain-text formatting of a double, called on an instance.
 */
package com.sellelia.utils;

import java.math.BigDecimal;

public class ToolsUtilsKotlin {

    // A number without trailing zeros: 20.0 -> "20", 12.50 -> "12.5".
    public String prettyFormat(double value) {
        // toPlainString keeps 100.0 as "100", not the "1E+2" that stripTrailingZeros leaves.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
