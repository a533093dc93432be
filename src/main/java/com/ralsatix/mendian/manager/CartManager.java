/*
 * Wraps the cart endpoints as static calls that each build a fresh YjjHttpRequest, fill in form
 * fields, send the request and pass the translated response to a RequestListener. The three
 * writing calls flatten model objects into a list of CartSaveInfo rows, one per product and SKU.
 * They send that list as a JSON string in the single cartItems field. The reading calls turn the
 * body into beans or a count, and a blank body stands for an empty result. No state is kept
 * between calls, and transport failures are forwarded unchanged.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.model.CartBrandBean;
import com.ralsatix.mendian.model.CartProduct;
import com.ralsatix.mendian.model.CartSaveInfo;
import com.ralsatix.mendian.model.CartSelectSku;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.model.SkuData;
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

public class CartManager {

    /**
     * Fixed message handed to the listener after a successful add; neither add method passes the
     * server's reply body on.
     */
    private static final String ADD_CART_SUCCESS = "加入购物车成功";

    /**
     * 添加到购物车
     */
    public static void addToCart(List<SkuData> skuDataList,int product_id, final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADD_TO_CART;
        HashMap<String, String> map = new HashMap<>();
        List<CartSaveInfo> data = new ArrayList<>();
        // One row per entry in skuDataList, all sharing product_id; an empty list still sends a
        // request, with cartItems serialized as an empty JSON array.
        for (int i = 0; i < skuDataList.size(); i++) {
            CartSaveInfo cartSaveInfo = new CartSaveInfo();
            cartSaveInfo.setProductId(product_id);
            // The cast keeps only the low 32 bits of the id, so SKU ids must fit in an int.
            cartSaveInfo.setSkuId((int) skuDataList.get(i).getId());
            cartSaveInfo.setBuyCount(skuDataList.get(i).getBuyCount());
            data.add(cartSaveInfo);
        }

        // The whole list travels as one JSON string in the cartItems form field, the same field
        // that addMatchProductToCart and saveCart fill.
        map.put("cartItems", JSON.toJSONString(data));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(ADD_CART_SUCCESS);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }


    /**
     * 添加到购物车
     */
    public static void addMatchProductToCart(List<MatchProductBean.MatchProductDetail> matchProducts, final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADD_TO_CART;
        HashMap<String, String> map = new HashMap<>();
        List<CartSaveInfo> data = new ArrayList<>();
        for (int i = 0; i < matchProducts.size(); i++) {
            MatchProductBean.MatchProductDetail matchProductDetail = matchProducts.get(i);
            Map<String, SkuData> skuMap = matchProductDetail.getSkuList().getSkuMap();
            // Every SKU in each match product's SKU map becomes a row, whatever its buy count; for
            // example, two products with three and two SKUs give five rows.
            for (String key : skuMap.keySet()) {
                SkuData skuData = skuMap.get(key);
                CartSaveInfo cartSaveInfo = new CartSaveInfo();
                cartSaveInfo.setProductId(matchProductDetail.getProductId());
                cartSaveInfo.setSkuId((int) skuData.getId());
                cartSaveInfo.setBuyCount(skuData.getBuyCount());
                data.add(cartSaveInfo);
            }
        }

        map.put("cartItems",JSON.toJSONString(data));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(ADD_CART_SUCCESS);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }



    /**
     * 获取购物车数据
     */
    public static void getCart(final RequestListener<List<CartBrandBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_NEW_CART;
        LogUtils.d("getCart", url);
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A blank body counts as an empty cart. A parse failure is reported as
                    // error 1000.
                    if (StringUtils.isNotBlank(result)) {
                        // The body is read as a JSON array of brand groups. An exception thrown by
                        // the listener's own onSuccess is also caught below and reported as the
                        // same error 1000.
                        List<CartBrandBean> list = JSONArray.parseArray(result, CartBrandBean.class);
                        listener.onSuccess(list);
                    } else {
                        listener.onSuccess(new ArrayList<CartBrandBean>());
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 从购物车删除商品
     */
    public static void deleteGoodsInCart(long id, final RequestListener<Boolean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.BATCH_DELETE_CART;
        Map<String, String> map = new HashMap<>();
        // Only one id is sent, under the product_id field, to the batch-delete endpoint; any
        // successful reply yields true regardless of its body.
        map.put("product_id", String.valueOf(id));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 上传购物车数据
     */
    public static void saveCart(List<CartBrandBean> cartList, final RequestListener<Boolean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_CART;
        HashMap<String, String> map = new HashMap<>();
        ArrayList<CartSaveInfo> saveData = new ArrayList<>();
        // Flattens brand groups into products and then into selected SKUs. For example, one brand
        // holding product A with two selected SKUs and product B with a null list yields two rows,
        // both for A.
        for (CartBrandBean brandBean : cartList) {
            for (CartProduct item: brandBean.getCartProductItemVOList()) {
                // A product whose selected SKU list is null or empty contributes no rows.
                if (item.getSelectSkuList() != null && item.getSelectSkuList().size() > 0) {
                    for (CartSelectSku cartItem : item.getSelectSkuList()) {
                        CartSaveInfo saveItem = new CartSaveInfo();
                        saveItem.setBuyCount(cartItem.getBuyCount());
                        saveItem.setProductId((int) item.getProductId());
                        // The selected flag is taken from the product, not the SKU, so every row
                        // of one product carries the same value.
                        saveItem.setIsSelected(item.getIsSelected());
                        // SKU ids are held as strings here. A non-numeric id throws
                        // NumberFormatException while the list is built, before any request is
                        // sent, and that exception reaches the caller rather than the listener.
                        saveItem.setSkuId(Integer.parseInt(cartItem.getSkuId()));
                        saveData.add(saveItem);
                    }
                }
            }
        }
        String cartItems = JSON.toJSONString(saveData);
        map.put("cartItems", cartItems);
        LogUtils.e("cartitems", cartItems);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取购物车中商品的数量
     */
    public static void getCartCount(final RequestListener<Integer> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_CART_COUNT;
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A blank body is reported as zero items; otherwise the count is read from the
                // clothesNumberCount key of the parsed fastjson object.
                if (StringUtils.isNotBlank(result)){
                    JSONObject jsonObject = JSON.parseObject(result);
                    Integer cartCount = jsonObject.getInteger("clothesNumberCount");
                    listener.onSuccess(cartCount);
                }else{
                    listener.onSuccess(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

}
