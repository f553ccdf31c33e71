/*
 * Models a startup response: an int code, a message and a DataBean of flags, ad codes, icon text,
 * guide data and links. DataBean nests two types, one for a sign guide popup and one for a
 * new-user guide. Most fields are private with getters, but only some have setters, so the rest
 * can be filled only through field-level access. Three fields start with initializer defaults that
 * remain unless something overwrites them. SignGuidePopBean also implements Parcelable, so it can
 * be written into an Android Parcel and rebuilt from it.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstLoadAppInitBean {

    private int code;
    private DataBean data;
    private String message;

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

    /**
     * Flags such as isShowSignPop and isTalent are ints, not booleans; the class gives their
     * values no meaning, so callers decide what nonzero means.
     */
    public static class DataBean {

        private String advertCode;
        private int advertLeftTime;
        private int isJumpSignPage;
        private int isShowDnOpenScreen;
        private int isShowSignPop;
        private SignGuidePopBean signGuidePop;
        private String ylhAdvertCode;
        private String csjAdvertCode;
        private String downIcon;
        private String downIconMsg;
        private int isTalent;
        private int isTalentPop;
        private int isOpenNotify;
        private int isShowNewUserGuideType;
        private ShowNewUserGuideData showNewUserGuideData;
        private String giftGuideHighLight;  //新人提现页高亮常量
        private int leftBalancePacketNum;   //红包余额
        /**
         * Unlike its neighbours this field is public, yet it also has a getter and a setter, so it
         * can be changed either way.
         */
        public int isSendSurprisePacket;  //是否有新人惊喜礼包

        /**
         * Starts at 0 and has no setter, so it stays 0 unless field-level access overwrites it.
         */
        private int isShowCustomerServicePop = 0;
        /**
         * The initializer supplies a default link that stays in place unless setCustomerService or
         * field-level access replaces it.
         */
        private String customerService = "https://wpa1.qq.com/CUSTOMER_SERVICE_ID?_type=wpa&qidian=true";

        /**
         * Read through getVersionNewUser and written through setVersionNewUser; it defaults to
         * false.
         */
        private boolean isVersionNewUser;
        private String viewVideoToast;

        /**
         * Default link with a getter but no setter, so no code in this class ever changes it.
         */
        private String inviterPageUrl = "https://activity.example/20180404/dist";


        /**
         * Getter-only fields: isOpenNotify, isTalent, isTalentPop, isJumpSignPage,
         * isShowDnOpenScreen, isShowNewUserGuideType, showNewUserGuideData, giftGuideHighLight,
         * isShowCustomerServicePop and inviterPageUrl. Their values come from initializers or
         * field-level filling.
         */
        public int getIsOpenNotify() {
            return isOpenNotify;
        }

        public int getIsTalent() {
            return isTalent;
        }

        public int getIsTalentPop() {
            return isTalentPop;
        }

        public String getAdvertCode() {
            return advertCode;
        }

        public int getAdvertLeftTime() {
            return advertLeftTime;
        }

        public int getIsJumpSignPage() {
            return isJumpSignPage;
        }

        public int getIsShowDnOpenScreen() {
            return isShowDnOpenScreen;
        }

        public int getIsShowSignPop() {
            return isShowSignPop;
        }

        public SignGuidePopBean getSignGuidePop() {
            return signGuidePop;
        }

        public String getYlhAdvertCode() {
            return ylhAdvertCode;
        }

        public String getCsjAdvertCode() {
            return csjAdvertCode;
        }

        public String getDownIcon() {
            return downIcon;
        }

        public String getDownIconMsg() {
            return downIconMsg;
        }

        public int getIsShowCustomerServicePop() {
            return isShowCustomerServicePop;
        }

        public String getCustomerService() {
            return customerService;
        }

        public int getIsShowNewUserGuideType() {
            return isShowNewUserGuideType;
        }

        public ShowNewUserGuideData getShowNewUserGuideData() {
            return showNewUserGuideData;
        }

        public String getGiftGuideHighLight() {
            return giftGuideHighLight;
        }

        public int getIsSendSurprisePacket() {
            return isSendSurprisePacket;
        }

        public void setIsSendSurprisePacket(int isSendSurprisePacket) {
            this.isSendSurprisePacket = isSendSurprisePacket;
        }

        public int getLeftBalancePacketNum() {
            return leftBalancePacketNum;
        }

        public boolean getVersionNewUser() {
            return isVersionNewUser;
        }

        public String getViewVideoToast() {
            return viewVideoToast;
        }

        public String getInviterPageUrl() {
            return inviterPageUrl;
        }

        public void setIsShowSignPop(int isShowSignPop) {
            this.isShowSignPop = isShowSignPop;
        }

        public void setSignGuidePop(SignGuidePopBean signGuidePop) {
            this.signGuidePop = signGuidePop;
        }

        public void setLeftBalancePacketNum(int leftBalancePacketNum) {
            this.leftBalancePacketNum = leftBalancePacketNum;
        }

        public void setVersionNewUser(boolean versionNewUser) {
            isVersionNewUser = versionNewUser;
        }

        public void setViewVideoToast(String viewVideoToast) {
            this.viewVideoToast = viewVideoToast;
        }

        public void setAdvertCode(String advertCode) {
            this.advertCode = advertCode;
        }

        public void setAdvertLeftTime(int advertLeftTime) {
            this.advertLeftTime = advertLeftTime;
        }

        public void setYlhAdvertCode(String ylhAdvertCode) {
            this.ylhAdvertCode = ylhAdvertCode;
        }

        public void setCsjAdvertCode(String csjAdvertCode) {
            this.csjAdvertCode = csjAdvertCode;
        }

        public void setDownIcon(String downIcon) {
            this.downIcon = downIcon;
        }

        public void setDownIconMsg(String downIconMsg) {
            this.downIconMsg = downIconMsg;
        }

        public void setCustomerService(String customerService) {
            this.customerService = customerService;
        }

        /**
         * The only constructor reads from a Parcel and is protected, so code outside the package
         * and its subclasses creates instances through CREATOR.
         */
        public static class SignGuidePopBean implements Parcelable {

            private String title;
            private String subTitle;
            private String extra;
            private String btnDesc;
            private int money;

            /**
             * Reads in the same order that writeToParcel writes: title, money, subTitle, extra,
             * btnDesc. Parcel data carries no field names, so changing one order without the other
             * misreads the data; for example, money would be taken from a string slot.
             */
            protected SignGuidePopBean(Parcel in) {
                title = in.readString();
                money = in.readInt();
                subTitle = in.readString();
                extra = in.readString();
                btnDesc = in.readString();
            }

            /**
             * createFromParcel delegates to the Parcel constructor. newArray returns an array of
             * nulls of the requested size, as the Parcelable contract expects.
             */
            public static final Parcelable.Creator<SignGuidePopBean> CREATOR = new Parcelable.Creator<SignGuidePopBean>() {
                @Override
                public SignGuidePopBean createFromParcel(Parcel in) {
                    return new SignGuidePopBean(in);
                }

                @Override
                public SignGuidePopBean[] newArray(int size) {
                    return new SignGuidePopBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must match the read order in the Parcel constructor exactly.
                dest.writeString(title);
                dest.writeInt(money);
                dest.writeString(subTitle);
                dest.writeString(extra);
                dest.writeString(btnDesc);
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getExtra() {
                return extra;
            }

            public String getBtnDesc() {
                return btnDesc;
            }

            public int getMoney() {
                return money;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public void setBtnDesc(String btnDesc) {
                this.btnDesc = btnDesc;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }

        /**
         * img and date are public with no accessors, while the other fields are private with
         * getters only; the gift-guide flag is the one field that also has a setter.
         */
        public static class ShowNewUserGuideData {

            public String img;
            public String date;

            private String topTitle;
            private String topTitleHighlight;
            private String title;
            private String subTitle;
            /**
             * Defaults to false, and setShowNewUserGiftGuide is its only writer in this class.
             */
            private boolean isShowNewUserGiftGuide = false;
            //手动设置是否显示新手礼包到期引导


            public String getTopTitle() {
                return topTitle;
            }

            public String getTopTitleHighlight() {
                return topTitleHighlight;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public boolean isShowNewUserGiftGuide() {
                return isShowNewUserGiftGuide;
            }

            public void setShowNewUserGiftGuide(boolean isShow) {
                this.isShowNewUserGiftGuide = isShow;
            }
        }
    }
}
