/*
 * Holds the advertise response as eight separately named AdvertisePage sections, one per feature
 * area, with a getter for each and setters for only some.
 */
package com.cysaria.health.retrofit.response;

import com.cysaria.health.common.entity.advertise.AdvertisePage;

public class AdvertiseResponse {

    private AdvertisePage activity;

    private AdvertisePage carousel;

    private AdvertisePage diag_doctor;

    /**
     * Its name matches one of the two advertise_code values that AdvertiseActivity gives a title
     * to; question is the other.
     */
    private AdvertisePage hot_news;

    private AdvertisePage question;

    private AdvertisePage recommend;

    private AdvertisePage special_medical;

    private AdvertisePage start;

    /**
     * Each getter returns null while its section has never been set, because object fields start
     * as null.
     */
    public AdvertisePage getActivity() {
        return activity;
    }

    public AdvertisePage getCarousel() {
        return carousel;
    }

    public AdvertisePage getDiag_doctor() {
        return diag_doctor;
    }

    public AdvertisePage getHotNews() {
        return hot_news;
    }

    public AdvertisePage getQuestion() {
        return question;
    }

    public AdvertisePage getRecommend() {
        return recommend;
    }

    public AdvertisePage getSpecialMedical() {
        return special_medical;
    }

    public AdvertisePage getStart() {
        return start;
    }

    public void setActivity(AdvertisePage activity) {
        this.activity = activity;
    }

    public void setCarousel(AdvertisePage carousel) {
        this.carousel = carousel;
    }

    public void setHot_news(AdvertisePage hot_news) {
        this.hot_news = hot_news;
    }

    public void setQuestion(AdvertisePage question) {
        this.question = question;
    }
}
