/*
 * Flattens a new-user task response (a status code, a message and one DataBean of task and
 * red-packet display data) into an Android Parcel and rebuilds it from one. Each class writes its
 * fields in a fixed order in writeToParcel, and its private Parcel constructor reads them back in
 * exactly that order. Nested beans are written inline through their own writeToParcel, with no
 * type header, and are read back through their CREATOR. Lists of beans are stored as an element
 * count followed by each element's block.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcel
import android.os.Parcelable
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean

/**新人任务的 bean 数据*/
data class NewUserTaskInfo (
    var code: Int = 0,
    var data: DataBean,
    var message: String): Parcelable {
    /**
     * Reads in the order writeToParcel writes: the int code, then the inline DataBean, then the
     * message; readString()!! holds because message is a non-null String, so it is never written
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        DataBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // DataBean is written inline rather than through writeParcelable, so no class name
        // precedes it and the reader must call DataBean.CREATOR directly.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<NewUserTaskInfo> {
        override fun createFromParcel(parcel: Parcel): NewUserTaskInfo {
            return NewUserTaskInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewUserTaskInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wire order: one string, three ints, ten strings, the taskList and lableList blocks, two
     * strings, two string lists, one string, the packetLine block, then five strings.
     */
    data class DataBean(
        var toast: String = "",
        var taskStatus: Int = 0,
        var contentType: Int = 0,
        var contentSubType: Int = 0,
        var iconUrl: String = "0",
        var title: String = "",
        var description: String = "",
        var taskRewardText: String = "",
        var taskRewardMoney: String ="",
        var packetRewardText: String = "",
        var packetRewardMoney: String = "",
        var notice: String = "",
        var buttonToast: String = "",
        var buttonText: String = "",
        var taskList: List<TaskDescBean> = arrayListOf(),
        var lableList: List<PeckOneResponseBean.DataBean.PeckLabelBean> = arrayListOf(),

        var guideTitle: String = "",
        var guideDescription: String = "",
        var guideHighLight: List<String> = arrayListOf(),
        var noticeList: List<String> = arrayListOf(),
        var noticeListHighLight: String = "",
        var packetLine: List<PacketLineBean> = arrayListOf(),
        var packetLineTitle: String = "",
        var packetRewardToast: String = "",
        var encashDescription: String = "",
        var underwayPriceDesc: String = "",//竞拍中价格文字描述
        var underwayPriceDescLight: String = ""//竞拍中价格文字描述 高亮
    ) : Parcelable {

        data class TaskDescBean(var title: String = "",
                           var description: String = "",
                           var descriptionLightList: List<String> = arrayListOf()
        ): Parcelable {
            /**
             * descriptionLightList is non-null, so writeStringList always writes a count and
             * createStringArrayList returns a list; an empty list comes back empty.
             */
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList() as List<String>
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(description)
                parcel.writeStringList(descriptionLightList)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TaskDescBean> {
                override fun createFromParcel(parcel: Parcel): TaskDescBean {
                    return TaskDescBean(parcel)
                }

                override fun newArray(size: Int): Array<TaskDescBean?> {
                    return arrayOfNulls(size)
                }
            }

        }
        /**
         * Written as three strings followed by the packetStatus int, and read back in that same
         * order.
         */
        data class PacketLineBean(
            var money: String = "",
            var linePacketName: String = "",
            var packetName: String = "",
            var packetStatus: Int = 0
        ): Parcelable{
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(money)
                parcel.writeString(linePacketName)
                parcel.writeString(packetName)
                parcel.writeInt(packetStatus)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PacketLineBean> {
                override fun createFromParcel(parcel: Parcel): PacketLineBean {
                    return PacketLineBean(parcel)
                }

                override fun newArray(size: Int): Array<PacketLineBean?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Each argument must match the position of its field in writeToParcel; moving or adding
         * one here without the same change there shifts every later read onto the wrong bytes.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<TaskDescBean>().let {
                // Example: a taskList of 2 was written as the int 2 followed by two TaskDescBean
                // blocks, so this loop runs for i = 0 and 1; a count of 0 skips the loop and
                // yields an empty list.
                val size = parcel.readInt()  //先从编组数据中读取容器中的元素个数
                for (i in 0 until size) {
                    it.add(TaskDescBean.CREATOR.createFromParcel(parcel)) //读取元素的反编组数据
                }
                it
            },
            ArrayList<PeckOneResponseBean.DataBean.PeckLabelBean>().let {
                // Each label is rebuilt with that class's CREATOR, pairing with the direct
                // writeToParcel call in the writer, so the two sides of PeckLabelBean must agree
                // on their own field order.
                val size = parcel.readInt()  //先从编组数据中读取容器中的元素个数
                for (i in 0 until size) {
                    it.add(PeckOneResponseBean.DataBean.PeckLabelBean.CREATOR.createFromParcel(parcel)) //读取元素的反编组数据
                }
                it
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList() as List<String>,
            parcel.createStringArrayList() as List<String>,
            parcel.readString()!!,
            ArrayList<PacketLineBean>().let {
                // The packetLine count and blocks come after noticeListHighLight and before
                // packetLineTitle, matching where the writer emits them.
                val size = parcel.readInt()  //先从编组数据中读取容器中的元素个数
                for (i in 0 until size) {
                    it.add(PacketLineBean.CREATOR.createFromParcel(parcel)) //读取元素的反编组数据
                }
                it
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        ) {
        }

        /**
         * Defines the byte layout that the private constructor consumes; both sides must change
         * together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(toast)
            parcel.writeInt(taskStatus)
            parcel.writeInt(contentType)
            parcel.writeInt(contentSubType)
            parcel.writeString(iconUrl)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(taskRewardText)
            parcel.writeString(taskRewardMoney)
            parcel.writeString(packetRewardText)
            parcel.writeString(packetRewardMoney)
            parcel.writeString(notice)
            parcel.writeString(buttonToast)
            parcel.writeString(buttonText)
            // The count comes first so the reader knows how many TaskDescBean blocks to consume
            // before the next field.
            taskList.let {
                parcel.writeInt(it.size) //先写入容器中的元素个数
                for (todo in it) {
                    todo.writeToParcel(parcel, flags) //元素类型必须实现了编组接口
                }
            }
            lableList.let {
                parcel.writeInt(it.size) //先写入容器中的元素个数
                for (todo in it) {
                    todo.writeToParcel(parcel, flags) //元素类型必须实现了编组接口
                }
            }
            parcel.writeString(guideTitle)
            parcel.writeString(guideDescription)
            // Plain string lists use writeStringList, which stores its own count, instead of the
            // manual count loop used for bean lists; they are read back with
            // createStringArrayList.
            parcel.writeStringList(guideHighLight)
            parcel.writeStringList(noticeList)
            parcel.writeString(noticeListHighLight)

            // packetLine is written between noticeListHighLight and packetLineTitle, in the same
            // count-then-elements form as taskList.
            packetLine.let {
                parcel.writeInt(it.size) //先写入容器中的元素个数
                for (todo in it) {
                    todo.writeToParcel(parcel, flags) //元素类型必须实现了编组接口
                }
            }
            parcel.writeString(packetLineTitle)
            parcel.writeString(packetRewardToast)
            parcel.writeString(encashDescription)
            parcel.writeString(underwayPriceDesc)
            parcel.writeString(underwayPriceDescLight)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Also used by NewUserTaskInfo's constructor to read the DataBean that was written inline.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            /**
             * Returns a null-filled array of the requested size, which the Parcelable API fills
             * when it reads arrays of this type.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
