/*
 * Configures the global Pinyin library when run as an RxTask, passing MainActivity as the Context
 * the dictionary loads from.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.common.rx.RxTask
import com.github.promeg.pinyinhelper.Pinyin

/**
 * 使用城市词典初始化拼音库
 * */
class PinyinInitTask(private val target: MainActivity) : RxTask {
    override fun run() {
        Pinyin.init(
            Pinyin.newConfig().with(com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict.getInstance(target))
        )
    }
}
