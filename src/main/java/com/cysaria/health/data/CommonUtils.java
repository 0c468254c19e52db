/*
 * Small stateless helpers: whole-year age from a birth date, masking a span of characters with
 * asterisks, and a check for image file extensions.
 */
package com.cysaria.health.data;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    public static int getAge(Date birthDay){
        int age;
        Calendar ca = Calendar.getInstance();
        int iNowYear = ca.get(Calendar.YEAR);
        int iNowMonth = ca.get(Calendar.MONTH);
        int iNowDay = ca.get(Calendar.DAY_OF_MONTH);

        ca.setTime(birthDay);
        int iBirthYear = ca.get(Calendar.YEAR);
        int iBirthMonth = ca.get(Calendar.MONTH);
        int iBirthDay = ca.get(Calendar.DAY_OF_MONTH);

        // Starts from the difference in years and subtracts one if this year's birthday has not
        // come yet, comparing month first and then day. For example, someone born on the 15th of
        // June, checked on the 14th of June twenty years later, gets 20 - 1 = 19. Calendar months
        // are zero-based on both sides, so comparing them still works.
        age = iNowYear - iBirthYear;
        if (iNowMonth > iBirthMonth) {
        }else if (iNowMonth == iBirthMonth) {
            if (iNowDay >= iBirthDay) {
            }else {
                age -= 1;
            }
        }else {
            age -= 1;
        }

        return age;
    }

    public static String maskText(String text, int begin, int end) {
        if (!TextUtils.isEmpty(text)) {
            // end must be below the length, so the last character can never be masked; if any
            // check fails, the text comes back unchanged. The span is [begin, end): ("abcdefgh",
            // 2, 5) gives "ab***fgh".
            if (begin < text.length() && begin >= 0 && end < text.length() && end >= 0 && begin < end) {
                String sMask = "";
                for (int i = begin; i < end; i++) {
                    sMask += "*";
                }
                String sBegin = text.substring(0, begin);
                String sEnd = text.substring(end, text.length());
                text = sBegin + sMask + sEnd;
            }
        }else {
            // Null or empty input returns the four-letter text "null", not a null reference.
            text = "null";
        }

        return text;
    }

    public static boolean isImageExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // The match is case-sensitive and expects no leading dot, so "JPG" or ".png" return false.
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp")) {
            return true;
        }else {
            return false;
        }
    }
}
