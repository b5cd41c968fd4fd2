package testing

import org.junit.After
import org.junit.BeforeClass

/**
 * An app-starting test class: before it runs, the app's settings point at AppTestServer's server (the default users; a
 * class that needs other options declares its own `startServer`, which JUnit runs in place of this one), and after each
 * test the activities it launched are closed and IM is signed out.
 */
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start()
    }

    @After
    fun tearDown() = AppTestServer.tearDown()
}
