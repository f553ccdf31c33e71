/*
 * Response holder whose data array holds task entries. Each DataBean mixes plain fields (taskId,
 * itemId, price, iconUrl, texts) with paired main* and second* groups, each group having its own
 * task, item, peck, advert-type and task-type ids, app name, icon and price strings.
 */
package com.evvorix.xiaozhuo.bean;

public class MainRecTaskBean {

    public int code;
    public String message;
    public DataBean[] data;

    public static class DataBean {

        public String mergeUserPriceTotal;
        public int mainAdvertTypeId;
        public String secondPrice;
        public String mainAppName;
        public String mainIconUrl;
        public String rulePrice;
        public String secondAppName;
        public String mainPriceTotalText;
        public int secondTaskId;
        public String cpaPriceTotal;
        public int vipLevel;
        public String secondPriceTotal;
        public int advertTypeId;
        public String taskTypeName;
        public String combinedPrice;
        public int rewardType;
        public String secondPriceText;
        public String mainPriceTotal;
        public String description;
        /**
         * taskId and itemId are strings here, while mainTaskId, secondTaskId and the other
         * prefixed ids are ints, so comparing them needs a conversion.
         */
        public String taskId;
        public int mainTaskId;
        public int secondItemId;
        public int secondTaskTypeId;
        public int secondPeckId;
        public String buttonText;
        public int mainItemId;
        public int isVip;
        public String itemName;
        public String mainPriceText;
        public int mainPeckId;
        public String itemId;
        public int mainTaskTypeId;
        public int secondAdvertTypeId;
        public String ruleText;
        public String subtitle;
        public String labelText;
        public String vipRedEnvelopeDesc;
        public String price;
        public int ruleType;
        public String iconUrl;
        public String vipRedEnvelope;
        public String mainPrice;
        public String priceText;
        public String secondIconUrl;
        public String secondPriceTotalText;
    }
}
