/*
 * Builds a ShoppingService by filling a new SoapConfig with a fixed user name, namespace and
 * password, then handing it, with the given URL and the shopping service QName, to a new
 * HealthSoapClient. Each call returns a separate client.
 */
package com.cysaria.ksoap.client.health.service2;

import com.cysaria.ksoap.client.health.config.SoapConfig;

import java.util.logging.Logger;

import javax.xml.namespace.QName;

public class ShoppingServiceFactory {

	private static final Logger logger = Logger.getLogger(ShoppingServiceFactory.class.getName());

	private static String endpointUrl = "http://localhost:8080/health/services/soap/health/shopping?wsdl";

	private static final QName serviceName = new QName("http://ws.service.cysaria.com", "ShoppingWebService");
	
	public static ShoppingService createService(String url) {
		SoapConfig config = new SoapConfig();
		config.setUserName("health");
		config.setNamespace("http://ws.service.cysaria.com/");
		config.setPassword("PASSWORD_PLACEHOLDER");
		return new HealthSoapClient(url, serviceName, config);
	}
}
