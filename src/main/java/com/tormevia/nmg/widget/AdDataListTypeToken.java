/*
 * Gson type token that records AdData as its type argument.
 */
package com.tormevia.nmg.widget;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.AdData;

public final class AdDataListTypeToken extends TypeToken<AdData> {
}
