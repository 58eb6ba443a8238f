/*
 * Carries one coupon-related record as plain strings in three separate field groups, each filled
 * by its own constructor: the ITEM_ group by the fourteen-argument one, the coupon and SP_COUPON_
 * group by the sixteen- and twenty-two-argument ones, and the ITEM_SEL_ID group by the
 * ten-argument one. Fields a constructor does not touch keep their "" default, so a getter from
 * another group returns an empty string rather than null. Every constructor parameter is a String,
 * so Java picks the overload by argument count alone. The int id never comes from a constructor
 * argument and stays 0 until setId is called.
 */
package com.lornevik.smartstudentmodified.models;

public class CouponCartModel_2
{

    /**
     * Stays 0 after every constructor, since none of them takes an id parameter; setId is the only
     * way to change it.
     */
    private int id = 0;
    /**
     * ITEM_ group: filled only by the fourteen-argument constructor, and every field here has both
     * a getter and a setter.
     */
    private String ITEM_ID = "";
    private String ITEM_SPONSOR_IMG_PATH = "";
    private String ITEM_COUPON_ID = "";
    private String ITEM_POINTS_PER_PRODDUCT = "";
    /**
     * A separate field from ITEM_TIMESTAMP_ (trailing underscore) in the ITEM_SEL_ID group; each
     * has its own accessors.
     */
    private String ITEM_TIMESTAMP  = "";
    private String ITEM_AVAILABLE_POINTS  = "";
    private String ITEM_SPONSOR_ID = "";
    private String ITEM_PRODUCT_IMAGE = "";
    /**
     * Spelled with a double L and separate from ITEM_VALID_UNTIL further down, which belongs to
     * the ITEM_SEL_ID group and is never set by a constructor.
     */
    private String ITEM_VALID_UNTILL = "";
    private String ITEM_COUPON_CODE = "";
    private String ITEM_ADDRESS = "";
    /**
     * Not the same value as ITEM_SP_COMPANY_NAME; this one comes from the fourteen-argument
     * constructor, the other from the ten-argument one.
     */
    private String ITEM_SP_COMPANY = "";
    private String ITEM_SPONSOR_PRODUCT = "";
    private String ITEM_FOR_POINTS = "";


    /**
     * Coupon group: set by the sixteen- and twenty-two-argument constructors. The sixteen-argument
     * form leaves COUPON_SPONSOR_NAME, SPONSOR_IMAGE_PATH, SP_COUPON_CATAGORY, SP_COUPON_DISCOUNT
     * and SP_COUPON_VALIDITY at "". Only COUPON_ID and PRODUCT_NAME have setters, so the rest are
     * fixed once built.
     */
    private String COUPON_ID = "";
    private String PRODUCT_NAME = "";
    private String PRODUCT_IMAGE = "";
    private String COUPON_POINTS = "";
    private String PRODUCT_PRICE = "";
    private String COUPON_CURRENCY  = "";
    private String SPONSOR_ID = "";
    private String COUPON_SPONSOR_NAME = "";
    private String SPONSOR_IMAGE_PATH = "";
    private String SP_COUPON_CATAGORY = "";
    private String SP_COUPON_DISCOUNT = "";
    private String SP_COUPON_VALID_UNTILL = "";
    private String SP_COUPON_VALIDITY = "";
    private String SP_COUPON_CODE = "";
    private String SP_COUPON_UNIQUE_ID = "";
    private String SP_COUPON_STATUS = "";
    private String SP_COUPON_TIME_STAMP = "";
    private String SP_COUPON_USEDFLAG = "";
    private String SP_COUPON_ENTITY_ID = "";
    private String SP_COUPON_FOR_POINTS = "";
    private String SP_COUPON_USER_ID = "";


