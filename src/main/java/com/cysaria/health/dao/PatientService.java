package com.cysaria.health.dao;

import android.content.ContentValues;

import com.cysaria.health.common.entity.user.Patient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Patient operation, mainly for caching
 */
public class PatientService {

    public PatientService() {
        // make sure the local database manager is initialised
        LocalDatabaseManager.getInstance();
    }


    /**
     * Null for an unknown id, as the callers test (it gave an empty Patient, which let a booking go
     * out without a person). Any exception gives a new empty Patient.
     */
    public Patient getPatientById(String id){
        try {
            List<Patient> patientlist = getPatients();
            for(Patient patient: patientlist){
                // A cached patient with a null id throws here; the exception is caught below and
                // ends the search with an empty Patient.
                if(patient.getId().equals(id)){
                    return patient;
                }
            }
            return null;
        }catch (Exception e){
            return new Patient();
        }
    }

    /**
     * get all contacts.
     */
    public List<Patient> getPatients() {
        List<Patient> list = LocalDatabaseManager.getInstance().getPatients();
        return list == null ? new ArrayList<Patient>() : list;
    }

    /**
     * save one contact.
     */
    public void savePatient(Patient patient) {
        LocalDatabaseManager.getInstance().savePatients(Collections.singletonList(patient));
    }

    public void deletePatient(Patient patient) {
        LocalDatabaseManager.getInstance().deletePatient(patient);
    }

    public void updatePatient(String humanid, ContentValues contentValues) {
        LocalDatabaseManager.getInstance().updatePatient(humanid, contentValues);
    }

    /**
     * save contact list
     */
    public void savePatients(List<Patient> contactList) {
        LocalDatabaseManager.getInstance().savePatients(contactList);
    }
}
