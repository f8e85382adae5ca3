/*
 * Abstract store of string values by name: put and putAll forward to the abstract expiry-taking
 * writes with an expiry of 0, and get reads one value back.
 */
package com.android.beikejinfu.utils.session;

import java.util.Map;

public abstract class SessionStore {

    public void put(String name, String value) {
        putWithExpiry(name, value, 0);
    }
    
    public abstract void putWithExpiry(String name, String value, long expiry);
    
    public void putAll(Map<String, String> map) {
        putAllWithExpiry(map, 0);
    }
    
    public abstract void putAllWithExpiry(Map<String, String> map, long expiry);
    
    public abstract String get(String name);

}
