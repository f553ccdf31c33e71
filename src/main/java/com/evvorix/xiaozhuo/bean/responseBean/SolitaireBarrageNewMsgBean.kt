/*
 * Wraps a code, a message and a list of SolitaireDetailBean.Data.UserReceiveList entries,
 * defaulting to zero, empty text and an empty list.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class SolitaireBarrageNewMsgBean constructor(val code: Int = 0,
                                                  val data: DataBean = SolitaireBarrageNewMsgBean.DataBean(),
                                                  val message: String = ""){
    data class DataBean constructor(val userReceiveList: List<SolitaireDetailBean.Data.UserReceiveList> = emptyList())

}
