/*
 * Gives LiveBus an injectable subclass with no members of its own.
 */
package cn.garbevel.syyapp.main.common

import com.android.base.app.aac.LiveBus
import javax.inject.Inject

class MessageEvents @Inject constructor() : LiveBus()
