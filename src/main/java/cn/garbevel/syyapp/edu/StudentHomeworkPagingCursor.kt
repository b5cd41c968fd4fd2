/*
 * Writes the next id and the has-more flag of a student's homework reply into the refs that the
 * student branch of loadHomeworkList reads once ifPresent returns.
 */
package cn.garbevel.syyapp.edu

import cn.garbevel.syyapp.main.data.MultiFeedListData
import com.app.base.data.api.PagingBase
import kotlin.jvm.internal.Ref
import com.github.dmstocking.optional.java.util.function.Consumer

 internal class StudentHomeworkPagingCursor<T>(
     private val nextIdRef: Ref.ObjectRef<String>,
     private val hasNextRef: Ref.BooleanRef
 ) : Consumer<MultiFeedListData> {

     override fun accept(it: MultiFeedListData) {
         // The assignment relies on MultiFeedListData being a PagingBase.
         val response: PagingBase = it
         nextIdRef.element = response.nextID
         hasNextRef.element = response.hasNext
     }

 }
