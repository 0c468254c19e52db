/*
 * Decimal-exact division with rounding and multiplication, done by going through BigDecimal and
 * converting back to a primitive.
 */
package com.cysaria.health.data;

import java.math.BigDecimal;

public class NumberUtils {
    //除法运算，按指定小数位数四舍五入
    public static double divide(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new java.lang.IllegalArgumentException("error");
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion. Example: divide(2, 3, 2) gives 0.67 with HALF_UP. A zero
        // divisor makes BigDecimal throw ArithmeticException.
        BigDecimal bignum1 = new BigDecimal(Double.toString(dividend));
        BigDecimal bignum2 = new BigDecimal(Double.toString(divisor));
        return bignum1.divide(bignum2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //乘法运算
    public static float multiply(float multiplier, int multiplicand) {
        BigDecimal bignum1 = new BigDecimal(Float.toString(multiplier));
        BigDecimal bignum2 = new BigDecimal(Integer.toString(multiplicand));
        // The product is exact in BigDecimal and only rounded when converted back to float, e.g.
        // 0.1f × 3 gives 0.3.
        return bignum1.multiply(bignum2).floatValue();
    }
}
