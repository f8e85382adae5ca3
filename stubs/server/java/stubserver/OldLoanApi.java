// Stand-in for the app's server: the older version's calls (loans, investing, records, red packets, recharge, withdraw, payment),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
package stubserver;

import java.util.Map;

class OldLoanApi {
    private final AppApi app;
    private final OldAccountApi account;

    OldLoanApi(AppApi app, OldAccountApi account) {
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
