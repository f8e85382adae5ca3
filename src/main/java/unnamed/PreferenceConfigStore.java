/*
 * Adapts the session store to the ConfigStore interface by delegation alone: every read goes
 * through get and both writes go through putAll.
 */
package unnamed;

import android.content.Context;

import com.android.beikejinfu.utils.session.SharedPreferencesSessionStore;

import java.util.Map;

/**
 * ConfigStore over the app's session store, so that old and new screens share one store.
 */
public class PreferenceConfigStore extends SharedPreferencesSessionStore implements ConfigStore {

    public PreferenceConfigStore(Context context) {
        super(context);
    }

    /** An absent key reads as "". */
    @Override
    public String get(String name) {
        String value = super.get(name);
        return value == null ? "" : value;
    }

    @Override
    public String getValue(String name) {
        // Delegates to the overridden get, so it follows the same absent-key rule.
        return get(name);
    }

    @Override
    public void putValues(Map<String, String> values) {
        putAll(values);
    }

    /**
     * Same as putValues; the store keeps no separate pending and saved state.
     */
    @Override
    public void saveValues(Map<String, String> values) {
        putAll(values);
    }
}
