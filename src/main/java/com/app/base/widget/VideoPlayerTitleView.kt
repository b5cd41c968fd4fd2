package com.app.base.widget

import android.content.Context
import xyz.doikki.videocontroller.component.TitleView

/**
 * The player's title bar: DKPlayer's title view (back, title, battery and clock), which the controller trims.
 */
class VideoPlayerTitleView(context: Context) : TitleView(context)
