/*
 * A Gson TypeToken capturing ResponseData<String>, so the String type argument survives for
 * parsing.
 */
package com.tormevia.nmg.fragment;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.ResponseData;

public final class ResponseStringTypeToken extends TypeToken<ResponseData<String>> {
}
