package cn.garbevel.syyapp.main.widget

import cn.garbevel.library.net_lib.utils.etag.toPx

//超小偏移量
val spaceSmall = 10.toPx()
/**
 * Plus variants sit between tiers, e.g. 11 between 10 and 13.
 */
val spaceSmallPlus = 11.toPx()
//小偏移量
val spaceMediumSmall = 13.toPx()
//中偏移量
val spaceMedium = 15.toPx()
val spaceMediumLarge = 17.toPx()
//大偏移量
val spaceLarge = 22.toPx()
val spaceLargePlus = 24.toPx()
//超大偏移量
val spaceXLarge = 32.toPx()
val spaceXXLarge = 36.toPx()
//巨大偏移量
val spaceHuge = 44.toPx()
//发丝偏移量
val spaceHairline = 2.toPx()

/**
 * The spacing tiers above by name, for callers that read them as SpacingConstants.getXxx().
 */
object SpacingConstants {
    fun getSpaceSmall() = spaceSmall
    fun getSpaceSmallPlus() = spaceSmallPlus
    fun getSpaceMediumSmall() = spaceMediumSmall
    fun getSpaceMedium() = spaceMedium
    fun getSpaceMediumPlus() = spaceMediumLarge
    fun getSpaceLarge() = spaceLarge
    fun getSpaceLargePlus() = spaceLargePlus
    fun getSpaceXLarge() = spaceXLarge
    fun getSpaceXXLarge() = spaceXXLarge
    fun getSpaceHuge() = spaceHuge
    fun getBorderWidth() = spaceHairline
}
