/*
 * Plays several unrelated roles, chosen by kind and the object held in target: a listener set, an
 * LruCache sized by count or by a share of the app's heap, a toggle-group holder, a swipe-dismiss
 * configurer, a window-insets listener that pads a view, and a navigation-menu callback. Every
 * constructor funnels into the two-argument one, which sets kind and target once. The other
 * methods then cast target to the type they expect, so each must only be called on an instance
 * built with the matching target. Menu selection starts activities, opens browser dialogs, or
 * swaps a browser fragment on the dashboard and closes its drawer.
 */
package app.navigation

import okhttp3.Route
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import app.auth.HomeListener
import app.dashboard.WebViewFragment
import com.squareup.picasso.LruCache
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity
import lorlera.tuf.edu.pk.Activities.LoginActivity
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity
import lorlera.tuf.edu.pk.R

class NavigationHandler : ViewUtils.OnApplyWindowInsetsListener, MenuBuilder.Callback {
    // Selects which role this instance plays; set by the constructors
    @JvmField
    var kind: Int
	/**
	 * Holds the role's object: a set, a cache, a toggle group, a HomeListener, a
	 * Dashboard_Activity, or null for the swipe role.
	 */
	@JvmField
	var target: Any?

	constructor() : this(12, LinkedHashSet<Any?>())

	/**
	 * Kind 9 with a cache bounded by maxSize in LruCache's own units.
	 */
	constructor(maxSize: Int) : this(9, LruCache(maxSize))

	constructor(toggleGroup: MaterialButtonToggleGroup) : this(2, toggleGroup)

	constructor(behaviour: SwipeDismissBehavior<*>) : this(8, null) {
		// Each distance is clamped into 0..1 before being set; 0.1 and 0.6 already lie inside, so
		// they pass unchanged.
		behaviour.setStartAlphaSwipeDistance(min(max(0.0f, 0.1F), 1.0F))
		behaviour.setEndAlphaSwipeDistance(min(max(0.0f, 0.6F), 1.0F))
		behaviour.setSwipeDirection(0)
	}

