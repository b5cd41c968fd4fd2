/*
 * Records paging state from a loaded MultiFeedListData page. The next id goes to the step's view
 * model, and hasNext goes into the shared BooleanRef that was passed in.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.main.data.MultiFeedListData
import kotlin.jvm.internal.Ref
import com.github.dmstocking.optional.java.util.function.Consumer

internal class MeViewModelEPageConsumer<T>(private val viewModelStep: MeViewModelEStep, private val hasNextRef: Ref.BooleanRef) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val page = o as MultiFeedListData
        viewModelStep.viewModel.nextId = page.nextID
        hasNextRef.element = page.hasNext
    }
}
