/*
 * Base user model with identity, contact and profile fields, shared by the doctor and patient
 * types. It is Parcelable and sorts by initial letter. Equality and hashing both go through
 * getChatID, which reads a null chat id as an empty string, so two users without a chat id are
 * equal. The initial letter is derived lazily from the nick name and cached. The parcel
 * constructor and writeToParcel keep one twelve-field order.
 */
package com.cysaria.health.common.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.health.common.utils.letter.InitialLetterUtil;
import com.cysaria.health.common.utils.AttachmentUtil;

import java.util.Date;

public class User implements Parcelable, InitialLetterName, Comparable<User> {
    public static final String TAG = "User";

    protected String id;
    protected String chatID;
    protected String phone;
    protected String token;

    protected String identityCard;
    protected String realName;
    protected String nickName;
    protected String avatar;
    protected boolean gender;
    protected String email;
    protected Date birthday;

    protected String initialLetter;

    /**
     * Always yields plain User objects; HomePatient and Patient declare their own creators for
     * their different layouts.
     */
    public static final Parcelable.Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {
    }

    /**
     * Reads twelve values in the same order writeToParcel writes them; gender comes from one byte,
     * non-zero meaning true.
     */
    protected User(Parcel source) {
        this.id = source.readString();
        this.chatID = source.readString();
        this.phone = source.readString();
        this.token = source.readString();
        this.identityCard = source.readString();
        this.realName = source.readString();
        this.nickName = source.readString();
        this.avatar = source.readString();
        this.gender = source.readByte() != 0;
        this.email = source.readString();
        this.birthday = (Date) source.readSerializable();
        this.initialLetter = source.readString();
    }

    /**
     * Builds a user whose equality and hash code rest on this chat id alone.
     */
    public User(String chatId) {
        this.chatID = chatId;
    }

    /**
     * "#" sorts after every other letter and ties only with another "#"; other letters compare as
     * strings. Example: "#" against "B" returns 1, "B" against "#" returns -1, and "A" against "B"
     * gives a negative value.
     */
    @Override
    public int compareTo(User user) {
        if ("#".equals(this.getInitialLetter())) {
            return "#".equals(user.getInitialLetter()) ? 0 : 1;
        } else if ("#".equals(user.getInitialLetter())) {
            return -1;
        }
        return this.getInitialLetter().compareTo(user.getInitialLetter());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares chat ids through getChatID, which never returns null, so users lacking a chat
        // id match each other.
        return obj != null && obj instanceof User && this.getChatID().equals(((User) obj).getChatID());
    }

    public String getAvatar() {
        // A null or empty avatar id gives null; otherwise the id is appended to the shared image
        // URL base.
        return TextUtils.isEmpty(avatar) ? null : AttachmentUtil.getImageUrl() + avatar;
    }

    public String getAvatarId() {
        return avatar;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getChatID() {
        return chatID == null ? "" : chatID;
    }

    public String getEmail() {
        return email;
    }

    public boolean getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    /**
     * Returns the char code of the initial letter's first character; an empty initial letter makes
     * charAt throw.
     */
    public int getIndex() {
        return getInitialLetter().charAt(0);
    }

    @Override
    public String getInitialLetter() {
        // Derived from the nick name only while unset; later nick name changes don't refresh it
        // unless setInitialLetter is called.
        if (initialLetter == null) {
            initialLetter = InitialLetterUtil.getInitialLetter(nickName);
        }
        return initialLetter;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Uses the same chat id as equals, so equal users share a hash code.
        return this.getChatID().hashCode() * 17;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    @Override
    public void setInitialLetter(String value) {
        this.initialLetter = value;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.chatID);
        dest.writeString(this.phone);
        dest.writeString(this.token);
        dest.writeString(this.identityCard);
        dest.writeString(this.realName);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeByte(this.gender ? (byte) 1 : (byte) 0);
        dest.writeString(this.email);
        dest.writeSerializable(this.birthday);
        dest.writeString(this.initialLetter);
    }
}
