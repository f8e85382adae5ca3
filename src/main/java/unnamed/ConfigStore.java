/*
 * Lookups and writes of string values by name, singly or as a map; implementations decide where
 * the values are kept.
 */
package unnamed;

import java.util.Map;

/**
 * The old version's key-value configuration store.
 */
public interface ConfigStore {

    String get(String name);

    void put(String name, String value);

    String getValue(String name);

    void putValues(Map<String, String> values);

    void saveValues(Map<String, String> values);
}
