/*
 * Holds the detail record of one sheet as a mutable bean: sender and receiver parties, branch and
 * region names, goods totals, driver and truck, fee, payment and state codes, route text and
 * return-related fields, each reached through a plain getter and setter pair. Three methods build
 * fresh lookup maps from label strings to fee-type codes, delivery-mode numbers and payment-method
 * numbers; nothing in the class links those maps to the deliveryMode or paymentMethod fields. No
 * setter checks its input, so any value, including null for String fields, is stored as given, and
 * instances share no static state.
 */
package com.selmedor.network.bean.response;

import java.util.HashMap;
import java.util.Map;

/**
 * 单据详情信息
 *
 */
public class SheetDetail{

    /**
     * id is a String while fromId, toId, consignId, driverTruckId and routeId are long, so
     * identifiers in this class are not of one type and copying one into another needs an explicit
     * conversion.
     */
    private String id;
    /**
     * The field is named isChecked but its accessors are isChecked() and setChecked(boolean); as a
     * primitive it reads false until setChecked is called.
     */
    private boolean isChecked;
    private String sheetNo;
    /**
     * fromCompanyNo and toCompanyNo are primitive long, so an instance never given a value reads 0
     * rather than null; a caller cannot tell a missing company number from a real 0.
     */
    private long fromCompanyNo;
    private long toCompanyNo;
    /**
     * inputDate, like createdDate, is kept as a String with no parsing or format check, so any
     * ordering or comparison of dates is left to the caller.
     */
    private String inputDate;
    private String salesmanUsername;
    private String salesmanName;
    /**
     * The sender side's location is spread over branch id and name plus province, city and area
     * names; the receiver side has matching names plus city, province and area codes declared
     * further down.
     */
    private String fromBranchId;
    private String fromBranchName;
    private String fromProvinceName;
    private String fromCityName;
    private String fromAreaName;
    /**
     * Only the receiver branch and city name are declared here; toCityCode, toProvinceCode,
     * toAreaCode, toProvinceName and toAreaName are declared after their accessors, which Java
     * allows because field order does not limit access from methods.
     */
    private String toBranchId;
    private String toBranchName;
    private String toCityName;
    /**
     * consignId is a primitive long defaulting to 0, while consignName and sheetNoConsign are
     * Strings defaulting to null.
     */
    private long consignId;
    private String consignName;
    private String sheetNoConsign;

    // 发始方信息
    private long fromId;
    /**
     * The sender fields fromUnit through fromIdCard are plain Strings with no format check, so
     * phone and id card values are stored exactly as supplied.
     */
    private String fromUnit;
    private String fromName;
    private String fromPhone;
    private String fromAddress;
    private String fromIdCard;
    // 目的地信息
    private long toId;
    /**
     * The receiver fields mirror the sender fields one for one, so code that swaps or copies
     * parties has to move each pair explicitly.
     */
    private String toUnit;
    private String toName;
    private String toPhone;
    private String toAddress;
    private String toIdCard;
    /**
     * productType is an int code with default 0; no value list for it exists in this class.
     */
    private int  productType;

    private String fromAgreementId;
    private String fromAgreementName;

    /**
     * Names, packages and sizes are text, goodsAmountSum is an int and weight and volume are
     * doubles; summing doubles on the caller side can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private String goodsNameSum;
    private int goodsAmountSum;
    private String goodsPackageSum;
    private double goodsWeightSum;
    private double goodsVolumeSum;
    private String goodsSizeSum;
    private String goodsTypeId;
    private String goodsType;

    /**
     * driverTruckId is a long defaulting to 0, while the driver name, plate and phone are Strings
     * defaulting to null.
     */
    private long driverTruckId;
    private String driverName;
    private String truckLicensePlate;
    private String driverPhone;
    /**
     * The values in getDeliveryModeMap are 1 and 2, so an instance whose deliveryMode was never
     * set reads 0 and matches neither entry.
     */
    private int deliveryMode;

