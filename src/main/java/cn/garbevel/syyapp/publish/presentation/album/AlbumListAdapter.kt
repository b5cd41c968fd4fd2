/*
 * Shows a list of AlbumData rows, each with a cover, a title, a private or public marker and a
 * choose button, and passes the tapped album to an AlbumSelectListener. Rows come from the
 * adapter's own data list. addData appends to it and clearData empties it, and getItem and
 * getItemCount read it, so the list alone sets what the RecyclerView sees. setAlbumSelectListener
 * has to run before the first tap, because the click handlers read the lateinit listener.
 * AlbumViewHolder caches each view lookup per row, so repeated getView calls during binding stay
 * cheap.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.dpToPxFloat
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.syyapp.publish.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.setClickListener
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setTextSizePx
import com.app.base.data.models.AlbumData
import com.google.android.material.imageview.ShapeableImageView
import me.bribevan.widget.common.XngTextView

internal class AlbumListAdapter(context: Context) : BaseRecyclerAdapter<Any, ContainerViewHolder>(context) {

    /**
     * Lateinit: a tap that arrives before setAlbumSelectListener has run reads an uninitialized
     * property and throws.
     */
    internal lateinit var listener: AlbumSelectListener

    private val layoutInflater = LayoutInflater.from(context)

    val data: ArrayList<AlbumData> = ArrayList()

    /**
     * Does not notify the adapter, so the caller follows this with addData or another notify call
     * before the list is shown again.
     */
    fun clearData() {
        data.clear()
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Appends after the existing rows rather than replacing them, then rebinds every row.
     */
    fun addData(newList: List<AlbumData>) {
        data.addAll(newList)
        notifyDataSetChanged()
    }

    fun setAlbumSelectListener(listener: AlbumSelectListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: ContainerViewHolder, position: Int) {
        with(viewHolder) {
            val albumData = data[position]
            // Corner radius, size and margins are applied again on every bind, so a recycled row
            // always gets the same 70 dp cover with 4 dp corners.
            val ivAlbumCover = getView(R.id.ivAlbumCover) as ShapeableImageView

            //圆角
            setCornerRadius(ivAlbumCover, dpToPxFloat(4f))
            //封面大小
            setSize(ivAlbumCover, dpToPx(70), dpToPx(70))
            //MARGIN
            ivAlbumCover.setMargins(dpToPx(16), dpToPx(12), 0, dpToPx(12))

            val tvAlbumName: TextView = getView(R.id.tvAlbumName) as TextView
            tvAlbumName.text = albumData.title
            // With no cover URL the row shows the app icon. Otherwise the cover is loaded, and
            // when first_frame is also set the loader is asked to preload it.
            if (TextUtils.isEmpty(albumData.cover_url)) {
                (getView(R.id.ivAlbumCover) as ShapeableImageView).setImageResource(R.drawable.icon_app)
            } else {
                ImageLoader2.getInstance().display((getView(R.id.ivAlbumCover)) as ShapeableImageView, albumData.cover_url)
                if (!TextUtils.isEmpty(albumData.first_frame)) {
                    ImageLoader2.getInstance().preload(context, ImageSource.fromUrl(albumData.first_frame))
                }
            }

            // The same AlbumData goes into the tag of the row, the choose text and the cover. Each
            // click handler reads the album from the view it receives, and rebinding a recycled
            // holder overwrites all three tags, so a tap always reports the album bound at that
            // moment.
            itemView.tag = albumData
            setTextSizePx(getView(R.id.tvChoose) as XngTextView, dpToPx(16))
            (getView(R.id.tvChoose) as XngTextView).tag = albumData
            (getView(R.id.ivAlbumCover) as ShapeableImageView).tag = albumData
            setClickListener(itemView) { listener.onAlbumSelected(it.tag as AlbumData) }
            setClickListener(getView(R.id.tvChoose) as XngTextView) { listener.onAlbumSelected(it.tag as AlbumData) }
            setClickListener(getView(R.id.ivAlbumCover) as ShapeableImageView) { listener.onAlbumSelected(it.tag as AlbumData) }

            // s of 0 selects the private icon and label; any other value selects the public ones.
            if (albumData.s == 0) {
                (getView(R.id.ivAlbumType) as ImageView).setImageResource(R.drawable.publish_ic_private)
                val tvAlbumType = getView(R.id.tvAlbumType) as TextView
                tvAlbumType.text = "私密"
            } else {
                (getView(R.id.ivAlbumType) as ImageView).setImageResource(R.drawable.publish_ic_public)
                val tvAlbumType = getView(R.id.tvAlbumType) as TextView
                tvAlbumType.text = "公开"
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val inflate: View = layoutInflater.inflate(R.layout.publish_dialog_item_album, parent, false)
        return AlbumViewHolder(inflate)
    }

    /**
     * Caches views by id for the life of the holder, so each id costs one findViewById however
     * often a bind asks for it.
     */
    class AlbumViewHolder(containerView: View) : ContainerViewHolder(containerView) {
        private var views: HashMap<Int?, View?>? = null
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> getView(id: Int): V {
            if (views == null) {
                views = HashMap()
            }
            // The map is created on the first lookup, not in the constructor.
            var view: View? = views!![id]
            if (view == null) {
                // If the id is not in the row, null is cast to V and returned and nothing is
                // cached, so the next call searches again.
                view = containerView?.findViewById<View>(id) ?: return null as V
                views!![id] = view
            }
            return view as V
        }
    }
}
