package cn.garbevel.syyapp.publish.common

import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.app.base.data.models.UrlData
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Fetches the title of each link in the text being written (the page's <title>) off the main
 * thread; a link whose page gives none shows its url. Titles are kept in the view model's title
 * map, so the text rebuilt later keeps them. Unless parsing was stopped meanwhile, the links' urls
 * then go out on "links_parse_completed" when [notify] is set (the page rebuilds the shown text).
 */
internal class AsyncFetchUrlTitleCallback(
    private val viewModel: MixPublishDataViewModel,
    private val notify: Boolean
) : Function2<MutableList<UrlData>, MutableList<UrlData>, Unit> {

    override fun invoke(list: MutableList<UrlData>, p2: MutableList<UrlData>) {
        val links = list.toList()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            links.forEach { urlData ->
                if (viewModel.stopParseLink) return@launch
                if (!urlData.isLinkParsedOK) {
                    val title = viewModel.urlTitleMap[urlData.url] ?: fetchTitle(urlData.url)
                    viewModel.urlTitleMap[urlData.url] = title
                    // The same cuts as the view model's: 18 characters of a title, 36 of a url.
                    if (title.isEmpty()) {
                        urlData.fullTitle = urlData.url
                        urlData.title = if (urlData.url.length > 36) "${urlData.url.substring(0, 36)}..." else urlData.url
                    } else {
                        urlData.fullTitle = title
                        urlData.title = if (title.length > 18) "${title.substring(0, 18)}..." else title
                    }
                }
            }
            if (notify && !viewModel.stopParseLink) {
                PublishEventBus.liveBus.channel<Any?>("links_parse_completed").postValue(links.map { it.url })
            }
        }
    }

    private fun fetchTitle(url: String): String = try {
        val request = Request.Builder().url(if (url.startsWith("http")) url else "http://$url").build()
        client.newCall(request).execute().use { response ->
            val html = response.body?.source()?.let { source ->
                source.request(MAX_BYTES)
                source.buffer.snapshot().utf8()
            }.orEmpty()
            TITLE.find(html)?.groupValues?.get(1)?.trim()?.replace(Regex("\\s+"), " ").orEmpty()
        }
    } catch (e: Exception) {
        Logger.error(e)
        ""
    }

    private companion object {
        const val MAX_BYTES = 64 * 1024L
        val TITLE = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}
