/*
 * Small text utilities: a random code of letters and digits, an uppercase toneless pinyin form of
 * a string, and an in-place sort of consultation comments by creation time.
 */
package com.cysaria.health.data;

import com.cysaria.health.bean.consultation.ConsultationComment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TextHelper {

    /**
     * Builds 10 characters: four lowercase letters from indexes 0–25, since Math.random stays
     * below 1, then six digits 0–9, giving for example "kqzb305718".
     */
    public static String generateRandomCode() {
        String chars = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder text = new StringBuilder();
        int len = 10;
        for (int i = 0; i < len; i++) {
            if (i < 4) {
                text.append(chars.charAt((int) (Math.random() * 26)));
            } else {
                text.append((int) (Math.random() * 10));
            }
        }
        return text.toString();
    }

    /**
     * Drops whitespace, keeps characters below 128 unchanged, and replaces every other character
     * with its first pinyin reading, uppercase and without tone. Characters with no reading are
     * dropped, so "王 a" becomes "WANGa".
     */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        char[] words = text.toCharArray();
        StringBuilder result = new StringBuilder();
        for (char word : words) {
            if (Character.isWhitespace(word)) {
                continue;
            }
            if (word >= -127 && word < 128) {
                result.append(word);
            } else {
                try {
                    String[] strings = PinyinHelper.toHanyuPinyinStringArray(word, defaultFormat);
                    // 非汉字字符没有拼音
                    if (strings != null && strings.length > 0) {
                        result.append(strings[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return result + "";
    }

    /**
     * Sorts the given list in place, ascending by createTime, and returns the same list.
     * Collections.sort is stable, so equal times keep their order, and a null createTime throws
     * NullPointerException.
     */
    public static List<ConsultationComment> sortByCreateTime(List<ConsultationComment> comments) {
        Collections.sort(comments, new Comparator<ConsultationComment>() {

            @Override
            public int compare(ConsultationComment old, ConsultationComment news) {
                int i = old.getCreateTime().compareTo(news.getCreateTime());
                return i;
            }
        });
        return comments;
    }

}
