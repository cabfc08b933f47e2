/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.quatavia.mobile.design.extensions;

public abstract interface MapCampaignExtensions {}
