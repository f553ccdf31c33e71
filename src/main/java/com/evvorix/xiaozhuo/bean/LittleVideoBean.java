/*
 * Carries a response with a code, a message and a DataBean, plus nested PopLine and ShortList
 * types, all of which can cross Android Parcels. Nested objects go through
 * writeParcelable/readParcelable, which records the class and handles null without a separate
 * flag, so each nested type needs its static CREATOR. Within each type the read order mirrors the
 * write order. DataBean sends only part of its fields, so the rest come back as 0 after a round
 * trip.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LittleVideoBean implements Parcelable {

    public int code;
    public String message;
    public DataBean data;

    /**
     * Rebuilds the three fields in write order; readParcelable returns null when a null data was
     * written, so no presence flag is read here.
     */
    protected LittleVideoBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // Passing DataBean's class loader lets the recorded class name resolve to this app class
        // when the DataBean is read back.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by any parcel read of a LittleVideoBean; it delegates to the protected constructor.
     */
    public static final Creator<LittleVideoBean> CREATOR = new Creator<LittleVideoBean>() {
        @Override
        public LittleVideoBean createFromParcel(Parcel in) {
            return new LittleVideoBean(in);
        }

        @Override
        public LittleVideoBean[] newArray(int size) {
            return new LittleVideoBean[size];
        }
    };

    /**
     * Fields come in first-to-sixth ordinal sets of IsReceived, IsFinished, LimitTime and
     * LimitTimeTotal. Only nowFinishTime, the six LimitTime values, totalLimitTime, the six
     * IsFinished flags, popLine, pop, toast and the three banner fields are parceled. The
     * IsReceived and LimitTimeTotal fields are left at 0 by the parcel constructor.
     */
    public static class DataBean implements Parcelable {

        public int fifthIsReceived;
        public int firstIsReceived;
        public int secondIsReceived;
        public int thirdIsReceived;
        public int fourthIsReceived;
        public int sixthIsReceived;
        public int fifthIsFinished;
        public int firstIsFinished;
        public int firstLimitTime;
        public int fifthLimitTime;
        public int fourthIsFinished;
        public int thirdLimitTime;
        public PopLine popLine;
        public int fourthLimitTime;
        public int fourthLimitTimeTotal;
        public int firstLimitTimeTotal;
        public int sixthLimitTime;
        public int fifthLimitTimeTotal;
        public String pop;
        public String toast;
        public int thirdLimitTimeTotal;
        public int totalLimitTime;
        public int sixthIsFinished;
        public int nowFinishTime;
        public int thirdIsFinished;
        public int secondIsFinished;
        public int secondLimitTime;
        public int sixthLimitTimeTotal;
        public int secondLimitTimeTotal;

        /**
         * The two floats travel with writeFloat and readFloat, so changing their type means
         * changing both parcel calls.
         */
        public int shortVideoAdBannerIsOpen;
        public float shortVideoAdBannerPeriodTime;
        public float shortVideoAdBannerShowTime;

        /**
         * Reads in exactly the order writeToParcel writes; reading an int where a float or string
         * was written would shift every later field.
         */
        protected DataBean(Parcel in) {
            nowFinishTime = in.readInt();
            firstLimitTime = in.readInt();
            secondLimitTime = in.readInt();
            thirdLimitTime = in.readInt();
            fourthLimitTime = in.readInt();
            fifthLimitTime = in.readInt();
            sixthLimitTime = in.readInt();
            totalLimitTime = in.readInt();
            firstIsFinished = in.readInt();
            secondIsFinished = in.readInt();
            thirdIsFinished = in.readInt();
            fourthIsFinished = in.readInt();
            fifthIsFinished = in.readInt();
            sixthIsFinished = in.readInt();
            // A popLine written as null comes back as null here, because writeParcelable records
            // the null.
            popLine = in.readParcelable(PopLine.class.getClassLoader());
            pop = in.readString();
            toast = in.readString();
            shortVideoAdBannerIsOpen = in.readInt();
            shortVideoAdBannerPeriodTime = in.readFloat();
            shortVideoAdBannerShowTime = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(nowFinishTime);
            dest.writeInt(firstLimitTime);
            dest.writeInt(secondLimitTime);
            dest.writeInt(thirdLimitTime);
            dest.writeInt(fourthLimitTime);
            dest.writeInt(fifthLimitTime);
            dest.writeInt(sixthLimitTime);
            dest.writeInt(totalLimitTime);
            dest.writeInt(firstIsFinished);
            dest.writeInt(secondIsFinished);
            dest.writeInt(thirdIsFinished);
            dest.writeInt(fourthIsFinished);
            dest.writeInt(fifthIsFinished);
            dest.writeInt(sixthIsFinished);
            dest.writeParcelable(popLine, flags);
            dest.writeString(pop);
            dest.writeString(toast);
            dest.writeInt(shortVideoAdBannerIsOpen);
            dest.writeFloat(shortVideoAdBannerPeriodTime);
            dest.writeFloat(shortVideoAdBannerShowTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public static class PopLine implements Parcelable {

        public int timeMinutes;
        public int totalTime;
        public int receivedTimes;
        public int bagStatus;
        public String bagDesc;
        public int receivedLimit;
        public int finishedTime;
        public String bagTitle;
        public int isOpenClose;
        public String btnDesc;
        public int totalMinutes;
        /**
         * Parceled with writeTypedArray, whose count prefix lets createTypedArray rebuild an array
         * of the same length; a null array round-trips as null.
         */
        public ShortList[] shortList;
        public int notShowGoPeck;
        public int notShow3s;


        /**
         * Leaves every field at its default (0 or null); only code in this package or a subclass
         * can call it.
         */
        protected PopLine() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bagTitle);
            dest.writeString(bagDesc);
            dest.writeInt(bagStatus);
            dest.writeString(btnDesc);
            dest.writeInt(timeMinutes);
            dest.writeInt(receivedLimit);
            dest.writeInt(receivedTimes);
            dest.writeInt(totalMinutes);
            dest.writeInt(totalTime);
            dest.writeInt(finishedTime);
            dest.writeInt(notShowGoPeck);
            dest.writeInt(notShow3s);
            // The array is written before isOpenClose, so the reader must also create the array
            // before reading that last int.
            dest.writeTypedArray(shortList, flags);
            dest.writeInt(isOpenClose);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called through readParcelable in DataBean's parcel constructor to rebuild popLine.
         */
        public static final Creator<PopLine> CREATOR = new Creator<PopLine>() {
            @Override
            public PopLine createFromParcel(Parcel in) {
                return new PopLine(in);
            }

            @Override
            public PopLine[] newArray(int size) {
                return new PopLine[size];
            }
        };

        protected PopLine(Parcel in) {
            bagTitle = in.readString();
            bagDesc = in.readString();
            bagStatus = in.readInt();
            btnDesc = in.readString();
            timeMinutes = in.readInt();
            receivedLimit = in.readInt();
            receivedTimes = in.readInt();
            totalMinutes = in.readInt();
            totalTime = in.readInt();
            finishedTime = in.readInt();
            notShowGoPeck = in.readInt();
            notShow3s = in.readInt();
            // Each element is rebuilt by ShortList.CREATOR, so the element type here must match
            // the type passed to writeTypedArray.
            shortList = in.createTypedArray(ShortList.CREATOR);
            isOpenClose = in.readInt();
        }
    }

    /**
     * Written as title, subTitle, isFinished, isTop; the constructor reads them back in that same
     * order, which differs from the declaration order.
     */
    public static class ShortList implements Parcelable {

        public int isFinished;
        public String subTitle;
        public String title;
        public int isTop;

        protected ShortList(Parcel in) {
            title = in.readString();
            subTitle = in.readString();
            isFinished = in.readInt();
            isTop = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeInt(isFinished);
            dest.writeInt(isTop);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ShortList> CREATOR = new Creator<ShortList>() {
            @Override
            public ShortList createFromParcel(Parcel in) {
                return new ShortList(in);
            }

            @Override
            public ShortList[] newArray(int size) {
                return new ShortList[size];
            }
        };
    }
}
