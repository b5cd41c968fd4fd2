/*
 * Bus on which the push handler posts message-list refresh events.
 */
package com.app.base.push

import com.android.base.app.aac.LiveBus

object PushLiveBus : LiveBus()
