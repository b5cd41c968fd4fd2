package cn.garbevel.syyapp.admin.presentation.publish

/** The activity being written, kept for the user until the publish page opens again (the main publish pages' draft). */
typealias PublishDraft = cn.garbevel.syyapp.main.presentation.activity.publish.ActivityDraftWrapper
