/*
 * Does double arithmetic through BigDecimal and converts each result back to double. The scaled
 * variants round half up to a given number of decimal places.
 */
package com.cysaria.health.common.utils;

import java.math.BigDecimal;

public class DecimalMath {

    public static double add(double arg1, double arg2) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 enters as
        // 0.1000000000000000055511151231257827…. The exact result is rounded only once, by
        // doubleValue.
        BigDecimal b1 = new BigDecimal(Double.valueOf(arg1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(arg2));
        return b1.add(b2).doubleValue();
    }

    public static double subtract(double arg1, double arg2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(arg1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(arg2));
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply(double arg1, double arg2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(arg1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(arg2));
        return b1.multiply(b2).doubleValue();
    }

    public static double multiplyScaled(double arg1, double arg2, int scale) {
        // valueOf works from the double's shortest decimal text, so multiplyScaled(2.675, 1, 2)
        // rounds 2.675 up to 2.68. The exact binary value 2.67499999… would give 2.67.
        BigDecimal b1 = BigDecimal.valueOf(arg1);
        BigDecimal b2 = BigDecimal.valueOf(arg2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(double arg1, double arg2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(arg1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(arg2));
        // With no scale, divide throws ArithmeticException when the quotient never ends, e.g. 1 by
        // 3, and when the divisor is zero.
        return b1.divide(b2).doubleValue();
    }

    public static double divideScaled(double arg1, double arg2, int scale) {
        BigDecimal b1 = BigDecimal.valueOf(arg1);
        BigDecimal b2 = BigDecimal.valueOf(arg2);
        // Rounds to scale places: divideScaled(1, 3, 2) gives 0.33, and 2 by 3 gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
