/*
 * Builds a DiagnosisService for the given endpoint as a DiagnosisSoapClient. Each client gets a
 * fresh SoapConfig with fixed credentials and namespace, so every call yields an independent
 * client.
 */
package com.cysaria.ksoap.client.health.diagnosis;

import java.util.logging.Logger;

import javax.xml.namespace.QName;

import com.cysaria.ksoap.client.health.config.SoapConfig;

public class DiagnosisServiceFactory {
    private static final Logger logger = Logger.getLogger(DiagnosisServiceFactory.class.getName());

    private static String serviceUrl = "http://192.168.0.84:8221/health/services/soap/health/diagnosis?wsdl";
    private final static QName serviceName = new QName("http://ws.service.healthsoap.example", "HealthDiagnosisWebService");

    public static DiagnosisService createDiagnosisService(String endpoint) {
        SoapConfig config = new SoapConfig();
        config.setUserName("health");
        config.setNamespace("http://ws.service.healthsoap.example/");
        config.setPassword("PASSWORD_PLACEHOLDER");
        // The static service name is shared by all clients, while the config belongs to this
        // client alone.
        return new DiagnosisSoapClient(endpoint, serviceName, config);
    }

}
