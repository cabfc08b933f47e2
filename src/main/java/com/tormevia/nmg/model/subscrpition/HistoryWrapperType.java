/*
 * Marker annotation for fields and parameters; with SOURCE retention it is dropped at compile
 * time, so reflection at runtime never sees it.
 */
package com.tormevia.nmg.model.subscrpition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER}) @Retention(RetentionPolicy.SOURCE) public @interface HistoryWrapperType {}
