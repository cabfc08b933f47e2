/*
 * Defines an exception for failures in loading home categories; its message is optional and
 * defaults to null.
 */
package com.tormevia.nmg.utils.exception

class LoadHomeCategoriesException(message: String? = null) : Exception(message)
