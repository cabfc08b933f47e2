/*
 * Holds five consecutive raw resource IDs, 2131886082 through 2131886086, each naming a file
 * packaged unprocessed and readable as a stream.
 */
package com.tormevia.nmg;

public final class R$raw {
    public static final int gdig2 = 2131886082;
    public static final int gdrootg2 = 2131886083;
    public static final int sfig2 = 2131886084;
    public static final int sfrootg2 = 2131886085;
    public static final int style_json = 2131886086;

    private R$raw() {
    }
}
