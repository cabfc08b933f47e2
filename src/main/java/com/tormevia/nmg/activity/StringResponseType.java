package com.tormevia.nmg.activity;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.ResponseData;

/**
 * Gson type token for a ResponseData wrapper whose payload is a String.
 */
public final class StringResponseType extends TypeToken<ResponseData<String>> {
}
