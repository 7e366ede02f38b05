/*
 * Stores one ServiceRecord per package name in a HashMap; get and put lock this object, and a
 * later put for the same name replaces the earlier record.
 */
package app.ads2;

import android.content.Context;

import app.catalog.ServiceRecord;

import java.util.HashMap;

/**
 * The last install click on each app, by package name.
 */
public final class ServiceRecordMap {
    public final HashMap records = new HashMap();

    public ServiceRecordMap(Context context) {
    }

    public final synchronized ServiceRecord get(String packageName) {
        // Returns null when no record was put for the name.
        return (ServiceRecord) records.get(packageName);
    }

    public final synchronized void put(String packageName, ServiceRecord record) {
        records.put(packageName, record);
    }
}
