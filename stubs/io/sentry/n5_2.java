// Stand-in for the Sentry SDK's obfuscated SentryEvent: only the members this library uses.
package io.sentry;

import io.sentry.protocol.SentryException;
import io.sentry.protocol.f;
import io.sentry.protocol.j0_2;
import java.util.List;
import java.util.Map;

public class n5_2 {
    /** Transaction details. */
    public j0_2 j;
    /** Debug meta. */
    public f o;
    /** Extra data, null until set. */
    public Map<String, Object> p;
    /** Tags, as last set by {@link #c}. */
    public Map<String, String> tags;
    private final List<SentryException> exceptions;

    public n5_2(List<SentryException> exceptions) {
        this.exceptions = exceptions;
    }

    /** The exceptions of the event, or null. */
    public List<SentryException> d() {
        return exceptions;
    }

    public void c(Map<String, String> tags) {
        this.tags = tags;
    }
}
