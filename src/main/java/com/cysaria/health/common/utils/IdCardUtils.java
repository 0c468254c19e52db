/*
 * validate trims the input and matches it against the 15- or 18-character pattern. It then
 * requires the embedded birthday to be a real date in the past, and for 18 characters it also
 * compares the weighted check code. getBirthday and getGender read the string only after validate
 * has passed. An impossible birthday throws ParseException from validate and its two aliases; the
 * getters turn it into null.
 */
package com.cysaria.health.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 居民身份证号码校验（GB 11643）：18 位为 17 位数字加校验码（0-9 或 X），第 7-14 位是出生日期，
 * 第 17 位奇数为男、偶数为女；15 位旧号码全为数字，第 7-12 位是 19yy 年的出生日期，第 15 位定性别。
 */
public class IdCardUtils {

    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{16}[0-9Xx]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @throws ParseException 出生日期部分不是有效日期
     */
    public static boolean validate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        idCard = idCard.trim();
        if (ID_15.matcher(idCard).matches()) {
            return isPast(parseBirthday(idCard));
        }
        // The pattern is tested first, so parseBirthday's substring only ever sees an 18-character
        // string of the right shape.
        if (!ID_18.matcher(idCard).matches() || !isPast(parseBirthday(idCard))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a sum % 11 of 2 selects 'X', so the last character must be X or x.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    public static boolean validateIdCard(String idCard) throws ParseException {
        return validate(idCard);
    }

    public static boolean isValidDate(String idCard) throws ParseException {
        // Runs the full validation, not only the date check.
        return validate(idCard);
    }

    /** yyyy-MM-dd；号码无效时为 null */
    public static String getBirthday(String idCard) {
        try {
            return validate(idCard) ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parseBirthday(idCard.trim())) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** 男 / 女；号码无效时为 null */
    public static String getGender(String idCard) {
        try {
            if (!validate(idCard)) {
                return null;
            }
        } catch (ParseException e) {
            return null;
        }
        idCard = idCard.trim();
        // Index 16 is the 17th character of an 18-character number, and 14 is the 15th of a
        // 15-character one; for example, 3 gives 男 and 4 gives 女.
        int digit = idCard.charAt(idCard.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? "男" : "女";
    }

    private static Date parseBirthday(String idCard) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient, so month 13 or a 30th of February throws instead of rolling over.
        format.setLenient(false);
        String text = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        return format.parse(text);
    }

    private static boolean isPast(Date birthday) {
        // Strictly before the current moment; a birthday later than now makes the number invalid.
        return birthday.before(new Date());
    }
}
