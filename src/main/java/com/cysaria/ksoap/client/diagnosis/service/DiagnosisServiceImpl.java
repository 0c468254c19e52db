/*
 * Implements the two reservation calls on top of BaseSoapClient.invoke, using the endpoint and
 * headers given at construction and handing type registration to DiagnosisMessages. The session
 * cookie is read from and written to the static DiagnosisSoapHeaders.loginName, so every instance
 * shares one session, and a cookie set by any reply is sent by all later calls. Both calls print
 * the stack trace on IO or XML parse failures and then return a fallback value.
 */
package com.cysaria.ksoap.client.diagnosis.service;

import com.cysaria.ksoap.client.diagnosis.BaseSoapClient;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfoResult;
import com.cysaria.ksoap.client.diagnosis.util.DiagnosisSoapHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Diagnosis ksoap Service Worker
 */
public class DiagnosisServiceImpl extends BaseSoapClient implements DiagnosisService {

    private QName serviceName;
    private org.kxml2.kdom.Element[] headers = null;
    private String endpointUrl;

    public DiagnosisServiceImpl(String endpointUrl, QName serviceName, org.kxml2.kdom.Element[] headers) {
        this.endpointUrl = endpointUrl;
        this.serviceName = serviceName;
        this.headers = headers;
    }

    @Override
    public ReservationInfoResult queryReservationInfoList(ReservationInfo reservationInfo, Integer page, Integer pageSize) {
        List<PropertyInfo> vectorInfo = new ArrayList<PropertyInfo>();

        try {
            // The reservation object is sent with OBJECT_TYPE and the paging values with
            // INTEGER_CLASS, so none of them is String-typed and invoke adds each as its full
            // PropertyInfo.
            vectorInfo.add(createProperty("reservationInfo", reservationInfo, DiagnosisMessages.getReservationInfoListQName.getNamespaceURI(), PropertyInfo.OBJECT_TYPE));
            vectorInfo.add(createProperty("page", page, DiagnosisMessages.getReservationInfoListQName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            vectorInfo.add(createProperty("pageSize", pageSize, DiagnosisMessages.getReservationInfoListQName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            //最后一个参数是是否执行流程Cookie
            ReservationInfoResult result = (ReservationInfoResult) this.invoke(DiagnosisMessages.getReservationInfoListQName, vectorInfo, true);
            // A null reply and a failed call both end at the final return null.
            if (result != null) {
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Integer addReservationInfo(ReservationInfo reservationInfo) {
        List<PropertyInfo> vectorInfo = new ArrayList<PropertyInfo>();

        try {
            vectorInfo.add(createProperty("reservationInfo", reservationInfo, DiagnosisMessages.addReservationInfoQName.getNamespaceURI(), PropertyInfo.OBJECT_TYPE));
            //最后一个参数是是否执行流程Cookie
            SoapPrimitive primitive = (SoapPrimitive) this.invoke(DiagnosisMessages.addReservationInfoQName, vectorInfo, true);
            if (primitive != null) {
                // The reply text is parsed as a decimal int, so a value of 42 returns 42; text
                // that is not numeric throws NumberFormatException, which reaches the caller.
                return Integer.parseInt(primitive.getValue().toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // 0 is returned both for a failed call and for a null reply.
        return 0;
    }

    @Override
    public String getEndpoint() {
        return this.endpointUrl;
    }

    @Override
    public void setSessionCookie(String sessionCookie) {
        // Writes to the static field, so the new cookie replaces the previous value for every
        // instance.
        DiagnosisSoapHeaders.loginName = sessionCookie;
    }

    @Override
    public void registerTypes(SoapSerializationEnvelope envelope, QName qname) {
        DiagnosisMessages.registerTypes(envelope, qname);
    }

    @Override
    public org.kxml2.kdom.Element[] getHeaders() {
        return this.headers;
    }

    @Override
    public String getSessionCookie() {
        // invoke reads this before each call; a null or empty value means no cookie header is
        // sent.
        return DiagnosisSoapHeaders.loginName;
    }
}
