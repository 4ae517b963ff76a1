/*
 * A custom bottom navigation bar that joins a BottomNavigationView, a separate park item and four
 * outline views, and restyles them for the current destination. The init block inflates the
 * binding, reads every styled attribute once, then sizes the outlines and the bar and resets the
 * park item. setupNavigation must be called with a NavController before navigation works: it wires
 * the park click, a destination listener and NavigationUI. Each destination change looks up its
 * HomeNavItem and recolours the outline, the icon and text tints and the park state. The binding
 * is cleared on detach, after which any method that uses requireBinding throws.
 */
package com.welrivex.yourparkingspace.app.presentation.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.ui.NavigationUI
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.HomeNavigationViewBinding
import timber.log.Timber
import unnamed.AttrIds
import unnamed.HomeNavItem
import unnamed.NavActionIds
import unnamed.StyleIds

class HomeNavigationView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(
    context, attributeSet, AttrIds.homeNavigationViewStyle, StyleIds.Widget_HomeNavigationView
) {

    /**
     * Nullable so it can be released in onDetachedFromWindow; requireBinding throws a
     * NullPointerException once it is null.
     */
    private var binding: HomeNavigationViewBinding? = null

    private val requireBinding: HomeNavigationViewBinding
        get() = binding!!

    /**
     * Built on the first outline recolour, and the list keeps its views even after binding is
     * cleared.
     */
    private val outlineViews: List<View> by lazy {
        with(requireBinding) {
            listOf(outlineHorizontal0, outlineHorizontal1, outlineVertical0, outlineVertical1)
        }
    }

    private val navigationHeight: Int
    private val chargeOutlineColor: Int
    private val parkOutlineColor: Int
    private val defaultOutlineColor: Int
    private val outlineSize: Int

    private val defaultIconTint: ColorStateList
    private val chargeIconTint: ColorStateList
    private val defaultTextColor: ColorStateList
    private val chargeTextColor: ColorStateList

    private val selectedElevation: Float
    private val selectedIcon: Int
    private val unselectedElevation: Float
    private val unselectedIcon: Int

    var onParkReClick: (() -> Unit)? = null

    init {
        // Inflates the layout with this view as its parent, so the child views are added straight
        // into this ConstraintLayout.
        binding = HomeNavigationViewBinding.inflate(LayoutInflater.from(context), this)

        // Values come from XML first, then from the theme's default style attribute, then from the
        // fallback style, which are the same pair passed to the superclass constructor.
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.HomeNavigationView,
            AttrIds.homeNavigationViewStyle,
            StyleIds.Widget_HomeNavigationView
        )
        // Dimensions and colours fall back to 0 when missing, but the OrThrow reads below throw if
        // the style does not define that attribute.
        navigationHeight = array.getDimensionPixelSize(R.styleable.HomeNavigationView_navigationHeight, 0)
        chargeOutlineColor = array.getColor(R.styleable.HomeNavigationView_chargeOutlineColor, 0)
        parkOutlineColor = array.getColor(R.styleable.HomeNavigationView_parkOutlineColor, 0)
        defaultOutlineColor = array.getColor(R.styleable.HomeNavigationView_defaultOutlineColor, 0)
        outlineSize = array.getDimensionPixelSize(R.styleable.HomeNavigationView_outlineSize, 0)
        defaultIconTint = array.getColorStateListOrThrow(R.styleable.HomeNavigationView_defaultIconTint)
        chargeIconTint = array.getColorStateListOrThrow(R.styleable.HomeNavigationView_chargeIconTint)
        defaultTextColor = array.getColorStateListOrThrow(R.styleable.HomeNavigationView_defaultTextColor)
        chargeTextColor = array.getColorStateListOrThrow(R.styleable.HomeNavigationView_chargeTextColor)
        selectedElevation = array.getDimension(R.styleable.HomeNavigationView_selectedElevation, 0f)
        selectedIcon = array.getResourceIdOrThrow(R.styleable.HomeNavigationView_selectedIcon)
        unselectedElevation = array.getDimension(R.styleable.HomeNavigationView_unselectedElevation, 0f)
        unselectedIcon = array.getResourceIdOrThrow(R.styleable.HomeNavigationView_unselectedIcon)
        // Every read must come before this call, because a recycled TypedArray must not be used
        // again.
        array.recycle()

        // These steps depend on the fields read above, so they have to run after the attribute
        // block.
        applyOutlineSizes()
        applyNavigationHeight()
        initParkState()
    }

    /**
     * first() throws NoSuchElementException for an id with no HomeNavItem; updateForDestination
     * checks for a match before calling this.
     */
    private fun setItemColor(destinationId: Int) {
        val bottomNavigationView = requireBinding.bottomNavigationView

        HomeNavItem.values().first { it.destinationId == destinationId }.run {
            bottomNavigationView.itemIconTintList = if (this == HomeNavItem.Charge) {
                chargeIconTint
            } else {
                defaultIconTint
            }

            bottomNavigationView.itemTextColor = if (this == HomeNavItem.Charge) {
                chargeTextColor
            } else {
                defaultTextColor
            }
        }
    }

    private fun setOutlineColor(color: Int) {
        outlineViews.forEach { it.setBackgroundColor(color) }
    }

    /**
     * Charge and Park each get their own outline colour and every other item uses the default, for
     * example Park gives parkOutlineColor.
     */
    private fun setOutlineColorForDestination(destinationId: Int) {
        HomeNavItem.values().first { it.destinationId == destinationId }.run {
            setOutlineColor(
                when (this) {
                    HomeNavItem.Charge -> chargeOutlineColor
                    HomeNavItem.Park -> parkOutlineColor
                    else -> defaultOutlineColor
                }
            )
        }
    }

    /**
     * The park item sits outside the bottom navigation menu, so its selected look (checked text,
     * raised elevation, swapped icon) is set by hand here.
     */
    private fun setParkState(selected: Boolean) {
        with(requireBinding) {
            parkItemText.isChecked = selected
            parkItemIcon.apply {
                elevation = if (selected) selectedElevation else unselectedElevation
                setImageResource(if (selected) selectedIcon else unselectedIcon)
            }
        }
    }

    fun applyNavigationHeight() {
        requireBinding.bottomNavigationView.layoutParams.apply {
            height = navigationHeight
        }
    }

    /**
     * Horizontal outlines take the thickness as their height and vertical outlines as their width.
     */
    fun applyOutlineSizes() {
        with(requireBinding) {
            listOf(outlineHorizontal0, outlineHorizontal1).forEach { it.layoutParams.height = outlineSize }
            listOf(outlineVertical0, outlineVertical1).forEach { it.layoutParams.width = outlineSize }
        }
    }

    /**
     * Suppresses the lint check on NavController.currentBackStack, which is read in the
     * item-selected listener below.
     */
    @SuppressLint("RestrictedApi")
    fun setupNavigation(
        navController: NavController, useFlutterDriverAccount: Boolean
    ) {
        // Changes the nested graph's start destination before any listener is attached, so later
        // navigation into that graph uses the new start.
        if (useFlutterDriverAccount) {
            (navController.graph.findNode(NavActionIds.flutterDriverGraph) as NavGraph)
                .setStartDestination(NavActionIds.flutterDriverStart)
        }

        requireBinding.apply {
            parkLayout.setOnClickListener {
                onParkTabTapped(navController)
            }

            // Keeps the styling in step with every destination change, including back presses and
            // navigation that does not come from this view.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                Timber.d("Destination changed: ${destination.displayName}")
                updateForDestination(destination.id)
            }

            // setupWithNavController installs its own item-selected listener. The listener set
            // below replaces it, which is why that listener calls onNavDestinationSelected itself.
            NavigationUI.setupWithNavController(bottomNavigationView, navController)

            bottomNavigationView.setOnItemReselectedListener {
                Timber.d("Nav Item reselected: ${it.title}")
            }

            bottomNavigationView.setOnItemSelectedListener {
                // If the top of the back stack is not the start destination, the stack is popped
                // back to the start first, so the chosen tab opens from the root.
                if (navController.currentBackStack.value.last().destination.id != NavActionIds.startDestination) {
                    navigateToStart(navController)
                }

                NavigationUI.onNavDestinationSelected(it, navController)
            }
        }
    }

    fun updateForDestination(destination: Int) {
        // Destinations without a matching nav item leave the current styling untouched
        if (HomeNavItem.values().any { it.destinationId == destination }) {
            setOutlineColorForDestination(destination)
            setItemColor(destination)
            // Only the destination that maps to HomeNavItem.Park shows the park item as selected;
            // every other matched item unselects it.
            setParkState(HomeNavItem.values().first { it.destinationId == destination } == HomeNavItem.Park)
        }
    }

    fun onParkTabTapped(navController: NavController) {
        // Tapping the park item while its menu item is already checked fires onParkReClick instead
        // of navigating.
        if (requireBinding.bottomNavigationView.menu.findItem(NavActionIds.parkMenuItem).isChecked) {
            onParkReClick?.invoke()
        } else {
            navigateToStart(navController)
        }
    }

    fun navigateToStart(navController: NavController) {
        // Example: with launchDestination on top, popBackStack(startDestination, false, true)
        // saves state; with any other destination on top, saveState is false.
        val justStarted = currentDestinationId(navController) == NavActionIds.launchDestination
        val fromVehicleListing = currentDestinationId(navController) == NavActionIds.vehicleListingDestination

        // Pops back to the start destination, saving state only when leaving one of these two destinations
        navController.popBackStack(
            NavActionIds.startDestination,
            false,
            justStarted || fromVehicleListing
        )
    }

    /**
     * last() throws NoSuchElementException when the back stack is empty.
     */
    private fun currentDestinationId(navController: NavController) =
        navController.currentBackStack.value.last().destination.id

    fun initParkState() {
        requireBinding.parkItemText.apply {
            setTextColor(defaultTextColor)
        }
        setParkState(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the binding when the view leaves the window; outlineViews may still hold its
        // views.
        binding = null
    }
}
