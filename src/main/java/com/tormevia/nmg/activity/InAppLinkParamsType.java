package com.tormevia.nmg.activity;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.NMGInAppLinkParams;

/**
 * Gson type token for parsing JSON into NMGInAppLinkParams link parameters.
 */
public final class InAppLinkParamsType extends TypeToken<NMGInAppLinkParams> {
}
