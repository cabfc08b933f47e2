/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.tormevia.nmg.fragment.newsshare;

public interface NewsShareCallback {
}
