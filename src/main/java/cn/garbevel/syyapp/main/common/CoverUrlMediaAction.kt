/*
 * Callback that reads the first list element as MixMedia and writes one of its URLs into the
 * owner's shared result holder, chosen by the owner's type.
 */
package cn.garbevel.syyapp.main.common

import com.app.base.data.api.MixMedia

internal class CoverUrlMediaAction constructor(private val owner: CoverUrlListAction) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val value_list = value as List<*>
        // The first element must be non-null for types 0 to 2, since each branch dereferences it
        // with !!.
        val value_listAt: MixMedia? = value_list[0] as MixMedia?

        when(owner.type){
            // Type 0 picks the video URL, 1 the cover URL and 2 the first frame; any other type
            // leaves the result unchanged.
            0 -> {
                owner.result.element = value_listAt!!.videoURL
            }
            1 -> {
                owner.result.element = value_listAt!!.coverURL
            }
            2 -> {
                owner.result.element = value_listAt!!.firstFrame
            }
        }
    }
}
