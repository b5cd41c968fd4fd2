/*
 * Copies paging state from a MultiFeedListData page. nextID becomes the G step view model's
 * nextId, and hasNext is written into the shared BooleanRef.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.main.data.MultiFeedListData
import kotlin.jvm.internal.Ref
import com.github.dmstocking.optional.java.util.function.Consumer

internal class MeViewModelGPageConsumer<T>(private val viewModelStep: MeViewModelGStep, private val hasNextRef: Ref.BooleanRef) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val page = o as MultiFeedListData
        viewModelStep.viewModel.nextId = page.nextID
        hasNextRef.element = page.hasNext
    }
}
