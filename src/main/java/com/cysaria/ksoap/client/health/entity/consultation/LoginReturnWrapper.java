/*
 * Carries the HealthUser from a login response, seen by ksoap2 as one property named return.
 * register maps loginResponseName to this class and then registers HealthUser, so the nested user
 * can be built when the response is parsed.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.doctor.DoctorQNames.loginResponseName;

import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LoginReturnWrapper extends SoapEntity
{
    protected HealthUser result;
    
    public LoginReturnWrapper() {
    }
    
    @Override
    public void register(final SoapSerializationEnvelope envelope) {
        envelope.addMapping(loginResponseName.getNamespaceURI(), loginResponseName.getLocalPart(), this.getClass());
        new HealthUser().register(envelope);
    }
    
    @Override
    public Object getProperty(final int index) {
        // Any index returns result, since the single property is the only one.
        return this.result;
    }
    
    @Override
    public int getPropertyCount() {
        return 1;
    }
    
    @Override
    public void getPropertyInfo(final int index, final Hashtable properties, final PropertyInfo info) {
        switch (index) {
            case 0: {
                // Other indexes leave info untouched, matching the count of 1.
                info.name = "return";
                info.type = new HealthUser().getClass();
                break;
            }
        }
    }
    
    @Override
    public void setProperty(final int index, final Object value) {
        switch (index) {
            case 0: {
                // A null value clears result; a non-HealthUser value throws ClassCastException.
                this.result = (HealthUser)value;
                break;
            }
        }
    }
}
