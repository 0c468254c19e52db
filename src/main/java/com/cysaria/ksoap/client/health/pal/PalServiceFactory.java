/*
 * Builds a PalService for the given endpoint as a HealthSoapClient with a new SoapConfig holding
 * fixed credentials and namespace. It matches the diagnosis factory except for the service name
 * and the client type.
 */
package com.cysaria.ksoap.client.health.pal;

import java.util.logging.Logger;

import javax.xml.namespace.QName;

import com.cysaria.ksoap.client.health.config.SoapConfig;

public class PalServiceFactory {
    private static final Logger logger = Logger.getLogger(PalServiceFactory.class.getName());

    private static String serviceUrl = "http://localhost:8080/health/services/soap/health/pal?wsdl";
    private final static QName serviceName = new QName("http://ws.service.healthsoap.example", "HealthPalWebService");

    public static PalService createPalService(String endpoint) {
        SoapConfig config = new SoapConfig();
        config.setUserName("health");
        config.setNamespace("http://ws.service.healthsoap.example/");
        config.setPassword("PASSWORD_PLACEHOLDER");
        // Each call returns a separate client with its own config.
        return new HealthSoapClient(endpoint, serviceName, config);
    }

}