    /**
     * ITEM_SEL_ID group: the ten-argument constructor fills the first ten; the twelve from
     * ITEM_SP_PRO_IMG onward have no constructor parameter and change only through their setters.
     */
    private String ITEM_SEL_ID = "";
    private String ITEM_SP_COUPON_ID = "";
    private String ITEM_SP_SPONSOR_ID = "";
    private String ITEM_SP_ADDRESS = "";
    private String ITEM_SP_NAME = "";
    private String ITEM_SP_CITY = "";
    private String ITEM_SP_COMPANY_NAME = "";
    private String ITEM_SP_IMGPATH = "";
    private String ITEM_SP_PRO_NAME = "";
    private String ITEM_SP_POINT_PROD = "";
    private String ITEM_SP_PRO_IMG = "";
    private String ITEM_SP_PROD_PRIC = "";
    private String ITEM_SP_CATEGORY = "";
    private String ITEM_SP_DISCOUNT = "";
    private String ITEM_VALID_UNTIL = "";
    private String ITEM_GET = "";
    private String ITEM_BAY = "";
    private String ITEM_SAVING = "";
    private String ITEM_OFFER_DESCRIPTION = "";
    private String ITEM_CURRENCY  = "";
    private String ITEM_TIMESTAMP_  = "";
    private String ITEM_CODE_  = "";

    /**
     * Ten strings select this overload. It copies its arguments into the first ten
     * ITEM_SEL_ID-group fields in parameter order. The explicit "" writes that follow match the
     * declared defaults, so those twelve fields read back empty until their setters run. The ITEM_
     * and coupon groups stay "".
     */
    public CouponCartModel_2( String ITEM_SEL_ID ,String ITEM_SP_COUPON_ID ,String ITEM_SP_SPONSOR_ID ,String ITEM_SP_ADDRESS, String ITEM_SP_NAME,String ITEM_SP_CITY, String ITEM_SP_COMPANY_NAME ,String ITEM_SP_IMGPATH  ,String ITEM_SP_PRO_NAME,String ITEM_SP_POINT_PROD ) {
        this.id = id;
        this.ITEM_SEL_ID = ITEM_SEL_ID;
        this.ITEM_SP_COUPON_ID = ITEM_SP_COUPON_ID;
        this.ITEM_SP_SPONSOR_ID= ITEM_SP_SPONSOR_ID;
        this.ITEM_SP_ADDRESS = ITEM_SP_ADDRESS;
        this.ITEM_SP_NAME = ITEM_SP_NAME;
        this.ITEM_SP_CITY = ITEM_SP_CITY;
        this.ITEM_SP_COMPANY_NAME = ITEM_SP_COMPANY_NAME;
        this.ITEM_SP_IMGPATH = ITEM_SP_IMGPATH;
        this.ITEM_SP_PRO_NAME = ITEM_SP_PRO_NAME;
        this.ITEM_SP_POINT_PROD = ITEM_SP_POINT_PROD;
        this.ITEM_SP_PRO_IMG = "";
        this.ITEM_SP_PROD_PRIC = "";
        this.ITEM_SP_CATEGORY  = "";
        this.ITEM_SP_DISCOUNT = "";
        this.ITEM_VALID_UNTIL = "";
        this.ITEM_GET = "";
        this.ITEM_BAY = "";
        this.ITEM_SAVING = "";
        this.ITEM_OFFER_DESCRIPTION = "";
        this.ITEM_CURRENCY  = "";
        this.ITEM_TIMESTAMP_ = "";
        this.ITEM_CODE_ = "";

    }

