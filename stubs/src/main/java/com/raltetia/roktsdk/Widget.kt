// Stand-in for the offers SDK's placement view (com.raltetia.roktsdk, not served by a registry): an empty
// container, since no offer is ever placed in it.
package com.raltetia.roktsdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Widget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
