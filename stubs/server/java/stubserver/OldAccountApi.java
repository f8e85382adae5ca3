// Stand-in for the app's server: the older version's calls (account screens, log in, register, real name, gesture, about, feedback),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
package stubserver;

import java.util.Map;

class OldAccountApi {
    private final AppApi app;

    OldAccountApi(AppApi app) {
        this.app = app;
    }

    /** The reply to the older version's call name, or null when the call is not one of these. */
    String call(String name, Map<String, String> p) {
        switch (name) {
            default:
                return null;
        }
    }
}