    /**
     * Fourteen strings select this overload. Values land in the ITEM_ fields in the order given:
     * for example, the ninth argument becomes ITEM_VALID_UNTILL and the twelfth ITEM_SP_COMPANY. A
     * null argument is stored as null, replacing the "" default.
     */
    public CouponCartModel_2(String ITEM_ID, String ITEM_SPONSOR_IMG_PATH,String ITEM_COUPON_ID, String ITEM_POINTS_PER_PRODDUCT, String ITEM_TIMESTAMP, String ITEM_AVAILABLE_POINTS, String ITEM_SPONSOR_ID, String ITEM_PRODUCT_IMAGE, String ITEM_VALID_UNTILL, String ITEM_COUPON_CODE , String ITEM_ADDRESS , String ITEM_SP_COMPANY ,String ITEM_SPONSOR_PRODUCT ,String ITEM_FOR_POINTS  ) {
        this.id = id;
        this.ITEM_ID = ITEM_ID;
        this.ITEM_SPONSOR_IMG_PATH = ITEM_SPONSOR_IMG_PATH;
        this.ITEM_COUPON_ID = ITEM_COUPON_ID;
        this.ITEM_POINTS_PER_PRODDUCT = ITEM_POINTS_PER_PRODDUCT;
        this.ITEM_TIMESTAMP = ITEM_TIMESTAMP;
        this.ITEM_AVAILABLE_POINTS = ITEM_AVAILABLE_POINTS;
        this.ITEM_SPONSOR_ID = ITEM_SPONSOR_ID;
        this.ITEM_PRODUCT_IMAGE = ITEM_PRODUCT_IMAGE;
        this.ITEM_VALID_UNTILL = ITEM_VALID_UNTILL;
        this.ITEM_COUPON_CODE = ITEM_COUPON_CODE;
        this.ITEM_ADDRESS = ITEM_ADDRESS;
        this.ITEM_SP_COMPANY = ITEM_SP_COMPANY;
        this.ITEM_SPONSOR_PRODUCT = ITEM_SPONSOR_PRODUCT;
        this.ITEM_FOR_POINTS = ITEM_FOR_POINTS;

    }

    // The first argument is accepted but not stored.
    public CouponCartModel_2(String rowId, String COUPON_ID, String PRODUCT_NAME, String PRODUCT_IMAGE, String COUPON_POINTS, String PRODUCT_PRICE, String COUPON_CURRENCY, String SP_COUPON_USER_ID, String SP_COUPON_FOR_POINTS,String SP_COUPON_ENTITY_ID, String SP_COUPON_USEDFLAG, String SP_COUPON_TIME_STAMP, String SP_COUPON_STATUS, String SP_COUPON_UNIQUE_ID, String SP_COUPON_CODE, String SP_COUPON_VALID_UNTILL )
    {
        // Sixteen strings select this overload. Its last nine parameters run USER_ID, FOR_POINTS,
        // ENTITY_ID, USEDFLAG, TIME_STAMP, STATUS, UNIQUE_ID, CODE, VALID_UNTILL. The
        // twenty-two-argument constructor takes the same values in the opposite order, with
        // SP_COUPON_VALIDITY after VALID_UNTILL, so moving a call between the two means reordering
        // that tail.
        this.id = id;
        // The coupon and product values are stored, followed by the nine SP_COUPON_ values.
        this.COUPON_ID = COUPON_ID;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.PRODUCT_IMAGE = PRODUCT_IMAGE;
        this.COUPON_POINTS = COUPON_POINTS;
        this.PRODUCT_PRICE = PRODUCT_PRICE;
        this.COUPON_CURRENCY = COUPON_CURRENCY;
        this.SP_COUPON_USER_ID = SP_COUPON_USER_ID;
        this.SP_COUPON_FOR_POINTS = SP_COUPON_FOR_POINTS;
        this.SP_COUPON_ENTITY_ID = SP_COUPON_ENTITY_ID;
        this.SP_COUPON_USEDFLAG  = SP_COUPON_USEDFLAG;
        this.SP_COUPON_TIME_STAMP = SP_COUPON_TIME_STAMP;
        this.SP_COUPON_STATUS = SP_COUPON_STATUS;
        this.SP_COUPON_UNIQUE_ID = SP_COUPON_UNIQUE_ID;
        this.SP_COUPON_CODE = SP_COUPON_CODE;
        this.SP_COUPON_VALID_UNTILL = SP_COUPON_VALID_UNTILL;
        // This reset only repeats the field default, so getSPONSOR_ID returns "" for this
        // constructor.
        this.SPONSOR_ID = "";
    }