    /**
     * cod and the substitute fields are all Strings, so any amount or card number here is stored
     * as text and is never parsed by this class.
     */
    private String cod;
    private String substituteName;
    private String substituteBank;
    private String substituteBankBranch;
    private String substituteCardNum;

    /**
     * feeJson is stored as raw text; nothing in this class parses or validates it, so a malformed
     * value only fails wherever a caller decodes it.
     */
    private String feeJson;
    /**
     * nowPayFee is a String while totalFee is a double, so comparing the two needs the caller to
     * parse nowPayFee first, and an empty or null value would fail that parse.
     */
    private String nowPayFee;
    /**
     * The values in getPaymentMethodMap are 1, 2 and 5, so the default 0 of this field matches
     * none of them.
     */
    private int paymentMethod;
    private int payType;
    /**
     * pickupState, codState, sheetType and sheetState are int codes that all read 0 until set;
     * this class defines no value list for them.
     */
    private int pickupState;
    private int codState;
    private int sheetType;
    private String remark;
    /**
     * totalFee is a double, unlike the other money fields kept as Strings.
     */
    private double totalFee;
    private int sheetState;
    /**
     * needPickup and endFee are primitive booleans defaulting to false, read through isNeedPickup
     * and isEndFee.
     */
    private boolean needPickup;
    /**
     * declaredValue and declaredValueRate are Strings, so multiplying one by the other requires
     * parsing both first.
     */
    private String declaredValue;
    private String declaredValueRate;
    /**
     * backSheetState and backSheetType are int codes defaulting to 0.
     */
    private int backSheetState;
    private int backSheetType;
    /**
     * storeGoodsCount holds a count as a String, unlike goodsAmountSum which is an int.
     */
    private String storeGoodsCount;
    private boolean endFee;
    /**
     * routeId is a long defaulting to 0; its accessors sit near the end of the class, after the
     * return fields.
     */
    private long routeId;

    /**
     * actualRoute and createdDate are free text with no parsing here.
     */
    private String actualRoute;
    private String createdDate;
    // 运载方式
    private int transportType;
    // 业务来源
    private int sheetFrom;
    /**
     * deliveryTaskNo is a String defaulting to null, with accessors placed before those of
     * changeProve.
     */
    private String deliveryTaskNo;

    // 理赔件换货凭证
    private String changeProve;
    // 申请原因
    private String applyReason;
    // 整条线路信息
    private String allPathStationName;
    // 整条线路代码
    private String allPathStationNo;
    // 总返款金额
    private String returnAmountSum;
    /**
     * returnSheetNo and newSheetFee are Strings; newSheetFee is text even though it holds a fee.
     */
    private String returnSheetNo;
    private String newSheetFee;
    // 卸货服务
    private int unloadService;
    /**
     * backTicketOldSheetNo is a String defaulting to null; its accessors are the last members of
     * the class.
     */
    private String backTicketOldSheetNo;

    /**
     * Builds a new HashMap on every call with seven label-to-code entries, so a caller may modify
     * the result without affecting later calls; looking up a label not listed returns null, and
     * iteration order follows hashing, not the order of the put calls, so a list built from it may
     * appear in any order.
     */
    public Map<String, String> getServiceFeeTypeMap() {
        Map<String, String> serviceFeeTypeMap = new HashMap<>();
        serviceFeeTypeMap.put("超远费", "OVER_TRANSPORT_FEE");
        serviceFeeTypeMap.put("超重费", "OVER_WEIGHT_FEE");
        serviceFeeTypeMap.put("占仓费", "OCCUPY_DEPOT");
        serviceFeeTypeMap.put("上楼费", "UP_STAIR");
        serviceFeeTypeMap.put("等待费", "WAIT_FEE");
        serviceFeeTypeMap.put("进仓费", "IN_STOREHOUSE_FEE");
        serviceFeeTypeMap.put("其他", "OTHER");
        return serviceFeeTypeMap;
    }

