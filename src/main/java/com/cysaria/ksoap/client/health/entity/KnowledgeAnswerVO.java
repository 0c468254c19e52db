/*
 * Extends the answer record with ten more fields and serializes them after the 13 inherited slots,
 * as indices 13 to 22. Each indexed method subtracts super.getPropertyCount() from the index.
 * Results 0 to 9 select one of the added fields; anything else, including the negative results for
 * inherited indices, falls through to the parent, which handles 0 to 12. register maps the
 * knowledgeAnswerVO element name to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeAnswerVO extends KnowledgeAnswer {
    private String content;
    /**
     * hasLiked and hasOpposed are the only Integer slots added here (offsets 1 and 2, indices 14
     * and 15); the other eight added slots are Strings.
     */
    private Integer hasLiked;
    private Integer hasOpposed;
    private String doctorHeadPhotoId;
    private String doctorName;
    private String doctorHospital;
    private String doctorLab;
    private String doctorPost;
    private String questionTitle;
    private String questionContent;

    public String getContent() {
        return content;
    }

    public String getDoctorHeadPhotoId() {
        return doctorHeadPhotoId;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public String getDoctorLab() {
        return doctorLab;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPost() {
        return doctorPost;
    }

    public Integer getHasLiked() {
        return hasLiked;
    }

    public Integer getHasOpposed() {
        return hasOpposed;
    }
    /**
     * super.getPropertyCount() is bound to KnowledgeAnswer's method and returns 13, not this
     * class's 23, so it marks where the added slots start. Example: index 15 gives 15 - 13 = 2 and
     * returns hasOpposed, while index 5 gives -8, hits default and returns the parent's
     * createTime.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        int superCount = super.getPropertyCount();
        switch (index - superCount){
            case 0:
                result = getContent();
                break;
            case 1:
                result = getHasLiked();
                break;
            case 2:
                result = getHasOpposed();
                break;
            case 3:
                result = getDoctorHeadPhotoId();
                break;
            case 4:
                result = getDoctorName();
                break;
            case 5:
                result = getDoctorHospital();
                break;
            case 6:
                result = getDoctorLab();
                break;
            case 7:
                result = getDoctorPost();
                break;
            case 8:
                result = getQuestionTitle();
                break;
            case 9:
                result = getQuestionContent();
                break;
            // Indices above 22 also land here, and since the parent has no case for them either,
            // they return null.
            default:
                result = super.getProperty(index);
                break;
        }
        return result;
    }
    /**
     * 13 inherited slots plus 10 added ones. A new field needs the next offset in all three
     * switches, and this constant raised to match.
     */
    @Override
    public int getPropertyCount() {
        return super.getPropertyCount() + 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info)
    {
        // Set before the switch so that, for inherited slots, the parent call in the default
        // branch overwrites it, while the added text slots keep String.
        info.type = PropertyInfo.STRING_CLASS;
        int superCount = super.getPropertyCount();
        switch (index - superCount){
            case 0:
                info.name = "content";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "hasLiked";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "hasOpposed";
                break;
            case 3:
                info.name = "doctorHeadPhotoId";
                break;
            case 4:
                info.name = "doctorName";
                break;
            case 5:
                info.name = "doctorHospital";
                break;
            case 6:
                info.name = "doctorLab";
                break;
            case 7:
                info.name = "doctorPost";
                break;
            case 8:
                info.name = "questionTitle";
                break;
            case 9:
                info.name = "questionContent";
                break;
            default:
                super.getPropertyInfo(index,hashtable,info);
                break;
        }
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Adds only the knowledgeAnswerVO mapping and does not call super.register, so the
     * knowledgeAnswer mapping is present only if KnowledgeAnswer.register is also called on the
     * same envelope.
     */
    @Override
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://ws.service.provider.example","knowledgeAnswerVO",this.getClass());
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorHeadPhotoId(String doctorHeadPhotoId) {
        this.doctorHeadPhotoId = doctorHeadPhotoId;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public void setDoctorLab(String doctorLab) {
        this.doctorLab = doctorLab;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorPost(String doctorPost) {
        this.doctorPost = doctorPost;
    }

    public void setHasLiked(Integer hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setHasOpposed(Integer hasOpposed) {
        this.hasOpposed = hasOpposed;
    }

    /**
     * Offsets 1 and 2 parse their text with Integer.parseInt, so "1" becomes 1 and non-numeric
     * text throws NumberFormatException. The other added offsets store toString, where a null
     * object throws NullPointerException. Inherited indices go to the parent's conversions.
     */
    @Override
    public void setProperty(int index, Object object)
    {
        int superCount = super.getPropertyCount();
        switch (index - superCount){
            case 0:
                this.setContent(object.toString());
                break;
            case 1:
                this.setHasLiked(Integer.parseInt(object.toString()));
                break;
            case 2:
                this.setHasOpposed(Integer.parseInt(object.toString()));
                break;
            case 3:
                this.setDoctorHeadPhotoId(object.toString());
                break;
            case 4:
                this.setDoctorName(object.toString());
                break;
            case 5:
                this.setDoctorHospital(object.toString());
                break;
            case 6:
                this.setDoctorLab(object.toString());
                break;
            case 7:
                this.setDoctorPost(object.toString());
                break;
            case 8:
                this.setQuestionTitle(object.toString());
                break;
            case 9:
                this.setQuestionContent(object.toString());
                break;
            default:
                super.setProperty(index,object);
                break;
        }
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }
}
