/*
 * Represents a patient built from a QRPatient, from a HealthUser account, or from a HealthUser
 * merged with a HumanInfo record. It travels between Android components as a Parcelable and
 * through Gson. Phone, gender, birthday and identity card are redeclared here, so the overrides
 * read these copies and not User's. When a HealthUser is given, accountID and accountName always
 * come from it, while name may come from HumanInfo. The numeric sex code is kept only by the merge
 * constructor and setSex.
 */
package com.cysaria.health.common.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.utils.letter.InitialLetterUtil;
import com.cysaria.health.common.utils.NullSafe;
import com.google.gson.annotations.SerializedName;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.Date;

public class Patient extends User implements Parcelable {
    public static final String TAG = "patient";
    public static final String PATIENT_ID = "patientID";

    private String mail;
    // Distinct JSON names for the fields that hide User's (Gson refuses two fields of one name).
    @SerializedName("patientPhone")
    private String phone;
    /**
     * Every constructor and setName keep name equal to the nick name, and it is what gets
     * parcelled into the nick name slot.
     */
    private String name;
    private String accountID;
    private String accountName;

    @SerializedName("patientGender")
    private boolean gender;
    @SerializedName("patientBirthday")
    private Date birthday;

    @SerializedName("patientIdentityCard")
    private String identityCard;
    /**
     * sex is set by setSex and, with gender, by the HealthUser and HumanInfo constructor. It is not
     * parcelled, so it is null after unparcelling.
     */
    private Integer sex;

    /**
     * Rebuilds instances through the protected Parcel constructor, matching this class's
     * thirteen-value layout.
     */
    public static final Parcelable.Creator<Patient> CREATOR = new Creator<Patient>() {
        @Override
        public Patient createFromParcel(Parcel source) {
            return new Patient(source);
        }

        @Override
        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };

    public Patient() {
        super();
    }

    /**
     * Reads thirteen values in the order writeToParcel writes them; sex is not among them, so it
     * is null after unparcelling.
     */
    protected Patient(Parcel source) {
        super();
        this.setId(source.readString());
        this.setChatID(source.readString());
        this.setNickName(source.readString());
        this.setAvatar(source.readString());
        this.setGender(source.readByte() != 0);
        this.setBirthday((Date) source.readSerializable());
        this.setInitialLetter(source.readString());
        this.accountID = source.readString();
        this.identityCard = source.readString();
        this.mail = source.readString();
        this.phone = source.readString();
        this.name = source.readString();
        this.accountName = source.readString();
    }

    /**
     * The birthday string is parsed by DateUtils.parseDate, and accountID and accountName stay
     * null for patients built this way.
     */
    public Patient(QRPatient qrPatient) {
        this.setId(qrPatient.getId());
        this.setChatID(qrPatient.getChatId());
        this.setNickName(qrPatient.getRealname());
        this.setAvatar(qrPatient.getHeadPhotoId());
        // Gender is true only when the sex code, after NullSafe.intOrZero, equals 1.
        this.setGender(NullSafe.intOrZero(qrPatient.getSex()) == 1);
        this.setBirthday(DateUtils.parseDate(qrPatient.getBirthday()));
        this.setInitialLetter(InitialLetterUtil.getInitialLetter(qrPatient.getRealname()));
        this.identityCard = qrPatient.getIdentityCard();
        this.phone = qrPatient.getMobile();
        this.name = qrPatient.getRealname();
        this.mail = qrPatient.getMail();
    }

    public Patient(final HealthUser healthUser) {
        this.setId(healthUser.getId());
        this.setChatID(healthUser.getChatId());
        this.setNickName(healthUser.getRealName());
        this.setAvatar(healthUser.getHeadPhotoId());
        this.setGender(NullSafe.intOrZero(healthUser.getSex()) == 1);
        this.setBirthday(healthUser.getBirthday());
        this.setInitialLetter(InitialLetterUtil.getInitialLetter(healthUser.getRealName()));
        // Copies the id set a few lines above, so the setId call must stay before this line.
        this.accountID = this.id;
        this.identityCard = healthUser.getIdentityCard();
        this.phone = healthUser.getMobile();
        this.name = healthUser.getRealName();
        this.accountName = healthUser.getRealName();
        this.mail = healthUser.getMail();
    }

