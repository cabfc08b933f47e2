/*
 * Marker annotation for fields; with SOURCE retention javac drops it, so nothing can read it at
 * runtime.
 */
package com.tormevia.nmg.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface CategoryType {
}
