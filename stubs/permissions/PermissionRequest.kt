// Stand-in for the RxPermissions-style helper (not served by the registry): asks for runtime permissions through a
// headless fragment and emits whether all were granted.
package permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.internal.DelegatingHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class PermissionRequest() {
    /** (this request, the FragmentManager that hosts the headless fragment) */
    var fragmentHolder: DelegatingHolder? = null

    fun request(vararg permissions: String): Observable<Boolean> {
        val manager = fragmentHolder?.secondary as FragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        val context = fragment.requireContext()
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val result = PublishSubject.create<Boolean>()
        fragment.pending = result
        fragment.requestPermissions(arrayOf(*permissions), 42)
        return result
    }

    class RequestFragment : Fragment() {
        var pending: PublishSubject<Boolean>? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            pending?.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            pending?.onComplete()
            pending = null
        }
    }

    companion object {
        const val TAG = "PermissionRequest"
    }
}
