/*
 * Another Gson TypeToken subclass with AdData as its captured type.
 */
package com.tormevia.nmg.fragment;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.AdData;

public final class AdDataTypeTokenC extends TypeToken<AdData> {
}
