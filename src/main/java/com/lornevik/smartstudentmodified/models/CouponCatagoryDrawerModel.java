/*
 * Pairs a coupon category name with an image path and an optional string id, exposed through
 * getters with no setters.
 */
package com.lornevik.smartstudentmodified.models;

public class CouponCatagoryDrawerModel
{
    String id ="";
    String CategoryName = "";
    String CategoryImgPath = "";
    /**
     * Leaves id at "", so getId returns an empty string for categories built with only a name and
     * an image path.
     */
    public CouponCatagoryDrawerModel(String CategoryName,String CategoryImgPath)
    {
        this.CategoryName=CategoryName;
        this.CategoryImgPath=CategoryImgPath;
    }
    public CouponCatagoryDrawerModel(String id,String CategoryName,String CategoryImgPath)
    {
        this.id=id;
        this.CategoryName=CategoryName;
        this.CategoryImgPath=CategoryImgPath;
    }
    public String getCategoryName()
    {
        return CategoryName;
    }
    public String getId()
    {
        return id;
    }
    public String getCategoryImgPath()
    {
        return CategoryImgPath;
    }
}