    /**
     * Builds a new two-entry map on every call; for example get("送货上门") returns 2, while an
     * unlisted label returns null, and unboxing that null into an int throws NullPointerException.
     */
    public Map<String, Integer> getDeliveryModeMap() {
        Map<String, Integer> deliveryModeMap = new HashMap<>();
        deliveryModeMap.put("自提", 1);
        deliveryModeMap.put("送货上门", 2);
        return deliveryModeMap;
    }

    /**
     * Builds a new three-entry map on every call; the values 1, 2 and 5 are not contiguous, so
     * they cannot be used as list positions, and get("回单付") returns 5.
     */
    public Map<String, Integer> getPaymentMethodMap() {
        Map<String, Integer> paymentMethodMap = new HashMap<>();
        paymentMethodMap.put("现付", 1);
        paymentMethodMap.put("到付", 2);
        paymentMethodMap.put("回单付", 5);
        return paymentMethodMap;
    }


    /**
     * Boolean accessor paired with setChecked rather than setIsChecked, because the field itself
     * carries the is prefix.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked while the field is isChecked, so no this qualifier is needed
     * for the assignment.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the reference as given with no null or empty check, like every other setter here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public long getFromCompanyNo() {
        return fromCompanyNo;
    }

    public void setFromCompanyNo(long fromCompanyNo) {
        this.fromCompanyNo = fromCompanyNo;
    }

    public long getToCompanyNo() {
        return toCompanyNo;
    }

    public void setToCompanyNo(long toCompanyNo) {
        this.toCompanyNo = toCompanyNo;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getSalesmanUsername() {
        return salesmanUsername;
    }

    public void setSalesmanUsername(String salesmanUsername) {
        this.salesmanUsername = salesmanUsername;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getFromBranchId() {
        return fromBranchId;
    }

    public void setFromBranchId(String fromBranchId) {
        this.fromBranchId = fromBranchId;
    }

    public String getFromBranchName() {
        return fromBranchName;
    }

    public void setFromBranchName(String fromBranchName) {
        this.fromBranchName = fromBranchName;
    }

    public String getFromProvinceName() {
        return fromProvinceName;
    }

    public void setFromProvinceName(String fromProvinceName) {
        this.fromProvinceName = fromProvinceName;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getFromAreaName() {
        return fromAreaName;
    }

    public void setFromAreaName(String fromAreaName) {
        this.fromAreaName = fromAreaName;
    }

    public String getToBranchId() {
        return toBranchId;
    }

    public void setToBranchId(String toBranchId) {
        this.toBranchId = toBranchId;
    }

    public String getToBranchName() {
        return toBranchName;
    }

    public void setToBranchName(String toBranchName) {
        this.toBranchName = toBranchName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    /**
     * The accessors from here to setToAreaName read fields declared after them.
     */
    public String getToCityCode() {
        return toCityCode;
    }

    public void setToCityCode(String toCityCode) {
        this.toCityCode = toCityCode;
    }

    public String getToProvinceCode() {
        return toProvinceCode;
    }

    public void setToProvinceCode(String toProvinceCode) {
        this.toProvinceCode = toProvinceCode;
    }

    public String getToAreaCode() {
        return toAreaCode;
    }

    public void setToAreaCode(String toAreaCode) {
        this.toAreaCode = toAreaCode;
    }

    public String getToProvinceName() {
        return toProvinceName;
    }

    public void setToProvinceName(String toProvinceName) {
        this.toProvinceName = toProvinceName;
    }

    public String getToAreaName() {
        return toAreaName;
    }

    public void setToAreaName(String toAreaName) {
        this.toAreaName = toAreaName;
    }

    /**
     * These five receiver region fields default to null until their setters run.
     */
    private String toCityCode;
    private String toProvinceCode;

    private String toAreaCode;
    private String toProvinceName;
    private String toAreaName;

    public long getConsignId() {
        return consignId;
    }

    public void setConsignId(long consignId) {
        this.consignId = consignId;
    }

    public String getConsignName() {
        return consignName;
    }

    public void setConsignName(String consignName) {
        this.consignName = consignName;
    }

