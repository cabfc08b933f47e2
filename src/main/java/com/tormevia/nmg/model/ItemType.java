/*
 * Marker annotation for fields and parameters; with SOURCE retention javac drops it, so no runtime
 * check sees it.
 */
package com.tormevia.nmg.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface ItemType {
}
