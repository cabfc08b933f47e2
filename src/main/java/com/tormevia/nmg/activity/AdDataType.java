/*
 * Gson type token that captures AdData so JSON can be parsed into that model.
 */
package com.tormevia.nmg.activity;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.AdData;

public final class AdDataType extends TypeToken<AdData> {
}
