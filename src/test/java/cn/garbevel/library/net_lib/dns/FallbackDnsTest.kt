package cn.garbevel.library.net_lib.dns

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FallbackDnsTest {

    @Test
    fun hostsOffTheWhitelistUseTheSystemResolverAndAFailureIsAnEmptyList() {
        val dns = FallbackDns()

        assertTrue(dns.lookup("localhost").all { it.isLoopbackAddress })
        assertTrue(dns.lookup("no-such-host.invalid").isEmpty())
    }
}
