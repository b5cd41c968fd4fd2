/*
 * Updates the UserProfileFragment's views from LiveData. Kind 0 takes a User and sets the avatar,
 * the nickname and the mid as plain text. Kind 1 takes a String and replaces only the nickname.
 * The owner must be a UserProfileFragment whose view exists, since each branch calls
 * requireView().
 */
package cn.garbevel.syyapp.main.presentation.me

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.app.base.data.models.User
import de.hdodenhof.circleimageview.CircleImageView

class UserProfileObserver<T>(private val kind: Int, public val owner: Any) : Observer<T> {
    public override fun onChanged(t: T) {
        // Kinds other than 0 and 1 throw NullPointerException.
        when (this.kind) {
            0 -> {
                val user = t as User
                ImageLoader2.getInstance().display((this.owner as UserProfileFragment).requireView().findViewById<CircleImageView>(R.id.ivUserAvatar), user.hurl, DimenUtils.avatarDisplayConfig())
                (this.owner as UserProfileFragment).requireView().findViewById<TextView>(R.id.tvUserNick).text = user.nick
                (this.owner as UserProfileFragment).requireView().findViewById<TextView>(R.id.tvMid).text = user.mid.toString()
            }
            1 -> {
                (this.owner as UserProfileFragment).requireView().findViewById<TextView>(R.id.tvUserNick).text = t as String
            }
            else -> throw NullPointerException()
        }
    }
}
