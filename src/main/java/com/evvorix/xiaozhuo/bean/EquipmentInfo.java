/*
 * Gathers a device and app snapshot into one Serializable value: identifiers, memory and screen
 * figures, root and emulator flags as ints, image and contact counts, a list of AppInfo entries,
 * an archive path, and channel and invite data. The long constructor copies each of its 29
 * arguments into the field of the same name. The one-argument constructor sets only allAppInfo and
 * leaves every other field at 0 or null. The getters and setters read and write the fields
 * directly with no checks.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes allAppInfo, so writing an instance fails with
 * NotSerializableException unless the list and its AppInfo elements are serializable. No
 * serialVersionUID is declared, so the default one changes whenever the fields change, and streams
 * written before such a change can no longer be read.
 */
public class EquipmentInfo implements Serializable{
    private String type;
    private String esn;
    private String imsi;
    private String imei;
    private String wifiBssid;
    private String code;
    private int imgNumber;
    private int contactNumber;
    private int isRoot;//是否是Root手机
    /**
     * Memory figures are held as text, so no unit or numeric format is fixed by this class.
     */
    private String availMemory;//可用内存
    private String totalMemory;//总共内存
    private int screenWidth;
    private int screenHeight;
    private String macAddress;//macAddress地址
    private List<AppInfo> allAppInfo;
    private String filePath;//压缩包地址
    private int isEmulator;
    private String uuid;//设备唯一码
    private String deviceBrand;//设备品牌如：OPPO
    private String deviceType;//设备型号如：oppo309
    private int channelId;
    private String appVersion;//版本号
    private String systemVersion;//system


    /**
     * 加入分享码
     */
    private String inviteCopyStr;

    /**
     * 分享码
     */
    private String inviteCodeOther;
    /**
     * Stored independently of imei; nothing here keeps the two consistent.
     */
    private String imeiAll;

    /**
     * aaid, oaid and adChannel have no getters or setters. Their values come only from the long
     * constructor, and they can be read only through field-level access such as serialization.
     */
    private String aaid;

    private String oaid;

    private String adChannel;

    /**
     * Parameter order differs from field order: imeiAll comes fifth, right after imei, while its
     * field is declared near the end. Many neighbouring parameters share the type String or int,
     * so swapped arguments compile without any error.
     */
    public EquipmentInfo(String type, String esn, String imsi, String imei, String imeiAll,
                         String wifiBssid, String code, int imgNumber,
                         int contactNumber, int isRoot,
                         String availMemory, String totalMemory,
                         int screenWidth, int screenHeight,
                         String macAddress, List<AppInfo> allAppInfo, String filePath,
                         int isEmulator, String uuid, String deviceBrand, String deviceType,
                         int channelId, String appVersion, String systemVersion,
                         String inviteCopyStr, String inviteCodeOther, String aaid, String oaid, String adChannel)
     {
        this.type = type;
        this.esn = esn;
        this.imsi = imsi;
        this.imei = imei;
        this.wifiBssid = wifiBssid;
        this.code = code;
        this.imgNumber = imgNumber;
        this.contactNumber = contactNumber;
        this.isRoot=isRoot;
        this.availMemory=availMemory;
        this.totalMemory=totalMemory;
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
        this.macAddress=macAddress;
        // Keeps the caller's list reference, not a copy, so later changes to that list are visible
        // here.
        this.allAppInfo=allAppInfo;
        this.filePath=filePath;
        this.isEmulator=isEmulator;
        this.uuid=uuid;
        this.deviceBrand=deviceBrand;
        this.deviceType=deviceType;
        this.channelId=channelId;
        this.appVersion=appVersion;
        this.systemVersion=systemVersion;
        this.inviteCopyStr=inviteCopyStr;
        this.imeiAll = imeiAll;
        this.inviteCodeOther = inviteCodeOther;
        this.aaid = aaid;
        this.oaid = oaid;
        this.adChannel = adChannel;
    }

    public List<AppInfo> getAllAppInfo() {
        return allAppInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvailMemory() {
        return availMemory;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public int getContactNumber() {
        return contactNumber;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEsn() {
        return esn;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImei() {
        return imei;
    }

    public String getImeiAll() {
        return imeiAll;
    }

    public int getImgNumber() {
        return imgNumber;
    }

    public String getImsi() {
        return imsi;
    }

    public String getInviteCodeOther() {
        return inviteCodeOther;
    }

    public String getInviteCopyStr() {
        return inviteCopyStr;
    }

    public int getIsEmulator() {
        return isEmulator;
    }

    public int getIsRoot() {
        return isRoot;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public void setAllAppInfo(List<AppInfo> allAppInfo) {
        this.allAppInfo = allAppInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvailMemory(String availMemory) {
        this.availMemory = availMemory;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImeiAll(String imeiAll) {
        this.imeiAll = imeiAll;
    }

    public void setImgNumber(int imgNumber) {
        this.imgNumber = imgNumber;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setInviteCodeOther(String inviteCodeOther) {
        this.inviteCodeOther = inviteCodeOther;
    }

    public void setInviteCopyStr(String inviteCopyStr) {
        this.inviteCopyStr = inviteCopyStr;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    /**
     * Leaves every other field at its default, so on such an instance getImei returns null and
     * getScreenWidth returns 0.
     */
    public EquipmentInfo(List<AppInfo> allAppInfo)
    {
        this.allAppInfo=allAppInfo;
    }

}
