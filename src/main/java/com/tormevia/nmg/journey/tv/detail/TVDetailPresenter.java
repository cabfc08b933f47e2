/*
 * Empty interface; callers shown here cast it to TVDetailViewModel before use.
 */
package com.tormevia.nmg.journey.tv.detail;

public interface TVDetailPresenter {
}
