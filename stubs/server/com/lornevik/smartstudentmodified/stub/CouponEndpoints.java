package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.posts;
import static com.lornevik.smartstudentmodified.stub.StubData.status;
import static com.lornevik.smartstudentmodified.stub.StubData.table;

/**
 * Endpoints of the backend stand-in for coupons, sponsors, vendors, cart and scanning. Tables of
 * seed/coupons.json: coupon_categories, sponsors (shops with lat/lon) and sponsor_coupons (what a
 * sponsor offers for points). Kept here and shown by the wallet and logs (LogEndpoints, whose
 * seed/logs.json seeds them): wallet_cookie_coupons (coupons generated from points: "amount" is
 * what is left, "status" yes / p(artly used) / used), used_cookie_coupons (products bought with
 * them) and wallet_vendor_coupons (sponsor coupons bought, with their code and coupon_status);
 * coupon_cart holds the carts. Points move on the student rows of core.json. Suggested sponsors
 * and their likes are OtherEndpoints'.
 */
final class CouponEndpoints {
    /** Rows per page of the nearby-sponsor search (paged by offset). */
    static final int SPONSOR_PAGE = 5;
    /** Rows per page of the coupons of a category (paged by the last coupon id). */
    static final int COUPON_PAGE = 10;

    private CouponEndpoints() {
    }

