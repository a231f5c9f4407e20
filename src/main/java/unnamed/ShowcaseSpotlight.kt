/*
 * Shows a one-target spotlight tutorial over a host view. show() locates targetView inside
 * container, builds an AnimationHost from a circle shape and the inflated overlay layout,
 * assembles a Spotlight from the builder's fields, then fades the spotlight view in. targetView
 * and callback are lateinit and must be set before show(), otherwise reading them throws. The
 * overlay's next button calls dismiss(), which finishes the spotlight; callback.onDismiss is
 * reached through the spotlight listener's onEnded.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewLayoutShowcaseBinding
import com.takusemba.spotlight.*

import java.util.ArrayList

class ShowcaseSpotlight(val activity: Activity, val container: ViewGroup) {


    lateinit var targetView: View
    lateinit var callback: ShowcaseCallback
    val prefs = AppState.instance
    var targets: MutableList<AnimationHost> = ArrayList()
    var spotlight: Spotlight? = null


    fun show() {
        // Reset on each call so a repeated show() starts from an empty list instead of adding to
        // earlier targets.
        targets = ArrayList()
        val view = LayoutInflater.from(activity).inflate(R.layout.view_layout_showcase, null, false)
        val tvNext = view.findViewById<TextView>(R.id.tv_next)
            ?: throw NullPointerException("Missing required view with ID: tvNext")
        val tvToolDetails = view.findViewById<TextView>(R.id.tv_tool_details)
            ?: throw NullPointerException("Missing required view with ID: tvToolDetails")
        val showcaseBinding = ViewLayoutShowcaseBinding.bind(view)

        val targetViewBounds = Rect()
        // The drawing rect is in targetView's own coordinates; the offset call converts it to
        // container coordinates, and it throws IllegalArgumentException if targetView is not a
        // descendant of container.
        targetView.getDrawingRect(targetViewBounds)
        container.offsetDescendantRectToMyCoords(targetView, targetViewBounds)

        val xPos = targetViewBounds.centerX().toFloat()
        // Centre plus half the height puts the anchor on the bottom edge: a rect with top 100 and
        // height 40 gives 120 + 20 = 140.
        val yPos = targetViewBounds.centerY().toFloat() + targetView.height / 2f
        val point = floatArrayOf(xPos, yPos)

        // For a target 40 px tall the circle radius is 30 px, revealed over 500 ms.
        val radius = targetView.height * 0.75f
        val shape = CircleShape(radius, 500, DecelerateInterpolator(2f))


        val targetBuilder = AnimationHost.Builder()
        targetBuilder.anchor = PointF(point[0], point[1])
        targetBuilder.shape = shape
        targetBuilder.overlay = showcaseBinding.root
        val targetListener = object : OnTargetChangeListener {
            override fun onStarted() {}
            override fun onEnded() {
                // Clears any touch listener on targetView once this target ends.
                targetView.setOnTouchListener(null)
            }
        }
        targetBuilder.listener = targetListener
        // Built directly from the builder's fields, so the effect is whatever default the builder
        // holds.
        val circularTarget = AnimationHost(
            targetBuilder.anchor,
            targetBuilder.shape,
            targetBuilder.effect,
            targetBuilder.overlay,
            targetListener
        )

        targets.add(circularTarget)

        val spotlightBuilder = Spotlight.Builder(activity)
        val targetList: Collection<AnimationHost> = targets
        // Throws IllegalArgumentException if the list is empty.
        require(!targetList.isEmpty()) { "targets should not be empty. " }
        spotlightBuilder.targets = targetList.toTypedArray()
        spotlightBuilder.backgroundColor = Color.parseColor("#D9000000")
        spotlightBuilder.duration = 1000L
        spotlightBuilder.interpolator = DecelerateInterpolator(2f)
        spotlightBuilder.container = container
        spotlightBuilder.listener = object : OnSpotlightStateListener {
            override fun onEnded() {
                callback.onDismiss()
            }
        }

        val overlayView = SpotlightOverlayView(spotlightBuilder.activity, null, 0, spotlightBuilder.backgroundColor)
        val builtTargets = requireNotNull(spotlightBuilder.targets) { "targets should not be null. " }
        // Without an explicit container the overlay is attached to the activity's decor view
        val parent = spotlightBuilder.container ?: spotlightBuilder.activity.window.decorView as ViewGroup
        val builtSpotlight = Spotlight(
            overlayView,
            builtTargets,
            spotlightBuilder.duration,
            spotlightBuilder.interpolator,
            parent,
            spotlightBuilder.listener
        )
        spotlight = builtSpotlight


        // Fade the overlay in
        val spotlightView = builtSpotlight.spotlightView
        val fadeDuration = builtSpotlight.duration
        val fadeInterpolator: TimeInterpolator = builtSpotlight.interpolator
        val startListener = SpotlightStartListener(builtSpotlight)
        // Animates alpha from 0 to 1 using the spotlight's own duration and interpolator, with the
        // start listener attached.
        val animator = ObjectAnimator.ofFloat(spotlightView, "alpha", 0f, 1f)
        animator.duration = fadeDuration
        animator.interpolator = fadeInterpolator
        animator.addListener(startListener)
        animator.start()

        // Stores the preference flag as true once the spotlight is shown.
        prefs.prefs.edit().putBoolean("k_is_show_spotlight", true).apply()

        showcaseBinding.tvNext.setOnClickListener { this.dismiss() }
    }


    fun dismiss() {
        prefs.prefs.edit().putBoolean("k_is_show_spotlight", true).apply()

        // Does nothing if show() never ran, because spotlight is still null.
        spotlight?.finish()
    }

    interface ShowcaseCallback {
        fun onDismiss()
    }
}
