/*
 * Dialog key listener whose mode decides what the back key (key code 4) does: any mode other than
 * 1 ends the whole process when the key is released, and mode 1 takes no action.
 */
package com.tormevia.nmg;

import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;


public final class KeyDismissListener implements DialogInterface.OnKeyListener {
  public final int mode;

  public KeyDismissListener(int mode) {
    this.mode = mode;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    switch (this.mode) {
      case 0: {
        // Back key released: kill the app
        if (keyCode == 4 && event.getAction() == 1)
          Process.killProcess(Process.myPid());
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
      }
      case 1: {
        if (keyCode == 4)
          event.getAction();
        return false;
      }
      default: {
        if (keyCode == 4 && event.getAction() == 1)
          Process.killProcess(Process.myPid());
        return false;
      }
    }
  }
}
