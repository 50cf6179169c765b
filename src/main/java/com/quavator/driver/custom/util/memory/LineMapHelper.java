/*
 * Lazily creates one commission table and, on that first call only, fills it from the stored
 * user's line map if there is one. Later saveLineMapByLineList calls replace the whole table.
 * Reads and writes lock on the instance, so a lookup never sees a half-replaced table.
 */
package com.quavator.driver.custom.util.memory;

import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.model.DriverLineModel;
import com.quavator.driver.custom.model.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's commission per line (or airport) in memory, from the user's line map. After a
 * restart it is filled again from the stored user.
 */
public class LineMapHelper {
    private static LineMapHelper sInstance;

    private final Map<String, Double> commissionMap = new HashMap<>();

    public static synchronized LineMapHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LineMapHelper();
            UserInfoModel user = AccountManager.getInstance().getUserInfo();
            if (user != null && user.getDriverLineMap() != null) {
                sInstance.saveLineMapByLineList(user.getDriverLineMap());
            }
        }
        return sInstance;
    }

    /**
     * Replaces the kept commissions with those of the given lines, keyed by line id.
     */
    public synchronized void saveLineMapByLineList(Map<String, DriverLineModel> lineMap) {
        commissionMap.clear();
        for (Map.Entry<String, DriverLineModel> entry : lineMap.entrySet()) {
            if (entry.getValue() != null) {
                // Entries with a null line are skipped, so their id reads as 0 commission.
                commissionMap.put(entry.getKey(), entry.getValue().getCommission());
            }
        }
    }

    /**
     * The driver's commission on the line in percent; 0 for a line not in the map.
     */
    public synchronized double getDriverCommission(long lineId) {
        // Keys are line ids as strings, so lineId 12 looks up "12"; an id stored as "012" would
        // not match.
        Double commission = commissionMap.get(String.valueOf(lineId));
        return commission == null ? 0 : commission;
    }
}
