/*
 * TypeToken subclass that fixes AIRecRemoteConfigVariant as its type argument so Gson can be
 * handed that type.
 */
package com.tormevia.nmg.net;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.airec.AIRecRemoteConfigVariant;

public final class AIRecRemoteConfigVariantTypeToken extends TypeToken<AIRecRemoteConfigVariant> {
}
