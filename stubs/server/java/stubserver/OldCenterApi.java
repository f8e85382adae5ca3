// Stand-in for the app's server: the older version's calls (self-center lists, asset screens, notices, help),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
package stubserver;

import java.util.Map;

class OldCenterApi {
    private final AppApi app;
    private final OldAccountApi account;

    OldCenterApi(AppApi app, OldAccountApi account) {
        this.app = app;
        this.account = account;
    }

    /** The reply to the older version's call name, or null when the call is not one of these. */
    String call(String name, Map<String, String> p) {
        switch (name) {
            default:
                return null;
        }
    }
}
