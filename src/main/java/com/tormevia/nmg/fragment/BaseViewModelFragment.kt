/*
 * Provides a fragment base that inflates a layout, can obtain a view model, and runs subclass
 * setup in a fixed order. onCreateView inflates getLayoutId; onViewCreated then builds the view
 * model when getViewModelClass returns a class, registers it as a lifecycle observer, and calls
 * initData, initViews and observeViewModel. getViewModel2 therefore works only after onViewCreated
 * and only in subclasses that name a class. checkDaldaTixMember asks the repository for a popup
 * flag, then either shows a dialog or runs the callbacks at once.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.activity.DaldaTixCallbacks
import com.tormevia.nmg.activity.dialog.ActionDialogFragment
import com.tormevia.nmg.activity.dialog.AlertDialogFragment
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.viewmodel.BaseViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseViewModelFragment<VM : BaseViewModel>(
    private val viewModelFactoryProducer: (() -> ViewModelProvider.Factory?)? = null
) : Fragment(), ShareableItem {
    /**
     * Stays null until onViewCreated, and stays null for good when getViewModelClass returns null.
     */
    private var viewModel: VM? = null

    val logTag: String = javaClass.simpleName

    /**
     * Throws before onViewCreated, or in a fragment with no view model class.
     */
    fun getViewModel2(): VM = viewModel
        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    @Suppress("UNCHECKED_CAST")
    protected open fun getViewModelClass(): Class<VM>? = null

    open fun onBeforeLoad() {}

    open fun onAfterLoad() {}

    open fun onCodeInput(code: String) {}

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    protected open fun observeViewModel() {
        val vm = viewModel ?: return
        vm.exceptionLiveData.value.observe(this, ErrorObserver(this, 0))

        vm.getApiErrorLiveData().observe(this, ErrorObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModelClass = getViewModelClass()
        if (viewModelClass != null) {
            // The provider is keyed on this fragment's viewModelStore, so later calls with the
            // same store return the same instance.
            viewModel =
                ViewModelProvider(
                    viewModelStore,
                    viewModelFactoryProducer?.invoke() ?: defaultViewModelProviderFactory
                ).get(viewModelClass.kotlin) as VM
            lifecycle.addObserver(getViewModel2())
        }

        // Setup runs after the view model is set, so these three methods can call getViewModel2.
        initData()
        initViews()
        observeViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            // Guarded because getViewModel2 would throw when no view model was created.
            lifecycle.removeObserver(getViewModel2())
        }
    }

    /**
     * Suspends on the repository call. With is_popup true, flag 2 adds an ActionDialogFragment
     * tagged "migrate" whose action runs third then first. Flag 3 adds an AlertDialogFragment
     * tagged "alert" that runs second then first. Any other flag returns with neither a dialog nor
     * a callback. Otherwise the callbacks run at once in the order first, third, second.
     */
    suspend fun checkDaldaTixMember(callbacks: DaldaTixCallbacks?, shouldCheckAlways: Boolean) {
        val repo = RepositoryImp()
        val daldatixData = repo.getDaldaTixPopupFlag(shouldCheckAlways)
        if (daldatixData.is_popup == true) {
            try {
                val transaction = parentFragmentManager.beginTransaction()
                val daldatixAction = {
                    callbacks?.first?.invoke()
                }
                when (daldatixData.flag) {
                    2 -> transaction.add(
                        ActionDialogFragment().apply {
                            action = {
                                callbacks?.third?.invoke()
                                daldatixAction()
                            }
                        },
                        "migrate"
                    )

                    3 -> transaction.add(
                        AlertDialogFragment().apply {
                            action = {
                                callbacks?.second?.invoke()
                                daldatixAction()
                            }
                        },
                        "alert"
                    )

                    // no dialog for any other flag
                    else -> return
                }
                // commitAllowingStateLoss allows the add even after the manager has saved state;
                // an IllegalStateException is caught and the call ends with no dialog.
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
            }
        } else {
            callbacks?.first?.invoke()
            callbacks?.third?.invoke()
            callbacks?.second?.invoke()
        }
    }
}
