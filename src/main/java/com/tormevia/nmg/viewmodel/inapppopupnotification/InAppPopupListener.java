/*
 * An empty marker interface with no methods to implement.
 */
package com.tormevia.nmg.viewmodel.inapppopupnotification;

public interface InAppPopupListener { }
