/*
 * A Gson TypeToken subclass whose only role is to carry the AdData type.
 */
package com.tormevia.nmg.fragment;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.AdData;

public final class AdDataTypeTokenD extends TypeToken<AdData> {
}
