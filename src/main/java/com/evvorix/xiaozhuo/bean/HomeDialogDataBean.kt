/*
 * Defines a response envelope (`code`, `data`, `message`) whose `Data` payload carries the content
 * of home-screen dialogs and can be sent through an Android `Parcel`, for example inside an Intent
 * or Bundle. Each `Parcelable` type writes its fields in a fixed order in `writeToParcel`, and its
 * `CREATOR` reads them back in exactly that order. Nested objects are written inline by calling
 * their own `writeToParcel`. Every list is written as an int count followed by that many elements.
 * Any change to a field must be made in the declaration, the writer and the reader at the same
 * position, or every later value is read from the wrong offset.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcel
import android.os.Parcelable
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean

/**
 * Only the nested `Data` implements `Parcelable`. The wrapper's `code` and `message` are never
 * written to a parcel, so pass `data` on its own when a dialog needs it across components.
 */
data class HomeDialogDataBean(
	val code: Int = 0,
	val data: Data = Data(),
	val message: String = ""
) {

	/**
	 * Every property has a default (empty string, zero, false, empty list or default nested
	 * object), so `Data()` is valid and can be parceled. Parceling a default instance writes a
	 * zero count for each list.
	 */
	data class Data(
		val bottomDesc: String = "",
		val packetList: List<Packet> = listOf(),
		val appPopType: Int = 0,               //  应用弹框标识
		val subTitle: String = "",
		val title: String = "",
		val btnDesc: String = "",
		val subTitleHighlight: String = "",
		val signPacketMoney: String = "",
		val signPacketTitle: String = "",
		val signPacketBtnDesc: String = "",
		val subTitleExtra: String = "",
		val signPacketList: List<SignPacket> = listOf(),
		val vipPacketList: List<VipPacket> = listOf(),
		val actionType: Int = 0,
		val money: String = "",
		val rewardHours: Int = 0,
		val rewardEnvelope: Int = 0,
		val exchangeDesc: String = "",
		val level: Int = 0,
		val isCanClose: Int = 0,   //是否显示关闭按钮 1是显示
		val content: String = "",
		val highlight: String = "",
		val notice: String = "",
		val rewardPopData: PacketCardData = PacketCardData(),
		val packetListTalentNewUser: List<PacketListTalent> = arrayListOf(),
		val packetListTalentNewUserSign: List<PacketListTalent> = arrayListOf(),
		val img: String = "",
		val date: String = "",

		val reward: NewUserAlipayPacketBean.AlipayPacketBean.RewardMoneyBean = NewUserAlipayPacketBean.AlipayPacketBean.RewardMoneyBean(),
		val horseRaceLamp: List<NewUserAlipayPacketBean.AlipayPacketBean.ListBean> = listOf(),
		val failHorseRaceLamp: List<NewUserAlipayPacketBean.AlipayPacketBean.ListBean> = listOf(),
		val topCount: Int = 0,
		val description: String = "",
		val rewardMoney: String = "",
		val packetType: Int = 0,
		val packetMoney: String = "",
		val isCanDouble: Int = 0,
		val adType: Int = 0,

		val adCode: String = "",
		val isAlipayAuth: Int = 0,
		val adInfo: AdInfoBean = AdInfoBean(),
		val period: String = "",
		val sumMoney: String = "",

		val correctNumber1: String = "",
		val correctNumber2: String = "",
		val correctNumber3: String = "",
		val userNumber1: String = "",
		val userNumber2: String = "",
		val userNumber3: String = "",

		val topTitle: String = "",
		val quarter: String = "",
		val smallTitle: String = "",
		val sendRewardTitle: String = "",
		val centerTitle: String = "",

		val imgUrl: String = "",
		val isInvite: Boolean = false,

		val taskId: Int = 0,
		val putPrice: String = "",
		val itemName: String = "",
		val leftLimit: Int = 0,
		val iconUrl: String = "",
		val leftTime: Long = 0,

		val titleHighLight: String = "",
		val taskList: List<TaskListBean> = arrayListOf(),
		val isCanReward: Boolean = false,
		val periodTimeDesc: String = "",
		): Parcelable {
		// Returns 0 because none of the written values are file descriptors.
		override fun describeContents() = 0

		// The layout is strictly positional: the parcel stores no field names or null markers. The
		// reader in `CREATOR` must mirror this sequence one-for-one, including list counts and
		// nested objects. The `flags` value is passed unchanged to each nested writer.
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(bottomDesc)
			// A list is encoded as its size followed by its elements. For two packets the stream
			// is 2, btnDesc, reward, subTitle, btnDesc, reward, subTitle, and the reader loops
			// twice to consume exactly that.
			out.writeInt(packetList.count())
			packetList.forEach {
				it.writeToParcel(out, flags)
			}
			out.writeInt(appPopType)
			out.writeString(subTitle)
			out.writeString(title)
			out.writeString(btnDesc)
			out.writeString(subTitleHighlight)
			out.writeString(signPacketMoney)
			out.writeString(signPacketTitle)
			out.writeString(signPacketBtnDesc)
			out.writeString(subTitleExtra)
			out.writeInt(signPacketList.count())
			signPacketList.forEach {
				it.writeToParcel(out, flags)
			}
			out.writeInt(vipPacketList.count())
			vipPacketList.forEach {
				it.writeToParcel(out, flags)
			}
			out.writeInt(actionType)
			out.writeString(money)
			out.writeInt(rewardHours)
			out.writeInt(rewardEnvelope)
			out.writeString(exchangeDesc)
			out.writeInt(level)
			out.writeInt(isCanClose)
			out.writeString(content)
			out.writeString(highlight)
			out.writeString(notice)
			// The nested card is written inline with no presence marker, so the reader always
			// expects a full `PacketCardData`, including its rules count.
			rewardPopData.writeToParcel(out, flags)
			out.writeInt(packetListTalentNewUser.count())
			packetListTalentNewUser.forEach { it.writeToParcel(out, flags) }
			out.writeInt(packetListTalentNewUserSign.count())
			packetListTalentNewUserSign.forEach { it.writeToParcel(out, flags) }
			out.writeString(img)
			out.writeString(date)

			// These two types come from `NewUserAlipayPacketBean`, and their byte layout is set by
			// their own `writeToParcel`. The matching reads in `createFromParcel` delegate to
			// their `CREATOR`s in the same order.
			reward.writeToParcel(out, flags)
			out.writeInt(horseRaceLamp.count())
			horseRaceLamp.forEach {
				it.writeToParcel(out, flags)
			}
			out.writeInt(failHorseRaceLamp.count())
			failHorseRaceLamp.forEach {
				it.writeToParcel(out, flags)
			}
			out.writeInt(topCount)
			out.writeString(description)
			out.writeString(rewardMoney)
			out.writeInt(packetType)
			out.writeString(packetMoney)
			out.writeInt(isCanDouble)
			out.writeInt(adType)

			out.writeString(adCode)
			out.writeInt(isAlipayAuth)
			adInfo.writeToParcel(out, flags)
			out.writeString(period)
			out.writeString(sumMoney)

			out.writeString(correctNumber1)
			out.writeString(correctNumber2)
			out.writeString(correctNumber3)
			out.writeString(userNumber1)
			out.writeString(userNumber2)
			out.writeString(userNumber3)

			out.writeString(topTitle)
			out.writeString(quarter)
			out.writeString(smallTitle)
			out.writeString(sendRewardTitle)
			out.writeString(centerTitle)

			out.writeString(imgUrl)
			// `Boolean` is stored as an int, 1 for true and 0 for false, and decoded with `!= 0`
			// in the reader.
			out.writeInt(if(isInvite) 1 else 0)

			out.writeInt(taskId)
			out.writeString(putPrice)
			out.writeString(itemName)
			out.writeInt(leftLimit)
			out.writeString(iconUrl)
			// This is the only `Long` in the layout and must be read back with `readLong`. Reading
			// it with `readInt` would shift every field after it.
			out.writeLong(leftTime)

			out.writeString(titleHighLight)
			out.writeInt(taskList.count())
			taskList.forEach {
				it.writeToParcel(out, flags)
			}
			// Same int encoding as `isInvite`: true becomes 1 and any nonzero value reads back as
			// true.
			out.writeInt(if(isCanReward) 1 else 0)
			out.writeString(periodTimeDesc)
		}

		// `@JvmField` exposes `CREATOR` as a static field on `Data`, which is where the Android
		// parceling machinery looks for it.
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
				// Reads values in exactly the order `writeToParcel` wrote them, collecting them
				// into locals before building the object.
				override fun createFromParcel(parcel: Parcel): Data {
					// `!!` makes the read fail with a NullPointerException if the parcel held a
					// null string at this position, because every String property here is
					// non-null.
					val bottomDesc = parcel.readString()!!
					val packets = arrayListOf<Packet>()
					// A count of 0 makes the `0 until` range empty, so an empty list is read back
					// without touching further bytes.
					val packetListSize = parcel.readInt()
					for (i in 0 until packetListSize) {
						packets.add(Packet.CREATOR.createFromParcel(parcel))
					}
					val appPopType = parcel.readInt()
					val subTitle = parcel.readString()!!
					val title = parcel.readString()!!
					val btnDesc = parcel.readString()!!
					val subTitleHighlight = parcel.readString()!!
					val signPacketMoney = parcel.readString()!!
					val signPacketTitle = parcel.readString()!!
					val signPacketBtnDesc = parcel.readString()!!
					val subTitleExtra = parcel.readString()!!
					val signPacketList = arrayListOf<SignPacket>()
					val signPacketListSize = parcel.readInt()
					for (i in 0 until signPacketListSize) {
						signPacketList.add(SignPacket.CREATOR.createFromParcel(parcel))
					}
					val vipPacketList = arrayListOf<VipPacket>()
					val vipPacketListSize = parcel.readInt()
					for (i in 0 until vipPacketListSize) {
						vipPacketList.add(VipPacket.CREATOR.createFromParcel(parcel))
					}
					val actionType = parcel.readInt()
					val money = parcel.readString()!!
					val rewardHours = parcel.readInt()
					val rewardEnvelope = parcel.readInt()
					val exchangeDesc = parcel.readString()!!
					val level = parcel.readInt()
					val isCanClose = parcel.readInt()
					val content = parcel.readString()!!
					val highlight = parcel.readString()!!
					val notice = parcel.readString()!!

					// `PacketCardData.CREATOR` reads its own fields and rules list here. This must
					// happen before the talent list counts, matching the writer's order.
					val rewardPopData = PacketCardData.CREATOR.createFromParcel(parcel)
					// `apply` reads the count first and then that many elements into the new list.
					// `repeat` does nothing when the count is 0.
					val packetListTalentNewUser =
						arrayListOf<PacketListTalent>().apply {
							val size = parcel.readInt()
							repeat(size) {
								add(PacketListTalent.CREATOR.createFromParcel(parcel))
							}
						}

					val packetListTalentNewUserSign =
						arrayListOf<PacketListTalent>().apply {
							val size = parcel.readInt()
							repeat(size) {
								add(PacketListTalent.CREATOR.createFromParcel(parcel))
							}
						}
					val img = parcel.readString()!!
					val date = parcel.readString()!!

					// `reward` comes before the two lamp lists, matching the writer, and its
					// length is decided by `RewardMoneyBean` itself.
					val reward = NewUserAlipayPacketBean.AlipayPacketBean.RewardMoneyBean.CREATOR.createFromParcel(parcel)
					val horseRaceLamp = arrayListOf<NewUserAlipayPacketBean.AlipayPacketBean.ListBean>()
					val horseRaceLampSize = parcel.readInt()
					for (i in 0 until horseRaceLampSize) {
						horseRaceLamp.add(NewUserAlipayPacketBean.AlipayPacketBean.ListBean.CREATOR.createFromParcel(parcel))
					}
					val failHorseRaceLamp = arrayListOf<NewUserAlipayPacketBean.AlipayPacketBean.ListBean>()
					val failHorseRaceLampSize = parcel.readInt()
					for (i in 0 until failHorseRaceLampSize) {
						failHorseRaceLamp.add(NewUserAlipayPacketBean.AlipayPacketBean.ListBean.CREATOR.createFromParcel(parcel))
					}
					val topCount = parcel.readInt()
					val description = parcel.readString()!!
					val rewardMoney = parcel.readString()!!
					val packetType = parcel.readInt()
					val packetMoney = parcel.readString()!!
					val isCanDouble = parcel.readInt()
					val adType = parcel.readInt()
					val adCode = parcel.readString()!!
					val isAlipayAuth = parcel.readInt()
					val adInfo = AdInfoBean.CREATOR.createFromParcel(parcel)
					val period = parcel.readString()!!
					val sumMoney = parcel.readString()!!

					val correctNumber1 = parcel.readString()!!
					val correctNumber2 = parcel.readString()!!
					val correctNumber3 = parcel.readString()!!
					val userNumber1 = parcel.readString()!!
					val userNumber2 = parcel.readString()!!
					val userNumber3 = parcel.readString()!!

					val topTitle = parcel.readString()!!
					val quarter = parcel.readString()!!
					val smallTitle = parcel.readString()!!
					val sendRewardTitle = parcel.readString()!!
					val centerTitle = parcel.readString()!!
					val imgUrl = parcel.readString()!!
					// Decodes the 1/0 int written for `isInvite`.
					val isInvite = parcel.readInt() != 0

					val taskId = parcel.readInt()
					val putPrice = parcel.readString()!!
					val itemName = parcel.readString()!!
					val leftLimit = parcel.readInt()
					val iconUrl = parcel.readString()!!
					val leftTime = parcel.readLong()

					val titleHighLight = parcel.readString()!!

					val taskList = arrayListOf<TaskListBean>()
					val taskListSize = parcel.readInt()
					for (i in 0 until taskListSize) {
						taskList.add(TaskListBean.CREATOR.createFromParcel(parcel))
					}
					// Decodes the 1/0 int written for `isCanReward`. `periodTimeDesc` is the final
					// value in the stream.
					val isCanReward = parcel.readInt() != 0
					val periodTimeDesc = parcel.readString()!!

					// The constructor call is positional, so arguments must follow the property
					// declaration order of `Data`, not the parcel order. The two orders happen to
					// match here, but adding a field requires updating both.
					return Data(
						bottomDesc,
						packets,
						appPopType,
						subTitle,
						title,
						btnDesc,
						subTitleHighlight,
						signPacketMoney,
						signPacketTitle,
						signPacketBtnDesc,
						subTitleExtra,
						signPacketList,
						vipPacketList,
						actionType,
						money,
						rewardHours,
						rewardEnvelope,
						exchangeDesc,
						level,
						isCanClose,
						content,
						highlight,
						notice,
						rewardPopData,
						packetListTalentNewUser,
						packetListTalentNewUserSign,
						img,
						date,
						reward,
						horseRaceLamp,
						failHorseRaceLamp,
						topCount,
						description,
						rewardMoney,
						packetType,
						packetMoney,
						isCanDouble,
						adType,
						adCode,
						isAlipayAuth,
						adInfo,
						period,
						sumMoney,
						correctNumber1,
						correctNumber2,
						correctNumber3,
						userNumber1,
						userNumber2,
						userNumber3,
						topTitle,
						quarter,
						smallTitle,
						sendRewardTitle,
						centerTitle,
						imgUrl,
						isInvite,
						taskId,
						putPrice,
						itemName,
						leftLimit,
						iconUrl,
						leftTime,
						titleHighLight,
						taskList,
						isCanReward,
						periodTimeDesc)
				}

				// Supplies a typed array of nulls for Parcel APIs that read arrays of `Data`.
				override fun newArray(size: Int): Array<Data?> {
					return arrayOfNulls(size)
				}
			}
		}

		// Of the six properties, only `hasFinishTimes` is a `var`. Changing it after construction
		// also changes this object's `equals` and `hashCode` results.
		data class TaskListBean(
			val title: String = "",	//任务名称
			val needFinishTimes: Int = 0,	//观看次数
			var hasFinishTimes: Int = 0,	//已完成次数
			val adInfo: AdInfoBean = AdInfoBean(),
			val taskType: Int = 0,	//任务类型
			val buttonMsg: String = ""	//按钮信息
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * Layout: title, needFinishTimes, hasFinishTimes, inline ad info, taskType, buttonMsg.
			 * Each `TaskListBean` in `Data.taskList` occupies exactly this sequence in the stream.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(title)
				out.writeInt(needFinishTimes)
				out.writeInt(hasFinishTimes)
				// The ad info is embedded inline with its own eight values, so the reader calls
				// `AdInfoBean.CREATOR` at the same point.
				adInfo.writeToParcel(out, flags)
				out.writeInt(taskType)
				out.writeString(buttonMsg)
			}
			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<TaskListBean> = object : Parcelable.Creator<TaskListBean> {
					// Reads the six values back in write order and passes them to the constructor
					// positionally.
					override fun createFromParcel(parcel: Parcel): TaskListBean {
						val title = parcel.readString()!!
						val needFinishTimes = parcel.readInt()
						val hasFinishTimes = parcel.readInt()
						val adInfo = AdInfoBean.CREATOR.createFromParcel(parcel)
						val taskType = parcel.readInt()
						val buttonMsg = parcel.readString()!!
						return TaskListBean(title, needFinishTimes, hasFinishTimes, adInfo, taskType, buttonMsg)
					}
					override fun newArray(size: Int): Array<TaskListBean?> {
						return arrayOfNulls(size)
					}
				}
			}
		}

		// Carries integer codes plus one string for an ad slot. It appears both directly in `Data`
		// and inside each `TaskListBean`.
		data class AdInfoBean(
			val advertPlatform: Int = 0,
			val position: Int = 0,
			val advertCode: String = "",
			val itemId: Int = 0,
			val taskId: Int = 0,
			val advertType: Int = 0,
			val isCache: Int = 0,
			val baseType: Int = 0
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * Seven ints and one string, written in declaration order. `advertCode` is the third
			 * value.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeInt(advertPlatform)
				out.writeInt(position)
				out.writeString(advertCode)
				out.writeInt(itemId)
				out.writeInt(taskId)
				out.writeInt(advertType)
				out.writeInt(isCache)
				out.writeInt(baseType)
			}

			/**
			 * Here the companion object itself is named `CREATOR` and implements the creator
			 * interface. Kotlin exposes it as a static `CREATOR` field on `AdInfoBean`, which is
			 * why the `Data` and `TaskListBean` readers can call `AdInfoBean.CREATOR` like the
			 * other types' fields.
			 */
			companion object CREATOR : Parcelable.Creator<AdInfoBean> {
				override fun createFromParcel(parcel: Parcel): AdInfoBean {
					// Kotlin evaluates arguments left to right, so the reads happen in
					// constructor-parameter order. That works only because `writeToParcel` writes
					// in the same order. Reordering the parameters would break decoding.
					return AdInfoBean(
						parcel.readInt(),
						parcel.readInt(),
						parcel.readString()!!,
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt()
					)
				}

				override fun newArray(size: Int): Array<AdInfoBean?> {
					return arrayOfNulls(size)
				}
			}
		}

		// Element type for both talent lists in `Data`. Its stream holds three strings and one
		// int.
		data class PacketListTalent(
			val subTitle: String = "",
			val reward: String = "",
			val btnDesc: String = "",
			val packetStatus: Int = 0,
		): Parcelable {
			override fun describeContents() = 0
			/**
			 * Writes strings first, then `packetStatus`, the same order the `CREATOR` reads them.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(subTitle)
				out.writeString(reward)
				out.writeString(btnDesc)
				out.writeInt(packetStatus)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<PacketListTalent> =
					object : Parcelable.Creator<PacketListTalent> {
						// Mirrors `writeToParcel`: subTitle, reward, btnDesc, then packetStatus as
						// an int.
						override fun createFromParcel(parcel: Parcel): PacketListTalent {
							val subTitle = parcel.readString()!!
							val reward = parcel.readString()!!
							val btnDesc = parcel.readString()!!
							val packetStatus = parcel.readInt()
							return PacketListTalent(subTitle, reward, btnDesc, packetStatus)
						}

						override fun newArray(size: Int): Array<PacketListTalent?> {
							return arrayOfNulls(size)
						}
					}
			}
		}

		// Nested card data embedded once in `Data` as `rewardPopData`. It ends with a counted list
		// of rules.
		data class PacketCardData(
			val isCanClose: Int = 0,	//是否显示关闭按钮 1是显示
			val buttonDesc: String = "",
			val title: String = "",
			val popDescription: String = "",
			val lightPopDescription: String = "",
			val rulesTitle: String = "",
			val number: String = "",
			val rules: List<RulesBean> = listOf()
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * Writes seven scalar values and then the rules as a count plus elements. The whole
			 * block sits inline inside the `Data` stream.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeInt(isCanClose)
				out.writeString(buttonDesc)
				out.writeString(title)
				out.writeString(popDescription)
				out.writeString(lightPopDescription)
				out.writeString(rulesTitle)
				out.writeString(number)
				// `rules.size` is used here while `Data` uses `count()`. Both write the same
				// number.
				out.writeInt(rules.size)
				rules.forEach {
					it.writeToParcel(out, flags)
				}
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<PacketCardData> = object : Parcelable.Creator<PacketCardData> {
					// Reads the scalars, then the rules count, then each rule. Together these
					// consume exactly what `writeToParcel` produced.
					override fun createFromParcel(parcel: Parcel): PacketCardData {
						val isCanClose = parcel.readInt()
						val buttonDesc = parcel.readString()!!
						val title = parcel.readString()!!
						val popDescription = parcel.readString()!!
						val lightPopDescription = parcel.readString()!!
						val rulesTitle = parcel.readString()!!
						val number = parcel.readString()!!
						val rulesSize = parcel.readInt()
						// The list is created with capacity `rulesSize` so it does not grow while
						// filling. A count of 0 gives an empty list.
						val rules = ArrayList<RulesBean>(rulesSize)
						repeat(rulesSize) {
							rules += RulesBean.CREATOR.createFromParcel(parcel)
						}
						return PacketCardData(
							isCanClose,
							buttonDesc,
							title,
							popDescription,
							lightPopDescription,
							rulesTitle,
							number, rules
						)
					}

					override fun newArray(size: Int): Array<PacketCardData?> {
						return arrayOfNulls(size)
					}
				}
			}
		}

		// A pair of strings. Each `RulesBean` in `PacketCardData.rules` is written as exactly
		// these two values.
		data class RulesBean(
			val desc: String = "",
			val descHighlight: String = ""
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * `desc` comes before `descHighlight`, and the reader relies on that order.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(desc)
				out.writeString(descHighlight)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<RulesBean> = object : Parcelable.Creator<RulesBean> {
					// Both strings use `!!`, so a null written in either position fails the read.
					override fun createFromParcel(parcel: Parcel): RulesBean {
						val desc = parcel.readString()!!
						val descHighlight = parcel.readString()!!
						return RulesBean(desc, descHighlight)
					}

					override fun newArray(size: Int): Array<RulesBean?> {
						return arrayOfNulls(size)
					}
				}
			}
		}

		// Element type for `Data.packetList`, stored as three strings per element.
		data class Packet(
			val btnDesc: String = "",
			val reward: String = "",
			val subTitle: String = ""
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * Writes btnDesc, reward, subTitle. This order differs from `PacketListTalent`, which
			 * starts with subTitle, so the two readers are not interchangeable.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(btnDesc)
				out.writeString(reward)
				out.writeString(subTitle)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<Packet> = object : Parcelable.Creator<Packet> {
					// Reads the three strings in the order `writeToParcel` wrote them.
					override fun createFromParcel(parcel: Parcel): Packet {
						val btnDesc = parcel.readString()!!
						val reward = parcel.readString()!!
						val subTitle = parcel.readString()!!
						return Packet(btnDesc, reward, subTitle)
					}

					override fun newArray(size: Int): Array<Packet?> {
						return arrayOfNulls(size)
					}
				}
			}
		}


		// Element type for `Data.signPacketList`. Here `isUp` is a String, written with
		// `writeString`.
		data class SignPacket(
			val title: String = "",
			val reward: String = "",
			val packetStatus: Int = 0,
			val btnDesc: String = "",			//按钮文案
			val isUp: String = "",
		) : Parcelable {
			override fun describeContents() = 0

			/**
			 * Layout: title, reward, packetStatus as an int, btnDesc, isUp as a string.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(title)
				out.writeString(reward)
				out.writeInt(packetStatus)
				out.writeString(btnDesc)
				// Unlike `VipPacket.isUp`, this one is written as a string, so each reader must
				// use the matching `read` call.
				out.writeString(isUp)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<SignPacket> = object : Parcelable.Creator<SignPacket> {
					override fun createFromParcel(parcel: Parcel): SignPacket {
						val title = parcel.readString()!!
						val reward = parcel.readString()!!
						val packetStatus = parcel.readInt()
						val btnDesc = parcel.readString()!!
						val isUp = parcel.readString()!!
						return SignPacket(title, reward, packetStatus, btnDesc, isUp)
					}

					override fun newArray(size: Int): Array<SignPacket?> {
						return arrayOfNulls(size)
					}
				}
			}

		}

		// Element type for `Data.vipPacketList`. It starts with an int `level`, and `isUp` here is
		// an Int.
		data class VipPacket(
			val level: Int = 0,
			val reward: String = "",
			val packetStatus: Int = 0,
			val title: String = "",
			val btnDesc: String = "",
			val toast: String = "",
			val isUp: Int = 0,
		) : Parcelable {

			override fun describeContents() = 0

			/**
			 * Layout: level, reward, packetStatus, title, btnDesc, toast, isUp. Ints and strings
			 * alternate, so the reader's call types must line up position by position.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeInt(level)
				out.writeString(reward)
				out.writeInt(packetStatus)
				out.writeString(title)
				out.writeString(btnDesc)
				out.writeString(toast)
				// Written as an int, unlike the String `isUp` in `SignPacket`.
				out.writeInt(isUp)
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<VipPacket> = object : Parcelable.Creator<VipPacket> {
					// Reads the seven values in write order and builds the instance positionally,
					// following the constructor's parameter order.
					override fun createFromParcel(parcel: Parcel): VipPacket {
						val level = parcel.readInt()
						val reward = parcel.readString()!!
						val packetStatus = parcel.readInt()
						val title = parcel.readString()!!
						val btnDesc = parcel.readString()!!
						val toast = parcel.readString()!!
						val isUp = parcel.readInt()
						return VipPacket(level, reward, packetStatus, title, btnDesc, toast, isUp)
					}

					override fun newArray(size: Int): Array<VipPacket?> {
						return arrayOfNulls(size)
					}
				}
			}
		}
	}
}
