/*
 * Maps each of four layout ids to its hand-written binding class, so that DataBindingUtil.inflate
 * on those layouts returns a typed binding whose views are already looked up.
 */
package androidx.databinding

import android.view.View
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.databinding.FragmentSimpleBinding
import beldenix.doa.wang.choi.databinding.ItemEtcBinding
import beldenix.doa.wang.choi.databinding.ItemEtcLogoBinding
import beldenix.doa.wang.choi.databinding.ItemLinkBinding

/** What the data-binding compiler writes elsewhere: DataBindingUtil finds the app's bindings through it, by layout. */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Any other layout id gives null, so inflating it through DataBindingUtil gives no binding.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_simple -> FragmentSimpleBinding(view)
            R.layout.item_etc -> ItemEtcBinding(view)
            R.layout.item_etc_logo -> ItemEtcLogoBinding(view)
            R.layout.item_link -> ItemLinkBinding(view)
            else -> null
        }

    /**
     * Layouts with several roots, lookups by tag and BR ids are not served here; these return
     * null, 0 and null.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: Array<out View>?, layoutId: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String?) = 0
    override fun convertBrIdToString(localId: Int): String? = null
}

/** What the data-binding compiler writes elsewhere; the runtime names it but does not ship it. */
interface DataBindingComponent
