/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.tormevia.nmg.viewmodel;

public abstract class ViewModelShell {
}
