package cn.garbevel.syyapp.main.presentation.group

import kotlinx.coroutines.delay

internal class ListBoardLoader(private val fragment: GroupBaseFragment) {

    suspend fun load() {
        // Waits a little when the page is not in front before loading the board
        if (!fragment.isResumeThisPage()) {
            delay(500L)
        }
        val tag = fragment.groupTag
        // Without a group tag nothing loads, even after the wait.
        if (tag != null) {
            fragment.groupInfoViewModel.listBoard(tag.groupId, BulletinListCallback(tag, fragment))
        }
    }
}
