/*
 * Template data: Videos has no default and must always be passed, while TextResources may stay
 * null.
 */
package cn.garbevel.syyapp.main.data

data class ScriptTemplateInfo(var TemplateID: Int = 0,
							  /*日记模板id*/
							  val Videos: List<PostVideo>,
							  /*视频和图片素材*/
							  val TextResources: List<TextResources>? = null,
							  /*文字素材*/
							  var MakeInfo: String = "",
							  /*元数据*/
							  var TplSceneId: Int = 0,
							  /*模板场景id*/
							  var TplType: Int = 0 /*模板类型*/)
