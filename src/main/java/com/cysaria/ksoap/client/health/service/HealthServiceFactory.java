/*
 * Builds a ready HealthCommonWebService client for a given WSDL address. It pairs a fixed service
 * QName with a freshly filled SoapConfig that holds the user name, namespace and password.
 */
package com.cysaria.ksoap.client.health.service;

import java.util.logging.Logger;

import javax.xml.namespace.QName;

import com.cysaria.ksoap.client.health.config.SoapConfig;

public class HealthServiceFactory {
	private static final Logger logger = Logger.getLogger(HealthServiceFactory.class.getName());
	
	// 默认的webservice地址
	private static String serviceUrl = "http://localhost:8080/health/services/soap/health/common?wsdl"; 
	private static final QName serviceName = new QName("http://ws.service.vendor.example", "HealthCommonWebService");
	
	/**
	 * Each call creates a new config and a new client, and nothing is cached between calls.
	 */
	public static HealthCommonWebService createService(String wsdlUrl){
		// 创建WebService配置对象
		SoapConfig soapConfig = new SoapConfig();
		// 设置是配置用户的信息
		soapConfig.setUserName("health");
		soapConfig.setNamespace("http://ws.service.vendor.example/");
		
		soapConfig.setPassword("SOAP_PASSWORD_PLACEHOLDER");
		
		// wsdlUrl is passed through unchanged.
		HealthCommonWebService commonWebService = new HealthSoapClient(wsdlUrl, serviceName, soapConfig);
		return commonWebService;
	}
	
}