    // The first argument is accepted but not stored.
    public CouponCartModel_2(String rowId,String COUPON_ID, String PRODUCT_NAME, String PRODUCT_IMAGE, String COUPON_POINTS, String PRODUCT_PRICE, String COUPON_CURRENCY ,String SPONSOR_ID, String COUPON_SPONSOR_NAME , String SP_COUPON_CATAGORY , String SPONSOR_IMAGE_PATH , String SP_COUPON_DISCOUNT ,String SP_COUPON_VALID_UNTILL , String SP_COUPON_VALIDITY,String SP_COUPON_CODE  ,String SP_COUPON_UNIQUE_ID , String SP_COUPON_STATUS , String SP_COUPON_TIME_STAMP , String SP_COUPON_USEDFLAG , String SP_COUPON_ENTITY_ID , String SP_COUPON_FOR_POINTS , String SP_COUPON_USER_ID ) {
        // Twenty-two strings select this overload, which sets all twenty-one coupon-group fields.
        // The parameter order is not the declaration order: category is the tenth argument and
        // SPONSOR_IMAGE_PATH the eleventh. id is not assigned here and keeps 0.
        this.COUPON_ID = COUPON_ID;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.PRODUCT_IMAGE = PRODUCT_IMAGE;
        this.COUPON_POINTS = COUPON_POINTS;
        this.PRODUCT_PRICE = PRODUCT_PRICE;
        this.COUPON_CURRENCY = COUPON_CURRENCY;
        // The eighth argument; getSPONSOR_ID returns it only for records built through this
        // constructor.
        this.SPONSOR_ID = SPONSOR_ID;
        this.COUPON_SPONSOR_NAME = COUPON_SPONSOR_NAME;
        this.SP_COUPON_CATAGORY = SP_COUPON_CATAGORY;
        this.SPONSOR_IMAGE_PATH = SPONSOR_IMAGE_PATH;
        this.SP_COUPON_DISCOUNT = SP_COUPON_DISCOUNT;
        this.SP_COUPON_VALID_UNTILL = SP_COUPON_VALID_UNTILL;
        this.SP_COUPON_VALIDITY = SP_COUPON_VALIDITY;
        this.SP_COUPON_CODE = SP_COUPON_CODE;
        this.SP_COUPON_UNIQUE_ID = SP_COUPON_UNIQUE_ID;
        this.SP_COUPON_STATUS = SP_COUPON_STATUS;
        this.SP_COUPON_TIME_STAMP = SP_COUPON_TIME_STAMP;
        this.SP_COUPON_USEDFLAG = SP_COUPON_USEDFLAG;
        this.SP_COUPON_ENTITY_ID = SP_COUPON_ENTITY_ID;
        this.SP_COUPON_FOR_POINTS = SP_COUPON_FOR_POINTS;
        this.SP_COUPON_USER_ID = SP_COUPON_USER_ID;


    }

    /**
     * Returns 0 for any freshly constructed instance.
     */
    public int getId() {
        return id;
    }

