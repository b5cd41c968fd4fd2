package cn.garbevel.syyapp.main.presentation.tpl

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector of the route's extras (what its processor makes; none runs here). */
class `TplPlayActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(`object`: Any?) {
        val target = `object` as TplPlayActivity
        target.videoUrl = target.intent.getStringExtra("video_url")
        target.thumbUrl = target.intent.getStringExtra("thumb_url")
        target.tplInfo = target.intent.getParcelableExtra("tpl_info")
    }
}
