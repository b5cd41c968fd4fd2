/*
 * Applies an observed User to the avatar page. It stores the user's id on the fragment and loads
 * the hurl image into ivUserAvatar.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.data.models.User

class UserAvatarUserObserver<T>(private val avatarFragment: UserAvatarFragment) : Observer<T> {
    override fun onChanged(o: T) {
        val user = o as User
        avatarFragment.userId = user.id
        // If the fragment has no view yet, a null ImageView is passed to the loader.
        ImageLoaderFactory.getImageLoader().display(avatarFragment.view?.findViewById(R.id.ivUserAvatar) as ImageView?, user.hurl)
    }
}
