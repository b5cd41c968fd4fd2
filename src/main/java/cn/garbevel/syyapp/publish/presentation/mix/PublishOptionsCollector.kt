/*
 * Appends a type-7 option built by the fragment, ignores the template argument, and returns
 * whatever add reports.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.bilibili.boxing.model.entity.TemplateWrappers

/** 向发布选项列表中添加类型 7 的选项。 */
internal class PublishOptionsCollector(
  private val fragment: MixPublishFragment,
  private val publishTypes: MutableList<PublishOption>,
) : Function1<TemplateWrappers, Boolean> {
  override fun invoke(template: TemplateWrappers): Boolean {
    return publishTypes.add(fragment.createOptionItem(7))
  }
}
