package com.app.base.data.models

//用于更新群资料
data class ChangedGroupInfo(
        val id : String = "",
        val name : String = "",
        val desc : String = "",
        val img: String = "",
        val needFreshApi: Boolean = false,
        val needGoHome:Boolean = true
                            )
