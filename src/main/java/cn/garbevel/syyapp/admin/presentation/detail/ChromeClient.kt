package cn.garbevel.syyapp.admin.presentation.detail

import android.webkit.WebChromeClient

/**
 * The detail page's chrome client (the platform's progress and dialogs), for [fragment]'s page.
 */
class ChromeClient(private val fragment: AdminDetailFragment) : WebChromeClient()
