package cn.garbevel.syyapp.publish.presentation.mix

/** 保存并退出：保存草稿 + 取消后台解析 + 关闭页面。 */
internal class SaveAndQuitAction(private val fragment: MixPublishFragment) :
  Function0<Unit> {
  override fun invoke() {
    // Background link parsing is stopped only in edit mode, before the draft is saved.
    if (fragment.headerBinder.isShowLoading()) {
      fragment.dataViewModel.setStopParseLink(true)
    }
    val data =
      fragment
        .dataViewModel
        .saveToLocal(
          fragment.dataViewModel.headerData,
          fragment.headerBinder.isShowLoading(),
        )
    // A null article or a published one is not kept; an unpublished one stays in the article drafts.
    if (data.article != null && !data.article!!.isArticlePublished()) {
      fragment.articleViewModel.saveArticle2DB(data.article!!)
    }
    fragment.dataViewModel.clickStatistics("save_and_quit")
    // Closes last, once saving, caching and statistics have all run.
    fragment.publishNavigator.exitPage(true)
  }
}
