// Stand-in for the Kotlin Android Extensions plugin output (the plugin is gone from Kotlin 2): views of layout item_moment_list found by id under a View.
package kotlinx.android.synthetic.main.item_moment_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.social.R

val View.ivMomentView: ImageView get() = findViewById<ImageView>(R.id.ivMomentView)!!
val View.rvPicList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvPicList)!!
val View.ivAvatar: ImageView get() = findViewById<ImageView>(R.id.ivAvatar)!!
val View.tvNickName: TextView get() = findViewById<TextView>(R.id.tvNickName)!!
val View.tvMomentContent: TextView get() = findViewById<TextView>(R.id.tvMomentContent)!!
val View.tvTIme: TextView get() = findViewById<TextView>(R.id.tvTIme)!!
val View.imgLike: ImageView get() = findViewById<ImageView>(R.id.imgLike)!!
val View.tvZan: TextView get() = findViewById<TextView>(R.id.tvZan)!!
val View.tvReport: TextView get() = findViewById<TextView>(R.id.tvReport)!!
val View.tvGreet: TextView get() = findViewById<TextView>(R.id.tvGreet)!!
