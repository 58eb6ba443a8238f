/*
 * Holds one vendor coupon as received in the coupon list response, with each field bound by
 * @SerializedName to its JSON key, which keeps the server's spellings such as Sponser_product. The
 * adapter reads a handful of these fields for display, and the whole object is handed to
 * CouponCartFeatureController when a coupon is redeemed. Most values are strings, even numeric
 * ones such as price, discount and points, so callers treat them as text. Because buy, get, saving
 * and offer_description are typed Object, each keeps whatever JSON shape Gson parses for it.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorCouponModel {

    /**
     * Copied by the adapter into each row holder as cp_id.
     */
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    /**
     * The key has to match the response exactly, capital S included: renaming the Java field is
     * harmless, but editing the key leaves the field unfilled. Shown as the row's product name.
     */
    @SerializedName("Sponser_product")
    @Expose
    private String sponserProduct;
    /**
     * The adapter loads this path only when it contains .jpg or .png, and shows a placeholder
     * otherwise.
     */
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Shown after an @ sign with no numeric formatting.
     */
    @SerializedName("points_per_product")
    @Expose
    private String pointsPerProduct;
    /**
     * Kept as text and shown verbatim after the rupee sign, so "499.00" stays "499.00".
     */
    @SerializedName("product_price")
    @Expose
    private String productPrice;
    /**
     * Typed Object, so Gson stores whatever JSON arrives: a number as Double, an object as a map,
     * a string as String. Callers must check the type before casting.
     */
    @SerializedName("buy")
    @Expose
    private Object buy;
    @SerializedName("get")
    @Expose
    private Object get;
    /**
     * A string, so the adapter only appends "% OFF" and does no arithmetic.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("saving")
    @Expose
    private Object saving;
    @SerializedName("offer_description")
    @Expose
    private Object offerDescription;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("sponsor_id")
    @Expose
    private String sponsorId;
    /**
     * Raw text; no date parsing happens in this class.
     */
    @SerializedName("valid_until")
    @Expose
    private String validUntil;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * The adapter copies this sponsor image path into the holder but loads only the product image.
     */
    @SerializedName("sp_img_path")
    @Expose
    private String spImgPath;
    @SerializedName("daily_limit")
    @Expose
    private String dailyLimit;
    @SerializedName("sp_city")
    @Expose
    private String spCity;
    @SerializedName("sp_country")
    @Expose
    private String spCountry;
    @SerializedName("sp_state")
    @Expose
    private String spState;
    @SerializedName("sp_website")
    @Expose
    private String spWebsite;
    @SerializedName("sp_email")
    @Expose
    private String spEmail;
    @SerializedName("sp_address")
    @Expose
    private String spAddress;
    @SerializedName("sp_company")
    @Expose
    private String spCompany;
    @SerializedName("sponsered_date")
    @Expose
    private String sponseredDate;
    /**
     * Coordinates arrive as strings, so any code needing numbers has to parse them and cope with
     * non-numeric text.
     */
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("sp_name")
    @Expose
    private String spName;
    @SerializedName("sp_phone")
    @Expose
    private String spPhone;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Copied into the row holder as str_cp_code.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Copied into the row holder as str_cp_uniqueid.
     */
    @SerializedName("sel_id")
    @Expose
    private String selId;
    @SerializedName("used_flag")
    @Expose
    private String usedFlag;

    /**
     * Assigns fields from its parameters. buy, get, saving, offerDescription and the sponsor
     * contact, address, location, pin and daily-limit fields stay null until a setter runs.
     * Sixteen String parameters in a row mean two swapped arguments still compile, so call sites
     * must keep this order.
     */
    public VendorCouponModel(String couponId, String sponserProduct, String productImage, String pointsPerProduct, String productPrice, String currency, String sponsorId, String spName, String spImgPath, String category, String discount, String validUntil, String timeStamp, String code, String selId, String usedFlag) {
        this.couponId = couponId;
        this.sponserProduct = sponserProduct;
        this.productImage = productImage;
        this.pointsPerProduct = pointsPerProduct;
        this.productPrice = productPrice;
        this.currency = currency;
        this.sponsorId = sponsorId;
        this.spName = spName;
        this.spImgPath = spImgPath;
        this.category = category;
        this.discount = discount;
        this.validUntil = validUntil;
        this.code = code;
        this.selId = selId;
        this.usedFlag = usedFlag;
    }

    /**
     * Accessors read and write the field directly with no validation. The adapter reads values at
     * bind time, so a setter on a listed model shows on screen only after the adapter is notified.
     */
    public String getSelId() {
        return selId;
    }

    public void setSelId(String selId) {
        this.selId = selId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSpAddress() {
        return spAddress;
    }

    public void setSpAddress(String spAddress) {
        this.spAddress = spAddress;
    }

    public String getSpCountry() {
        return spCountry;
    }

    public void setSpCountry(String spCountry) {
        this.spCountry = spCountry;
    }

    public String getSpState() {
        return spState;
    }

    public void setSpState(String spState) {
        this.spState = spState;
    }

    public String getSpCity() {
        return spCity;
    }

    public void setSpCity(String spCity) {
        this.spCity = spCity;
    }

    public String getSpCompany() {
        return spCompany;
    }

    public void setSpCompany(String spCompany) {
        this.spCompany = spCompany;
    }

    public String getSponseredDate() {
        return sponseredDate;
    }

    public void setSponseredDate(String sponseredDate) {
        this.sponseredDate = sponseredDate;
    }

    public String getSpEmail() {
        return spEmail;
    }

    public void setSpEmail(String spEmail) {
        this.spEmail = spEmail;
    }

    public String getSpPhone() {
        return spPhone;
    }

    public void setSpPhone(String spPhone) {
        this.spPhone = spPhone;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpWebsite() {
        return spWebsite;
    }

    public void setSpWebsite(String spWebsite) {
        this.spWebsite = spWebsite;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public String getSpImgPath() {
        return spImgPath;
    }

    public void setSpImgPath(String spImgPath) {
        this.spImgPath = spImgPath;
    }

    public String getSponserProduct() {
        return sponserProduct;
    }

    public void setSponserProduct(String sponserProduct) {
        this.sponserProduct = sponserProduct;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPointsPerProduct() {
        return pointsPerProduct;
    }

    public void setPointsPerProduct(String pointsPerProduct) {
        this.pointsPerProduct = pointsPerProduct;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the Gson-built value as is; see the field for the types it can hold.
     */
    public Object getBuy() {
        return buy;
    }

    public void setBuy(Object buy) {
        this.buy = buy;
    }

    public Object getGet() {
        return get;
    }

    public void setGet(Object get) {
        this.get = get;
    }

    public Object getSaving() {
        return saving;
    }

    public void setSaving(Object saving) {
        this.saving = saving;
    }

    public Object getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(Object offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Raw flag text from the response, compared nowhere in this class.
     */
    public String getUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(String usedFlag) {
        this.usedFlag = usedFlag;
    }


}
