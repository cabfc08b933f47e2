/*
 * Lets a thread wait on connectedLatch until a service binds, then read binder, which stays null
 * after a null binding. Disconnects change nothing.
 */
package app.events2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BindingWaiter : ServiceConnection
{
    var binder: IBinder? = null

    val connectedLatch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Do nothing
    }

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
