/*
 * Ignores its argument and removes every PostBlockedInfo item from the fragment's feed adapter,
 * doing nothing when there is no adapter.
 */
package cn.garbevel.syyapp.main.presentation.tag

internal class CheckBlockedPostAction(
  private val outer: TagsContentFragment
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    val   mAdapter = TagsContentFragment.getFeedAdapterOf(outer)
    if( mAdapter != null ){
       mAdapter.removeIf(BlockedPostFilter)
    }

  }
}
