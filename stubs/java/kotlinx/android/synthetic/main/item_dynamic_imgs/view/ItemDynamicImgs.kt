// Stand-in for the Kotlin Android Extensions plugin output (the plugin is gone from Kotlin 2): views of layout item_dynamic_imgs found by id under a View.
package kotlinx.android.synthetic.main.item_dynamic_imgs.view

import android.view.View
import android.widget.ImageView
import com.garlevan.social.R

val View.ivSqu: ImageView get() = findViewById<ImageView>(R.id.ivSqu)!!
