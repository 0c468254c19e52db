/*
 * Declares the single diagnosis lookup, which returns hospital information for a hospital id.
 */
package com.cysaria.ksoap.client.health.diagnosis;

import com.cysaria.ksoap.client.health.entity.HospitalInfo;

/**
 * Diagnosis web service interface.
 */
public interface DiagnosisService {
    public HospitalInfo fetchDiagnosis(String hospitalId);
}