    static void register() {
        StubServer.register("core/Version3/generate_coupon_webservice_v1.php", CouponEndpoints::generateCoupon);
        StubServer.register("core/Version3/display_couponlist_webservice.php", CouponEndpoints::cookieCoupons);
        StubServer.register("core/Version3/getInfoFromQrCode.php", CouponEndpoints::infoFromCode);
        StubServer.register("core/Version3/display_sponsor_product_ws.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject coupon : rows("sponsor_coupons", "sponsor_id", request.optString("vendor_id")))
                rows.put(coupon);
            return rows.length() == 0 ? status(204, "No products for this shop") : posts(rows);
        });
        StubServer.register("core/Version3/coupon_accept_webservice.php", CouponEndpoints::redeemCookieCoupon);
        StubServer.register("core/Version3/map_service_API_V3.php", CouponEndpoints::nearbySponsors);
        StubServer.register("core/Version3/display_category.php", request -> {
            if (!"123".equals(request.optString("ab_key")))
                return status(204, "No categories");
            return posts(table("coupon_categories"));
        });
        StubServer.register("core/Version3/display_coupon_category_wise_ws.php", CouponEndpoints::couponsOfCategory);
        StubServer.register("core/Version3/add_to_cart_ws.php", CouponEndpoints::addToCart);
        StubServer.register("core/Version3/my_cart_items_ws.php", CouponEndpoints::cart);
        StubServer.register("core/Version3/del_coupon_from_cart_ws.php", request -> {
            JSONArray cart = table("coupon_cart");
            for (int i = 0; i < cart.length(); i++) {
                JSONObject item = cart.getJSONObject(i);
                if (item.optString("selid").equals(request.optString("selid"))
                        && item.optString("coupon_id").equals(request.optString("coupon_id"))) {
                    cart.remove(i);
                    return status(200, "Coupon deleted from cart");
                }
            }
            return status(204, "No such coupon in the cart");
        });
        StubServer.register("core/Version3/cart_confirm_ws.php", CouponEndpoints::confirmCart);
        StubServer.register("core/Version3/sponsor_coupon_accept_ws.php", request -> {
            JSONObject bought = boughtCoupon(request.optString("sponsor_cp_id"));
            if (bought == null || !bought.optString("sponsor_id").equals(request.optString("sp_id")))
                return status(204, "No such coupon at this sponsor");
            if ("used".equals(bought.optString("coupon_status")))
                return status(204, "Coupon is already used");
            bought.put("coupon_status", "used").put("used_flag", "used").put("used_on", now());
            return status(200, "Coupon redeemed");
        });
    }

    // ---- cookie coupons: generated from points, used at a shop ----

    /** The balance field of each points type the generate screen offers. */
    static String balanceField(String pointsType) {
        switch (pointsType) {
            case "Reward Points": return "green";
            case "Water Points": return "water";
            case "Friendship Points": return "yellow";
            case "Family Points": return "purple";
            case "Brown Points": return "brown";
            default: return null;
        }
    }

    private static JSONObject generateCoupon(JSONObject request) throws JSONException {
        JSONObject student = find("students", "id", request.optString("stud_mem_id"));
        if (student == null || !student.optString("std_PRN").equals(request.optString("cp_std_id"))
                || !student.optString("school_id").equals(request.optString("school_id")))
            return status(204, "No such student");
        String field = balanceField(request.optString("Points_type"));
        int points = number(request.optString("coupon_point"));
        if (field == null || points <= 0)
            return status(204, "Choose a points type and an amount");
        int balance = number(student.optString(field));
        if (points > balance)
            return status(204, "You don't have sufficient points to generate a coupon");
        student.put(field, String.valueOf(balance - points));
        String code = "SC" + (100001 + table("wallet_cookie_coupons").length());
        JSONObject coupon = new JSONObject().put("cp_stud_id", student.optString("std_PRN"))
                .put("school_id", student.optString("school_id")).put("status", "yes").put("cp_code", code)
                .put("amount", String.valueOf(points)).put("points", String.valueOf(points))
                .put("points_type", request.optString("Points_type"))
                .put("cp_gen_date", LocalDate.now().toString()).put("validity", LocalDate.now().plusYears(1).toString());
        table("wallet_cookie_coupons").put(coupon);
        return posts(new JSONArray().put(new JSONObject().put("cp_code", code).put("coupon_point", String.valueOf(points))
                .put("balance_point", balance - points).put("cp_gen_date", coupon.optString("cp_gen_date"))
                .put("validity", coupon.optString("validity"))));
    }

    /** The student's coupons of a status: "yes" not used yet, "p" partly used (amount: what is left). */
    private static JSONObject cookieCoupons(JSONObject request) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject coupon : rows("wallet_cookie_coupons", "cp_stud_id", request.optString("cp_stud_id"))) {
            if (coupon.optString("school_id").equals(request.optString("school_id"))
                    && coupon.optString("status").equals(request.optString("status")))
                rows.put(new JSONObject().put("post", new JSONObject().put("cp_code", coupon.optString("cp_code"))
                        .put("amount", coupon.optString("amount")).put("status", coupon.optString("status"))
                        .put("cp_gen_date", coupon.optString("cp_gen_date")).put("validity", coupon.optString("validity"))));
        }
        return rows.length() == 0 ? status(204, "No coupons") : posts(rows);
    }

    /** A product of the shop bought with a cookie coupon: its points come off the coupon. */
    private static JSONObject redeemCookieCoupon(JSONObject request) throws JSONException {
        JSONObject student = find("students", "id", request.optString("student_id"));
        JSONObject coupon = find("wallet_cookie_coupons", "cp_code", request.optString("coupon_id"));
        if (student == null || coupon == null || !coupon.optString("cp_stud_id").equals(student.optString("std_PRN"))
                || !coupon.optString("school_id").equals(request.optString("school_id")) || "used".equals(coupon.optString("status")))
            return status(204, "No such coupon");
        JSONObject product = null;
        for (JSONObject offer : rows("sponsor_coupons", "sponsor_id", request.optString("sponsor_id"))) {
            if (offer.optString("sponser_product").equals(request.optString("product_name")))
                product = offer;
        }
        if (product == null)
            return status(204, "This shop has no such product");
        int cost = number(product.optString("points_per_product"));
        int balance = number(coupon.optString("amount"));
        if (cost > balance)
            return status(204, "The coupon's points are insufficient");
        coupon.put("amount", String.valueOf(balance - cost)).put("status", balance == cost ? "used" : "p");
        JSONObject sponsor = find("sponsors", "id", product.optString("sponsor_id"));
        table("used_cookie_coupons").put(new JSONObject().put("std_id", student.optString("id"))
                .put("school_id", coupon.optString("school_id")).put("coupon_id", coupon.optString("cp_code"))
                .put("product_name", product.optString("sponser_product"))
                .put("sponsor_name", sponsor == null ? "" : sponsor.optString("sp_company"))
                .put("points", String.valueOf(cost)).put("date", now()).put("sponsor_id", product.optString("sponsor_id")));
        return status(200, "OK").put("balance", String.valueOf(balance - cost));
    }

    // ---- shop and coupon codes ----

    private static JSONObject infoFromCode(JSONObject request) throws JSONException {
        String id = request.optString("input_id");
        switch (request.optString("input_type")) {
            case "VENDOR_INFO": {
                JSONObject sponsor = find("sponsors", "id", id);
                if (sponsor == null)
                    return status(204, "No shop with this code");
                return posts(new JSONArray().put(new JSONObject().put("post",
                        sponsorRow(sponsor, request.optString("lat"), request.optString("long")))));
            }
            case "COUPON_INFO": {
                // the code of a bought coupon (which keeps what was bought), else the id of a
                // sponsor coupon on offer
                JSONObject bought = boughtCoupon(id);
                if (bought != null)
                    return posts(new JSONArray().put(new JSONObject(bought.toString())
                            .put("sponser_product", bought.optString("Sponser_product")).put("coupon_code", bought.optString("code"))));
                JSONObject coupon = find("sponsor_coupons", "coupon_id", id);
                if (coupon == null)
                    return status(204, "No coupon with this code");
                return posts(new JSONArray().put(couponRow(coupon).put("coupon_code", "")));
            }
            default:
                return status(400, "Unknown input_type");
        }
    }

    // ---- sponsors ----

    private static JSONObject nearbySponsors(JSONObject request) throws JSONException {
        double range = decimal(request.optString("range"), 5);
        int offset = request.optInt("offset", 0);
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject sponsor : rows("sponsors", null, null)) {
            JSONObject row = sponsorRow(sponsor, request.optString("lat"), request.optString("long"));
            if (row.has("km") && row.getDouble("km") <= range)
                near.add(row);
        }
        near.sort(Comparator.comparingDouble(row -> row.optDouble("km")));
        JSONArray page = new JSONArray();
        for (int i = offset; i < near.size() && i < offset + SPONSOR_PAGE; i++)
            page.put(near.get(i));
        if (page.length() == 0)
            return offset > 0 ? status(224, "No more sponsors") : status(204, "No sponsors near you");
        return posts(page);
    }

    /** A shop as the sponsor parsers read it, with its distance from lat/lon when they are given. */
    static JSONObject sponsorRow(JSONObject sponsor, String lat, String lon) throws JSONException {
        JSONObject row = new JSONObject(sponsor.toString()).put("shop_name", sponsor.optString("sp_company"))
                .put("sp_name", sponsor.optString("sp_company"));
        Double km = km(lat, lon, sponsor.optString("lat"), sponsor.optString("lon"));
        if (km != null)
            row.put("km", km).put("distance", String.format(Locale.ROOT, "%.2f", km));
        else
            row.put("distance", "");
        return row;
    }

    // ---- sponsor coupons, cart and bought coupons ----

    private static JSONObject couponsOfCategory(JSONObject request) throws JSONException {
        double range = decimal(request.optString("distance"), 5);
        int lastId = request.optInt("last_id", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject coupon : rows("sponsor_coupons", "cat_id", request.optString("cat_id"))) {
            JSONObject sponsor = find("sponsors", "id", coupon.optString("sponsor_id"));
            Double km = sponsor == null ? null : km(request.optString("lat"), request.optString("lon"), sponsor.optString("lat"), sponsor.optString("lon"));
            if (km != null && km <= range && number(coupon.optString("coupon_id")) > lastId)
                found.add(couponRow(coupon));
        }
        found.sort(Comparator.comparingInt(row -> number(row.optString("coupon_id"))));
        JSONArray page = new JSONArray();
        for (int i = 0; i < found.size() && i < COUPON_PAGE; i++)
            page.put(found.get(i));
        return page.length() == 0 ? status(204, "No coupons near you") : posts(page);
    }

    /** A sponsor coupon with its shop's name, picture, address and category. */
    static JSONObject couponRow(JSONObject coupon) throws JSONException {
        JSONObject row = new JSONObject(coupon.toString());
        JSONObject sponsor = find("sponsors", "id", coupon.optString("sponsor_id"));
        if (sponsor != null) {
            row.put("sp_name", sponsor.optString("sp_company")).put("sp_company", sponsor.optString("sp_company"))
                    .put("sp_img_path", sponsor.optString("sp_img_path")).put("address", sponsor.optString("sp_address"))
                    .put("category", sponsor.optString("category"));
        }
        return row.put("Sponser_product", coupon.optString("sponser_product"));
    }

    private static JSONObject addToCart(JSONObject request) throws JSONException {
        String user = request.optString("user_id");
        JSONObject coupon = find("sponsor_coupons", "coupon_id", request.optString("coupon_id"));
        if (find("students", "id", user) == null || coupon == null)
            return status(204, "No such coupon");
        for (JSONObject item : rows("coupon_cart", "user_id", user)) {
            if (item.optString("coupon_id").equals(coupon.optString("coupon_id")))
                return status(204, "The coupon is already in the cart");
        }
        JSONObject item = new JSONObject().put("selid", String.valueOf(nextId("coupon_cart", "selid", 1001)))
                .put("user_id", user).put("coupon_id", coupon.optString("coupon_id"))
                .put("for_points", coupon.optString("points_per_product")).put("timestamp", now());
        table("coupon_cart").put(item);
        return posts(new JSONArray().put(item));
    }

    private static JSONObject cart(JSONObject request) throws JSONException {
        JSONObject student = find("students", "id", request.optString("user_id"));
        JSONArray rows = new JSONArray();
        for (JSONObject item : rows("coupon_cart", "user_id", request.optString("user_id"))) {
            JSONObject coupon = find("sponsor_coupons", "coupon_id", item.optString("coupon_id"));
            if (student != null && coupon != null)
                rows.put(couponRow(coupon).put("selid", item.optString("selid")).put("for_points", item.optString("for_points"))
                        .put("timestamp", item.optString("timestamp")).put("available_points", student.optString("green"))
                        .put("coupon_code_ifunique", ""));
        }
        return rows.length() == 0 ? status(204, "Your cart is empty") : posts(rows);
    }

    /**
     * Buys the coupon named (whether in the cart or not), or every coupon in the cart when none is
     * named, for green points; each becomes a bought coupon with a code of its own.
     */
    private static JSONObject confirmCart(JSONObject request) throws JSONException {
        String user = request.optString("user_id");
        JSONObject student = find("students", "id", user);
        if (student == null)
            return status(204, "No such user");
        List<String> couponIds = new ArrayList<>();
        if (!request.optString("coupon_id").isEmpty()) {
            couponIds.add(request.optString("coupon_id"));
        } else {
            for (JSONObject item : rows("coupon_cart", "user_id", user))
                couponIds.add(item.optString("coupon_id"));
        }
        int total = 0;
        for (String id : couponIds) {
            JSONObject coupon = find("sponsor_coupons", "coupon_id", id);
            if (coupon == null)
                return status(204, "No such coupon");
            total += number(coupon.optString("points_per_product"));
        }
        if (couponIds.isEmpty())
            return status(204, "Your cart is empty");
        int green = number(student.optString("green"));
        if (total > green)
            return status(204, "You don't have sufficient green points");
        student.put("green", String.valueOf(green - total));
        JSONArray bought = new JSONArray();
        JSONArray cart = table("coupon_cart");
        for (String id : couponIds) {
            String selId = String.valueOf(nextId("wallet_vendor_coupons", "sel_id", 501));
            JSONObject row = couponRow(find("sponsor_coupons", "coupon_id", id)).put("user_id", user).put("entity", "3")
                    .put("sel_id", selId).put("code", "SP" + (500000 + Integer.parseInt(selId)))
                    .put("coupon_status", "unused").put("used_flag", "unused").put("timestamp", now());
            table("wallet_vendor_coupons").put(row);
            bought.put(row);
            for (int i = cart.length() - 1; i >= 0; i--) {
                if (cart.getJSONObject(i).optString("user_id").equals(user) && cart.getJSONObject(i).optString("coupon_id").equals(id))
                    cart.remove(i);
            }
        }
        return posts(bought);
    }

    /** A bought sponsor coupon by its code or its sel_id. */
    private static JSONObject boughtCoupon(String codeOrSelId) throws JSONException {
        JSONObject bought = find("wallet_vendor_coupons", "code", codeOrSelId);
        return bought != null ? bought : find("wallet_vendor_coupons", "sel_id", codeOrSelId);
    }

    // ---- helpers ----

    /** The rows of a table whose field equals the value (all rows when field is null). */
    static List<JSONObject> rows(String name, String field, String value) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = table(name);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (field == null || row.optString(field).equals(value))
                found.add(row);
        }
        return found;
    }

    private static int nextId(String name, String field, int first) throws JSONException {
        int next = first;
        for (JSONObject row : rows(name, null, null))
            next = Math.max(next, number(row.optString(field)) + 1);
        return next;
    }

    static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double decimal(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Great-circle distance in km, or null when a coordinate is missing or not a number. */
    static Double km(String lat1, String lon1, String lat2, String lon2) {
        double a1 = decimal(lat1, Double.NaN), o1 = decimal(lon1, Double.NaN);
        double a2 = decimal(lat2, Double.NaN), o2 = decimal(lon2, Double.NaN);
        if (Double.isNaN(a1 + o1 + a2 + o2))
            return null;
        double dLat = Math.toRadians(a2 - a1), dLon = Math.toRadians(o2 - o1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
