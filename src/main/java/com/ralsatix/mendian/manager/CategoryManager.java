/*
 * Builds query parameters for the product-list, category, brand, tag, stock and hot-tag endpoints,
 * sends each as a GET through a new YjjHttpRequest, and turns the response body into a model with
 * fastjson before passing it to the caller's RequestListener. Every network method is static and
 * keeps no state; the URL comes from an HttpConstants constant or an argument, and several methods
 * switch the constant to an "/auth" form when YApplication.getInstance().isLoin() is true.
 * YjjHttpRequest's onFailed is always forwarded unchanged, while blank bodies and parse errors are
 * handled differently per method (code 1000, null success, or no call). getFilterAttribute is the
 * one pure helper; it encodes selected filter options into a single string.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.BrandProductBean;
import com.ralsatix.mendian.model.CategoryListV1810;
import com.ralsatix.mendian.model.CategoryProducts;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.model.HomeQueryData;
import com.ralsatix.mendian.model.HotTagItem;
import com.ralsatix.mendian.model.ParentCategoryList;
import com.ralsatix.mendian.model.StockCategory;
import com.ralsatix.mendian.model.StockProducts;
import com.ralsatix.mendian.model.SubCategoryListInfo;
import com.ralsatix.mendian.model.WarehouseCategory;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Has no fields. Each call builds its own request object and parameter map, so calls share nothing
 * inside this class.
 */
public class CategoryManager {

