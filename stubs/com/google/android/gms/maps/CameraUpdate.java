// Stand-in for play-services-maps' CameraUpdate (the map renderer needs the device's Play services): a camera move,
// worked out from the camera position and the map's size (pixels, density) when the map applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
