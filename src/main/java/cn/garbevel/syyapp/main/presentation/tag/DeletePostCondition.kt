/*
 * True while the feed adapter holds fewer items than the fragment's post count, for example 8
 * items against 10 posts.
 */
package cn.garbevel.syyapp.main.presentation.tag

internal class DeletePostCondition(
  private val outer: TagsContentFragment
) : () -> Boolean {
  override fun invoke(): Boolean {
   return TagsContentFragment.getFeedAdapterOf(outer).getList().size < TagsContentFragment.getPostCount(outer)
  }
}