    /**
     * 获取分类商品信息
     */
    public static void getCategoryProducts(final boolean fromGuide, int categoryid, int page, int sortType, boolean inStock, boolean onSale, double minPrice, double maxPrice, long childCtgrId, String tagGroup, String propGroup,
                                           final RequestListener<CategoryProducts> listener) {
        // A new request object per call means no request state carries over from one call to the
        // next.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.NEW_CATEGORY_PRODUCTS;
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", String.valueOf(categoryid));
        params.put("page", String.valueOf(page));
        // Page size is fixed at 20, so paging forward means raising page by one for each 20 items.
        params.put("pageSize", String.valueOf(20));
        // When sortType is 0 the sort key is left out of the query; any other value is sent as its
        // decimal text.
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("inStock", String.valueOf(inStock));
        params.put("onSale", String.valueOf(onSale));
        // Prices go through String.valueOf(double), so 0 is sent as "0.0" and 12.5 as "12.5".
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("childCtgrId", String.valueOf(childCtgrId));
        // tagGroup and propGroup are put even when they are null or blank; how a null value is
        // sent is up to YjjHttpRequest.
        params.put("tagGroup", tagGroup);
        params.put("propGroup", propGroup);
        // guide_flag=1 is added only when fromGuide is true; otherwise the key is absent rather
        // than sent as 0.
        if (fromGuide)
            params.put("guide_flag", "1");
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                // The try also covers listener.onSuccess, so an exception thrown inside the
                // caller's own handler is reported back to the same listener as onFailed(1000,
                // parse-error message).
                try {
                    if (StringUtils.isNotBlank(resultStr)) {
                        CategoryProducts categoryProducts = JSON.parseObject(resultStr, CategoryProducts.class);
                        listener.onSuccess(categoryProducts);
                    } else {
                        // A blank body counts as a failure with code 1000 and the parse-error
                        // message, not as an empty result.
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Transport or server errors reach the caller with YjjHttpRequest's own code and
                // message.
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取进货页面分类商品信息
     */
    public static void getStockCategoryProducts(int categoryid, int page, int sortType, boolean inStock, boolean onSale,boolean deductFlag, double minPrice, double maxPrice, long childCtgrId, String tagGroup, String propGroup,
                                           String keyWords,int vip, final RequestListener<StockProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // The endpoint depends on isLoin(), which is checked at call time, so the same page can
        // hit different paths before and after its state changes.
        if (YApplication.getInstance().isLoin()) {
            // String.replace swaps every ".json" in the constant for "/auth"; for example, a path
            // ending in "list.json" becomes one ending in "list/auth".
            url = HttpConstants.NEW_CATEGORY_PRODUCTS.replace(".json", "/auth");
        } else {
            url = HttpConstants.NEW_CATEGORY_PRODUCTS;
        }
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", String.valueOf(categoryid));
        // Logs the category id at error level on every call.
        LogUtils.e("categoryid",""+categoryid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        // deductFlag is sent as the text "true" or "false".
        params.put("deductFlag", String.valueOf(deductFlag));
        params.put("tagGroup", tagGroup);
        params.put("propGroup", propGroup);
        // keyWords is added only when it has non-blank text, so an empty search leaves the key out
        // entirely.
        if(StringUtils.isNotBlank(keyWords)){
            params.put("keyWords",keyWords);
        }
        // vip is always sent, as integer text.
        params.put("vip", String.valueOf(vip));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    if (StringUtils.isNotBlank(resultStr)) {
                        // Same handling as getCategoryProducts, but the body is parsed into
                        // StockProducts.
                        StockProducts categoryProducts = JSON.parseObject(resultStr, StockProducts.class);
                        listener.onSuccess(categoryProducts);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }


    /**
     * 获取库款商品信息
     */
    public static void getVoucherProducts(int page, String voucherId, int sortType, boolean inStock, boolean onSale, double minPrice, double maxPrice, long childCtgrId, String tagGroup, String propGroup,
                                          final RequestListener<CategoryProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The request goes to whatever string is passed as voucherId, so the caller must supply a
        // complete address that YjjHttpRequest can fetch.
        String url = voucherId;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("inStock", String.valueOf(inStock));
        params.put("onSale", String.valueOf(onSale));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("childCtgrId", String.valueOf(childCtgrId));
        params.put("tagGroup", tagGroup);
        params.put("propGroup", propGroup);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                // A blank body calls neither listener method. A parse exception is not caught in
                // this method and leaves onSuccess toward YjjHttpRequest.
                if (StringUtils.isNotBlank(resultStr)) {
                    CategoryProducts categoryProducts = JSON.parseObject(resultStr, CategoryProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取仓库凑单商品信息
     */
    public static void getWarehouseCoudanProducts(int page, String warehouseId, String warehouseName, int sortType, final RequestListener<WarehouseCategory> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.WAREHOUSE_COUDAN;
        HashMap<String, String> params = new HashMap<>();
        // The warehouse id is sent under the key loWarehouseId, together with the warehouse name.
        params.put("loWarehouseId", warehouseId);
        params.put("warehouseName",warehouseName);
        // This endpoint takes the page number under startpage rather than page; the value is the
        // caller's page number unchanged.
        params.put("startpage", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    // A blank body produces no listener call. A non-blank body is parsed straight
                    // into WarehouseCategory.
                    WarehouseCategory categoryProducts = JSON.parseObject(resultStr, WarehouseCategory.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取全部商品列表
     */
    public static void getAllGoodsData(int page, int sortType, final RequestListener<HomeQueryData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ALL_GOODS_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        // As in the other list calls, sortType 0 omits the sort key.
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    if (StringUtils.isNotBlank(resultStr)) {
                        HomeQueryData categoryProducts = JSON.parseObject(resultStr, HomeQueryData.class);
                        listener.onSuccess(categoryProducts);
                    } else {
                        // A blank body counts as success with a null model, so listeners must
                        // null-check before reading it.
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    // Only exceptions from parsing or from the listener's own onSuccess are turned
                    // into code 1000.
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取二级筛选属性
     */
    public static String getFilterAttribute(List<Map<Integer, String>> selectedMaps, ArrayList<FilterList> filterProducts) {
        // There are two accumulators, one for filter groups of type 0 and one for type 1. A group
        // of any other type adds nothing.
        String billTypeResult = "";
        String spuTypeResult = "";
        // selectedMaps and filterProducts run in parallel: entry i of selectedMaps holds the
        // chosen options of filterProducts.get(i), keyed by index into that group's
        // getProductFilterVOList(). A null or empty map at index i skips that group.
        if (selectedMaps != null && selectedMaps.size() > 0) {
            for (int i = 0; i < selectedMaps.size(); i++) {
                if (selectedMaps.get(i) != null && selectedMaps.get(i).entrySet().size() > 0) {
                    // Precondition: filterProducts must have an entry at every index whose map is
                    // non-empty, and every key must be a valid index into that group's VO list;
                    // otherwise get throws.
                    if (filterProducts.get(i).getType() == 0) {
                        // For example, a type-0 group with relatedId 5 and selected keys mapping
                        // to VO ids 11 and 13 adds "5:11,13," before the comma is trimmed. The
                        // order of the ids follows the map's entry iteration order.
                        billTypeResult += filterProducts.get(i).getRelatedId() + ":";
                        for (Map.Entry<Integer, String> e : selectedMaps.get(i).entrySet()) {
                            billTypeResult += filterProducts.get(i).getProductFilterVOList().get(e.getKey()).getId() + ",";
                        }
                        // Drops the trailing comma and closes the group with one backslash (the
                        // Java literal "\\" is a single character), giving "5:11,13\" in the
                        // example.
                        billTypeResult = billTypeResult.substring(0, billTypeResult.length() - 1) + "\\";
                    } else if (filterProducts.get(i).getType() == 1) {
                        spuTypeResult += filterProducts.get(i).getRelatedId() + ":";
                        for (Map.Entry<Integer, String> e : selectedMaps.get(i).entrySet()) {
                            spuTypeResult += filterProducts.get(i).getProductFilterVOList().get(e.getKey()).getId() + ",";
                        }
                        // The type-1 branch builds the same "relatedId:id,id\" form into its own
                        // accumulator.
                        spuTypeResult = spuTypeResult.substring(0, spuTypeResult.length() - 1) + "\\";
                    }
                }
            }
        }
        // An empty accumulator becomes a single space rather than an empty string, so neither half
        // of the result is ever empty.
        if (billTypeResult.length() < 1) {
            billTypeResult = " ";
        } else {
            // Otherwise only the last group's closing backslash is removed, so groups stay
            // separated by single backslashes: "5:11,13\7:20".
            billTypeResult = billTypeResult.substring(0, billTypeResult.length() - 1);
        }
        if (spuTypeResult.length() < 1) {
            spuTypeResult = " ";
        } else {
            spuTypeResult = spuTypeResult.substring(0, spuTypeResult.length() - 1);
        }
        // With type-0 group 5 selecting ids 11 and 13 and type-1 group 8 selecting id 30, the
        // result is "5:11,13_8:30". With nothing selected it is a space, an underscore and a
        // space.
        return billTypeResult + "_" + spuTypeResult;
    }

    /**
     * 获取左侧分类
     */
    public static void getCategoryV1810(final boolean fromGuide, final RequestListener<CategoryListV1810> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CATEGORY_LIST_LEFT;
        Map<String, String> params = new HashMap<>();
        // With fromGuide false the parameter map is sent empty.
        if (fromGuide)
            params.put("guide_flag", "1");
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    // Logs the full response body at error level before parsing.
                    LogUtils.e("getCategory", resultStr);
                    CategoryListV1810 categoryListV1810 = JSON.parseObject(resultStr, CategoryListV1810.class);
                    // A blank body produces no listener call, and a parse exception is not caught
                    // here.
                    listener.onSuccess(categoryListV1810);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取右侧广告商品分类
     */
    public static void getSubCategoryV1810(final boolean fromGuide, String categoryId, int page, final RequestListener<SubCategoryListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CATEGORY_RELATED_RIGHT_V1810;
        HashMap<String, String> params = new HashMap<>();
        // string_type is always "category". The given categoryId is sent unchanged as related_id.
        params.put("string_type", "category");
        params.put("related_id", categoryId);
        params.put("page", String.valueOf(page));
        // This endpoint pages by 10 rather than the 20 used elsewhere in this class.
        params.put("pageSize", String.valueOf(10));
        LogUtils.e("relatedId", "id=" + categoryId);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                LogUtils.e("getSubCategoryV1810", "result=" + resultStr);
                if (StringUtils.isNotBlank(resultStr)) {
                    // The try covers parsing and the listener call. A blank body skips both, so
                    // neither listener method runs.
                    try {
                        SubCategoryListInfo subCategoryListInfo = JSON.parseObject(resultStr, SubCategoryListInfo.class);
                        listener.onSuccess(subCategoryListInfo);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取品牌商品数据
     */
    public static void getBrandCoudanProducts(final boolean fromGuide, long brandId, int page, int sortType, boolean inStock, boolean onSale,
                                              double minPrice, double maxPrice, long childCtgrId, String tagGroup, String propGroup,
                                              final RequestListener<CategoryProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // Same isLoin() switch as the stock list: ".json" in the brand constant becomes "/auth".
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.BRAND_COUDAN.replace(".json", "/auth");
        } else {
            url = HttpConstants.BRAND_COUDAN;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(brandId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("inStock", String.valueOf(inStock));
        params.put("onSale", String.valueOf(onSale));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        // childCtgrId is sent under the categoryid key here, whereas getCategoryProducts sends it
        // as childCtgrId.
        params.put("categoryid", String.valueOf(childCtgrId));
        params.put("tagGroup", tagGroup);
        params.put("propGroup", propGroup);
        // guide_flag=1 is sent only for calls with fromGuide true.
        if (fromGuide)
            params.put("guide_flag", "1");
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    // A blank body produces no listener call. A non-blank body is parsed into
                    // CategoryProducts with no catch around it.
                    CategoryProducts categoryProducts = JSON.parseObject(resultStr, CategoryProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 获取品牌库存商品数据
     */
    public static void getBrandStockProduct(int brandId,int categoryId, int page, int sortType, boolean inStock, boolean onSale,
                                              double minPrice, double maxPrice,String keyWord,int vip, final RequestListener<StockProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // Uses the plain constant regardless of isLoin(), unlike getStockProduct, which uses the
        // same constant with the "/auth" switch.
        String url = HttpConstants.NO_CATEOGRY_PRODUCT_LIST;
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(brandId));
        params.put("page", String.valueOf(page));
        // categoryId is sent as categoryid alongside brandId, so one call can narrow a brand's
        // list to a category.
        params.put("categoryid", String.valueOf(categoryId));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        // deductFlag is always "false", and tagGroup and propGroup are sent as empty strings, so
        // no attribute filters apply from this call.
        params.put("deductFlag", String.valueOf(false));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("tagGroup", "");
        params.put("propGroup", "");
        // keyWords is added only for non-blank text.
        if(StringUtils.isNotBlank(keyWord))
            params.put("keyWords",keyWord);
        params.put("vip",String.valueOf(vip));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    // Logs the whole response at error level before parsing it into StockProducts.
                    LogUtils.e("品牌商品列表",resultStr);
                    StockProducts categoryProducts = JSON.parseObject(resultStr, StockProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 通过标签Id获取商品列表
     */
    public static void  getTagStockProduct(int tagId,int page,int sortType,String keyWord,int vip,final RequestListener<StockProducts> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // With isLoin() true the tag-list constant gets "/auth" in place of ".json", and the
        // switch is logged at debug level.
        if(YApplication.getInstance().isLoin()){
            LogUtils.d("getTagStockProduct","登录");
            url = HttpConstants.TAG_PRODUCT_LIST.replace(".json","/auth");
        }else{
            url = HttpConstants.TAG_PRODUCT_LIST;
        }
        HashMap<String,String> params = new HashMap<String,String>();
        // The tag id is the only filter key. Empty tagGroup and propGroup follow, as in the brand
        // stock call.
        params.put("tagId",String.valueOf(tagId));
        params.put("page",String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("tagGroup", "");
        params.put("propGroup", "");
        if(StringUtils.isNotBlank(keyWord))
            params.put("keyWords",keyWord);
        params.put("vip", String.valueOf(vip));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    LogUtils.e("标签商品列表",resultStr);
                    // A blank body produces no listener call.
                    StockProducts categoryProducts = JSON.parseObject(resultStr, StockProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * Fetches the stock list with no brand or category: brandId is fixed at 0, deductFlag at false
     * and both groups at empty strings. The URL follows the isLoin() switch on the no-category
     * constant.
     */
    public static void getStockProduct(int page,int sortType,boolean isInventory,boolean isDiscunt,double minPrice,double maxPrice,String keyWord,int vip, final RequestListener<StockProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if(YApplication.getInstance().isLoin()){
            url = HttpConstants.NO_CATEOGRY_PRODUCT_LIST.replace(".json","/auth");
        }else{
            url = HttpConstants.NO_CATEOGRY_PRODUCT_LIST;
        }
        HashMap<String, String> params = new HashMap<>();
        // brandId is sent as "0" rather than left out.
        params.put("brandId", String.valueOf(0));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("deductFlag", String.valueOf(false));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("tagGroup", "");
        params.put("propGroup", "");
        // keyWords is added only for non-blank text, so an empty search sends the plain list
        // query.
        if(StringUtils.isNotBlank(keyWord))
            params.put("keyWords",keyWord);
        params.put("vip", String.valueOf(vip));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    LogUtils.e("进货",resultStr);
                    // The body is parsed into StockProducts, and a blank body produces no listener
                    // call.
                    StockProducts categoryProducts = JSON.parseObject(resultStr, StockProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * Hits the same no-category endpoint as getStockProduct, but with no price or deductFlag keys,
     * and parses the result as CategoryProducts.
     */
    public static void getNoCategoryProduct(int page,int sortType,int vip,String keyWord, final RequestListener<CategoryProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if(YApplication.getInstance().isLoin()){
            url = HttpConstants.NO_CATEOGRY_PRODUCT_LIST.replace(".json","/auth");
        }else{
            url = HttpConstants.NO_CATEOGRY_PRODUCT_LIST;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(0));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("tagGroup", "");
        params.put("propGroup", "");
        // keyWords is put unconditionally, even when blank or null, unlike getStockProduct, which
        // leaves the key out for blank text.
        params.put("keyWords", keyWord);
        params.put("vip", String.valueOf(vip));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if (StringUtils.isNotBlank(resultStr)) {
                    LogUtils.e("进货搜索",resultStr);
                    // A blank body produces no listener call, and a parse exception is not caught
                    // here.
                    CategoryProducts categoryProducts = JSON.parseObject(resultStr, CategoryProducts.class);
                    listener.onSuccess(categoryProducts);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * Pages through the ALL_GOODS endpoint 20 items at a time, with no sort key.
     */
    public static void getAllGoods(int page, final RequestListener<HomeQueryData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ALL_GOODS;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        // guide_flag is always "1" for this call, unlike the methods that take a fromGuide
        // argument.
        params.put("guide_flag", "1");
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    if (StringUtils.isNotBlank(resultStr)) {
                        HomeQueryData categoryProducts = JSON.parseObject(resultStr, HomeQueryData.class);
                        listener.onSuccess(categoryProducts);
                    } else {
                        // A blank body counts as success with null, the same as in
                        // getAllGoodsData.
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * Asks for page 1 with a page size of 1, so the response carries the category's list-level
     * data with at most one product. inStock, onSale and deductFlag are all fixed at true.
     */
    public static void getCategoryFilterList(long categoryId,int vip,final RequestListener<CategoryProducts> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.NEW_CATEGORY_PRODUCTS;
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", String.valueOf(categoryId));
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(1));
        params.put("inStock", String.valueOf(true));
        params.put("onSale", String.valueOf(true));
        // These are int zeros, so String.valueOf gives "0", not the "0.0" that the double-price
        // methods send.
        params.put("minPrice", String.valueOf(0));
        params.put("maxPrice", String.valueOf(0));
        // vip is the only caller-supplied value besides the category id.
        params.put("vip", String.valueOf(vip));
        params.put("deductFlag", String.valueOf(true));
        params.put("tagGroup", "");
        params.put("propGroup", "");
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    if (StringUtils.isNotBlank(resultStr)) {
                        // Logs the body at error level. A blank body or any exception becomes
                        // onFailed(1000, parse-error message).
                        LogUtils.e("对应标签",resultStr);
                        CategoryProducts categoryProducts = JSON.parseObject(resultStr, CategoryProducts.class);
                        listener.onSuccess(categoryProducts);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    public static void getParentCategoryList(final RequestListener<List<StockCategory>> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PARENT_CATEGORY_LIST;
        // No parameter map is passed; the request is the bare constant URL.
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if(StringUtils.isNotBlank(resultStr)){
                    try {
                        // The body is a wrapper object; only its getParentCategoryList() list
                        // reaches the listener, so a wrapper without the list delivers whatever
                        // that getter returns.
                        ParentCategoryList parentCategoryList = JSON.parseObject(resultStr,ParentCategoryList.class);
                        listener.onSuccess(parentCategoryList.getParentCategoryList());
                    } catch (Exception e) {
                        // A parse exception, or one thrown by the listener's onSuccess, becomes
                        // code 1000.
                        listener.onFailed(1000,"数据解析错误");
                    }
                }else{
                    // A blank body counts as success with a null list.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code, errorMsg);
            }
        });
    }

    //获取热门标签
    public static void getHotTags(int tagNums,final RequestListener<List<HotTagItem>> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.HOT_TAG_LIST;
        HashMap<String,String> params = new HashMap<>();
        // The requested number of tags is sent as tagNums in decimal text.
        params.put("tagNums",String.valueOf(tagNums));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) throws JSONException {
                LogUtils.e("热搜标签","result = "+resultStr);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Failures are forwarded unchanged, the same as in the other methods.
                listener.onFailed(code,errorMsg);
            }
        });
    }

//    获取品牌信息
    public static void getBrandProduct(int brandId,int page,int type,String keyWord, final RequestListener<BrandProductBean> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // With isLoin() true the brand-product constant gets "/auth" in place of ".json".
        if(YApplication.getInstance().isLoin())
            url = HttpConstants.GET_BRAND_PRODUCT.replace(".json","/auth");
        else
            url = HttpConstants.GET_BRAND_PRODUCT;
        Map<String,String> params = new HashMap<>();
        params.put("brandId",String.valueOf(brandId));
        params.put("page",String.valueOf(page));
        params.put("pageSize",String.valueOf(20));
        // type is sent as its integer text, and page size is fixed at 20.
        params.put("type",String.valueOf(type));
        if(StringUtils.isNotBlank(keyWord)){
            // This endpoint uses the singular key keyWord, while the stock-list methods use
            // keyWords; it is added only for non-blank text.
            params.put("keyWord",keyWord);
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String resultStr) {
                if(StringUtils.isNotBlank(resultStr)){
                    try {
                        BrandProductBean brandProductBean = JSON.parseObject(resultStr,BrandProductBean.class);
                        listener.onSuccess(brandProductBean);
                    } catch (Exception e) {
                        // A parse exception, or one thrown by the listener's onSuccess, becomes
                        // code 1000.
                        listener.onFailed(1000,"数据解析错误");
                    }
                }else{
                    // A blank body counts as success with a null BrandProductBean, so listeners
                    // must null-check before use.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onFailed(code,errorMsg);
            }
        });
    }
}
