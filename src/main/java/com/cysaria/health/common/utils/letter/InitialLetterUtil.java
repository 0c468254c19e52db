/*
 * Takes only the first non-space character and converts it with TextHelper.toPinyin. It keeps the
 * upper-cased first letter of that result if it is A to Z; otherwise it returns "#".
 */
package com.cysaria.health.common.utils.letter;

import android.text.TextUtils;

import com.cysaria.health.data.TextHelper;

/**
 * 名字的首字母（汉字取拼音首字母），用于按字母排序和索引；取不到字母时为 "#"。
 */
public class InitialLetterUtil {

    public static String getInitialLetter(String name) {
        // The trimmed check also catches names made only of spaces.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "#";
        }
        String pinyin = TextHelper.toPinyin(name.trim().substring(0, 1));
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char letter = Character.toUpperCase(pinyin.charAt(0));
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
