/*
 * A closed set of four article kinds, each a stateless singleton object.
 */
package com.tormevia.nmg.model

sealed class ArticleType {
    object MemberExclusive : ArticleType()
    object Paid : ArticleType()
    object Normal : ArticleType()
    object FacebookSalesFeed : ArticleType()
}
