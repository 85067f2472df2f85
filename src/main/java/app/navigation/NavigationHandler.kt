package app.navigation

import graphics.WindowInsetsType
import events.LockableTarget
import events.OnChangeListener
import insets.InsetsCompat
import insets.InsetsListenerHost
import insets.ViewCompat
import callbacks.NavigationListener
import clicks.ClickHost
import app.text.NavigationViewHolder
import app.text.ScrollInsetsListener
import app.auth.HomeListener
import app.dashboard.WebViewFragment
import app.util.SparseMemory
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.a_2
import widget.animation.NavigationMenuHolder
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.navigation.NavigationView
import padding.InsetsPadding
import menuitems.MenuItemListener
import menuitems.MenuItemState
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity
import lorlera.tuf.edu.pk.Activities.LoginActivity
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity
import lorlera.tuf.edu.pk.R

class NavigationHandler : NavigationListener, ScrollInsetsListener, ClickHost, InsetsListenerHost, MenuItemListener {
    // Selects which role this instance plays; set by the constructors
    @JvmField
    var kind: Int
	@JvmField
	var target: Any?

	constructor() : this(12, LinkedHashSet<Any?>())

	constructor(i: Int) : this(9, SparseMemory(i))

	constructor(switch: MaterialButtonToggleGroup) : this(2, switch)

	constructor(behaviour: SwipeDismissBehavior<*>) : this(8, null) {
		// Each value is clamped to the range 0 to 1, so 0.1 and 0.6 pass through unchanged.
		behaviour.f = min(max(0.0f, 0.1F), 1.0F)
		behaviour.g = min(max(0.0f, 0.6F), 1.0F)
		behaviour.d = 0
	}

