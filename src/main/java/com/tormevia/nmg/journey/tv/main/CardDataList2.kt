package com.tormevia.nmg.journey.tv.main

import com.quatavia.mobile.design.widgets.card.CardItem

// Placeholder card whose image and title carry the given index
internal val cardDataListItem: (Int) -> CardItem = { i ->
    CardItem(
        i,
        "https://placehold.co/358x200/png?text=$i",
        "$i 獨家專訪｜用科技顛覆金融 李小加革新小店投資模式",
        "4小時前",
        "經人觀點",
        "test",
        "22:22",
        128
    )
}
