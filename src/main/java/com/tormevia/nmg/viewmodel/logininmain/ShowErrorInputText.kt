/*
 * Returns true only when the input is invalid and nothing is loading.
 */
package com.tormevia.nmg.viewmodel.logininmain

private suspend fun showErrorInputText(hasInvalidInput:Boolean, isLoading: Boolean) = !isLoading && hasInvalidInput