    public String getSheetNoConsign() {
        return sheetNoConsign;
    }

    public void setSheetNoConsign(String sheetNoConsign) {
        this.sheetNoConsign = sheetNoConsign;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getFromUnit() {
        return fromUnit;
    }

    public void setFromUnit(String fromUnit) {
        this.fromUnit = fromUnit;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromIdCard() {
        return fromIdCard;
    }

    public void setFromIdCard(String fromIdCard) {
        this.fromIdCard = fromIdCard;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public String getToUnit() {
        return toUnit;
    }

    public void setToUnit(String toUnit) {
        this.toUnit = toUnit;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToIdCard() {
        return toIdCard;
    }

    public void setToIdCard(String toIdCard) {
        this.toIdCard = toIdCard;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getFromAgreementId() {
        return fromAgreementId;
    }

    public void setFromAgreementId(String fromAgreementId) {
        this.fromAgreementId = fromAgreementId;
    }

    public String getFromAgreementName() {
        return fromAgreementName;
    }

    public void setFromAgreementName(String fromAgreementName) {
        this.fromAgreementName = fromAgreementName;
    }

    public String getGoodsNameSum() {
        return goodsNameSum;
    }

    public void setGoodsNameSum(String goodsNameSum) {
        this.goodsNameSum = goodsNameSum;
    }

    public int getGoodsAmountSum() {
        return goodsAmountSum;
    }

    public void setGoodsAmountSum(int goodsAmountSum) {
        this.goodsAmountSum = goodsAmountSum;
    }

    public String getGoodsPackageSum() {
        return goodsPackageSum;
    }

    public void setGoodsPackageSum(String goodsPackageSum) {
        this.goodsPackageSum = goodsPackageSum;
    }

    public double getGoodsWeightSum() {
        return goodsWeightSum;
    }

    public void setGoodsWeightSum(double goodsWeightSum) {
        this.goodsWeightSum = goodsWeightSum;
    }

    public double getGoodsVolumeSum() {
        return goodsVolumeSum;
    }

    public void setGoodsVolumeSum(double goodsVolumeSum) {
        this.goodsVolumeSum = goodsVolumeSum;
    }

    public String getGoodsSizeSum() {
        return goodsSizeSum;
    }

    public void setGoodsSizeSum(String goodsSizeSum) {
        this.goodsSizeSum = goodsSizeSum;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public long getDriverTruckId() {
        return driverTruckId;
    }

    public void setDriverTruckId(long driverTruckId) {
        this.driverTruckId = driverTruckId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getTruckLicensePlate() {
        return truckLicensePlate;
    }

    public void setTruckLicensePlate(String truckLicensePlate) {
        this.truckLicensePlate = truckLicensePlate;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getSubstituteName() {
        return substituteName;
    }

    public void setSubstituteName(String substituteName) {
        this.substituteName = substituteName;
    }

    public String getSubstituteBank() {
        return substituteBank;
    }

    public void setSubstituteBank(String substituteBank) {
        this.substituteBank = substituteBank;
    }

    public String getSubstituteBankBranch() {
        return substituteBankBranch;
    }

    public void setSubstituteBankBranch(String substituteBankBranch) {
        this.substituteBankBranch = substituteBankBranch;
    }

    public String getSubstituteCardNum() {
        return substituteCardNum;
    }

    public void setSubstituteCardNum(String substituteCardNum) {
        this.substituteCardNum = substituteCardNum;
    }

    /**
     * Returns the raw text exactly as set, with no decoding.
     */
    public String getFeeJson() {
        return feeJson;
    }

    public void setFeeJson(String feeJson) {
        this.feeJson = feeJson;
    }

    public String getNowPayFee() {
        return nowPayFee;
    }

    public void setNowPayFee(String nowPayFee) {
        this.nowPayFee = nowPayFee;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPickupState() {
        return pickupState;
    }

    public void setPickupState(int pickupState) {
        this.pickupState = pickupState;
    }

    public int getCodState() {
        return codState;
    }

    public void setCodState(int codState) {
        this.codState = codState;
    }

    public int getSheetType() {
        return sheetType;
    }

    public void setSheetType(int sheetType) {
        this.sheetType = sheetType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the double unchanged; no rounding is applied to money here.
     */
    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getSheetState() {
        return sheetState;
    }

    public void setSheetState(int sheetState) {
        this.sheetState = sheetState;
    }

    /**
     * Boolean getter uses the is prefix, matching isEndFee and isChecked.
     */
    public boolean isNeedPickup() {
        return needPickup;
    }

    public void setNeedPickup(boolean needPickup) {
        this.needPickup = needPickup;
    }

    public String getDeclaredValue() {
        return declaredValue;
    }

    public void setDeclaredValue(String declaredValue) {
        this.declaredValue = declaredValue;
    }

    public String getDeclaredValueRate() {
        return declaredValueRate;
    }

    public void setDeclaredValueRate(String declaredValueRate) {
        this.declaredValueRate = declaredValueRate;
    }

    public int getBackSheetState() {
        return backSheetState;
    }

    public void setBackSheetState(int backSheetState) {
        this.backSheetState = backSheetState;
    }

    public int getBackSheetType() {
        return backSheetType;
    }

    public void setBackSheetType(int backSheetType) {
        this.backSheetType = backSheetType;
    }

    public String getStoreGoodsCount() {
        return storeGoodsCount;
    }

    public void setStoreGoodsCount(String storeGoodsCount) {
        this.storeGoodsCount = storeGoodsCount;
    }

    public boolean isEndFee() {
        return endFee;
    }

    public void setEndFee(boolean endFee) {
        this.endFee = endFee;
    }

    public String getDeliveryTaskNo() {
        return deliveryTaskNo;
    }

    public void setDeliveryTaskNo(String deliveryTaskNo) {
        this.deliveryTaskNo = deliveryTaskNo;
    }

    public String getChangeProve() {
        return changeProve;
    }

    public void setChangeProve(String changeProve) {
        this.changeProve = changeProve;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getAllPathStationName() {
        return allPathStationName;
    }

    public void setAllPathStationName(String allPathStationName) {
        this.allPathStationName = allPathStationName;
    }

    public String getAllPathStationNo() {
        return allPathStationNo;
    }

    public void setAllPathStationNo(String allPathStationNo) {
        this.allPathStationNo = allPathStationNo;
    }

    public String getReturnAmountSum() {
        return returnAmountSum;
    }

    public void setReturnAmountSum(String returnAmountSum) {
        this.returnAmountSum = returnAmountSum;
    }

    /**
     * Returns 0 if setRouteId was never called, since routeId is a primitive long.
     */
    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getReturnSheetNo() {
        return returnSheetNo;
    }

    public void setReturnSheetNo(String returnSheetNo) {
        this.returnSheetNo = returnSheetNo;
    }

    public String getNewSheetFee() {
        return newSheetFee;
    }

    public void setNewSheetFee(String newSheetFee) {
        this.newSheetFee = newSheetFee;
    }

    public String getActualRoute() {
        return actualRoute;
    }

    public void setActualRoute(String actualRoute) {
        this.actualRoute = actualRoute;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getSheetFrom() {
        return sheetFrom;
    }

    public void setSheetFrom(int sheetFrom) {
        this.sheetFrom = sheetFrom;
    }

    /**
     * unloadService is an int defaulting to 0, with no value list in this class.
     */
    public int getUnloadService() {
        return unloadService;
    }

    public void setUnloadService(int unloadService) {
        this.unloadService = unloadService;
    }

    public String getBackTicketOldSheetNo() {
        return backTicketOldSheetNo;
    }

    /**
     * Last setter of the class; it stores the value unchecked like the rest.
     */
    public void setBackTicketOldSheetNo(String backTicketOldSheetNo) {
        this.backTicketOldSheetNo = backTicketOldSheetNo;
    }
}
