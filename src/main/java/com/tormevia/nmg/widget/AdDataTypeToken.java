/*
 * Subclass of Gson's TypeToken fixing AdData as the captured type.
 */
package com.tormevia.nmg.widget;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.AdData;

public final class AdDataTypeToken extends TypeToken<AdData> {
}
