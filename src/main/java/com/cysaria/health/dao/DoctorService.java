/*
 * Writes a list of Doctor objects to the local cache through LocalDatabaseManager.
 */
package com.cysaria.health.dao;

import com.cysaria.health.common.entity.user.Doctor;

import java.util.List;

/**
 * doctor list cache
 *
 */
public class DoctorService {

    public void saveDoctors(List<Doctor> doctors) {
        LocalDatabaseManager.getInstance().saveDoctors(doctors);
    }
}
