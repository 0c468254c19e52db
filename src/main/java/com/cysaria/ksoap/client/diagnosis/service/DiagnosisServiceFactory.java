/*
 * Builds DiagnosisService clients for an endpoint the caller supplies, pairing it with the
 * service's fixed qualified name and with headers from DiagnosisSoapHeaders.buildHeaders.
 */
package com.cysaria.ksoap.client.diagnosis.service;

import java.util.logging.Logger;

import javax.xml.namespace.QName;

import com.cysaria.ksoap.client.diagnosis.util.DiagnosisSoapHeaders;

/**
 * Soap Service Factory
 */
public class DiagnosisServiceFactory {

    private static final Logger logger = Logger.getLogger(DiagnosisServiceFactory.class.getName());

    private static final QName serviceQName = new QName("http://diagnosis.freelance.com", "FirstDiagnosisPCService");

    private static String serviceUrl = "http://diagnosis-server.example:8212/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";

    public static DiagnosisService createService(String serviceUrl){
        // Each call returns a new client; the session cookie, kept statically in
        // DiagnosisSoapHeaders, is still shared across all of them.
        return new DiagnosisServiceImpl(serviceUrl,serviceQName, DiagnosisSoapHeaders.buildHeaders());
    }
}
