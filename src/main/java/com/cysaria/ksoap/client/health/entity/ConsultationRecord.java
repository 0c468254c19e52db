/*
 * Carries one consultation record and exposes its twelve fields to ksoap2 by index. The fields are
 * the creating user, the from and to users, the consultation type, healthUserName and humanName,
 * start and end times, and four Integer stage flags. Indices 0 to 11 run in alphabetical order of
 * property name and are shared by getProperty, getPropertyInfo and setProperty, with
 * getPropertyCount returning 12. register maps the element name consultationBO, which is not
 * derived from the class name, to this type. The level setters at the end write the stage flags
 * under a one-to-four numbering.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊记录
 */
public class ConsultationRecord extends SoapEntity {

    private String createUser;
    private String fromUser;
    private String toUser;
    /**
     * The four be* flags are separate boxed Integers, each declared as an integer; nothing here
     * keeps them mutually exclusive.
     */
    private Integer beWaiting;
    private Integer beRunning;
    private Integer beDone;
    private Integer beError;

    /**
     * startTime and endTime are declared as Date in getPropertyInfo, and setProperty expects Date
     * instances for them.
     */
    private Date startTime;
    private Date endTime;

    private String consultationType;
    private String healthUserName;
    private String humanName;


    public String getCreateUser() {
        return createUser;
    }

    public void setBeWaiting(Integer beWaiting) {
        this.beWaiting = beWaiting;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setBeRunning(Integer beRunning) {
        this.beRunning = beRunning;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getToUser() {
        return toUser;
    }

    public void setBeDone(Integer beDone) {
        this.beDone = beDone;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public Integer getBeWaiting() {
        return beWaiting;
    }

    public void setBeError(Integer beError) {
        this.beError = beError;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public Integer getBeRunning() {
        return beRunning;
    }

    public void setHealthUserName(String healthUserName) {
        this.healthUserName = healthUserName;
    }

    public Integer getBeDone() {
        return beDone;
    }

    public void setHumanName(String humanName) {
        this.humanName = humanName;
    }

    public Integer getBeError() {
        return beError;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public String getHealthUserName() {
        return healthUserName;
    }

    public String getHumanName() {
        return humanName;
    }

    /**
     * Index 0 is beDone and index 3 is beWaiting, the reverse of the field order, because the
     * table is alphabetical. An index outside 0 to 11 returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getBeDone();
                break;
            case 1:
                result = getBeError();
                break;
            case 2:
                result = getBeRunning();
                break;
            case 3:
                result = getBeWaiting();
                break;
            case 4:
                result = getConsultationType();
                break;
            case 5:
                result = getCreateUser();
                break;
            case 6:
                result = getEndTime();
                break;
            case 7:
                result = getFromUser();
                break;
            case 8:
                result = getHealthUserName();
                break;
            case 9:
                result = getHumanName();
                break;
            case 10:
                result = getStartTime();
                break;
            case 11:
                result = getToUser();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 12;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Each case starts as a string type. Cases 0 to 3 switch to Integer, cases 6 and 10 switch
        // to Date, and every other field stays a string.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beDone";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beError";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beRunning";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beWaiting";
                break;
            case 4:
                info.name = "consultationType";
                break;
            case 5:
                info.name = "createUser";
                break;
            case 6:
                info.type = new Date().getClass();
                info.name = "endTime";
                break;
            case 7:
                info.name = "fromUser";
                break;
            case 8:
                info.name = "healthUserName";
                break;
            case 9:
                info.name = "humanName";
                break;
            case 10:
                info.type = new Date().getClass();
                info.name = "startTime";
                break;
            case 11:
                info.name = "toUser";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // The element name consultationBO must match what the service emits for this class to be
        // instantiated when responses are parsed.
        envelope.addMapping("http://ws.service.example", "consultationBO", getClass());
    }

    /**
     * Flag cases parse value.toString() with Integer.valueOf, so "1" becomes 1 but "1.0" throws
     * NumberFormatException. A null value at any index throws NullPointerException.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setBeDone(Integer.valueOf(value.toString()));
                break;
            case 1:
                setBeError(Integer.valueOf(value.toString()));
                break;
            case 2:
                setBeRunning(Integer.valueOf(value.toString()));
                break;
            case 3:
                setBeWaiting(Integer.valueOf(value.toString()));
                break;
            case 4:
                setConsultationType(value.toString());
                break;
            case 5:
                setCreateUser(value.toString());
                break;
            case 6:
                // Dates are cast, not parsed, so only an actual Date instance is accepted here and
                // at case 10.
                setEndTime((Date) value);
                break;
            case 7:
                setFromUser(value.toString());
                break;
            case 8:
                setHealthUserName(value.toString());
                break;
            case 9:
                setHumanName(value.toString());
                break;
            case 10:
                setStartTime((Date) value);
                break;
            case 11:
                setToUser(value.toString());
                break;
        }
    }

    // Callers set the four stage flags as levels one to four.
    public void setLevelOneFlag(int flag) { setBeWaiting(flag); }
    /**
     * Level one writes beWaiting, level two beRunning, level three beDone and level four beError.
     * The int argument is autoboxed, so these level setters can never reset a flag to null; only
     * the be* setters can.
     */
    public void setLevelTwoFlag(int flag) { setBeRunning(flag); }
    public void setLevelThreeFlag(int flag) { setBeDone(flag); }
    public void setLevelFourFlag(int flag) { setBeError(flag); }
}
