/*
 * Holds a response made of an integer code, a message and a nested data record, and lets the whole
 * tree pass between Android components as a Parcel. Each level has a Parcel constructor that reads
 * its fields back, and a writeToParcel that writes them. The levels are the outer response,
 * DataBean, OldUserAlertBean with its AlertDataBean, and AdBean. Reads and writes must use the
 * same order and the same types, because a Parcel is read in sequence and stores no field names.
 * Nested levels go through writeParcelable and are rebuilt by each class's CREATOR, found through
 * its class loader. Apart from parcelling, the classes only get and set fields.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outer response; code and message are plain values, while data carries the wallet details and may
 * be null.
 */
public class WalletFragmentInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String message;

    /**
     * Reads code, data, message in the same order writeToParcel writes them; swapping any two
     * would misread the stream. A null data written by writeParcelable comes back as null.
     */
    protected WalletFragmentInfo(Parcel in) {
        code = in.readInt();
        // DataBean's class loader is passed so the Parcel can find DataBean.CREATOR by the class
        // name stored ahead of the nested values.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, for example when the object
     * travels in an Intent or Bundle; newArray only allocates an array of nulls.
     */
    public static final Creator<WalletFragmentInfo> CREATOR = new Creator<WalletFragmentInfo>() {
        @Override
        public WalletFragmentInfo createFromParcel(Parcel in) {
            return new WalletFragmentInfo(in);
        }

        @Override
        public WalletFragmentInfo[] newArray(int size) {
            return new WalletFragmentInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Returns 0 because no level of this tree holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wallet details; balance, income, encash, redPackMoney and extendVipSumMoney are strings,
     * parcelled as they are with no parsing or checks.
     */
    public static class DataBean implements Parcelable {

        private int userId;
        private String nickName;
        private String headimgUrl;
        private String joinDayCount;
        private String balance;
        private String income;
        private String encash;

        /**
         * Optional nested alert, parcelled with writeParcelable so it may be null.
         */
        private OldUserAlertBean oldUserAlert;
        private int isOneEncash;
        private int gold;
        private String redPackMoney;
        private String mobile;
        private int isVip;
        private String extendVipSumMoney;
        private int quckilyReciveOne;
        /**
         * role, redEnvelopesCount, realName and identityNumber are public and are neither written
         * nor read by the parcel code, so a DataBean rebuilt from a Parcel has 0 or null in them.
         */
        public int role;
        public int redEnvelopesCount;
        public String realName;
        public String identityNumber;
        private int isOver;
        private int isBindCardId;
        private AdBean ad;

        /**
         * Reads 19 values in the exact order of writeToParcel. oldUserAlert comes after mobile
         * rather than at its declared place, and isOpenSdk comes last. A new field must go in at
         * the same position in both methods.
         */
        protected DataBean(Parcel in) {
            userId = in.readInt();
            nickName = in.readString();
            headimgUrl = in.readString();
            joinDayCount = in.readString();
            balance = in.readString();
            income = in.readString();
            encash = in.readString();
            isOneEncash = in.readInt();
            gold = in.readInt();
            redPackMoney = in.readString();
            mobile = in.readString();
            oldUserAlert = in.readParcelable(OldUserAlertBean.class.getClassLoader());
            isVip = in.readInt();
            extendVipSumMoney = in.readString();
            quckilyReciveOne = in.readInt();
            isOver = in.readInt();
            isBindCardId = in.readInt();
            // ad is the second nested bean and is read just before the final int, matching the
            // write side.
            ad = in.readParcelable(AdBean.class.getClassLoader());
            // isOpenSdk is declared further down the class; Java lets the constructor assign it
            // whatever its declaration position.
            isOpenSdk = in.readInt();
        }

        /**
         * Creator used when DataBean is read as a nested Parcelable inside WalletFragmentInfo or
         * on its own.
         */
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

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        /**
         * Parcelled as the last value of DataBean, after ad.
         */
        private int isOpenSdk;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public String getJoinDayCount() {
            return joinDayCount;
        }

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public String getEncash() {
            return encash;
        }

        public OldUserAlertBean getOldUserAlert() {
            return oldUserAlert;
        }

        public int getIsOneEncash() {
            return isOneEncash;
        }

        public int getGold() {
            return gold;
        }

        public String getRedPackMoney() {
            return redPackMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getExtendVipSumMoney() {
            return extendVipSumMoney;
        }

        public int getQuckilyReciveOne() {
            return quckilyReciveOne;
        }

        public int getIsBindCardId() {
            return isBindCardId;
        }

        public int getIsOpenSdk() {
            return isOpenSdk;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public void setJoinDayCount(String joinDayCount) {
            this.joinDayCount = joinDayCount;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setEncash(String encash) {
            this.encash = encash;
        }

        public void setOldUserAlert(OldUserAlertBean oldUserAlert) {
            this.oldUserAlert = oldUserAlert;
        }

        public void setIsOneEncash(int isOneEncash) {
            this.isOneEncash = isOneEncash;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setRedPackMoney(String redPackMoney) {
            this.redPackMoney = redPackMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setExtendVipSumMoney(String extendVipSumMoney) {
            this.extendVipSumMoney = extendVipSumMoney;
        }

        public void setQuckilyReciveOne(int quckilyReciveOne) {
            this.quckilyReciveOne = quckilyReciveOne;
        }

        public void setIsBindCardId(int isBindCardId) {
            this.isBindCardId = isBindCardId;
        }


        public void setIsOpenSdk(int isOpenSdk) {
            this.isOpenSdk = isOpenSdk;
        }

        /**
         * Each writeInt or writeString pairs with a readInt or readString at the same position in
         * the constructor. A null string round-trips as null, while an int always comes back as a
         * number. Both nested beans use writeParcelable, so either may be null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeString(nickName);
            dest.writeString(headimgUrl);
            dest.writeString(joinDayCount);
            dest.writeString(balance);
            dest.writeString(income);
            dest.writeString(encash);
            dest.writeInt(isOneEncash);
            dest.writeInt(gold);
            dest.writeString(redPackMoney);
            dest.writeString(mobile);
            dest.writeParcelable(oldUserAlert, flags);
            dest.writeInt(isVip);
            dest.writeString(extendVipSumMoney);
            dest.writeInt(quckilyReciveOne);
            dest.writeInt(isOver);
            dest.writeInt(isBindCardId);
            dest.writeParcelable(ad, flags);
            dest.writeInt(isOpenSdk);
        }

        /**
         * Returns 0; DataBean and its nested beans carry only ints and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds an int status and an optional AlertDataBean, parcelled as status then alertData.
         */
        public static class OldUserAlertBean implements Parcelable {

            private int status;
            private AlertDataBean alertData;

            /**
             * Same order as writeToParcel below: status first, then the nested alert data, which
             * may be null.
             */
            protected OldUserAlertBean(Parcel in) {
                status = in.readInt();
                alertData = in.readParcelable(AlertDataBean.class.getClassLoader());
            }

            public static final Creator<OldUserAlertBean> CREATOR = new Creator<OldUserAlertBean>() {
                @Override
                public OldUserAlertBean createFromParcel(Parcel in) {
                    return new OldUserAlertBean(in);
                }

                @Override
                public OldUserAlertBean[] newArray(int size) {
                    return new OldUserAlertBean[size];
                }
            };

            public int getStatus() {
                return status;
            }

            public AlertDataBean getAlertData() {
                return alertData;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setAlertData(AlertDataBean alertData) {
                this.alertData = alertData;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order status, alertData must stay the same as in the constructor above, or the
             * nested bean would be read from the wrong bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeParcelable(alertData, flags);
            }

            /**
             * Four text fields parcelled as strings in the order title, content, footer, date;
             * date stays text and is never parsed here.
             */
            public static class AlertDataBean implements Parcelable {

                private String title;
                private String content;
                private String footer;
                private String date;

                /**
                 * Reads title, content, footer, date in the same order writeToParcel writes them;
                 * any of them may be null.
                 */
                protected AlertDataBean(Parcel in) {
                    title = in.readString();
                    content = in.readString();
                    footer = in.readString();
                    date = in.readString();
                }

                public static final Creator<AlertDataBean> CREATOR = new Creator<AlertDataBean>() {
                    @Override
                    public AlertDataBean createFromParcel(Parcel in) {
                        return new AlertDataBean(in);
                    }

                    @Override
                    public AlertDataBean[] newArray(int size) {
                        return new AlertDataBean[size];
                    }
                };

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getFooter() {
                    return footer;
                }

                public String getDate() {
                    return date;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setFooter(String footer) {
                    this.footer = footer;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Must mirror the constructor's read order exactly.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(content);
                    dest.writeString(footer);
                    dest.writeString(date);
                }
            }
        }

        /**
         * Four strings parcelled in the order title, subTitle, adUrl, iconUrl; the URLs are stored
         * as text and never checked here.
         */
        public static class AdBean implements Parcelable {

            private String title;
            private String subTitle;
            private String adUrl;
            private String iconUrl;

            /**
             * Reads the four strings in the order they are written below; any may be null.
             */
            protected AdBean(Parcel in) {
                title = in.readString();
                subTitle = in.readString();
                adUrl = in.readString();
                iconUrl = in.readString();
            }

            public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
                @Override
                public AdBean createFromParcel(Parcel in) {
                    return new AdBean(in);
                }

                @Override
                public AdBean[] newArray(int size) {
                    return new AdBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * Write order here and read order in the constructor must stay the same.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(subTitle);
                dest.writeString(adUrl);
                dest.writeString(iconUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
