/*
 * A Gson TypeToken capturing a List of CategoryData, for parsing JSON arrays into category
 * objects.
 */
package com.tormevia.nmg.fragment;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.CategoryData;

import java.util.List;

public final class CategoryListTypeToken extends TypeToken<List<? extends CategoryData>> {
}
