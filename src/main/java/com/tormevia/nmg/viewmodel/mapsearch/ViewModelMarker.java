/*
 * Declares an empty interface with no methods; implementing it only adds a type.
 */
package com.tormevia.nmg.viewmodel.mapsearch;

public interface ViewModelMarker {
}
