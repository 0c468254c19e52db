/*
 * Bundles a hospital name, one User and two lists, of Laboratory and DoctorSign entries, exposed
 * to ksoap2 by indices 0 to 3. register maps firstDiagnosisInfo and also registers the three
 * nested types on the same envelope. When values are set by index, each list element arrives on
 * its own call and is appended to its list, which is created lazily.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FirstDiagnosisInfo extends SoapEntity {

    private String hospitalName;
    private List<Laboratory> labList;
    private List<DoctorSign> signs;
    private User user;

    /**
     * Creates the list on first use, then appends; duplicates are kept and order follows the order
     * of the calls.
     */
    public void addDoctorSign(DoctorSign doctorSign) {
        if (signs == null) {
            signs = new ArrayList<DoctorSign>();
        }
        signs.add(doctorSign);
    }

    public void addLaboratory(Laboratory laboratory) {
        if (labList == null) {
            labList = new ArrayList<Laboratory>();
        }
        labList.add(laboratory);
    }

    public String getHospitalName() {
        return hospitalName;
    }

    /**
     * Null until addLaboratory or setLabList has run at least once.
     */
    public List<Laboratory> getLabList() {
        return labList;
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return getHospitalName();
            case 1:
                return getLabList();
            case 2:
                return getSigns();
            case 3:
                return getUser();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "hospitalName";
                break;
            case 1:
                // Reports the element class Laboratory rather than List, because the values are
                // handed over one element at a time.
                propertyInfo.type = new Laboratory().getClass();
                propertyInfo.name = "labList";
                break;
            case 2:
                propertyInfo.type = new DoctorSign().getClass();
                propertyInfo.name = "signs";
                break;
            case 3:
                propertyInfo.type = new User().getClass();
                propertyInfo.name = "user";
                break;
        }
    }

    public List<DoctorSign> getSigns() {
        return signs;
    }

    public User getUser() {
        return user;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://ws.service.cysaria.com", "firstDiagnosisInfo", getClass());
        // The nested types must be mapped on the same envelope, or the lab, sign and user elements
        // could not be built as their classes.
        new Laboratory().register(envelope);
        new DoctorSign().register(envelope);
        new User().register(envelope);
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Replaces the list reference; later addLaboratory calls append to the list that was passed
     * in.
     */
    public void setLabList(List<Laboratory> labList) {
        this.labList = labList;
    }

    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                setHospitalName(o.toString());
                break;
            case 1:
                // Each call adds one element rather than replacing the list, so three lab entries
                // mean three calls with index 1. A value of any other type throws
                // ClassCastException.
                addLaboratory((Laboratory) o);
                break;
            case 2:
                addDoctorSign((DoctorSign) o);
                break;
            case 3:
                setUser((User) o);
                break;
        }
    }

    public void setSigns(List<DoctorSign> signs) {
        this.signs = signs;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
