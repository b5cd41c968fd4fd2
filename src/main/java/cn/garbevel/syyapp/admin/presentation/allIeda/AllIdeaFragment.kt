package cn.garbevel.syyapp.admin.presentation.allIeda

import androidx.core.os.bundleOf

private const val IDEA_KEY = "group_id_key"


/**
 * The group id goes in the arguments, which are restored when the fragment is recreated.
 */
fun newAllIdeaFragment(
    groupId: String
): AllIdeaFragment {
    val fragment = AllIdeaFragment()
    fragment.arguments = bundleOf(IDEA_KEY to groupId)
    return fragment
}
