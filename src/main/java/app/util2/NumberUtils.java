package app.util2;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Rounds half up to two decimals, e.g. 1.005 -> 1.01.
     */
    public static double roundTo2Decimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
