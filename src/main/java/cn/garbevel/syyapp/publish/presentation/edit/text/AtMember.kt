package cn.garbevel.syyapp.publish.presentation.edit.text

import com.app.base.data.models.SimpleGroupUser

/**
 * A member picked on the @ page: the page posts the chosen group users on ListEventBus.
 */
typealias AtMember = SimpleGroupUser
