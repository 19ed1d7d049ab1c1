/*
 * Shows the page whose address arrives in the "link_url" intent extra in a WebView. JavaScript is
 * turned on, and links open inside the view.
 */
package com.lorvotro.screencast.ui.privacy_policy

import android.os.Bundle
import android.webkit.WebViewClient
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityPrivacyPolicyBinding
import com.lorvotro.screencast.utils.extensions.Globals

class PrivacyPolicyActivity : BaseActivity<ActivityPrivacyPolicyBinding>() {

    override fun createBinding(): ActivityPrivacyPolicyBinding {
        return ActivityPrivacyPolicyBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        Globals.isResumeAds = true
        setPrivacyPolicyUrl()
    }

    private fun setPrivacyPolicyUrl() {
        val url = intent.getStringExtra("link_url")
        binding.webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, links load in this WebView rather than handing off to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        // If the extra is missing, nothing is loaded.
        url?.let { binding.webView.loadUrl(it) }

    }
}
