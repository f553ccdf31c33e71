/*
 * Binds a list of recommended mini-game task beans into RecyclerView rows, each showing a rounded
 * icon, the game name, rule text and a styled reward line. Every bind attaches a
 * ThrottledClickListener that is given the row view, 800L, the adapter itself and that row's bean,
 * so getContext and getListener are reachable from it. The GameLaunchListener is null until
 * setListener is called.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MainRecSmallGameBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil

/**
 * 推荐小游戏列表适配器
 */
class PeckChildRecSmallGameAdapter :
    RecyclerView.Adapter<PeckChildRecSmallGameAdapter.RecTaskHolder> {
    /**
     * The list is kept by reference, not copied, and getItemCount reads its size on each call.
     */
    private val mDatas: List<MainRecSmallGameBean.TaskBean>
    private val context: Context
    private var listener: GameLaunchListener? = null

    constructor(mDatas: List<MainRecSmallGameBean.TaskBean>, context: Context) {
        this.mDatas = mDatas
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecTaskHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_peck_rec_small_game, parent, false)
        return RecTaskHolder(v)
    }

    override fun onBindViewHolder(holder: RecTaskHolder, position: Int) {
        val taskBean = mDatas[position]

        ImageLoader2.loadRoundedContextImage(getContext(), taskBean.iconUrl,
                holder.itemView.findViewById(R.id.item_icon),
                5)
        holder.itemView.findViewById<TextView>(R.id.item_name).text = taskBean.gameName
        holder.itemView.findViewById<TextView>(R.id.item_rule_desc).text = taskBean.ruleText
        // The reward line is priceText with the parts matching price restyled in #FF7800 at 1.5f,
        // as built by SpanUtil.
        holder.itemView.findViewById<TextView>(R.id.item_reward).text =
                SpanUtil.highlightRegexStyled(taskBean.priceText, taskBean.price, "#FF7800", 1.5f, true)

        // The listener is replaced on every bind because holders are recycled, so each click is
        // tied to the bean now shown rather than a previous row's bean.
        holder.itemView.setOnClickListener(
                ThrottledClickListener(holder.itemView, 800L, this, taskBean))

    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class RecTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    fun getContext(): Context {
        return context
    }

    fun setListener(listener: GameLaunchListener) {
        this.listener = listener
    }

    /**
     * Returns null until setListener has been called.
     */
    fun getListener(): GameLaunchListener? {
        return listener
    }

    /**
     * Receives the launch parameters for one game: ad URL, game id, game type, whether it is
     * horizontal, and platform.
     */
    interface GameLaunchListener {
        fun onGameLaunch(adUrl: String, gameId: String, gameType: String, isHor: Boolean, gamePlatform: String)
    }

}
