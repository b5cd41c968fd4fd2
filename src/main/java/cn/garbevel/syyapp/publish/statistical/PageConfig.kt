/*
 * Holds the page-name strings used as the "page" field in publish analytics events, plus a marker
 * annotation. PUBLISH_PAGE is the page for publish-page clicks and for every popup show event, and
 * SELECT_ALBUM, PUBLISH_SELECT_GROUP and PUBLISH_SELECT_LOCATION serve the matching click
 * reporters. The remaining constants are not referenced by the reporting functions here.
 */
package cn.garbevel.syyapp.publish.statistical

class PageConfig {

    /**
     * Runtime retention keeps the annotation visible to reflection while the app runs, not only at
     * compile time.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Page

    companion object {
        const val PUBLISH_PAGE = "producePage" // 发布（制作）页
        const val EDIT_IMAGE = "editImage" // 编辑图片页面

        const val PUBLISH_TEMPLATE = "publishTemplate"
        const val PUBLISH_EDIT_IMG_TEXT = "describeImagePage"
        const val PUBLISH_IMAGE = "publishImage"
        const val PUBLISH_VIDEO = "publishVideo"
        const val PUBLISH_EDIT_TEXT = "describePostPage" // 描述（图文编辑）页

        const val SELECT_ALBUM = "selectAlbum" // 选择相册页
        const val PUBLISH_SELECT_GROUP = "selectGroupToPublish" // 选择群聊页
        const val PUBLISH_SELECT_LOCATION = "selectLocationToPublish" // 选择位置

        const val PUBLISH_ARTICLE_MAIN = "articleMainPage" // 文章发布主页
        const val PUBLISH_ARTICLE_PREVIEW = "articlePreviewPage" // 预览文章页面
        const val PUBLISH_ARTICLE_COVER_CHANGE = "articleCoverChangePage" // 更换封面

    }
}
