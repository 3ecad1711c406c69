/*
 * Builds the splash screen view, painting the logo and overlay from the current festival theme and
 * showing a localized tagline unless the build is white-label. The companion keeps one shared
 * instance, which is created the first time it is read.
 */
package com.obvalin.fragment.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Config
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.structure.BaseFragmentX

class SplashFragment : BaseFragmentX() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        val logo = view.findViewById<ImageView>(R.id.imgSplashLogo)
        // getTheme() is force-unwrapped, so a null theme throws before any view is filled.
        val theme = Constants.FestivalTheme.getTheme()!!
        logo.setBackgroundResource(theme.splash_logo)
        val overlay = view.findViewById<ImageView>(R.id.imgOverlay)
        overlay.setBackgroundResource(theme.overlay)
        // Any exception while setting the tagline is only printed, so the view is still returned
        // with the logo and overlay set.
        try {
            val tvSplashText = view.findViewById<TextView>(R.id.tvSplashText)
            tvSplashText.text = Restring.getString(tvSplashText.context, R.string.empowering_fieldforce)
            // Visibility is only ever switched to visible here; in white-label builds the text
            // keeps whatever visibility the layout declares.
            if (!Config.isWhiteLabel) tvSplashText.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    companion object {
        private var splashFragment: SplashFragment? = null
        var instance: Fragment?
            get() {
                // The fragment is created lazily on first read. The setter casts, so assigning a
                // Fragment that is not a SplashFragment throws ClassCastException, while assigning
                // null makes the next read create a fresh one.
                if (splashFragment == null) splashFragment = SplashFragment()
                return splashFragment
            }
            set(splashFragment) {
                SplashFragment.splashFragment = splashFragment as SplashFragment?
            }
    }
}
