/*
 * Checks that DecimalMath adds, multiplies and divides without double rounding error, as the cart
 * total and the coupon deduction need, and that Md5Util gives lower-case hex digests.
 */
package com.cysaria.health.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderRulesTest {

    /** The cart's sum as ShoppingCartFragment builds it: price times quantity, added up exactly. */
    @Test
    public void cartTotalIsExactInCents() {
        double total = 0;
        // Plain doubles give 0.30000000000000004 for 0.1 * 3; with a delta of 0.0, the sum must be
        // exactly 0.3 + 24.7 = 25.0.
        total = DecimalMath.add(total, DecimalMath.multiply(0.1, 3));
        total = DecimalMath.add(total, DecimalMath.multiply(12.35, 2));
        assertEquals(25.0, total, 0.0);
        // a coupon's deduction comes in cents
        assertEquals(5.9, DecimalMath.divide(590, 100.0), 0.0);
    }

    /** Login and registration send the password as its MD5 hex digest; an empty one as "". */
    @Test
    public void passwordDigestIsLowerHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        assertEquals("", Md5Util.md5(""));
    }
}
