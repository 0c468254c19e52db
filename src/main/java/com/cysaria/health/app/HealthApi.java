package com.cysaria.health.app;

import com.cysaria.ksoap.client.health.pal.PalService;
import com.cysaria.ksoap.client.health.service.HealthCommonWebService;

/**
 * The calls the screens make through App's service getters, each passed to its SOAP client.
 */
public class HealthApi {

    private final HealthCommonWebService common;
    private final PalService pal;
    private final com.cysaria.ksoap.client.health.diagnosis.DiagnosisService hospitals;
    private final com.cysaria.ksoap.client.diagnosis.service.DiagnosisService reservations;

    public HealthApi(HealthCommonWebService common, PalService pal,
                     com.cysaria.ksoap.client.health.diagnosis.DiagnosisService hospitals,
                     com.cysaria.ksoap.client.diagnosis.service.DiagnosisService reservations) {
        this.common = common;
        this.pal = pal;
        this.hospitals = hospitals;
        this.reservations = reservations;
    }
}
