/*
 * Singleton holding two shared lists, sessions and viewRefs, read by the tracking classes.
 */
package tracking;

import java.util.ArrayList;

public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    public final ArrayList sessions = new ArrayList();
    public final ArrayList viewRefs = new ArrayList();
}
