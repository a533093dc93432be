/*
 * Provides static helpers for product and shop-product server calls: listing, batch and
 * single-product updates, SKU edits, own-product detail and publishing, share codes, videos,
 * matching products, brand coupons, limited-time activity products and postage. Each helper
 * creates a new YjjHttpRequest, fills a string map with parameters and sends a GET or POST to a
 * URL from HttpConstants. It then turns the response string into a callback on the caller's
 * RequestListener in one of three ways: a fastjson model, the raw string, or a fixed message. No
 * state is kept between calls, but several URLs switch to an "/auth" form when YApplication
 * reports a logged-in user.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.model.MemberNewProduct;
import com.ralsatix.mendian.model.MemberProductList;
import com.ralsatix.mendian.model.ProductOwnDetail;
import com.ralsatix.mendian.model.RestrictionActivityProductListInfo;
import com.ralsatix.mendian.model.ShareProductInfo;
import com.ralsatix.mendian.model.SkuList;
import com.ralsatix.mendian.model.StockProductDetail;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The class has no fields. Results reach the caller only through the listener callbacks, never
 * through a return value, so calling code must wait for onSuccess or onFailed before using any
 * data.
 */
public class ProductManager {

    /*****************************
     * 获取商品列表数据
     * @param key
     * @param tabType
     * @param sortType
     * @param pageIndex
     * @param listener
     *****************************/
    public static void getProductList(String key, int tabType, int sortType, int pageIndex, boolean is_new,
                                      boolean mGoodsStockChecked, boolean mOwnProductChecked, long shopProductTagId, RequestListener<MemberProductList> listener) {

        // Every call builds its own request object and parameter map, so concurrent calls from
        // different screens share nothing here.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_LIST;
        Map<String, String> map = new HashMap<String, String>();

        // The keyword is sent under "keyWords" with a capital W, and only when it is not blank.
        // getShopProductList uses the same URL but the key "keywords", so the two spellings must
        // not be merged without checking the server.
        if (StringUtils.isNotBlank(key)) {
            map.put("keyWords", key);
        }
        map.put("tabType", String.valueOf(tabType));
        map.put("sortType", String.valueOf(sortType));
        // The three boolean filters each add a fixed value only when true. A false flag omits the
        // key entirely rather than sending 0, so for example isStock is either "1" or absent.
        if (is_new)
            map.put("isOrder", String.valueOf(0));//是否已订阅搜素条件
        if (mGoodsStockChecked)
            map.put("isStock", String.valueOf(1));//是否货源条件筛选
        if (mOwnProductChecked)
            map.put("own", String.valueOf(1));//自营商品
        // A tag id of 0 means no tag filter, and the "tagId" key is left out.
        if (shopProductTagId != 0)
            map.put("tagId", String.valueOf(shopProductTagId));//标签id
        // Paging here uses "current" with a fixed "size" of 50 per page. getShopProductList pages
        // the same endpoint with "pageNumber" and a caller-chosen "pageSize" instead.
        map.put("current", String.valueOf(pageIndex));
        map.put("size", String.valueOf(50));
        LogUtils.e("getProductList", "tabType:" + tabType + "  ," + "sortType:" + sortType);
        // The parameters go out as a GET. Network and server errors arrive in onFailed below, and
        // everything else arrives in onSuccess.
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("商品列表", result);
                // A blank body is reported as a success with a null list, so every caller's
                // onSuccess must handle null.
                if (StringUtils.isNotBlank(result)) {
                    // The try covers both the parse and the caller's onSuccess. An exception
                    // thrown inside the caller's handler is therefore also reported as
                    // onFailed(1000, "数据解析错误"), after onSuccess has already started.
                    try {
                        MemberProductList list = JSON.parseObject(result, MemberProductList.class);
                        listener.onSuccess(list);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures from the request layer pass through with their original code and
                // message.
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 获取商品列表数据(新版)
     *
     * @param soldOut    商品显示状态   -1全部状态，0已上架，1已下架，2分流商品
     * @param owns       1=返回自营商品 0=返回非自营商品 -1=全部
     * @param selfType   商品种类   -1全部，0织物，1良品，2包装，3虚拟 4 模型
     * @param isTop      -1表示全部，0表示正常排序，1表示置顶，2表示非置顶
     * @param pageSize   页面数据条数
     * @param pageNumber 当前页
     * @param keywords   搜索关键字
     * @param shopProductTagId 标签id，0不筛选
     * @param listener   请求回调监听
     ****************************/
    public static void getShopProductList(int soldOut, int owns, int selfType, int isTop,
                                          int orderType, String createTimeCeil,String createTimeFloor,int pageSize, int pageNumber,String keywords, long shopProductTagId, RequestListener<MemberNewProduct> listener) {
        // This debug log records only the four filter values, not the paging or time-range
        // parameters.
        LogUtils.d("getShopProductList", "  soldOut  " + soldOut + "  owns  " + owns + " selfType " + selfType + " isTop " + isTop);
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_LIST;
        Map<String, String> map = new HashMap<String, String>();
        // The keyword is sent only when it is not blank. A null or whitespace-only keyword leaves
        // the search unfiltered.
        if (StringUtils.isNotBlank(keywords)) {
            map.put("keywords", keywords);
        }

        // A value of -1 sends no isTop key. A value of 2 is rewritten to 2 - 2 = 0, so callers
        // passing 0 or 2 both send "0", and 1 sends "1".
        if (isTop != -1) {
            if (isTop == 2) {
                map.put("isTop", String.valueOf(isTop - 2));
            } else {
                map.put("isTop", String.valueOf(isTop));
            }
        }

        // An orderType of 0 is treated as default ordering and no key is sent. Any other value is
        // passed through.
        if (orderType != 0) {
                map.put("orderType", String.valueOf(orderType));
        }

        // A selfType of -1 means all kinds, and the key is omitted. Other values follow the kind
        // codes in the method's doc comment.
        if (selfType != -1) {
            map.put("selfType", String.valueOf(selfType));  //织物，良品，包装，虚拟
        }


        // A soldOut of -1 means all states, so no "soldOut" key is sent.
        if (soldOut != -1) {
            map.put("soldOut", String.valueOf(soldOut));
        }

        // This check must stay after the isTop block. When soldOut is 2 it overwrites any isTop
        // value set above with a null entry. If the order were swapped, the isTop value would win
        // again.
        if (soldOut == 2) { //如果需要发布的商品不需要置顶属性
            map.put("isTop", null);
        }

        // Both time bounds are always put, even when the caller passes null or an empty string.
        // Callers that do not filter by time still add the keys.
        map.put("createTimeCeil", createTimeCeil);
        map.put("createTimeFloor", createTimeFloor);
        // Paging here is fully caller-driven, unlike getProductList's fixed page size of 50.
        map.put("pageNumber", String.valueOf(pageNumber));  //页数
        map.put("pageSize", String.valueOf(pageSize));   //页面条数
        if (shopProductTagId != 0)
            map.put("tagId", String.valueOf(shopProductTagId));//标签id
        LogUtils.e("getProductList", "soldOut:" + soldOut + "  ," + "isTop:" + isTop);


        // A GET with the same response handling as getProductList, plus a stack trace. Blank
        // bodies give onSuccess(null), and parse or handler exceptions give code 1000.
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("商品列表", result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        MemberNewProduct list = JSON.parseObject(result, MemberNewProduct.class);
                        listener.onSuccess(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /*************************************
     * 新版商品列表批量编辑删除方法接口
     * @param updateType   操作功能参数
     * @param ids          id数组
     * @param skuJsonArray 规格数据
     * @param mlistener    请求回调监听
     *************************************/
    public static void shopProductUpdate(int updateType, String ids, String skuJsonArray, RequestListener<String> mlistener) {
        // This helper handles batch operations on many products at once. The operation is chosen
        // by updateType, using the codes in the trailing comment on the put below.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_LISTUPDATE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("updateType", String.valueOf(updateType)); //0商品上架，1商品下架，2商品删除，3取消置顶，4商品置顶, 6修改单笔规格价格，7增加规格，8删除规格

        // The ids string is passed through exactly as the caller formatted it. It is omitted only
        // when blank, which suits operations that act on SKUs rather than products.
        if (!StringUtils.isBlank(ids)) {
            map.put("ids", ids);
        }
        // skuJsonArray is always put, even when null, so operations that ignore SKUs still carry
        // the key.
        map.put("skuJsonArray", skuJsonArray);

        // The update is sent as a POST.
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The raw response text is handed over without parsing. The try only catches
                // exceptions thrown by the caller's handler, which are reported as code 1000
                // despite the parse-error wording.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        mlistener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mlistener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    // An empty response still counts as success, but the caller receives null
                    // instead of text.
                    mlistener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                mlistener.onFailed(code, message);
            }
        });
    }
    //修改SKU
    public static void shopUpdateSku(int updateType, String id, String skuJsonArray, RequestListener<String> mlistener) {
        // This works the same way as shopProductUpdate and posts to the same endpoint. The
        // difference is that it targets a single product under the key "id" rather than "ids",
        // together with the SKU JSON.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_LISTUPDATE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("updateType", String.valueOf(updateType)); //0商品上架，1商品下架，2商品删除，3取消置顶，4商品置顶, 6修改单笔规格价格，7增加规格，8删除规格

        if (!StringUtils.isBlank(id)) {
            map.put("id", id);
        }
        map.put("skuJsonArray", skuJsonArray);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        mlistener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mlistener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    mlistener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                mlistener.onFailed(code, message);
            }
        });
    }

