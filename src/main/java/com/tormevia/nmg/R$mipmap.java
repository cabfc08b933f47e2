/*
 * Holds three mipmap resource IDs written in hex, 0x7f100000 through 0x7f100002, consecutive.
 */
package com.tormevia.nmg;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_foreground = 0x7f100001;
    public static final int ic_launcher_round = 0x7f100002;

    private R$mipmap() {
    }
}
