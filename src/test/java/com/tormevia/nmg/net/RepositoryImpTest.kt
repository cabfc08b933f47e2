package com.tormevia.nmg.net

import com.tormevia.nmg.TestApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RepositoryImp through the app's own client (NetworkConfig's Retrofit with the app's interceptors), inside the
 * running NmgApplication, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryImpTest {

    @Test
    fun categoriesAPageOfPostsAndSignIn() = runBlocking {
        val repository = RepositoryImp()

        assertEquals(listOf(11, 12, 13, 14), repository.getCategories().data!!.map { it.id })

        val page = repository.getNews(11, 0, null, 0, 0, 0, null, "3")
        assertEquals(25, page.meta.total_count)
        assertEquals(3, page.data!!.size)

        assertNull(repository.loginWithEmail(NetworkConfig.appVersion, "amy@example.com", "amy-pass-1").error)
        assertEquals("00401001", repository.loginWithEmail(NetworkConfig.appVersion, "amy@example.com", "wrong").error.code)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
