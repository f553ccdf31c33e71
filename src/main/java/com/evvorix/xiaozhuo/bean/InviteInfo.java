/*
 * Holds a response made of an int code, a message, and a data block that combines an inviter
 * summary, share texts and links, three int values and a list of nickname pairs. Every nested
 * class is a plain set of private fields with getters and setters; nothing here parses, validates
 * or copies, so unset references stay null and unset ints stay 0. Callers reach the parts by
 * starting from getData and going into getInviterData, getShareDate or getPaomadeng.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class InviteInfo {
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
     * Groups the three nested parts with the ints is5yuan, role and totalCount, which are stored
     * exactly as given with no range enforced.
     */
    public static class DataBean {

        private InviterDataBean inviterData;
        private int is5yuan;
        private int role;
        private ShareDateBean shareDate;
        private int totalCount;
        private List<PaomadengBean> paomadeng;

        /**
         * Returns the nested summary object itself, which is null until setInviterData is called.
         */
        public InviterDataBean getInviterData() {
            return inviterData;
        }

        public int getIs5yuan() {
            return is5yuan;
        }

        public int getRole() {
            return role;
        }

        public ShareDateBean getShareDate() {
            return shareDate;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the list field itself, which is null until set, so a caller should check for
         * null before iterating.
         */
        public List<PaomadengBean> getPaomadeng() {
            return paomadeng;
        }

        public void setInviterData(InviterDataBean inviterData) {
            this.inviterData = inviterData;
        }

        public void setIs5yuan(int is5yuan) {
            this.is5yuan = is5yuan;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setShareDate(ShareDateBean shareDate) {
            this.shareDate = shareDate;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPaomadeng(List<PaomadengBean> paomadeng) {
            this.paomadeng = paomadeng;
        }

        /**
         * Inviter summary: a total money string, persionCount as an int, and a header image
         * string; the money value is kept as text, not as a number.
         */
        public static class InviterDataBean {

            private String inviterTotalMoney;
            private int persionCount;
            private String userHeaderImg;

            public String getInviterTotalMoney() {
                return inviterTotalMoney;
            }

            public int getPersionCount() {
                return persionCount;
            }

            public String getUserHeaderImg() {
                return userHeaderImg;
            }

            public void setInviterTotalMoney(String inviterTotalMoney) {
                this.inviterTotalMoney = inviterTotalMoney;
            }

            public void setPersionCount(int persionCount) {
                this.persionCount = persionCount;
            }

            public void setUserHeaderImg(String userHeaderImg) {
                this.userHeaderImg = userHeaderImg;
            }
        }

        /**
         * Share data held as seven strings, including two link fields, a copy field and a qrcode
         * field; each getter returns its field unchanged, so a null or empty value passes straight
         * to the caller.
         */
        public static class ShareDateBean {

            private String description;
            private String iconUrl;
            private String linkUrlCircle;
            private String linkUrlFrend;
            private String linkCopy;
            private String qrcode;
            private String title;

            public String getDescription() {
                return description;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getLinkUrlCircle() {
                return linkUrlCircle;
            }

            public String getLinkUrlFrend() {
                return linkUrlFrend;
            }

            public String getLinkCopy() {
                return linkCopy;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setLinkUrlCircle(String linkUrlCircle) {
                this.linkUrlCircle = linkUrlCircle;
            }

            public void setLinkUrlFrend(String linkUrlFrend) {
                this.linkUrlFrend = linkUrlFrend;
            }

            public void setLinkCopy(String linkCopy) {
                this.linkCopy = linkCopy;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * A pair of nicknames, invitee and inviter; within the list, entries relate to each other
         * only by their order.
         */
        public static class PaomadengBean {

            private String inviteeNickName;
            private String inviterNickName;

            public String getInviteeNickName() {
                return inviteeNickName;
            }

            public String getInviterNickName() {
                return inviterNickName;
            }

            public void setInviteeNickName(String inviteeNickName) {
                this.inviteeNickName = inviteeNickName;
            }

            public void setInviterNickName(String inviterNickName) {
                this.inviterNickName = inviterNickName;
            }
        }
    }
}