    /**
     * The only writer of id. Callers that need a row number must call it after construction,
     * because the rowId argument some constructors take goes nowhere.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getITEM_ID() {
        return ITEM_ID;
    }

    public void setITEM_ID(String ITEM_ID) {
        this.ITEM_ID = ITEM_ID;
    }

    public String getITEM_SPONSOR_IMG_PATH() {
        return ITEM_SPONSOR_IMG_PATH;
    }

    public void setITEM_SPONSOR_IMG_PATH(String ITEM_SPONSOR_IMG_PATH) {
        this.ITEM_SPONSOR_IMG_PATH = ITEM_SPONSOR_IMG_PATH;
    }

    public String getITEM_COUPON_ID() {
        return ITEM_COUPON_ID;
    }

    public void setITEM_COUPON_ID(String ITEM_COUPON_ID) {
        this.ITEM_COUPON_ID = ITEM_COUPON_ID;
    }

    public String getITEM_POINTS_PER_PRODDUCT() {
        return ITEM_POINTS_PER_PRODDUCT;
    }

    public void setITEM_POINTS_PER_PRODDUCT(String ITEM_POINTS_PER_PRODDUCT) {
        this.ITEM_POINTS_PER_PRODDUCT = ITEM_POINTS_PER_PRODDUCT;
    }

    public String getITEM_TIMESTAMP() {
        return ITEM_TIMESTAMP;
    }

    public void setITEM_TIMESTAMP(String ITEM_TIMESTAMP) {
        this.ITEM_TIMESTAMP = ITEM_TIMESTAMP;
    }

    public String getITEM_AVAILABLE_POINTS() {
        return ITEM_AVAILABLE_POINTS;
    }

    public void setITEM_AVAILABLE_POINTS(String ITEM_AVAILABLE_POINTS) {
        this.ITEM_AVAILABLE_POINTS = ITEM_AVAILABLE_POINTS;
    }

    public String getITEM_SPONSOR_ID() {
        return ITEM_SPONSOR_ID;
    }

    public void setITEM_SPONSOR_ID(String ITEM_SPONSOR_ID) {
        this.ITEM_SPONSOR_ID = ITEM_SPONSOR_ID;
    }

    public String getITEM_PRODUCT_IMAGE() {
        return ITEM_PRODUCT_IMAGE;
    }

    public void setITEM_PRODUCT_IMAGE(String ITEM_PRODUCT_IMAGE) {
        this.ITEM_PRODUCT_IMAGE = ITEM_PRODUCT_IMAGE;
    }

    public String getITEM_VALID_UNTILL() {
        return ITEM_VALID_UNTILL;
    }

    public void setITEM_VALID_UNTILL(String ITEM_VALID_UNTILL) {
        this.ITEM_VALID_UNTILL = ITEM_VALID_UNTILL;
    }

    public String getITEM_COUPON_CODE() {
        return ITEM_COUPON_CODE;
    }

    public void setITEM_COUPON_CODE(String ITEM_COUPON_CODE) {
        this.ITEM_COUPON_CODE = ITEM_COUPON_CODE;
    }

    public String getITEM_ADDRESS() {
        return ITEM_ADDRESS;
    }

    public void setITEM_ADDRESS(String ITEM_ADDRESS) {
        this.ITEM_ADDRESS = ITEM_ADDRESS;
    }

    /**
     * Reads the ITEM_ group's ITEM_SP_COMPANY; getITEM_SP_COMPANY_NAME reads a different field.
     */
    public String getITEM_SP_COMPANY() {
        return ITEM_SP_COMPANY;
    }

    public void setITEM_SP_COMPANY(String ITEM_SP_COMPANY) {
        this.ITEM_SP_COMPANY = ITEM_SP_COMPANY;
    }

    public String getCOUPON_ID() {
        return COUPON_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }

    public String getCOUPON_POINTS() {
        return COUPON_POINTS;
    }

    public String getPRODUCT_PRICE() {
        return PRODUCT_PRICE;
    }

    public String getCOUPON_CURRENCY() {
        return COUPON_CURRENCY;
    }

    /**
     * Separate from getITEM_SPONSOR_ID and getITEM_SP_SPONSOR_ID. Each reads its own group, so a
     * record built by one constructor returns "" from the other two.
     */
    public String getSPONSOR_ID() {
        return SPONSOR_ID;
    }

    public String getCOUPON_SPONSOR_NAME() {
        return COUPON_SPONSOR_NAME;
    }

    public String getSPONSOR_IMAGE_PATH() {
        return SPONSOR_IMAGE_PATH;
    }

    public String getSP_COUPON_CATAGORY() {
        return SP_COUPON_CATAGORY;
    }

    public String getSP_COUPON_DISCOUNT() {
        return SP_COUPON_DISCOUNT;
    }

    public String getSP_COUPON_VALID_UNTILL() {
        return SP_COUPON_VALID_UNTILL;
    }

    public String getSP_COUPON_VALIDITY() {
        return SP_COUPON_VALIDITY;
    }

    public String getSP_COUPON_CODE() {
        return SP_COUPON_CODE;
    }

    public String getSP_COUPON_UNIQUE_ID() {
        return SP_COUPON_UNIQUE_ID;
    }

    public String getSP_COUPON_STATUS() {
        return SP_COUPON_STATUS;
    }

