/*
 * Wraps the single PageSnapshotInfo returned by the getHumanSnapshotInfo SOAP call so that ksoap2
 * can deserialize it. register maps the response's qualified name from DiagnosisMessages to this
 * class and registers PageSnapshotInfo too. While parsing, the envelope uses getPropertyCount and
 * getPropertyInfo to match the child element named "return", then passes its parsed value to
 * setProperty at index 0.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.PageSnapshotInfo;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**getHumanSnapshotInfoResponse entity
 *
 *
 */
public class GetHumanSnapshotInfoResponse extends SoapEntity {
    private PageSnapshotInfo pageSnapshotInfo;

    public GetHumanSnapshotInfoResponse() {
    }

    /**
     * Ignores the index and returns the one stored value for any index; it is null until
     * setProperty has run.
     */
    public Object getProperty(int propertyIndex) {
        return pageSnapshotInfo;
    }

    public int getPropertyCount() {
        return 1;
    }

    public void getPropertyInfo(int propertyIndex,
                                @SuppressWarnings("rawtypes") Hashtable properties,
                                PropertyInfo propertyInfo) {
        switch (propertyIndex) {
            case 0:
                propertyInfo.name = "return";
                // The "return" element is parsed as a PageSnapshotInfo, and only after register
                // has mapped that type on the envelope.
                propertyInfo.type = new PageSnapshotInfo().getClass();
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see com.cysaria.ksoap.client.diagnosis.entity.BaseObject#register(org.ksoap2.serialization.SoapSerializationEnvelope)
     */
    @Override
    public void register(SoapSerializationEnvelope soapEnvelope) {
        soapEnvelope.addMapping(DiagnosisMessages.getHumanSnapshotInfoResponseQName.getNamespaceURI(),
                DiagnosisMessages.getHumanSnapshotInfoResponseQName.getLocalPart(), this.getClass());
        new PageSnapshotInfo().register(soapEnvelope);
    }

    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // A value of any other type makes this cast throw ClassCastException; every index
                // other than 0 is ignored.
                this.pageSnapshotInfo = (PageSnapshotInfo) value;
                break;
            default:
                break;
        }
    }
}