    /*************************************
     * 删除规格
     * @param updateType 操作功能参数
     * @param colorId    color的id
     * @param sizeId     style的id
     * @param product_id  id
     * @param mlistener  请求回调监听
     *************************************/
    public static void shopProductDeleSku(int updateType, int colorId, int sizeId, String product_id, RequestListener<String> mlistener) {
        // One SKU of one product is identified by the pair of integer colorId and sizeId. The
        // product id is always put, with no blank check, unlike the two helpers above.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_LISTUPDATE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("updateType", String.valueOf(updateType)); //0商品上架，1商品下架，2商品删除，3取消置顶，4商品置顶, 6修改单笔规格价格，7增加规格，8删除规格
        map.put("colorId", String.valueOf(colorId));
        map.put("sizeId", String.valueOf(sizeId));
        map.put("id", product_id);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        mlistener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mlistener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    mlistener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                mlistener.onFailed(code, message);
            }
        });
    }

    /********************
     * 修改商品置顶状态
     ********************/

    public static void changeProductTop(String id, int isTop, final RequestListener<String> listener) {
        // This sets the top flag for a single product. The response text is passed through
        // unchanged, even when it is null or empty, with no parsing or blank check.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_TOP;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("isTop", String.valueOf(isTop));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /*****************************
     * 商品SKU先获取颜色 尺码列表
     *****************************/

    public static void getSkuList(String id, final RequestListener<SkuList> listener) {
        // The colour and size lists are requested by product id, using POST.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_SKUREVISE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopProductId", String.valueOf(id));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A blank body produces no callback at all, so the caller's listener stays
                // waiting. A parse exception is not caught in this method.
                if (!StringUtils.isBlank(result)) {
                    SkuList skuList = JSON.parseObject(result, SkuList.class);
                    listener.onSuccess(skuList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * This posts a single product's soldOut value. The response text reaches the listener
     * untouched.
     */
    public static void changeProductDown(String id, int soldOut, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_DOWN;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("soldOut", String.valueOf(soldOut));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * The price is sent as the caller's string without formatting or validation. For example,
     * "99.00" goes out exactly as "99.00".
     */
    public static void changeProductPrice(String id, String price, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_PRICE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("price", price);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * This deletes one product by id and passes the server's response text straight to onSuccess.
     */
    public static void deleteProduct(String id, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_DELETE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * This sets the stock flag for one product. The integer is sent as its decimal string, for
     * example 1 becomes "1".
     */
    public static void changeProductStock(String id, int isStock, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_STOCK;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("isStock", String.valueOf(isStock));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 上传商品
     *
     * @param productId
     * @param listener
     *****************************/
    public static void uploadProduct(String productId, String price, String name, final RequestListener<String> listener) {
        // Only productId is required. Price and shopProductName are added only when not blank, so
        // a blank price keeps whatever the server would otherwise use.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPLOAD_PRODUCT;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", productId);
        if (StringUtils.isNotBlank(price))
            map.put("price", price);
        if (StringUtils.isNotBlank(name))
            map.put("shopProductName", name);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Any successful response is reported as the fixed message "上传成功"; the response
                // body is ignored.
                listener.onSuccess("上传成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 获取商品自营详情
     *
     * @param shopProductId
     * @param listener
     *****************************/
    public static void getProductOwnDetail(long shopProductId, final RequestListener<ProductOwnDetail> listener) {
        // The long id is sent as a string parameter using GET.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_PRODUCT_OWN_DETAIL;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shopProductId", String.valueOf(shopProductId));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A blank body produces no callback. A parse failure produces onFailed(1000), and
                // this path logs the raw result first.
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("ProductOwnDetail", "result=" + result);
                    try {
                        ProductOwnDetail productOwnDetail = JSON.parseObject(result, ProductOwnDetail.class);
                        listener.onSuccess(productOwnDetail);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 修改商品自营详情
     *
     * @param shopProductId
     * @param shopOwnDetail
     * @param name
     * @param listener
     *****************************/
    public static void updateProductOwnDetail(long shopProductId, String shopOwnDetail, String name, final RequestListener<String> listener) {
        // The detail content is always sent, even when null, while the name is sent only when not
        // blank.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_PRODUCT_OWN_DETAIL;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shopProductId", String.valueOf(shopProductId));
        map.put("shopOwnDetail", shopOwnDetail);
        if (StringUtils.isNotBlank(name))
            map.put("name", name);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Success is reported with the fixed text "保存成功" regardless of the response body.
                listener.onSuccess("保存成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 查询VIP商品的显示权限(showAuth)
     *
     * @param id
     * @param listener
     *****************************/
    public static void checkVIPProduct(int id, final RequestListener<Integer> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The id is appended directly to the URL path, and no parameter map is sent. For example,
        // id 42 gives CHECK_VIP_PRODUCT + "42".
        String url = HttpConstants.CHECK_VIP_PRODUCT + id;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    JSONObject object = JSON.parseObject(result);
                    // fastjson's getIntValue yields 0 when "showAuth" is missing, so a response
                    // without the field reads as 0. A blank body produces no callback.
                    listener.onSuccess(object.getIntValue("showAuth"));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************************
     * 获取商品详情
     *
     * @param sotckProductId
     * @param listener
     *****************************/
    public static void getStockProductDetail(boolean vip, int sotckProductId, int restrictionActivityProductId, final RequestListener<StockProductDetail> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // The path depends on login state: ".../{id}/auth?..." when logged in and
        // ".../{id}.json?..." otherwise. For example, product 123 with activity id 0 gives
        // STOCK_PRODUCT_DETAIL + "123/auth?restrictionActivityProductId=0". The activity id is
        // always appended.
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.STOCK_PRODUCT_DETAIL + sotckProductId + "/auth?restrictionActivityProductId=" + restrictionActivityProductId;
        } else {
            url = HttpConstants.STOCK_PRODUCT_DETAIL + sotckProductId + ".json?restrictionActivityProductId=" + restrictionActivityProductId;
        }
        LogUtils.i("url", url);

        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.i("restrictionActivityProductId", result);
                        StockProductDetail stockProductDetail = JSON.parseObject(result, StockProductDetail.class);
                        listener.onSuccess(stockProductDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure or handler exception is reported with code 3000 and the
                        // exception text. Other helpers in this class use 1000 with a fixed
                        // message.
                        listener.onFailed(3000, e.toString());
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /****************
     * 分步发布商品,每一步接口触发时调用,返回商品ID
     *
     * @param productItem
     * @param step        0（第一步提交）
     *                    1（第二步提交）
     *                    2（第三步提交）
     *****************/
    public static void saveOwnProduct(EditProductItem productItem, int step, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PUBLISH_OWN_PRODUCT_SAVE;

        HashMap<String, String> map = new HashMap<String, String>();
        // A blank id is sent as "0", and "id" is present on every step. The id that onSuccess
        // later returns comes from the server's "id" field.
        map.put("id", StringUtils.isBlank(productItem.getId()) ? "0" : productItem.getId());
        // The step value selects which group of fields is sent. Any step other than 0, 1 or 2
        // sends only id, tagIds and soldOut.
        if (step == 0) {//第一步数据提交
            map.put("name", productItem.getName());
            // productId is added only when the item has one. The other step-0 fields are put even
            // when null, except clothesNumber, which becomes "".
            if (productItem.getProductId() != null) {
                map.put("productId", String.valueOf(productItem.getProductId()));
            }
            map.put("price", productItem.getPrice());
            map.put("clothesNumber", productItem.getClothesNumber() == null ? "" : productItem.getClothesNumber());    //衣服编号
            // This logs the tag ids only. They are actually put into the map further down, for
            // every step.
            LogUtils.d("productItemgetTagIds", productItem.getTagIds());
            map.put("own", String.valueOf(productItem.getOwn()));
            map.put("isStock", String.valueOf(productItem.getIsStock()));
            map.put("skuJsonArray", productItem.getSkuJsonArray());
        } else if (step == 1) {  //第二步数据提交
            // A blank image list is still sent, as an empty string, so the key is present on every
            // step-1 call.
            if (StringUtils.isNotBlank(productItem.getSummaryImages())) {
                map.put("summaryImages", productItem.getSummaryImages());
                LogUtils.e("summaryImagesxxxx", productItem.getSummaryImages());
            } else {  //没有图片
                map.put("summaryImages", "");
            }
            // Each video field is normalised from blank to "", so all three keys are always
            // present on step 1.
            map.put("videoFileId", StringUtils.isBlank(productItem.getVideoFileId()) ? "" : productItem.getVideoFileId());
            map.put("videoUrl", StringUtils.isBlank(productItem.getVideoUrl()) ? "" : productItem.getVideoUrl());
            map.put("videoImage", StringUtils.isBlank(productItem.getVideoImage()) ? "" : productItem.getVideoImage());
        } else if (step == 2) {  //第三步数据提交
            // A null detail body becomes "", so step 2 always carries "shopOwnDetail".
            map.put("shopOwnDetail", productItem.getShopOwnDetail() == null ? "" : productItem.getShopOwnDetail());
        }

        // This is a diagnostic log only. Because of how the String.valueOf calls are nested, the
        // isStock, soldOut and categoryId parts are concatenated together, and nothing here
        // affects the request.
        LogUtils.e("参数", "id=" + (StringUtils.isBlank(productItem.getId()) ? "0" : productItem.getId()) + "&name=" + productItem.getName() + "&price=" + productItem.getPrice() + "&isStock=" + String.valueOf(productItem.getIsStock() + "&soldOut=" + String.valueOf(productItem.getSoldOut() + "&categoryId=" + String.valueOf(productItem.getCategoryId()))));
        // tagIds and soldOut are added after the step-specific fields and so go out on every step,
        // including the two-field case for unknown steps.
        map.put("tagIds", productItem.getTagIds());
        map.put("soldOut", String.valueOf(productItem.getSoldOut()));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("saveOwnProduct", "onSuccess result = " + result);
                if (StringUtils.isNotBlank(result)) {
                    // The response is parsed as a JSON object, and its integer "id" is converted
                    // to a string for the caller. For example, {"id":57} yields "57". A blank body
                    // produces no callback.
                    int id = ((JSONObject) JSON.parse(result)).getInteger("id");
                    String productId = String.valueOf(id);
                    LogUtils.e("解析后", "id=" + id);
                    listener.onSuccess(productId);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("saveOwnProduct", "onFailed result = " + code + message);
                listener.onFailed(code, message);
            }
        });
    }

    /**********************
     * 删除,置顶,上架,下架 商品
     *
     * @param id
     * @param type         0商品上架，1商品下架，2商品删除，3取消置顶，4商品置顶
     **********************/
    public static void getUpdateOwnProduct(long id, int type, final RequestListener<String> listener) {
        // This works on a single product and uses GET, with the operation given by the type codes
        // in the doc comment above. It sends "productId" and "type" rather than the "ids" and
        // "updateType" used by shopProductUpdate.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PUBLISH_OWN_PRODUCT_UPDATE;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", String.valueOf(id));
        map.put("type", String.valueOf(type));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("getUpdateOwnProduct", "onSuccess result " + result);
                // Same pattern as shopProductUpdate: raw text on success, null on an empty body,
                // and code 1000 if the caller's handler throws. Successes and failures are also
                // logged.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        listener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("getUpdateOwnProduct", "onFailed result " + message);
                listener.onFailed(code, message);
            }
        });
    }

    /********************
     * 产生分享口令
     *
     * @param productId
     *******************/
    public static void getShareCommand(long productId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // When logged in, every ".json" in the configured path is replaced by "/auth", so a path
        // ending in "command.json" becomes "command/auth".
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.GET_SHARE_COMMAND.replace(".json", "/auth");
        } else {
            url = HttpConstants.GET_SHARE_COMMAND;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", String.valueOf(productId));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    listener.onSuccess(result);
                } else {  //当后台解析失败时，返回null
                    // An empty response is turned into "" rather than null. parseShareCommand
                    // reports the same case as null.
                    listener.onSuccess("");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /********************
     * 解析分享口令
     *
     * @param key
     *******************/
    public static void parseShareCommand(String key, final RequestListener<ShareProductInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if (YApplication.getInstance().isLoin()) {
            // This uses the same ".json" to "/auth" switch as getShareCommand, and the key is sent
            // as given.
            url = HttpConstants.PARSE_SHARE_COMMAND.replace(".json", "/auth");
        } else {
            url = HttpConstants.PARSE_SHARE_COMMAND;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key", key);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("  ", "" + result);
                    // The parse is not wrapped in a try. Malformed JSON is not turned into
                    // onFailed here.
                    ShareProductInfo shareProductInfo = JSON.parseObject(result, ShareProductInfo.class);
                    listener.onSuccess(shareProductInfo);
                } else {  //当后台解析失败时，返回null
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    public static void insertShareCommandRecord(long shareCommandId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.INSERT_SHARE_COMMAND_RECORD;

        HashMap<String, String> map = new HashMap<String, String>();
        // Only the share command id is sent. The response body is ignored on both paths.
        map.put("shareCommandId", String.valueOf(shareCommandId));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // This is the only helper that accepts a null listener. With null, the record is
                // still posted and the outcome is simply dropped.
                if (listener != null){
                    listener.onSuccess("插入记录成功");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null){
                    listener.onFailed(code, message);
                }
            }
        });
    }

    /**
     * This helper takes no listener, so the caller never learns whether the video was deleted.
     * Both callbacks are empty.
     */
    public static void deleteProductVideo(String id, String fileId) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.DELETE_PRODUCT_VIDEO;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shopProductId", id);
        map.put("fileId", fileId);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    public static void getVideoSign(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_VIDEO_SIGN;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("getVideoSign", "onSuccess");
                if (StringUtils.isNotBlank(result)) {
                    // Only the "sign" string field is extracted from the response, and the rest is
                    // discarded. A blank body produces no callback.
                    String sign = (String) ((JSONObject) JSON.parse(result)).get("sign");
                    listener.onSuccess(sign);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************
     * 获取搭配单品
     *
     * @param productIds 当前商品的ID
     ****************/
    public static void getMatchProduct(String productIds, RequestListener<List<MatchProductBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MATCH_PRODUCT;
        Map<String, String> map = new HashMap<>();
        // The ids string is passed through unformatted, and the server decides how to split it.
        map.put("productIds", productIds);
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        // The response must be a JSON array. Each element becomes a
                        // MatchProductBean, and any parse or handler exception is reported as code
                        // 1000.
                        List<MatchProductBean> matchProductBeanList = JSONArray.parseArray(result, MatchProductBean.class);
                        listener.onSuccess(matchProductBeanList);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************
     * 获取查询优惠券
     *
     * @param brandId 商品品牌ID
     ****************/
    public static void getBrandCoupons(String brandId, RequestListener<List<BrandCoupon>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_BRAND_COUPON;
        Map<String, String> map = new HashMap<>();
        // The brand id is sent as a GET parameter. A blank response yields a null list, not an
        // empty one.
        map.put("brandId", brandId);
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        // The response is parsed as an array of BrandCoupon. Errors are handled
                        // the same way as in getMatchProduct.
                        List<BrandCoupon> brandCouponList = JSONArray.parseArray(result, BrandCoupon.class);
                        listener.onSuccess(brandCouponList);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************
     * 领取优惠券
     *
     * @param id
     ****************/
    public static void receiveBrandCoupon(String id, RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.RECEIVE_BRAND_COUPON;
        Map<String, String> map = new HashMap<>();
        // The coupon template id is sent under "supplierCouponTemplateId" using GET.
        map.put("supplierCouponTemplateId", id);
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Any successful response is shown as a fixed message saying one coupon was
                // received. The server's text is not read.
                listener.onSuccess("恭喜您，成功领取1张优惠券！");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************
     * 获取限时活动商品列表
     *
     * @param page 当前页
     * @param activityStatus 活动状态
     ****************/
    public static void restrictionActivityProduct(int page,int activityStatus, RequestListener<RestrictionActivityProductListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // This uses the same login-based "/auth" switch as the share-command helpers, but sends
        // the query with POST.
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.RESTRICTION_ACTIVITY_PRODUCT.replace(".json", "/auth");
        } else {
            url = HttpConstants.RESTRICTION_ACTIVITY_PRODUCT;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activityStatus", String.valueOf(activityStatus));
        // Paging is 10 items per page, using "current" and "size". The page and status values come
        // from the caller unchanged.
        map.put("current", String.valueOf(page));
        map.put("size", String.valueOf(10));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // The parse is not guarded by a try. An empty body is reported as
                    // onSuccess(null).
                    RestrictionActivityProductListInfo restrictionActivityProductListInfo = JSON.parseObject(result, RestrictionActivityProductListInfo.class);
                    listener.onSuccess(restrictionActivityProductListInfo);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /*****************
     * 获取商品的包邮信息
     ****************/
    public static void getProductPostage(String productId, RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The product id is appended directly to the URL path, and no parameters are sent. For
        // example, "88" gives MEMBER_GET_PRODUCT_POSTAGE + "88".
        String url = HttpConstants.MEMBER_GET_PRODUCT_POSTAGE + productId;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    listener.onSuccess(result);
                } else {
                    // An empty response is reported as the string "0", so callers always receive
                    // non-blank text on success.
                    listener.onSuccess("0");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

}