	// Sizes the cache to a seventh of the heap available to the app
	constructor(context: Context) : this(9, SparseMemory(((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { activityManager ->
			(if ((context.getApplicationInfo().flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
				// The memory class is in megabytes. The Long product avoids Int overflow before
				// dividing. For example, 256 MB gives 268435456 / 7 = 38347922.
				activityManager.largeMemoryClass
			} else {
				activityManager.memoryClass
			}).toLong()
		} * 1048576L / 7).toInt()))

	constructor(i: Int, obj: Any?) {
		kind = i
		target = obj
	}

	@Synchronized
	fun removeListener(listener: OnChangeListener) {
		(target as MutableSet<Any?>).remove(listener)
	}

	fun lockTarget() {
		synchronized(target as LockableTarget) {

		}
	}

	override fun applyPaddingInsets(view: View, insets: InsetsCompat, padding: InsetsPadding): InsetsCompat {
		// Adds to the padding passed in rather than replacing it.
		padding.bottom += insets.insetBottom()

		val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
		val systemWindowInsetLeft = insets.insetLeft()
		val systemWindowInsetRight = insets.insetRight()

		// Left and right insets swap under RTL because setPaddingRelative takes start and end, not
		// left and right.
		padding.left += if (isRtl) { systemWindowInsetRight } else { systemWindowInsetLeft }
		padding.right += if (isRtl) { systemWindowInsetLeft } else { systemWindowInsetRight }

		view.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)
		return insets
	}

	override fun onMenuChanged(state: MenuItemState) {}

	override fun onNavigationInsets(view: View, insets: InsetsCompat): InsetsCompat {
		if ((target as NavigationViewHolder).rect == null) {
			(target as NavigationViewHolder).rect = Rect()
		}
		(target as NavigationViewHolder).rect!!.set(insets.insetLeft(), insets.insetTop(), insets.insetRight(), insets.insetBottom())

		val presenter = (target as NavigationView).i
		val topPadding = insets.insetTop()

		// The header's top padding is only recomputed when the top inset changes. It gets the
		// inset only with an empty menu and hasHeader set, otherwise 0.
		if (presenter.topInset != topPadding) {
			presenter.topInset = topPadding
			val shouldHide = presenter.menuView.childCount <= 0 && presenter.hasHeader
			val headerPadding = if (shouldHide) {
				presenter.topInset
			} else {
				0
			}

			presenter.headerView.setPadding(0, headerPadding, 0, presenter.headerView.paddingBottom)
		}

		presenter.headerView.setPadding(0, presenter.headerView.paddingTop, 0, insets.insetBottom())
		ViewCompat.dispatchInsets(presenter.menuView, insets)

		val self = target as NavigationView
		val insetsCompat = insets.impl

		// Drawing is skipped when there are no system insets or no header.
		self.setWillNotDraw(insetsCompat.systemInsets().equals(WindowInsetsType.NONE) || (target as NavigationViewHolder).header == null)
		self.postInvalidateOnAnimation()

		// Returns the consumed insets rather than the ones passed in.
		return insetsCompat.consumeSystemInsets()
	}

	override fun onNavigationItemSelected(state: MenuItemState, item: MenuItem): Boolean {
		// Kind 5 always returns false, even after launching an activity or dialog.
		if (kind == 5) {
			val callback = (target as NavigationMenuHolder).callback
			if (callback != null) {
				val listener = callback as HomeListener

				val context: Context
				when (item.itemId) {
					R.id.navigation_home -> {
						context = listener.home
						context.startActivity(Intent(context, LoginActivity::class.java))
					}
					2131361874 -> {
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

		val dashboard = ((target as NavigationView).j as Dashboard_Activity?)
		if (dashboard != null) {
			val host = dashboard.host
			when (item.itemId) {
				R.id.nav_admissions_handbook -> {
					val manager = host.getFragmentManager()
					val transaction = a_2(manager)

					// A fragment already tagged "dialog" is handed to the transaction before the
					// new browser fragment is added.
					val fragment = host.getFragmentManager().B("dialog")
					if (fragment != null) {
						transaction.h(fragment)
					}

					transaction.c(null)

					val fragment2 = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://docs.google.com/gview?embedded=true&url=https://campus.example/assets/handbook/Student-Hand-Book_16-1-2020.pdf")
					fragment2.N(bundle)
					fragment2.U(transaction, "TUFIANS Browser")
				}
				2131362288 -> {
					val manager = host.getFragmentManager()
					val transaction = a_2(manager)

					val fragment = host.getFragmentManager().B("dialog")
					if (fragment != null) {
						transaction.h(fragment)
					}

					transaction.c(null)

					val fragment2 = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://campus.example/brand-partners")
					fragment2.N(bundle)
					fragment2.U(transaction, "TUFIANS Browser")
				}
				R.id.nav_history -> {
					val manager = host.getFragmentManager()
					val transaction = a_2(manager)

					val fragment = host.getFragmentManager().B("dialog")
					if (fragment != null) {
						transaction.h(fragment)
					}

					transaction.c(null)

					val fragment2 = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://www.campus.example/history")
					fragment2.N(bundle)
					fragment2.U(transaction, "TUFIANS Browser")
				}
				R.id.nav_loaksia -> {
					dashboard.startActivity(Intent(dashboard, LoginActivity::class.java))
				}
				R.id.nav_tuf -> {
					val manager = host.getFragmentManager()
					val transaction = a_2(manager)

					val fragment = host.getFragmentManager().B("dialog")
					if (fragment != null) {
						transaction.h(fragment)
					}

					transaction.c(null)

					val fragment2 = WebViewFragment()
					val bundle = Bundle()
					bundle.putString("link", "https://www.campus.example")
					fragment2.N(bundle)
					fragment2.U(transaction, "TUFIANS Browser")
				}
			}

			// Runs after every item, including ids that match no branch.
			dashboard.findViewById<DrawerLayout>(R.id.Drawer).d()
		}

		// True only when a dashboard is attached.
		return dashboard != null
	}

	override fun canDismiss(view: View): Boolean {
		if ((target as SwipeDismissBehavior<*>).w(view)) {
			// 1 is View.LAYOUT_DIRECTION_RTL.
			val isRtl = view.layoutDirection == 1
			val allowedSwipeDirection = (target as SwipeDismissBehavior<*>).d
			// A d of 0 under RTL, or 1 under LTR, slides the view left by its full width.
			// Otherwise it slides right.
			ViewCompat.offsetHorizontally(view, if ((allowedSwipeDirection == 0 && isRtl) || (allowedSwipeDirection == 1 && !isRtl)) {
				-view.width
			} else {
				view.width
			})

			// The view is hidden as well as moved off, and true reports the dismissal.
			view.setAlpha(0.0F)
			return true
		}

		return false
	}
}
