/*
 * Models a response with a status code, a message and a nested payload of invite details; every
 * property has a default, so any instance can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class NewInviteDataBean (
	val code : Int = 0,
	val data : Data = Data(),
	val message : String = ""
){
	/**
	 * Money amounts and counts are kept as text, here and in the nested records; plan, userId and
	 * randomLoginRewardStatus are the only numeric fields, and absent lists default to empty
	 * rather than null.
	 */
	data class Data (
		val bottomDescription : String = "",
		val hasRewardMoney : String = "",
		val inviteInfo : List<InviteInfo> = listOf(),
		val inviteRecord : List<InviteRecord> = listOf(),
		val inviteStep : List<String> = listOf(),
		val inviteUrl : String = "",
		val plan : Int = 0,
		val planDescription : String = "",
		val planTimeDesc : String = "",
		val qrCode : String = "",
		val randomLoginRewardStatus : Int = 0,
		val rewardCard : List<RewardCard> = listOf(),
		val userId : Int = 0,
		val wechatCircleShare : String = "",
		val wechatShare : String = "",
		val wechatShareTitle : String = "",
		val wechatShareDescription : String = "",
		val horseList : List<HorseListBean> = listOf()
	){
		/**
		 * Element type of horseList.
		 */
		data class HorseListBean(val headImgUrl: String = "", val description: String = "")
		data class InviteInfo (
			val count : String = "",
			val title : String = "",
			val unit : String = ""
		)
		data class InviteRecord (
			val description : String = "",
			val headImgUrl: String = "",
			val nickName : String = "",
			val rewardMoney : String = ""
		)

		data class RewardCard (
			val attention : String = "",
			val description : String = "",
			val rewardMoney : String = ""
		)
	}
}
