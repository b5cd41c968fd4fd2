/*
 * Pushes LiveData values onto the NewMeFragment header, with the kind given at construction
 * choosing the branch. Kind 0 takes a User and fills the avatar, nickname and id rows. Kind 1
 * takes a String and replaces only the nickname. The owner must be a NewMeFragment whose view
 * exists, because each branch calls requireView().
 */
package cn.garbevel.syyapp.main.presentation.me

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.app.base.data.models.User
import de.hdodenhof.circleimageview.CircleImageView

class MeInfoObserver<T>(public val kind: Int, public val owner: Any) : Observer<T> {
    public override fun onChanged(o: T) {
        // The id row shows mid after the fixed "公社号: " prefix. Any kind other than 0 or 1 throws
        // NullPointerException.
        when (this.kind) {
            0 -> {
                val arg = o
                val user = arg as User
                ImageLoader2.getInstance().display((this.owner as NewMeFragment).requireView().findViewById<CircleImageView>(R.id.ivAvatar), user.hurl, DimenUtils.avatarDisplayConfig())
                (this.owner as NewMeFragment).requireView().findViewById<TextView>(R.id.tvNickName).text = user.nick
                (this.owner as NewMeFragment).requireView().findViewById<TextView>(R.id.tvUserId).text = "公社号: " + user.mid
            }
            1 -> {
                val arg = o
                (this.owner as NewMeFragment).requireView().findViewById<TextView>(R.id.tvNickName).text = arg as String
            }
            else -> throw NullPointerException()
        }
    }
}