    public String getSP_COUPON_TIME_STAMP() {
        return SP_COUPON_TIME_STAMP;
    }

    /**
     * Returned as the stored string. Nothing here reads it as a boolean, so callers must compare
     * the text themselves.
     */
    public String getSP_COUPON_USEDFLAG() {
        return SP_COUPON_USEDFLAG;
    }

    /**
     * ITEM_SPONSOR_PRODUCT and ITEM_FOR_POINTS belong to the ITEM_ group even though they sit
     * among the coupon getters. They are the fourteen-argument constructor's last two arguments
     * and both have setters.
     */
    public String getITEM_SPONSOR_PRODUCT() {
        return ITEM_SPONSOR_PRODUCT;
    }

    public void setITEM_SPONSOR_PRODUCT(String ITEM_SPONSOR_PRODUCT) {
        this.ITEM_SPONSOR_PRODUCT = ITEM_SPONSOR_PRODUCT;
    }

    public String getITEM_FOR_POINTS() {
        return ITEM_FOR_POINTS;
    }

    public void setITEM_FOR_POINTS(String ITEM_FOR_POINTS) {
        this.ITEM_FOR_POINTS = ITEM_FOR_POINTS;
    }


    public String getSP_COUPON_ENTITY_ID() {
        return SP_COUPON_ENTITY_ID;
    }

    public String getSP_COUPON_FOR_POINTS() {
        return SP_COUPON_FOR_POINTS;
    }

    public String getSP_COUPON_USER_ID() {
        return SP_COUPON_USER_ID;
    }

    /**
     * One of only two coupon-group setters, the other being setPRODUCT_NAME.
     */
    public void setCOUPON_ID(String COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }

    public String getITEM_SP_COMPANY_NAME() {
        return ITEM_SP_COMPANY_NAME;
    }

