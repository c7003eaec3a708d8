/*
 * Hand-written ViewDataBinding subclasses for four layouts. Each looks up its views once in the
 * constructor. ModelBinding turns assigning model into a scheduled rebind, whose executeBindings
 * copies the model's current LiveData values into the views through the subclass's bind. Values
 * are read, not observed, so a later LiveData change appears only after another rebind, such as
 * setting model again or invalidateAll.
 */
package beldenix.doa.wang.choi.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.ui.common.SimpleListViewModel
import beldenix.doa.wang.choi.ui.etc.SimpleViewModel
import beldenix.doa.wang.choi.ui.link.LinkViewModel

/**
 * What the data-binding compiler writes elsewhere: a layout's views, and its model's values pushed into them
 * on the next frame after the model is set.
 */
abstract class ModelBinding<M : Any>(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Setting null also schedules a rebind, but executeBindings then does nothing, so the views
     * keep their old values.
     */
    var model: M? = null
        set(value) {
            field = value
            requestRebind()
        }

    abstract fun bind(model: M)

    override fun executeBindings() {
        model?.let { bind(it) }
    }

    /**
     * No observable fields are tracked, so only assigning model or invalidateAll triggers a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun invalidateAll() = requestRebind()
    /**
     * True whenever a model is set, so executePendingBindings runs bind again each time while
     * there is one.
     */
    override fun hasPendingBindings() = model != null
}

internal class FragmentSimpleBinding(root: View) : ModelBinding<SimpleListViewModel>(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val query: EditText = root.findViewById(R.id.query)
    val list: RecyclerView = root.findViewById(R.id.list)
    val adWrap: FrameLayout = root.findViewById(R.id.ad_wrap)

    override fun bind(model: SimpleListViewModel) {
        list.adapter = model.adapter
        // Null until the fragment's updateAd sets it; until then the laid-out visibility stays.
        model.blockVisibility.value?.let { adWrap.visibility = it }
    }
}

class ItemEtcBinding(root: View) : ModelBinding<SimpleViewModel>(root) {
    val text: TextView = root.findViewById(R.id.text)
    val arrow: View = root.findViewById(R.id.arrow)

    override fun bind(model: SimpleViewModel) {
        text.text = model.text.value
        model.arrowVisibility.value?.let { arrow.visibility = it }
    }
}

class ItemEtcLogoBinding(root: View) : ModelBinding<SimpleViewModel>(root) {
    val text: TextView = root.findViewById(R.id.text)

    override fun bind(model: SimpleViewModel) {
        text.text = model.text.value
    }
}

class ItemLinkBinding(root: View) : ModelBinding<LinkViewModel>(root) {
    val title: TextView = root.findViewById(R.id.title)
    val recommended: TextView = root.findViewById(R.id.recommended)

    override fun bind(model: LinkViewModel) {
        title.text = model.linkTitle.value
        recommended.text = model.linkRecommended.value
        // Background and visibility are applied only when set, while a null text shows as empty.
        model.linkRecommendedBackground.value?.let { recommended.setBackgroundResource(it) }
        model.linkRecommendedVisibility.value?.let { recommended.visibility = it }
    }
}
