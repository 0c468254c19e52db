/*
 * Holds a patient built from a HealthUserVO record and passed between Android components as a
 * Parcelable. Phone, gender, birthday and identity card are redeclared here, so the overriding
 * getters and setters act on these copies while User's fields of the same names stay unset. The
 * parcel constructor and writeToParcel must keep one field order. Setting the name also refreshes
 * the nick name and the initial letter that User's sorting relies on.
 */
package com.cysaria.health.common.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.letter.InitialLetterUtil;
import com.cysaria.ksoap.client.health.entity.HealthUserVO;

import java.util.Date;

public class HomePatient extends User implements Parcelable {
    public static final String TAG = "HomePatient";
    public static final String PATIENT_ID = "patientID";

    private String mail;
    private String phone;
    private String name;
    private String groupID;

    private boolean gender;
    private Date birthday;

    private String identityCard;

    /**
     * Rebuilds instances through the protected Parcel constructor; a HomePatient parcel has to be
     * read with this creator rather than User's, because the field layout differs.
     */
    public static final Parcelable.Creator<HomePatient> CREATOR = new Creator<HomePatient>() {
        @Override
        public HomePatient createFromParcel(Parcel source) {
            return new HomePatient(source);
        }

        @Override
        public HomePatient[] newArray(int size) {
            return new HomePatient[size];
        }
    };

    public HomePatient() {
        super();
    }

    /**
     * Reads twelve values in exactly the order writeToParcel writes them; the third string,
     * written from name, lands in the nick name, and gender comes back from one byte where
     * non-zero means true.
     */
    protected HomePatient(Parcel source) {
        super();
        this.setId(source.readString());
        this.setChatID(source.readString());
        this.setNickName(source.readString());
        this.setAvatar(source.readString());
        // These calls reach this class's overrides, so they fill the gender and birthday declared
        // here, not User's.
        this.setGender(source.readByte() != 0);
        this.setBirthday((Date) source.readSerializable());
        this.setInitialLetter(source.readString());
        this.identityCard = source.readString();
        this.mail = source.readString();
        this.phone = source.readString();
        this.name = source.readString();
        this.groupID = source.readString();
    }

    public HomePatient(HealthUserVO healthUser) {
        this.setId(healthUser.getId());
        this.setChatID(healthUser.getChatId());
        this.setNickName(healthUser.getRealName());
        this.setAvatar(healthUser.getHeadPhotoId());
        // Gender is true only when the sex code, after NullSafe.intOrZero, equals 1; any other
        // code gives false.
        this.setGender(NullSafe.intOrZero(healthUser.getSex()) == 1);
        this.setBirthday(healthUser.getBirthday());
        // The real name serves as nick name, name and the source of the initial letter, so all
        // three start out consistent.
        this.setInitialLetter(InitialLetterUtil.getInitialLetter(healthUser.getRealName()));
        this.identityCard = healthUser.getIdentityCard();
        this.phone = healthUser.getMobile();
        this.name = healthUser.getRealName();
        this.mail = healthUser.getMail();
        // The group id is taken from the record's append data field.
        this.groupID = healthUser.getAppendData();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Date getBirthday() {
        return birthday;
    }

    @Override
    public boolean getGender() {
        return gender;
    }

    public String getGroupID() {
        return groupID;
    }

    @Override
    public String getIdentityCard() {
        return identityCard;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    @Override
    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Keeps name, nick name and initial letter in step, so sorting by initial letter follows the
     * new name.
     */
    public void setName(String name) {
        this.name = name;
        this.setNickName(name);
        this.setInitialLetter(InitialLetterUtil.getInitialLetter(name));
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Any added field must be written here and read at the same position in the Parcel
     * constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.chatID);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeByte(this.gender ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.birthday);
        dest.writeString(this.initialLetter);
        dest.writeString(this.identityCard);
        dest.writeString(this.mail);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.groupID);
    }
}