    public void setITEM_SP_COMPANY_NAME(String ITEM_SP_COMPANY_NAME) {
        this.ITEM_SP_COMPANY_NAME = ITEM_SP_COMPANY_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getITEM_SEL_ID() {
        return ITEM_SEL_ID;
    }

    public void setITEM_SEL_ID(String ITEM_SEL_ID) {
        this.ITEM_SEL_ID = ITEM_SEL_ID;
    }

    public String getITEM_SP_COUPON_ID() {
        return ITEM_SP_COUPON_ID;
    }

    public void setITEM_SP_COUPON_ID(String ITEM_SP_COUPON_ID) {
        this.ITEM_SP_COUPON_ID = ITEM_SP_COUPON_ID;
    }

    public String getITEM_SP_SPONSOR_ID() {
        return ITEM_SP_SPONSOR_ID;
    }

    public void setITEM_SP_SPONSOR_ID(String ITEM_SP_SPONSOR_ID) {
        this.ITEM_SP_SPONSOR_ID = ITEM_SP_SPONSOR_ID;
    }

    public String getITEM_SP_ADDRESS() {
        return ITEM_SP_ADDRESS;
    }

    public void setITEM_SP_ADDRESS(String ITEM_SP_ADDRESS) {
        this.ITEM_SP_ADDRESS = ITEM_SP_ADDRESS;
    }

    public String getITEM_SP_NAME() {
        return ITEM_SP_NAME;
    }

    public void setITEM_SP_NAME(String ITEM_SP_NAME) {
        this.ITEM_SP_NAME = ITEM_SP_NAME;
    }

    public String getITEM_SP_CITY() {
        return ITEM_SP_CITY;
    }

    public void setITEM_SP_CITY(String ITEM_SP_CITY) {
        this.ITEM_SP_CITY = ITEM_SP_CITY;
    }

    public String getITEM_SP_IMGPATH() {
        return ITEM_SP_IMGPATH;
    }

    public void setITEM_SP_IMGPATH(String ITEM_SP_IMGPATH) {
        this.ITEM_SP_IMGPATH = ITEM_SP_IMGPATH;
    }

    public String getITEM_SP_PRO_NAME() {
        return ITEM_SP_PRO_NAME;
    }

    public void setITEM_SP_PRO_NAME(String ITEM_SP_PRO_NAME) {
        this.ITEM_SP_PRO_NAME = ITEM_SP_PRO_NAME;
    }

    public String getITEM_SP_POINT_PROD() {
        return ITEM_SP_POINT_PROD;
    }

    public void setITEM_SP_POINT_PROD(String ITEM_SP_POINT_PROD) {
        this.ITEM_SP_POINT_PROD = ITEM_SP_POINT_PROD;
    }

    /**
     * Returns "" unless setITEM_SP_PRO_IMG has been called, since no constructor takes this value.
     * The same holds for the eleven accessor pairs that follow.
     */
    public String getITEM_SP_PRO_IMG() {
        return ITEM_SP_PRO_IMG;
    }

    public void setITEM_SP_PRO_IMG(String ITEM_SP_PRO_IMG) {
        this.ITEM_SP_PRO_IMG = ITEM_SP_PRO_IMG;
    }

    public String getITEM_SP_PROD_PRIC() {
        return ITEM_SP_PROD_PRIC;
    }

    public void setITEM_SP_PROD_PRIC(String ITEM_SP_PROD_PRIC) {
        this.ITEM_SP_PROD_PRIC = ITEM_SP_PROD_PRIC;
    }

    public String getITEM_SP_CATEGORY() {
        return ITEM_SP_CATEGORY;
    }

    public void setITEM_SP_CATEGORY(String ITEM_SP_CATEGORY) {
        this.ITEM_SP_CATEGORY = ITEM_SP_CATEGORY;
    }

    public String getITEM_SP_DISCOUNT() {
        return ITEM_SP_DISCOUNT;
    }

    public void setITEM_SP_DISCOUNT(String ITEM_SP_DISCOUNT) {
        this.ITEM_SP_DISCOUNT = ITEM_SP_DISCOUNT;
    }

    public String getITEM_VALID_UNTIL() {
        return ITEM_VALID_UNTIL;
    }

    public void setITEM_VALID_UNTIL(String ITEM_VALID_UNTIL) {
        this.ITEM_VALID_UNTIL = ITEM_VALID_UNTIL;
    }

    public String getITEM_GET() {
        return ITEM_GET;
    }

    public void setITEM_GET(String ITEM_GET) {
        this.ITEM_GET = ITEM_GET;
    }

    public String getITEM_BAY() {
        return ITEM_BAY;
    }

    public void setITEM_BAY(String ITEM_BAY) {
        this.ITEM_BAY = ITEM_BAY;
    }

    public String getITEM_SAVING() {
        return ITEM_SAVING;
    }

    public void setITEM_SAVING(String ITEM_SAVING) {
        this.ITEM_SAVING = ITEM_SAVING;
    }

    public String getITEM_OFFER_DESCRIPTION() {
        return ITEM_OFFER_DESCRIPTION;
    }

    public void setITEM_OFFER_DESCRIPTION(String ITEM_OFFER_DESCRIPTION) {
        this.ITEM_OFFER_DESCRIPTION = ITEM_OFFER_DESCRIPTION;
    }

    public String getITEM_CURRENCY() {
        return ITEM_CURRENCY;
    }

    public void setITEM_CURRENCY(String ITEM_CURRENCY) {
        this.ITEM_CURRENCY = ITEM_CURRENCY;
    }

    /**
     * Reads ITEM_TIMESTAMP_, not the ITEM_ group's ITEM_TIMESTAMP.
     */
    public String getITEM_TIMESTAMP_() {
        return ITEM_TIMESTAMP_;
    }

    public void setITEM_TIMESTAMP_(String ITEM_TIMESTAMP_) {
        this.ITEM_TIMESTAMP_ = ITEM_TIMESTAMP_;
    }

    public String getITEM_CODE_() {
        return ITEM_CODE_;
    }

    /**
     * Like every setter here, it stores the value as given, including null or "", with no checks.
     */
    public void setITEM_CODE_(String ITEM_CODE_) {
        this.ITEM_CODE_ = ITEM_CODE_;
    }

}
