/*
 * RecyclerView adapter for the applicant's leave messages, each shown on one row as the nickname
 * followed by the message text. Items are stored as Any but bound as String. A nickname set
 * through setNickname shows on each row the next time it is bound.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import app.log.Logger
import javax.inject.Inject

class LeaveMessageAdapter @Inject constructor(fragment: Fragment) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(fragment.requireContext()) {

    /**
     * Starts empty, so a row bound before setNickname reads ": hello" for the item "hello".
     */
    private var nickname = ""

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderCast = holder as ContainerViewHolder

        // This cast sits outside the try, so a non-String item throws. Only failures in the view
        // lookup or text setting are logged.
        val item = this.getItem(position) as String

        try {
            val tvLeaveMessage = holderCast.getView<TextView>(R.id.tvLeaveMessage)

            tvLeaveMessage.text = "$nickname: $item"
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    /**
     * Every row inflates main_im_adapter_leave_msg inside a ContainerViewHolder, which lets
     * onBindViewHolder look up tvLeaveMessage.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.main_im_adapter_leave_msg,
            parent,
            false
        )
        return ContainerViewHolder(view)
    }

}
