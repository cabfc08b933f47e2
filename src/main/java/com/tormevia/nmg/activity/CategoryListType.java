/*
 * Gson type token that keeps the generic List of CategoryData type, so a JSON array can be parsed
 * despite erasure.
 */
package com.tormevia.nmg.activity;

import com.google.gson.reflect.TypeToken;
import com.tormevia.nmg.model.CategoryData;

import java.util.List;

public final class CategoryListType extends TypeToken<List<? extends CategoryData>> {
}
