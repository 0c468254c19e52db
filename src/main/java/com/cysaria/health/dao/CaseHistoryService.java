/*
 * Case history cache that reads and writes through the LocalDatabaseManager singleton, with reads
 * filtered by type.
 */
package com.cysaria.health.dao;

import com.cysaria.health.bean.CaseHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Case History operation, mainly for caching
 *
 */
public class CaseHistoryService {

    public List<CaseHistory> getCaseHistories(String type) {
        List<CaseHistory> list = LocalDatabaseManager.getInstance().getCaseHistories(type);
        // A null or empty result becomes a new ArrayList, so callers can iterate and add without
        // checking for null.
        if (list == null || list.size() <= 0) {
            return new ArrayList<>();
        }
        return list;
    }

    public void saveCaseHistories(List<CaseHistory> caseHistories) {
        LocalDatabaseManager.getInstance().saveCaseHistories(caseHistories);
    }
}
