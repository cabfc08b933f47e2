/*
 * Singleton holding two mutable session lists, read by the foreground and visibility trackers.
 */
package app.visibility;

import java.util.ArrayList;

public final class SessionRegistry {
    public final ArrayList viewSessions = new ArrayList();
    public final ArrayList adSessions = new ArrayList();
    public static final SessionRegistry INSTANCE = new SessionRegistry();
}
