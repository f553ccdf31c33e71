/*
 * Models the sign-in detail response as nested Kotlin data classes: a code/message envelope around
 * a Data object that carries lucky bags, sign records, near-day entries, lock-task info and many
 * display strings. Several nested types implement Android Parcelable by hand. Each writes its
 * fields to a Parcel in a fixed order, and its CREATOR or Parcel constructor reads them back in
 * exactly that order. LuckyBag stores each nested list as a count followed by the elements, so the
 * reading side must consume the same number of values in the same sequence. NewSignDetailBean,
 * Data, SignRedRemind, SignLockTask, TaskData, VideoData, RedPackageListBean and
 * LeftSignTimesDataBean do not implement Parcelable, so they have no parcel form.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so NewSignDetailBean() builds an instance with code 0, an empty
 * Data and an empty message.
 */
data class NewSignDetailBean(
  val code: Int = 0,
  val data: Data = Data(),
  val message: String = ""
) {
  /**
   * Every property has a default. luckyBags and nearDayList are MutableList, so holders can add or
   * remove entries in place; the other lists are read-only List.
   */
  data class Data(
    val luckyBags: MutableList<LuckyBag> = mutableListOf(),
    val signRedRemindList: List<SignRedRemind> = listOf(),
    val signRules: List<String> = listOf(),
    val todayIsFinishSign: Int = 0,
    val signRecordList: List<SignRecord> = listOf(),
    val isNewUser: Int = 0,
    val isFirstSign: Int = 0,
    val signDesc: String = "",
    val signMoney: String = "",
    val nearDayList: MutableList<NearDayBean> = mutableListOf(),
    val topTitle: String = "",
    val signGuideLeftLuckyBagDesc: String = "",
    val signGuideLeftLuckyBagDescHighlight: String = "",
    val signStrategyPic: String = "",
    val isNewVip: Int = 0,
    val maxSignMoney: String = "",
    val isSignLock: Int = 0,
    val signLockTask: SignLockTask = SignLockTask(),
    val isCanSign: Int = 0,
    val times: Int = 0,
    val leftSignTimesData: LeftSignTimesDataBean = LeftSignTimesDataBean(),
    val userId: Int = 0,
  ) {
    /**
     * bagMoney is the one property without a default, so every direct construction must pass it.
     * createFromParcel calls this constructor positionally, so the parameter order is part of the
     * parcel format. Adding or moving a property means changing the constructor, writeToParcel and
     * createFromParcel at the same position.
     */
    data class LuckyBag(
      val bagDesc: String = "",
      val btnDesc: String = "",
      val bagStatus: Int = 0,
      val bagTitle: String = "",
      val bagType: Int = 0,
      val clockInList: List<ClockIn> = listOf(),
      val icon: String = "",
      val limit: Limit = Limit(),
      val peckList: MutableList<PeckList> = mutableListOf(),
      val shareType: Int = 0,
      val shareData: ShareData = ShareData(),
      val link: String = "",
      val extraTitle: String = "",
      val finishedTime: Int = 0,
      val finishedMinutes: Int = 0,
      val totalTime: Int = 0,
      val receivedLimit: Int = 0,//领取红包限制
      val receivedTimes: Int = 0,//次数限制
      val shortList: MutableList<ShortList> = mutableListOf(),
      val lineList: MutableList<LineList> = mutableListOf(),
      val highLightTitle: String = "",
      val bagDescHighlight: String = "",
      val extraTitleHighlight: String = "",
      val miniExchangeEnvelope: Int = 0,
      val nowEnvelope: String = "",
      val bagTitleHighlight: String = "",
      val bgPic: String = "",
      val bagMoney: String,
      val exchangeMoney: String = "",
      val postData: PostData = PostData(),
      val taskList: MutableList<TaskListItem> = mutableListOf(),
      val openUrl: String = "",
      val packageName: String = "",
      val toast: String = "",
      val bagTitleOne: String = "",
      val bagTitleTwo: String = "",
      val bagTitleThree: String = "",
      val logTitle: String = "",
      val position: Int = 0,
    ): Parcelable {

      // Writes every field in constructor order. Nested Parcelables go through writeParcelable,
      // which stores the class along with the data, and the reader restores them with
      // readParcelable using LuckyBag's class loader. taskList is the one exception.
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bagDesc)
        parcel.writeString(btnDesc)
        parcel.writeInt(bagStatus)
        parcel.writeString(bagTitle)
        parcel.writeInt(bagType)

        // Each list is encoded as its size followed by its elements. Two ClockIn entries write the
        // int 2 and then two parcelables. An empty list writes only 0, and the reader's loop then
        // runs zero times.
        parcel.writeInt(clockInList.size)
        clockInList.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeString(icon)
        // limit is non-null, and the reader applies !! to readParcelable, so this slot must always
        // hold an object.
        parcel.writeParcelable(limit, flags)

        parcel.writeInt(peckList.size)
        peckList.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(shareType)
        parcel.writeParcelable(shareData, flags)

        parcel.writeString(link)
        parcel.writeString(extraTitle)
        parcel.writeInt(finishedTime)
        parcel.writeInt(finishedMinutes)
        parcel.writeInt(totalTime)
        parcel.writeInt(receivedLimit)
        parcel.writeInt(receivedTimes)

        parcel.writeInt(shortList.size)
        shortList.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(lineList.size)
        lineList.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeString(highLightTitle)
        parcel.writeString(bagDescHighlight)
        parcel.writeString(extraTitleHighlight)
        parcel.writeInt(miniExchangeEnvelope)
        parcel.writeString(nowEnvelope)
        parcel.writeString(bagTitleHighlight)
        parcel.writeString(bgPic)
        // bagMoney sits between bgPic and exchangeMoney both here and in the constructor. Both
        // neighbours are strings too, so a reordering would not fail; it would silently swap
        // values.
        parcel.writeString(bagMoney)
        parcel.writeString(exchangeMoney)
        parcel.writeParcelable(postData, flags)

        // taskList items are written by calling their own writeToParcel directly, with no class
        // header. The reader must therefore call TaskListItem.createFromParcel directly rather
        // than readParcelable. Mixing the two styles would misread this list and every field after
        // it.
        parcel.writeInt(taskList.size)
        taskList.forEach { item ->
          item.writeToParcel(parcel, flags)
        }

        parcel.writeString(openUrl)
        parcel.writeString(packageName)
        parcel.writeString(toast)
        parcel.writeString(bagTitleOne)
        parcel.writeString(bagTitleTwo)
        parcel.writeString(bagTitleThree)
        parcel.writeString(logTitle)
        parcel.writeInt(position)
      }

      // 0 declares that the parcel carries no file descriptors.
      override fun describeContents(): Int {
        return 0
      }

      // The Parcelable contract needs a CREATOR on the class, and naming the companion CREATOR
      // supplies it.
      companion object CREATOR : Parcelable.Creator<LuckyBag> {
        override fun createFromParcel(parcel: Parcel): LuckyBag {
          // Each argument consumes the next value from the parcel, so this argument list mirrors
          // writeToParcel line for line. Every readString() carries !!, which throws if the parcel
          // holds a null string at that slot.
          return LuckyBag(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),

            mutableListOf<ClockIn>().apply {
              // Reads the count that writeToParcel stored just before the elements, then reads
              // that many ClockIn objects. A count of 0 leaves the list empty.
              val size = parcel.readInt()
              for (i in 0 until size) {
                add(parcel.readParcelable<ClockIn>(LuckyBag::class.java.classLoader)!!)
              }
            },
            parcel.readString()!!,
            parcel.readParcelable<Limit>(LuckyBag::class.java.classLoader)!!,
            mutableListOf<PeckList>().apply {
              // Same count-then-elements pattern as clockInList, here for peckList.
              val size = parcel.readInt()
              for (i in 0 until size) {
                add(parcel.readParcelable<PeckList>(LuckyBag::class.java.classLoader)!!)
              }
            },
            parcel.readInt(),
            parcel.readParcelable<ShareData>(LuckyBag::class.java.classLoader)!!,
            parcel.readString()!!,

            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),

            mutableListOf<ShortList>().apply {
              // shortList and lineList are read in the same order they were written, shortList
              // first.
              val size = parcel.readInt()
              for (i in 0 until size) {
                add(parcel.readParcelable<ShortList>(LuckyBag::class.java.classLoader)!!)
              }
            },
            mutableListOf<LineList>().apply {
              val size = parcel.readInt()
              for (i in 0 until size) {
                add(parcel.readParcelable<LineList>(LuckyBag::class.java.classLoader)!!)
              }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<PostData>(LuckyBag::class.java.classLoader)!!,


            mutableListOf<TaskListItem>().apply {
              // Matches the direct item.writeToParcel calls. Each createFromParcel call reads
              // sixteen values, so the count must equal the number of items actually written.
              val size = parcel.readInt()
              for (i in 0 until size) {
                add(TaskListItem.createFromParcel (parcel))
              }
            },


            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
          )
        }

        /**
         * Lets Parcel allocate a typed array of nulls of the requested size when it reads LuckyBag
         * arrays.
         */
        override fun newArray(size: Int): Array<LuckyBag?> {
          return arrayOfNulls(size)
        }
      }

      // The strings are nullable, and the Parcel constructor reads them without !!, so a null
      // title round-trips as null. The "" default applies only when a caller omits the argument.
      data class ShareData(
        val title: String? = "",
        val iconUrl: String? = "",
        val description: String? = "",
        val linkUrl: String? = ""
      ): Parcelable {
        /**
         * Reads the four strings in the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(title)
          parcel.writeString(iconUrl)
          parcel.writeString(description)
          parcel.writeString(linkUrl)
        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<ShareData> {
          override fun createFromParcel(parcel: Parcel): ShareData {
            return ShareData(parcel)
          }

          override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
          }
        }
      }

      // The Parcel constructor reads string, int, int, string, int, string. appId, age and sex are
      // all ints, so swapping any two of their write or read lines would not fail; it would
      // silently exchange their values.
      data class PostData(
        val mediaUserId: String = "",
        val appId: Int = 0,
        val age: Int = 0,
        val reward: String = "",
        val sex: Int = 0,
        val voiceRequestId: String = ""
      ): Parcelable {
        /**
         * The strings use !!, so unlike ShareData a null at any string slot throws instead of
         * being kept.
         */
        constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(mediaUserId)
          parcel.writeInt(appId)
          parcel.writeInt(age)
          parcel.writeString(reward)
          parcel.writeInt(sex)
          parcel.writeString(voiceRequestId)
        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<PostData> {
          override fun createFromParcel(parcel: Parcel): PostData {
            return PostData(parcel)
          }

          override fun newArray(size: Int): Array<PostData?> {
            return arrayOfNulls(size)
          }
        }
      }

      // Like ShareData, title and subTitle are nullable and read without !!. The two int flags are
      // non-null and default to 0.
      data class PeckList(
        val title: String? = "",
        val subTitle: String? = "",
        val isFinished: Int = 0,
        val isOpen: Int= 0
      ) : Parcelable{
        constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readInt()) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(title)
          parcel.writeString(subTitle)
          parcel.writeInt(isFinished)
          parcel.writeInt(isOpen)
        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<PeckList> {
          override fun createFromParcel(parcel: Parcel): PeckList {
            return PeckList(parcel)
          }

          override fun newArray(size: Int): Array<PeckList?> {
            return arrayOfNulls(size)
          }
        }
      }

      // Stores three values: limitDesc, then nowTimes, then totalTimes. The only Parcelable field
      // of LuckyBag that is read without a count prefix together with shareData and postData.
      data class Limit(
        val limitDesc: String = "",
        val nowTimes: Int = 0,
        val totalTimes: Int = 0
      ) : Parcelable{
        constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt()) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(limitDesc)
          parcel.writeInt(nowTimes)
          parcel.writeInt(totalTimes)
        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<Limit> {
          override fun createFromParcel(parcel: Parcel): Limit {
            return Limit(parcel)
          }

          override fun newArray(size: Int): Array<Limit?> {
            return arrayOfNulls(size)
          }
        }
      }

      // Ten values are stored per entry, in the order leftTime, status, subTitle, times, title,
      // needWatchVideo, processing, isMultiple, multiple, rewardMoney. subTitle and title are
      // nullable and read without !!.
      data class ClockIn(
        val leftTime: Int = 0,
        val status: Int = 0,
        val subTitle: String? = "",
        val times: Int = 0,
        val title: String? = "",
        val needWatchVideo : Int = 0,
        val processing: Int = 0,
        val isMultiple: Int = 0,
        val multiple: Int = 0,
        val rewardMoney: Float = 0F
      ): Parcelable{
        /**
         * rewardMoney is the only Float here; it is read last with readFloat, matching the final
         * writeFloat.
         */
        constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readFloat()

        ) {}

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeInt(leftTime)
          parcel.writeInt(status)
          parcel.writeString(subTitle)
          parcel.writeInt(times)
          parcel.writeString(title)
          parcel.writeInt(needWatchVideo)
          parcel.writeInt(processing)
          parcel.writeInt(isMultiple)
          parcel.writeInt(multiple)
          parcel.writeFloat(rewardMoney)

        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<ClockIn> {
          override fun createFromParcel(parcel: Parcel): ClockIn {
            return ClockIn(parcel)
          }

          override fun newArray(size: Int): Array<ClockIn?> {
            return arrayOfNulls(size)
          }
        }

      }

      // isFinished has no default, so direct construction must pass it. The Parcel constructor
      // always supplies all three values.
      data class LineList(
        val title: String = "",
        val subTitle: String = "",
        val isFinished: Int
      ): Parcelable{
        constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt()) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(title)
          parcel.writeString(subTitle)
          parcel.writeInt(isFinished)

        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<LineList> {
          override fun createFromParcel(parcel: Parcel): LineList {
            return LineList(parcel)
          }

          override fun newArray(size: Int): Array<LineList?> {
            return arrayOfNulls(size)
          }
        }
      }

      // Same layout as LineList plus a trailing isTop int. All four properties have defaults.
      data class ShortList(
        val title: String = "",
        val subTitle: String = "",
        val isFinished: Int = 0,
        val isTop: Int = 0
      ): Parcelable{
        constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt()) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(title)
          parcel.writeString(subTitle)
          parcel.writeInt(isFinished)
          parcel.writeInt(isTop)

        }

        override fun describeContents(): Int {
          return 0
        }

        companion object CREATOR : Parcelable.Creator<ShortList> {
          override fun createFromParcel(parcel: Parcel): ShortList {
            return ShortList(parcel)
          }

          override fun newArray(size: Int): Array<ShortList?> {
            return arrayOfNulls(size)
          }
        }
      }
    }

    /**
     * None of the sixteen properties has a default, so every construction passes all of them.
     * rewardType, the tenth value, is the only Int; the rest are non-null strings.
     */
    data class TaskListItem(
      val advertTypeId: String,
      val buttonText: String,
      val description: String,
      val iconUrl: String,
      val itemId: String,
      val itemName: String,
      val labelText: String,
      val price: String,
      val priceText: String,
      val rewardType: Int,
      val ruleId: String,
      val rulePrice: String,
      val ruleText: String,
      val ruleType: String,
      val taskId: String,
      val taskTypeId: String
    ) : Parcelable {

      /**
       * LuckyBag.writeToParcel calls this directly for each item instead of going through
       * writeParcelable, so only the raw fields land in the parcel.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advertTypeId)
        parcel.writeString(buttonText)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeString(labelText)
        parcel.writeString(price)
        parcel.writeString(priceText)
        parcel.writeInt(rewardType)
        parcel.writeString(ruleId)
        parcel.writeString(rulePrice)
        parcel.writeString(ruleText)
        parcel.writeString(ruleType)
        parcel.writeString(taskId)
        parcel.writeString(taskTypeId)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<TaskListItem> {
        /**
         * LuckyBag's reader calls this directly once per item. Every string slot uses !!, so a
         * null in any slot throws.
         */
        override fun createFromParcel(parcel: Parcel): TaskListItem {
          return TaskListItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
          )
        }

        override fun newArray(size: Int): Array<TaskListItem?> {
          return arrayOfNulls(size)
        }
      }
    }

    data class SignRedRemind(
      val avatar: String = "",
      val desc: String = ""
    )

    /**
     * Every property has a default. popSubTitleHighlightArray is the only list, and it is stored
     * with writeStringList rather than a manual count loop.
     */
    data class NearDayBean(
      val title: String = "",
      val money: String = "",
      val subTitle: String = "",
      val originMoney: String = "",
      val popStatus: Int = 0,
      val popTitle: String = "",
      val popSubTitle: String = "",
      val popHighlight: String = "",
      val popSubTitleHighlightArray: MutableList<String> = mutableListOf(),
      val fbGuideTitle: String = "",
      val fbGuideTitleHighlight: String = "",
      val fbGuideSubTitle: String = "",
      val fbGuideSubTitleHighlight: String = ""
    ):Parcelable{
      /**
       * createStringArrayList returns an ArrayList, which fits the MutableList property. The !!
       * means a null list at that slot throws.
       */
      constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
             ) {

      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(money)
        parcel.writeString(subTitle)
        parcel.writeString(originMoney)
        parcel.writeInt(popStatus)
        parcel.writeString(popTitle)
        parcel.writeString(popSubTitle)
        parcel.writeString(popHighlight)
        // writeStringList stores the list's length and then its strings. An empty list comes back
        // as an empty list from createStringArrayList.
        parcel.writeStringList(popSubTitleHighlightArray)
        parcel.writeString(fbGuideTitle)
        parcel.writeString(fbGuideTitleHighlight)
        parcel.writeString(fbGuideSubTitle)
        parcel.writeString(fbGuideSubTitleHighlight)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<NearDayBean> {
        override fun createFromParcel(parcel: Parcel): NearDayBean {
          return NearDayBean(parcel)
        }

        override fun newArray(size: Int): Array<NearDayBean?> {
          return arrayOfNulls(size)
        }
      }

    }

    /**
     * Nine values are stored per record: one int, six strings, then two ints. Every string slot in
     * the Parcel constructor uses !!.
     */
    data class SignRecord(
      val signStatus: Int = 0,
      val totalMoney: String = "",
      val title: String = "",
      val subTitle: String = "",
      val bagMoney: String = "",
      val originMoney: String = "",
      val rewardTitle: String = "",
      val isRewardVip: Int = 0,
      val isOpen: Int = 0,
    ):Parcelable{
      constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()

                     ) {

      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(signStatus)
        parcel.writeString(totalMoney)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(bagMoney)
        parcel.writeString(originMoney)
        parcel.writeString(rewardTitle)
        parcel.writeInt(isRewardVip)
        parcel.writeInt(isOpen)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<SignRecord> {
        override fun createFromParcel(parcel: Parcel): SignRecord {
          return SignRecord(parcel)
        }

        override fun newArray(size: Int): Array<SignRecord?> {
          return arrayOfNulls(size)
        }
      }

    }

    /**
     * Not Parcelable. Its defaults nest an empty TaskData, an empty VideoData and an empty
     * redPacketList, so SignLockTask() needs no arguments.
     */
    data class SignLockTask(
      val isNeedToDoTask: Int = 0, //是否需要做任务
      val title: String = "",
      val taskData: TaskData = TaskData(),
      val videoData: VideoData = VideoData(),
      val redPacketList: List<RedPackageListBean> = emptyList()
    )

    /**
     * Plain value holder with all defaults. nextPacketType and nextSignTypes are the only Int
     * properties; the rest are strings defaulting to "".
     */
    data class TaskData(
      val subTitle: String = "",
      val subTitleHighLight: String = "",
      val extraContent: String = "",
      val nextSignRewardMoney: String = "",
      val nextSignTips: String = "",
      val nextPacketRewardMoney: String = "",
      val nextPacketTips: String = "",
      val buttonText: String = "",
      val nextPacketType: Int = 0,
      val subTitleHighLight2: String = "",
      val nextSignTypes: Int = 0,
      val nextSignTimesDesc: String = "",
      val nextPacketTop: String = "",
    )


    /**
     * Plain value holder with only string properties, each defaulting to "".
     */
    data class VideoData(
      val subTitle: String = "",
      val subTitleHighLight: String = "",
      val videoTips: String = "",
      val currentPlayCountText: String = "",
      val bottomTips: String = "",
      val buttonText: String = "",
    )

    /**
     * packetStatus is the only var among all the classes here, so an instance's status can be
     * changed in place without calling copy. Every other property is fixed once built.
     */
    data class RedPackageListBean(
      val reward: String = "",
      var packetStatus: Int = 0,
      val title: String = "",
      val btnDesc: String = "",
      val toast: String = "", //吐司
      val otherStatus: Int = 0,
      val level: Int = 0,
      val appType : Int = 0
    )

    //剩余签到次数 组件数据结构
    data class LeftSignTimesDataBean(
      val title: String = "",
      val titleHighlight: String = "",
      val subTitle: String = ""
    )
  }

}
