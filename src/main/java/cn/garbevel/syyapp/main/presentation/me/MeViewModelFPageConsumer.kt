/*
 * Takes paging state from a MultiFeedListData page. It writes nextID into the F step's view model
 * and stores hasNext in the given BooleanRef for the caller.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.main.data.MultiFeedListData
import kotlin.jvm.internal.Ref
import com.github.dmstocking.optional.java.util.function.Consumer

internal class MeViewModelFPageConsumer<T>(private val viewModelStep: MeViewModelFStep, private val hasNextRef: Ref.BooleanRef) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val page = o as MultiFeedListData
        viewModelStep.viewModel.nextId = page.nextID
        hasNextRef.element = page.hasNext
    }
}
