package cn.garbevel.syyapp.main.data

/**
 * 绑定手机号配置信息
 * @property bindType   绑定方式
 * @property cyclePeriod    绑定手机弹窗显示的周期，默认24小时
 * @property title  绑定手机弹窗提示
 * @property message    绑定手机弹窗按钮
 */
data class PhoneBindConfig(
    var bindType: Int = 0,
    val cyclePeriod: Long = 24 * 60 * 60 * 1000L,
    val title: String = "根据国家网络帐号实名制要求",
    val message: String = "请绑定手机号"
)
