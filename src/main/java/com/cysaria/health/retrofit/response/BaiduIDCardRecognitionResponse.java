/*
 * Maps the ID-card OCR reply into top-level metadata (direction, image status, log id, result
 * count) and the words_result object, which is read into IDCardInfo. IDCardInfo binds each
 * Chinese-labelled key to a field through @SerializedName, and each of those fields is an Info
 * whose words holds the recognized text.
 */
package com.cysaria.health.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaiduIDCardRecognitionResponse implements Serializable {

    private int direction;

    private String image_status;

    /**
     * Gson fills this field from the words_result key, so the Java name can change freely but the
     * annotation value must match the payload key.
     */
    @SerializedName(value = "words_result")
    private IDCardInfo info;

    private long log_id;

    private int words_result_num;

    public int getDirection() {
        return direction;
    }

    public String getImage_status() {
        return image_status;
    }

    public IDCardInfo getInfo() {
        return info;
    }

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public static class IDCardInfo implements Serializable {

        /**
         * These keys are the card's field labels in Chinese and must match the reply exactly, or
         * Gson leaves the field null.
         */
        @SerializedName(value = "住址")
        private Info address;

        @SerializedName(value = "出生")
        private Info birthDay;

        @SerializedName(value = "公民身份号码")
        private Info idCardNumber;

        @SerializedName(value = "姓名")
        private Info name;

        @SerializedName(value = "民族")
        private Info nation;

        @SerializedName(value = "性别")
        private Info sex;

        public Info getAddress() {
            return address;
        }

        public Info getBirthDay() {
            return birthDay;
        }

        public Info getIdCardNumber() {
            return idCardNumber;
        }

        public Info getName() {
            return name;
        }

        public Info getNation() {
            return nation;
        }

        public Info getSex() {
            return sex;
        }

        public static class Info implements Serializable {

            public String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }

}
