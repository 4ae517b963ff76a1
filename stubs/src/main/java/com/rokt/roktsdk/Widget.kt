// Stand-in for the offers SDK's placement view (com.rokt.roktsdk, not served by a registry): an empty
// container, since no offer is ever placed in it.
package com.rokt.roktsdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Widget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
