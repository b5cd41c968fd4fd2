package cn.garbevel.syyapp.main.presentation.activity.publish

/**
 * What the publish request's consumers report to: the upload view model that sent it.
 */
interface PublishNewActivityCallback {

    val viewModel: ActivityUploadViewModel
}
