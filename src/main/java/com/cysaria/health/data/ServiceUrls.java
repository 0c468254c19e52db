/*
 * Holds the SOAP WSDL address, built from Constants.wwwHost plus a fixed path.
 */
package com.cysaria.health.data;

import com.cysaria.health.common.utils.Constants;

public class ServiceUrls {

    public static String wsdlUrl = Constants.wwwHost + "/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";

}
