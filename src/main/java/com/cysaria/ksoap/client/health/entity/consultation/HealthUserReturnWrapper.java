/*
 * Holds the single HealthUser returned by a SOAP call and shows it to ksoap2 as one property named
 * return. register maps healthUserWrapperName to this class and then registers HealthUser, so one
 * call prepares the envelope for both the wrapper and the user inside it.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.doctor.DoctorQNames.healthUserWrapperName;

import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HealthUserReturnWrapper extends SoapEntity
{
    protected HealthUser result;
    
    public HealthUserReturnWrapper() {
    }
        
    @Override
    public void register(final SoapSerializationEnvelope envelope) {
        envelope.addMapping(healthUserWrapperName.getNamespaceURI(), healthUserWrapperName.getLocalPart(), this.getClass());//注册当前实体
        new HealthUser().register(envelope);//注册返回结果实体
    }
    
    @Override
    public Object getProperty(final int index) {
        // The index is not checked, so any index returns result.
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
                // Only index 0 is described; for any other index info is left as it was.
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
                // A value that is not a HealthUser throws ClassCastException, and indexes other
                // than 0 are ignored.
                this.result = (HealthUser)value;
                break;
            }
        }
    }
}
