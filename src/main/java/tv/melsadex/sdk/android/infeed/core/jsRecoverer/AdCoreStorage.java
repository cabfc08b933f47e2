/*
 * Holds a preferences name made of this class's fully qualified name followed by "_SP2".
 */
package tv.melsadex.sdk.android.infeed.core.jsRecoverer;

public final class AdCoreStorage {
    public static final String PREFS_NAME = new StringBuilder().append(AdCoreStorage.class.getName()).append("_SP2").toString();
    public static final AdCoreStorage instance = null;
}