	// Sizes the cache to a seventh of the heap available to the app
	constructor(context: Context) : this(9, LruCache(((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { activityManager ->
			(if ((context.getApplicationInfo().flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
				// FLAG_LARGE_HEAP selects largeMemoryClass; the megabyte count is multiplied in
				// Long, so 256 gives 268435456 / 7 = 38347922 bytes before toInt.
				activityManager.largeMemoryClass
			} else {
				activityManager.memoryClass
			}).toLong()
		} * 1048576L / 7).toInt()))

	constructor(kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Locks this instance, not the set; target must be a MutableSet, or the cast throws.
	 */
	@Synchronized
	fun removeListener(listener: Route) {
		(target as MutableSet<Any?>).remove(listener)
	}

	fun lockTarget() {
		// The empty block only waits until no other thread holds target's monitor, then releases
		// it; a null target throws.
		synchronized(target!!) {

		}
	}

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
		// padding is the caller's accumulator: it is mutated here and then applied, with top left
		// unchanged.
		padding.bottom += insets.systemWindowInsetBottom

		val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
		val systemWindowInsetLeft = insets.systemWindowInsetLeft
		val systemWindowInsetRight = insets.systemWindowInsetRight

		// Right-to-left swaps sides: with left 0 and right 48 in RTL, start grows by 48 and end by
		// 0.
		padding.start += if (isRtl) { systemWindowInsetRight } else { systemWindowInsetLeft }
		padding.end += if (isRtl) { systemWindowInsetLeft } else { systemWindowInsetRight }

		view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
		return insets
	}

	override fun onMenuModeChange(menu: MenuBuilder) {}

	override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem): Boolean {
		// Kind 5 expects a HomeListener and always returns false, whether or not an item matched
		// or target was null.
		if (kind == 5) {
			val callback = target
			if (callback != null) {
				val listener = callback as HomeListener

				val context: Context
				when (item.itemId) {
					R.id.navigation_home -> {
						context = listener.home
						// The listener's home serves as the context that starts the login screen.
						context.startActivity(Intent(context, LoginActivity::class.java))
					}
					R.id.nav_brandPartners -> {
						listener.home.showBrowserDialog("https://campus.example/brand-partners")
					}
					R.id.nav_newsEvents -> {
						listener.home.showBrowserDialog("https://campus.example/news-and-events")
					}
					R.id.nav_onlineClasses -> {
						context = listener.home
						context.startActivity(Intent(context, OnlineClassesActivity::class.java))
					}
				}
			}

			return false
		}

		// Any other kind treats target as the dashboard; a null target skips everything and the
		// method returns false.
		val dashboard = target as Dashboard_Activity?
		if (dashboard != null) {
			when (item.itemId) {
				R.id.nav_admissions_handbook -> {
					val manager = dashboard.supportFragmentManager
					val transaction = manager.beginTransaction()

					// A fragment already tagged "dialog" is handed to the transaction before the
					// new browser fragment is added.
					// Its tag is in fact "TUFIANS Browser", the one the browsers are shown under.
					val fragment = dashboard.supportFragmentManager.findFragmentByTag("TUFIANS Browser")
					if (fragment != null) {
						transaction.remove(fragment)
					}

					// Adding to the back stack lets a back press reverse the transaction,
					// restoring a removed browser fragment.
					transaction.addToBackStack(null)

					val browser = WebViewFragment()
					// The URL is handed to the new fragment under the "link" key.
					val bundle = Bundle()
					bundle.putString("link", "https://docs.google.com/gview?embedded=true&url=https://campus.example/assets/handbook/Student-Hand-Book_16-1-2020.pdf")
					browser.arguments = bundle
					// show commits the transaction under the same tag, so the next selection finds
					// and removes this fragment.
					browser.show(transaction, "TUFIANS Browser")
				}
				R.id.nav_brand_partners -> {
					val manager = dashboard.supportFragmentManager
					val transaction = manager.beginTransaction()

					val fragment = dashboard.supportFragmentManager.findFragmentByTag("TUFIANS Browser")
					if (fragment != null) {
						transaction.remove(fragment)
					}

					transaction.addToBackStack(null)

					val browser = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://campus.example/brand-partners")
					browser.arguments = bundle
					browser.show(transaction, "TUFIANS Browser")
				}
				R.id.nav_history -> {
					val manager = dashboard.supportFragmentManager
					val transaction = manager.beginTransaction()

					val fragment = dashboard.supportFragmentManager.findFragmentByTag("TUFIANS Browser")
					if (fragment != null) {
						transaction.remove(fragment)
					}

					transaction.addToBackStack(null)

					val browser = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://www.campus.example/history")
					browser.arguments = bundle
					browser.show(transaction, "TUFIANS Browser")
				}
				R.id.nav_loaksia -> {
					// Starts the login screen directly, leaving any open browser fragment in
					// place.
					dashboard.startActivity(Intent(dashboard, LoginActivity::class.java))
				}
				R.id.nav_tuf -> {
					val manager = dashboard.supportFragmentManager
					val transaction = manager.beginTransaction()

					val fragment = dashboard.supportFragmentManager.findFragmentByTag("TUFIANS Browser")
					if (fragment != null) {
						transaction.remove(fragment)
					}

					transaction.addToBackStack(null)

					val browser = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://www.campus.example")
					browser.arguments = bundle
					browser.show(transaction, "TUFIANS Browser")
				}
			}

			// The drawer closes after every selection, including ids no branch matched.
			dashboard.findViewById<DrawerLayout>(R.id.Drawer).closeDrawer(GravityCompat.START)
		}

		// True reports the selection as handled whenever a dashboard was present.
		return dashboard != null
	}
}
