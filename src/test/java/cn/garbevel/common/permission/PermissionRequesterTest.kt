package cn.garbevel.common.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionRequesterTest {

    @Test
    fun grantedPermissionsAnswerAtOnceOthersAreAsked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val answers = mutableListOf<Boolean>()

        PermissionRequester.request(activity, arrayOf(Manifest.permission.CAMERA)) { answers += it }
        assertEquals(listOf(true), answers)
        assertNull(shadowOf(activity).lastRequestedPermission)

        PermissionRequester.request(activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) { answers += it }
        assertEquals(listOf(true), answers)
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
