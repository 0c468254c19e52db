/*
 * Plain holder for patient data with the birthday as a string and the sex as a nullable numeric
 * code. transformPatient hands it to Patient's QRPatient constructor. That constructor parses the
 * birthday and maps sex code 1 to a true gender flag. It also uses the real name for the name, the
 * nick name and the initial letter.
 */
package com.cysaria.health.common.entity.user;

public class QRPatient {

    private String id;
    private String chatId;
    private String realname;
    private String mobile;
    private String identityCard;
    private Integer sex;
    /**
     * Kept as text here; the Patient constructor turns it into a Date with DateUtils.parseDate.
     */
    private String birthday;
    private String mail;
    private String headPhotoId;

    public String getBirthday() {
        return birthday;
    }

    public String getChatId() {
        return chatId;
    }

    public String getHeadPhotoId() {
        return headPhotoId;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setHeadPhotoId(String headPhotoId) {
        this.headPhotoId = headPhotoId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * Builds a new Patient on each call, with accountID, accountName and the numeric sex left
     * null.
     */
    public Patient transformPatient() {
        return new Patient(this);
    }
}