    /**
     * healthUser 和 humanInfo 信息合并后，最终使用的信息：<br>
     * 姓名：humanInfo.name 写入 name 和 realName，若为空，取 healthUser.realname<br>
     * ID：humanInfo.id 写入 id，若为空，取 healthUser.id<br>
     * 性别：humanInfo 不为 null 时取 humanInfo.sex，否则取 healthUser.sex<br>
     * 出生日期：humanInfo 不为 null 时取 humanInfo.birthday，否则取 healthUser.birthday<br>
     * 账户 ID：healthUser.id 写入 accountID<br>
     * 账户名：healthUser.realname 写入 accountName<br>
     * 身份证：humanInfo.identityCard 写入 identityCard，若为空，取 healthUser.identityCard<br>
     * 手机号：humanInfo.mobile 写入 phone，若为空，取 healthUser.mobile<br>
     * 邮箱：healthUser.mail 写入 mail
     */
    public Patient(HealthUser healthUser, HumanInfo humanInfo) {
        // healthUser is dereferenced on every path, so it must not be null, while humanInfo may
        // be. The name is resolved first because realName, the nick name and the initial letter
        // below all derive from it. Example: a HumanInfo whose name is empty, plus a HealthUser
        // with real name R, gives R as name, realName, nick name and accountName.
        this.name = humanInfo == null ? healthUser.getRealName() : TextUtils.isEmpty(humanInfo.getName()) ? healthUser.getRealName() : humanInfo.getName();
        this.accountName = healthUser.getRealName();
        this.realName = name;
        this.setId(humanInfo == null ? healthUser.getId() : TextUtils.isEmpty(humanInfo.getId()) ? healthUser.getId() : humanInfo.getId());
        this.setChatID(healthUser.getChatId());
        this.setNickName(name);
        this.setAvatar(healthUser.getHeadPhotoId());
        // A non-null humanInfo with a null sex gives gender false and sex null, and a null
        // HumanInfo birthday stays null; no fallback to healthUser happens for these two.
        this.setGender(NullSafe.intOrZero(humanInfo == null ? healthUser.getSex() : humanInfo.getSex()) == 1);
        this.sex = humanInfo == null ? healthUser.getSex() : humanInfo.getSex();
        this.setBirthday(humanInfo == null ? healthUser.getBirthday() : humanInfo.getBirthday());
        // The initial letter comes from the resolved name, so it matches the nick name set above.
        this.setInitialLetter(InitialLetterUtil.getInitialLetter(name));
        this.accountID = healthUser.getId();
        this.identityCard = humanInfo == null ? healthUser.getIdentityCard() : TextUtils.isEmpty(humanInfo.getIdentityCard()) ? healthUser.getIdentityCard() : humanInfo.getIdentityCard();
        this.phone = humanInfo == null ? healthUser.getMobile() : TextUtils.isEmpty(humanInfo.getMobile()) ? healthUser.getMobile() : humanInfo.getMobile();
        this.mail = healthUser.getMail();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public Date getBirthday() {
        return birthday;
    }

    @Override
    public boolean getGender() {
        return gender;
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

    public Integer getSex() {
        return sex;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public void setGender(boolean gender) {
        this.gender = gender;
    }

    @Override
    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Only name and nick name change here; the stored initial letter is kept as it was.
     */
    public void setName(String name) {
        this.name = name;
        setNickName(name);
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * Name is written twice, in the nick name slot and again near the end, and the Parcel
     * constructor reads both at exactly these positions.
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
        dest.writeString(this.accountID);
        dest.writeString(this.identityCard);
        dest.writeString(this.mail);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.accountName);
    }
}
