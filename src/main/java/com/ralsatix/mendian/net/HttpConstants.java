/*
 * Holds the client's server addresses as public static strings, each made by concatenating a path
 * onto a root: PREFIX (the server root), HOST and HOSTS (PREFIX plus "/jstore"), WEB_HOST (a copy
 * of HOSTS) or BASE_URL (HOSTS plus "/mobile/"). Every value is computed once, top to bottom, when
 * the class is first initialized, so the "mendian.server" system property must be set before any
 * field is first read. Strings ending in "?" or in "name=" are prefixes: query text or a single
 * parameter value is appended directly. Two relative page paths carry no root at all.
 */
package com.ralsatix.mendian.net;

/**
 * All state is static and public. The fields not marked final (ENVIRONMENT, PREFIX, DOMAIN_NAME,
 * HOST, HOSTS, WEB_HOST, USER_LOGIN, SEARCH_DATA, HOT_SEARCH and the five SALE_SERVICE fields) can
 * be reassigned at run time. Such a write is seen only by later readers of that one field, because
 * no other field is ever recomputed from it.
 */
public class HttpConstants {
    /**
     * A plain literal in a non-final field, so it is not a compile-time constant: other classes
     * read its current value at run time, and an assignment anywhere is visible to every later
     * reader.
     */
    public static String ENVIRONMENT = "test" ;

    /**
     * The server root. The system property "mendian.server" (e.g. http://127.0.0.1:8080) replaces
     * it, and every address below follows it.
     */
    public static String PREFIX = System.getProperty("mendian.server", "https://online.storefront.example");
    /**
     * Mutable like ENVIRONMENT, so its value is read at run time rather than copied into
     * referencing classes at compile time.
     */
    public static String DOMAIN_NAME = "storefront";
    public static String HOST = PREFIX + "/jstore";
    /**
     * Root for WEB_HOST and BASE_URL, built from PREFIX.
     */
    public static String HOSTS = PREFIX + "/jstore";
    /**
     * Copies the string HOSTS holds at this point of initialization. The two start equal but are
     * separate variables, so reassigning HOSTS afterwards moves neither WEB_HOST nor the pages
     * built on it. It must stay below HOSTS: a static initializer may not read a later field by
     * its simple name, so moving it up would not compile.
     */
    public static String WEB_HOST = HOSTS;
    /**
     * Built from HOSTS. It ends with "isOpenStatus=", so the caller appends the status value
     * directly.
     */
    public static final String LIVE_CONTENT =HOSTS + "/static/wap/live.html?isOpenStatus=";
    /**
     * Final and built from a literal only, so it is a compile-time constant: the compiler copies
     * it into every class that references it, and a change here reaches those classes only when
     * they are recompiled. It is a relative path with no scheme or host, and it already holds a
     * query, so further parameters need a leading "&".
     */
    public static final String MEMBER_CONFIRM_TAKE_GOODS = "index.html?type=dingdan";//用户会员端确认收货跳转链接
    /**
     * Also a relative compile-time constant, but it ends in a bare "?", so whatever is appended
     * becomes the whole query with no leading "&".
     */
    public static final String MEMBER_COUPON_SCAN_PROTOCOL = "index.html?";//扫描用户会员卷领取跳转链接
    // ---------------首页模块----------------
    public static final String BASE_URL = HOSTS + "/mobile/";
    public static final String ORDER_EXPRESSV = BASE_URL + "order/express.do?";//请求订单物流信息
    public static final String HOME_URI = WEB_HOST + "/index.html";//首页
    public static final String USER_INFO = BASE_URL + "user/storeInfo/auth?";//用户信息
    public static final String LOGISTIC = WEB_HOST + "/static/app/expressInfo.html?";//物流信息
    public static final String UPDATE_CID = BASE_URL + "user/updatecid/auth?";//更新个推Id
    // ---------------登陆模块-----------------
    public static String USER_LOGIN = BASE_URL + "login/submit.json";//用户登录
    public static final String FORGET_PASS_WORD = BASE_URL + "security/phone/resetpwd/code.json?";//忘记密码
    public static final String SET_PASS_WORD = BASE_URL + "security/phone/resetpwd/commit.json?";//设置密码

    // ------------------搜索模块-------------
    public static String SEARCH_DATA = BASE_URL + "search/search.json";
    /**
     * Not final, like SEARCH_DATA, so either search address can be repointed at run time without
     * touching the other. Neither ends in "?".
     */
    public static String HOT_SEARCH = BASE_URL + "search/hotsearch.json";//热门搜索列表
    // ---------------商品模块------------------
    public static final String CREATE_MULTIPLE_GOODS_ORDER = BASE_URL + "order/build/auth?";//创建多商品订单
    //按营销ID、供应商ID匹配仓库展示选品品牌
    public static final String WAREHOUSE_COUDAN = BASE_URL + "mainview/productbywarehouse.json?";
    public static final String NEW_CATEGORY_PRODUCTS = HOSTS + "/miniapp/mainview/productbycategory.json?";
    //右侧商品列表&攻略
    public static final String ALL_GOODS_LIST = BASE_URL + "mainview/boutique185.json?";
    /**
     * Unlike NEW_CATEGORY_PRODUCTS it has no trailing "?", so parameters need the "?" added before
     * them.
     */
    public static final String CATEGORY_LIST_LEFT = HOSTS + "/miniapp/mainview/category18.json";//获取二级分类列表(左侧分类)
    public static final String CATEGORY_RELATED_RIGHT_V1810 = BASE_URL + "home/show/content.json?";//二级分类右侧商品以及广告列表
    // --------------支付模块-----------------
    public static final String PAY = BASE_URL + "pay/directpaynew/auth?";//认证支付（收银台）
    //获取展示可以选择的支付渠道
    public static final String PAY_CHOOSE = PREFIX + "/store/fictitious/order/payChoose/method";
    public static final String PAY_BANLAN = PREFIX+ "/store/fictitious/order/paymentAndUpdate";
    // --------------订单模块-----------------
    public static final String GETSEARCH_ORDERLIST= HOST + "/shop/order/search/auth";//关键字搜索订单
    public static final String CANCEL_ORDER = BASE_URL + "order/cancel.json?";//取消订单
    public static final String CONFIRM_RECEIVED = BASE_URL + "order/received.json";//确认收货
    public static final String GET_ORDER_LIST = BASE_URL + "order/newOrderList.json";//获取订单列表
    public static final String AFTERSALE_EXPRESS_DETAILS = BASE_URL +"service/expressNewJS/auth?";//售后查看快递物流信息
    public static final String SUCCESS_ORDER = HOSTS + "/pay/directpay/success/auth?";//第三方支付返回成功商户返回页面
    public static final String QUERY_ORDER_SPLIT_DETAILS = BASE_URL + "order/queryOrderSplitDetail.json?";//查看拆单订单详情
    public static final String QUERY_ORDER_DETAILS = BASE_URL +"order/queryOrderDetail.json?";//订单详情
    public static final String SERVICE_ORDER_LIST = BASE_URL + "service/serviceTicketList.json";
    public static final String NEW_AFTER_SALES_LIST = BASE_URL + "order/newOrderListAfterSale.json";//获取售后订单列表
    // ----------------售后模块----------------------------
    public static final String HELP_URL = WEB_HOST + "/static/app/help.html";//售后帮助文档
    public static final String APPLY_AFTERSALES_INFO = BASE_URL + "service/createTicket.json?";//获取申请售后订单信息
    public static final String APPLY_AFTERSALE_USER_NEED_KNOW = HOSTS + "/static/app/aftersalelicense.html";//申请售后的用户须知
    public static final String COMMIT_AFTERSALES_APPLY = BASE_URL +"service/createTicket/commit.json?";//提交售后申请
    public static String SALE_SERVICE = HOST + "/mobile/service/serviceTicketDetail.json?";   //售后服务详情
    public static String SALESERVICE_SUBMIT = HOST + "/mobile/service/buyerShipConfirmCommit.json?"; //售后服务卖家提交发货信息详情
    public static String SALESERVICE_REFUSAL = HOST + "/mobile/service/buyerExpressReject.json?";  //拒绝买家提交的售后服务
    public static String SALESERVICE_RECEIPT = HOST + "/mobile/service/buyerExchangeReceived.json?"; //售后服务售后单确认收货
    public static String SALESERVICE_EXPRESS = HOST + "/mobile/service/buyerShipConfirm.json?"; //成功处理售后服务
    // ----------------配置文件--------------------------
    public static final String CONFIG = BASE_URL + "config/client15.json";//配置文件
    //------------支付接口--------------------
    public static final String CMB_PAY = BASE_URL + "pay/directpay/bankcardpay.json?";//招商支付
    // ----------------消息模块--------------------------
    public static final String GET_MESSAGE_LIST = BASE_URL + "message/list.json";//获取消息列表
    public static final String UNREAD_MESSAGE_COUNT = BASE_URL + "message/newcount.json";//未读消息数
    public static final String MESSAGE_CONFIRM = BASE_URL + "message/confirm.json";//确认条数

    //-------------poll轮询接口----------------------

    public static final String QUERY_ORDER_STATUS = BASE_URL + "pay/queryPayResult.json?";//主动查询订单
    //------------收货地址----------
    public static final String GET_ADDRESS_LIST = BASE_URL + "address/list.json?";//地址列表
    /**
     * The address operations from GET_ADDRESS_LIST to DEFAULT_ADDRESS all sit under BASE_URL +
     * "address/" and end in ".json?". The MEMBER_ address fields further down use HOSTS +
     * "/shop/address/", a separate path tree.
     */
    public static final String ADD_ADDRESS = BASE_URL + "address/add.json?";//添加收货地址
    public static final String DELETE_ADDRES = BASE_URL + "address/remove.json?";//删除收货地址
    public static final String UPDATE_ADDRESS = BASE_URL + "address/update.json?";//更新收货地址
    public static final String DEFAULT_ADDRESS = BASE_URL + "address/setdefault.json?";//设为默认地址
    // ---------------退货模块--------------------------
    public static final String GET_SNDBCKADDR_LIST = BASE_URL + "config/sndbckaddr.json?";//退货邮寄地址
    public static final String GET_SENDBACK_CONFIRM = BASE_URL + "order/sendback/confirm.json?";//确认退货信息
    // ---------------售后自付模块-------------------,
    public static final String AFTERSALE_WEIXIN_PAY = BASE_URL + "pay/afterSale/weixin/new/auth?";//微信支付
    /**
     * The after-sale payment addresses share BASE_URL + "pay/afterSale/" and end in "/auth?". The
     * result query on QUERY_CMB_AFTERSALE_RESULT ends in ".json?" instead, one level up under
     * "pay/".
     */
    public static final String AFTERSALE_ALIPAY = BASE_URL + "pay/afterSale/auth?";//支付宝支付
    public static final String AFTERSALE_CMB_PAY = BASE_URL + "pay/afterSale/bankcardpay/auth?";//in-app招商钱包
    public static final String QUERY_CMB_AFTERSALE_RESULT = BASE_URL + "pay/queryPayResultAfterSale.json?";//是否支付完毕
    //------------------订单确认--------------
    public static final String ORDER_CONFIRM = BASE_URL + "order/confirm/auth?";//订单确认信息
    //------------------购物车--------------------
    public static final String ADD_TO_CART = BASE_URL + "cart/add/auth";//添加到购物车
    /**
     * The cart paths end in "/auth" with no "?", so query parameters require the "?" to be
     * appended first.
     */
    public static final String GET_CART = BASE_URL + "cart/list/auth"; //获取购物车列表
    public static final String BATCH_DELETE_CART = BASE_URL + "cart/batch/delete/auth";//批量删除
    public static final String SAVE_CART = BASE_URL + "cart/save/auth";
    public static final String GET_CART_COUNT = BASE_URL + "cart/getClothesNumberCount/auth";//获取购物车数量
    //     --------------品牌------------------------------
    public static final String CATEGORY_BRAND = BASE_URL + "product/brand/list";//购物车品牌列表
    public static final String LATELY_BROWSE = BASE_URL + "user/visit/list.json";//最近浏览
    //--------------商品---------------------------------
    public static final String BRAND_COUDAN = BASE_URL + "mainview/productbybrandfilter.json?";//首页品牌搭配购坑位跳转列表
    /**
     * Differs from ALL_GOODS_LIST only in the file name, boutique.json? against boutique185.json?.
     * Both sit under BASE_URL + "mainview/".
     */
    public static final String ALL_GOODS = BASE_URL + "mainview/boutique.json?";//攻略全部搭配
    //   --------------品牌专区---------------------------------
    public static final String BRAND_DETAIL = BASE_URL + "product/brand/detail.json?";//品牌专区页面数据
    public static final String BRAND_CANCLE_COLLECT = BASE_URL + "user/favorite/delete.json?";//取消品牌关注操作
    public static final String BRAND_COLLECT = BASE_URL + "user/favorite/add.json?";//品牌关注操作

    //     ---------------Native页面--------------------
    public static final String GOODS_DETAIL = WEB_HOST + "/static/app/detail.html?product_id=";//商品详情
    public static final String GUIDE_GOODS_DETAIL = WEB_HOST + "/static/app/guide_detail.html?product_id=";//攻略商品详情
    public static final String EXCHANGE = HOST + "/exchange/exchange/";//折扣兑换
    /**
     * The version value goes straight after "version=": appending "3" gives
     * .../PersonalCenter13.html?version=3, and any further parameters follow with "&".
     */
    public static final String MY_ACCOUNT = WEB_HOST + "/static/app/PersonalCenter13.html?version=";//我的账户
    public static final String MY_QRCODE = WEB_HOST + "/static/app/MyQRCode.html";//二维码领取地址
    public static final String FIRST_LOGIN = WEB_HOST + "/static/app/AccountActivation.html";//账号激活
    public static final String MESSAGE_CENTER = WEB_HOST + "/static/app/MessageCenter.html";//消息中心
    public static final String WEB_ORDER = WEB_HOST + "/static/app/MyOrder.html";//web订单

    public static final String WEB_AFTER_SALE = WEB_HOST + "/static/app/Aftersale.html";//web售后列表
    public static final String ARTICLE_URL = WEB_HOST + "/static/app/article.html?";//用户发表的攻略webview的网址
    public static final String SHOP_COLLECT = WEB_HOST + "/static/app/MyFavorite.html";//我的收藏
    public static final String STORE_REGISTER = WEB_HOST + "/static/app/storeRegister.html";//店员注册协议
    //---------------优惠券模块
    public static final String COUPON_USE_TIP=HOST + "/static/app/couponlicense.html";//优惠券使用说明
    public static final String HISTORY_COUPON_LIST = BASE_URL + "order/couponListHistory.json";//历史优惠券列表
    public static final String COUPON_LIST = BASE_URL + "order/couponList.json";//优惠券列表
    //----------------商品分享
    public static final String PRODUCT_SHARE = BASE_URL + "share/product.json?id=";//商品分享网址
    //----------------门店模块
    public static final String SEARCH_BRANCH_STORE = BASE_URL + "storebusiness/search/branchStore.json";//搜索分店店铺
    public static final String STORE_BRANCH_DETAIL = HOST + "/static/app/StoreBranchDetail.html?id=";//店铺详情
    // ---------------登录模块-----------------------------
    public static final String VOICE_CODE = BASE_URL + "login/ucpaas/send.json?";//语音验证码
    public static final String LOGIN_COMMIT_CODE = HOSTS + "/store/login/verifyCommitV24.json?";//用户登录
    public static final String GET_LOGIN_CHECK_CODE = PREFIX + "/user/user/send/msg?";//获取验证短信
    public static final String GET_LOGIN_VOICE_CODE = HOSTS + "/store/login/ucpaas/send.json?";//二次审核语音验证码
    public static final String PHONE_BIND_WEIXIN = HOSTS + "/store/login/phoneBindWeixin/oauth.json?";//绑定微信
    public static final String WEIXIN_LOGIN = HOSTS + "/store/login/ext/oauthV24.json?";//微信登录
    /**
     * Unlike its neighbours, it has no trailing "?", so a query must bring its own.
     */
    public static final String BIND_WECHAT_VERIFYCODE = HOSTS + "/store/login/weixinReg/sendVerifyCode.json";
    public static final String COMMIT_WECHAT_BIND = HOSTS + "/store/login/weiXinRegPhoneBind/commit.json?";
    public static final String SUBMIT_MEMBER_INFO = HOSTS + "/store/login/fillDataCommitV24/auth?";//提交店铺信息
    //----------------门店二期--------------------------------------------
    public static final String MEMBER_HOME = HOSTS + "/miniapp/mainview/activity/place/show.json?activity_place_id=";//门店首页url
    public static final String MEMBER_SELF_INFO = BASE_URL + "user.json";//个人信息
    //----------------会员商品模块端API------------------------------
    public static final String MEMBER_PRODUCT_LIST = PREFIX + "/product/product/store/shopProduct/list/auth?";//获取会员商品列表
    public static final String MEMBER_PRODUCT_LISTUPDATE = PREFIX + "/product/product/store/shopProduct/update/auth?";//补充商品信息
    public static final String MEMBER_PRODUCT_TOP = HOSTS + "/product/updatetop/auth?";//置顶API
    public static final String MEMBER_PRODUCT_DOWN = HOSTS + "/product/updatesoldout/auth?";//下架API
    public static final String MEMBER_PRODUCT_PRICE = HOSTS + "/product/updateprice/auth?";//价格API
    public static final String MEMBER_PRODUCT_DELETE = HOSTS + "/product/delete/auth?";//商品删除
    public static final String MEMBER_PRODUCT_STOCK = HOSTS + "/product/updatestock/auth?";//库存
    public static final String MEMBER_PRODUCT_DETAIL = HOSTS + "/product/productitem/auth?id=";//商品详情
    public static final String MEMBER_PRODUCT_SKUREVISE = PREFIX + "/product/product/store/shopProduct/listSkuByShopProductId/auth?";//上下架修改商品
//    ---------------消息列表api-------------------------------
    public static final String CHAT_MESSAGE_LIST = BASE_URL + "message/messageList/auth?";//聊天消息列表
    public static final String MEMBER_MESSAGE_LIST = BASE_URL + "member/list/auth?";//会员消息列表
    public static final String CHAT_SEND_MESSAGE = BASE_URL + "message/sendMessage/auth?";//聊天界面发信息
    public static final String SEND_GROUP_MESSAGE = BASE_URL + "message/sendGroupMessage/auth?";//群发消息
    public static final String MASS_REPORT_LIST = BASE_URL + "message/groupMessageList/auth?";//群发消息列表
//    ---------------浏览商品分类---------------------------------
    public static final String PARENT_CATEGORY_LIST = HOSTS + "/miniapp/mainview/parentCategoryList.json";//浏览商品分类
//    -------------------登出模块
    public static final String LOGIN_LOGOUT = HOSTS + "/store/login/logout.json";//用户登出
//    ------------------依据用户id获取消息备注：
    public static final String GET_MEMBER_MEMO = BASE_URL + "member/getMemberMemo/auth?";//依据用户id获取消息备注：
    public static final String UPDATE_MEMBER_INFO = BASE_URL + "member/updateMemberInfo/auth?";//修改用户备注和地址
//    --------------------提交下单模块修改---------------------------
    public static final String MEMBER_CREATE_MULTIPLE_GOODS_ORDER = HOSTS + "/shop/shopOrderConfirm/auth?";//会员提交下单
    public static final String MEMBER_ORDER_CONFIRM = HOSTS + "/shop/shopOrderCreate/auth?";//会员确认订单
//    --------------------------------订单模块
    public static final String MEMBER_GET_ORDER_LIST = HOSTS + "/shop/order/orderlist/auth";//提货列表
    /**
     * These member order operations use HOSTS + "/shop/order/" with no trailing "?". The BASE_URL
     * + "order/" group higher up differs, and its cancel address ends in ".json?".
     */
    public static final String MEMBER_ORDER_DETAIL = HOSTS + "/shop/order/queryOrderDetail/auth";//提货订单详情
    public static final String MEMBER_ORDER_RECEIVED = HOSTS + "/shop/order/received/auth";//确认提货
    public static final String MEMBER_ORDER_EXPRESS = HOSTS + "/shop/order/expressNewJS/auth";//物流信息
    public static final String MEMBER_ORDER_CANCEL = HOSTS + "/shop/order/cancel/auth";//取消订单

    public static final String MEMBER_ALI_PAY = HOSTS + "/shop/pay/directpaynew/auth";//支付宝收银台
    public static final String MEMBER_WEIXIN_PAY = HOSTS + "/shop/pay/directpay/weixin/new/auth";//微信支付
    //-------------------------收货地址--------------------------------------
    public static final String MEMBER_GET_ADDRESS_LIST = HOSTS + "/shop/address/list/auth";//地址列表
    /**
     * MEMBER_GET_ADDRESS_LIST above ends without "?", while add, remove, update and setdefault end
     * with it, so query text is appended to them directly.
     */
    public static final String MEMBER_ADD_ADDRESS = HOSTS + "/shop/address/add/auth?";//添加收货地址
    public static final String MEMBER_DELETE_ADDRES = HOSTS + "/shop/address/remove/auth?";//删除收货地址
    public static final String MEMBER_UPDATE_ADDRESS = HOSTS + "/shop/address/update/auth?";//更新收货地址
    public static final String MEMBER_DEFAULT_ADDRESS = HOSTS + "/shop/address/setdefault/auth?";//设为默认地址
//    -----------------不分类商品列表-----------------------------
    public static final String NO_CATEOGRY_PRODUCT_LIST = HOSTS + "/miniapp/mainview/productbybrandfilter.json?";
//    -----------------------上传商品----------------------------------------
    public static final String UPLOAD_PRODUCT = HOSTS + "/product/uploadproduct/auth";//上传商品
    public static final String GET_ALL_NOREADCOUNT = BASE_URL + "message/getAllNoReadCount/auth";//会员聊天端未读消息
    public static final String SET_CHAT_MESSAGE_READ = BASE_URL + "message/setMessageIsRead/auth?";//设置消息已读
    public static final String UPDATE_NOTICE = BASE_URL + "user/updateNotice/auth?";//更新配置文件
    public static final String GET_NOTICE = BASE_URL + "user/getNotice/auth";//获取配置文件
//    -------------------------提交原创商品---------------------------------
    public static final String GET_PRODUCT_OWN_DETAIL = HOSTS + "/product/getShopOwnDetail/auth";//获取原创商品详情
    public static final String UPDATE_PRODUCT_OWN_DETAIL = HOSTS + "/product/updateShopOwnDetail/auth";//更新原创商品详情
    public static final String CHECK_VIP_PRODUCT = BASE_URL + "product/checkProductShowVipAuth/auth?productId=";//判断该专供商品当前是否能展示
    //----------------------------------------------------------------------
    public static final String GET_SUBSCRIBE_ORDER = HOSTS + "/shop/subscribeOrder/getList/auth";//获取预定订单列表
//    --------------------------优惠券模块-------------------------------
    public static final String GET_MEMBER_COUPON_TEMPLATE_LIST = BASE_URL + "coupon/getCouponTemplateList/auth?";//获取优惠券列表
    public static final String GET_MEMBER_COUPON_GOOD_LIST = HOSTS + "/shop/coupon/getBrandByCouponId/auth";//获取关联商品的品牌
    public static final String GET_MEMBER_COUPON_GOOD_SEARCH = HOSTS + "/shop/coupon/searchProduct.json";//获取相关商品
    public static final String SET_MEMBER_COUPON_TEMPLATE = BASE_URL + "coupon/setCouponTemplate/auth?";//添加优惠券
    public static final String UPD_STOP_MEMBER_COUPON_TEMPLATE = BASE_URL + "coupon/updStopCouponTemplate/auth";//停用优惠券模板
    public static final String DELETE_MEMBER_COUPON_TEMPLATE = BASE_URL + "coupon/delCouponTemplate/auth";//删除优惠券模板
    public static final String USE_MEMBER_COUPON = BASE_URL + "coupon/updMemberCoupon/auth";//使用优惠券
    public static final String MEMBER_COUPON_USED_LIST = BASE_URL + "coupon/getMemberCouponUsedList/auth";//获取使用列表
    //---------------更多---------------------------------------
    public static final String STOCK_PRODUCT_DETAIL = BASE_URL + "product/new/";//主要商品详情，用以分享
    public static final String ABOUT_APP = WEB_HOST + "/static/app/description.html";//应用描述
    public static final String MEMBER_REGISTER_AGREEMENT = WEB_HOST + "/static/app/enter.html";//入驻申请规范
//------------------上传原创商品-----------------------------
    public static final String PUBLISH_OWN_PRODUCT_SAVE = HOSTS + "/product/addEditShopProduct/auth";
    public static final String PUBLISH_OWN_PRODUCT_UPDATE = HOSTS + "/product/shopProductDetail/auth";
    public static final String HOME_TAG = HOSTS + "/miniapp/mainview/getTagProduct/auth";
    public static final String RESGISTER_FLOW = HOSTS + "/static/app/flow.html";
//-------------订单模块
    public static final String GET_STORE_ORDER_LIST = BASE_URL + "memberOrder/getMemberOrderList/auth";//获取订单列表
    public static final String CANCEL_STORE_ORDER = BASE_URL + "memberOrder/stopOrderById/auth";//取消订单
    public static final String STORE_ORDER_DETAIL = BASE_URL + "memberOrder/getOrderDetailById/auth";//获取提货订单详情
    /**
     * 确认提货
     */
    public static final String STORE_ORDER_TAKE_GOODS = BASE_URL + "memberOrder/confirmDeliveryById/auth?";


//-----------------会员中心模块
    public static final String STORE_SELF = BASE_URL + "member/myMemberInfo/auth"; //会员中心个人信息
    public static final String STORE_IN_STORE = PREFIX + "/user/account/check/shop/auth"; //在互营店申请店员
    public static final String STORE_FUND = PREFIX + "/user/account/select/auth"; //会员中心资金数据
    public static final String STORE_IN_STORERECHARGE = PREFIX + "/user/account/log/select/auth"; //会员中心资金充值记录
    //热门标签列表
    public static final String HOT_TAG_LIST = HOSTS + "/miniapp/mainview/getTagsByPriority/auth";
//----------------秒杀商品列表
    public static final String SECKILLING_HOME = BASE_URL + "miaosha/getProductList.json";
//-------------- 店铺管理----------------------------------------------------
    public static final String SAVE_SYN_RATE = BASE_URL + "member/saveRate/auth";//设置商品同步费率API
    public static final String SAVE_SYN_BUTTON_STATUS = BASE_URL + "member/closeOrOpenButton/auth";//开启或关闭同步按钮
    public static final String GET_SALE_START_PRODUCT_NUMS = BASE_URL + "member/getSaleStartProductNums/auth";//获取在售商品数量
    public static final String SYN_UPDATE_PRODUCT = BASE_URL + "member/synchronousUpdateProduct/auth";//一键同步更新商品
//-------------------系统通知列表api-------------
    public static final String SYSTEM_NOTIFICATION_LIST = BASE_URL + "notification/list/auth";//系统通知列表
    //立即激活中绑定手机号，输入手机号获取的用户信息
    public static final String GET_USER_INFO_OF_PHONE = HOSTS +"/store/login/getStoreBusinessInfoV24.json?";
//-------------门店优惠券列表 ---------
    public static final String GET_USED_SHOP_COUPON_LIST = HOSTS + "/shop/coupon/getUsedShopCouponList/auth";//已使用优惠券
    public static final String GET_UNUSED_SHOP_COUPON_LIST = HOSTS + "/shop/coupon/getUnusedShopCouponList/auth";//未使用优惠券
    public static final String GET_UNPASS_SHOP_COUPON_LIST = HOSTS + "/shop/coupon/getPassShopCouponList/auth";//过期优惠券
    public static final String DELETE_SHOP_COUPON = HOSTS + "/shop/coupon/deleteShopCoupon.json";//删除优惠券
    public static final String TAG_PRODUCT_LIST = HOSTS + "/miniapp/mainview/productByTag.json?";
    //首次登陆
    public static final String FIRST_LOGIN_COUPON_TIP_IMG= HOSTS + "/store/login/getFirstLoginPicture/auth";
    //-------------门店相关----------
    public static final String COMMIT_STORE_SHOW_IMAGES = BASE_URL + "user/addStoreBusinessStoreDisplayImages/auth?";  //店铺相册展示图片设置
    public static final String CLEAR_ALL_SYS_NOTIFICATION = BASE_URL + "notification/deleteAllNotification.json"; //清空所有系统通知
    public static final String DELETE_SYS_NOTIFICATION = BASE_URL + "notification/deleteNotification.json"; //删除系统通知

    public static final String GET_AVAILABLEBALANCE_AND_MINWITHDRAW=BASE_URL+"user/getAvailableBalanceAndMinWithdraw/auth"; //获取账户可提现金额及提现最小金额
    public static final String SUBMIT_APPLY=BASE_URL+"user/submitApply/auth";//提交提现申请
    public static final String GET_WITHDRAW_LIST=BASE_URL+"user/getWithdrawList/auth";// 获得 提现金额流水明细 列表
    public static final String GET_WITHDRAW_ORDER_INFO = BASE_URL+"user/getWithdrawOrderInfo/auth";// 获得 提现金额流水明细详情
    //售后
    public static final String STORE_AFTER_SALE = HOSTS +"/shop/refundOrder/applyRefund/auth?";// 申请售后
    /**
     * STORE_AFTER_SALE and this address both end in "/auth?". The refund order list, detail and
     * delivery addresses further down share the HOSTS + "/shop/refundOrder/" tree but end in
     * "/auth" without the "?".
     */
    public static final String COMMIT_AFTER_SALES = HOSTS +"/shop/refundOrder/submitRefundOrder/auth?";// 提交售后订单
//    商品规格
    public static final String GET_PRODUCT_PARAMETER = BASE_URL + "product/getProductDynaProp.json?productId=";// 商品规格信息

//售后服务订单列表
    public static final String GET_STORE_AFTER_SALE_ORDER_LIST = HOSTS +"/shop/refundOrder/getRefundOrderList/auth";// 获得售后订单列表
    //售后订单详情
    public static final String GET_STORE_AFTER_SALE_ORDER_DETAIL = HOSTS +"/shop/refundOrder/getRefundOrderInfo/auth";// 获得售后订单详情
//    getRefundOrderExpressInfo 获得平台退换货快递物流信息
    public static final String GET_EXPRESS_INFO = HOSTS +"/express/getRefundOrderExpressInfo.json";// 获得退换货快递物流信息

    //    商家申请平台介入
    public static final String STORE_APPLY_PLATFORM_INTERVENE = HOSTS +"/shop/refundOrder/storeApplyPlatformIntervene/auth";// 商家申请平台介入
//    商家提货：提交物流信息（退货退款）/shop/refundOrder/submitDelivery/auth
    public static final String STORE_AFTER_SALE_SUBMIT_DELIVERY = HOSTS +"/shop/refundOrder/submitDelivery/auth";//退货订单提货申请
    //    商家提货：根据售后订单去平台查询退货的提货信息（退货退款）/shop/refundOrder/customerDelivery/auth
    public static final String STORE_CUSTOMER_DELIVERY_INFO = HOSTS +"/shop/refundOrder/customerDelivery/auth";//根据售后订单去平台查询退货的提货信息
    //    /shop/refundOrder/checkApplyRefund/auth 售后商品更换验证
    public static final String CHECK_APPLY_STORE_AFTER_SALE = HOSTS +"/shop/refundOrder/checkApplyRefund/auth";// 售后商品更换验证
    //sku商品元信息 申请售后
    public static final String APPLY_SKU_AFTER_SALE = PREFIX +"/store/shop/refundOrder/applyMoney";// 退款金额申请
//    平台取消退换货订单
    public static final String STORE_CANCEL_REFUND_ORDER = HOSTS +"/shop/refundOrder/cancelRefundOrder/auth";// 平台取消退换货订单
//    添加商家文章
    public static final String ADD_STORE_ARTICLE = HOSTS +"/store/storeArticle/add/auth";//添加商家文章
    /**
     * Store delivery for member orders goes through BASE_URL + "memberOrder/", the tree used by
     * GET_STORE_ORDER_LIST and its neighbours. It is not the HOSTS + "/shop/refundOrder/" tree
     * used by the after-sale delivery addresses above.
     */
    public static final String STORE_ORDER_APPLY_DELIVERY_INFO = BASE_URL +"memberOrder/applyDelivery/auth";// 申请门店提货
        //    门店会员提货提交物流信息
    public static final String STORE_ORDER_SUBMIT_DELIVERY = BASE_URL +"memberOrder/submitDelivery/auth";
//    获取所有商家文章
    public static final String GET_STORE_ARTICLE_LIST = HOSTS +"/store/storeArticle/list/auth";//获取所有商家文章
        //    获取商家文章详情
    public static final String GET_STORE_ARTICLE_CONTENT = HOSTS +"/store/storeArticle/update/auth";//获取商家文章详情
   //更新商家文章详情
    public static final String UPDATE_STORE_ARTICLE = HOSTS +"/store/storeArticle/saveUpdate/auth";//更新商家文章详情
    //删除商家文章
    public static final String DELETE_STORE_ARTICLE = HOSTS +"/store/storeArticle/delete/auth";//删除商家文章
    //开启或关闭商家文章
    public static final String STORE_ARTICLE_OPENORCLOSE = HOSTS +"/store/storeArticle/closeOrOpen/auth";//开启或关闭商家文章

    //--------------供应商-->供应商订单模块-----------------------------
    public static final String MEMBER_GET_SUPPLIER_ORDER_LIST = HOSTS + "/supplier/order/list/auth";//获取提货订单
    public static final String SUPPLIER_ORDER_DETAIL = HOSTS + "/supplier/order/queryOrderDetail/auth";//提货订单详情
    public static final String SUPPLIER_STOREISUU_DETAIL = HOSTS +"/shop/platformInsteadOfSendGoods/confirm/auth";//门店代发详情
    public static final String SUPPLIER_STORESHOPPING = HOSTS +"/shop/countOrderExpressOfInsteadOfSendGoods";//门店代发提货获取统计快递
    public static final String SUPPLIER_EXPRESS_INFO = HOSTS +"/express/getStoreOrderExpressInfo.json";//获取商户物流信息
    /**
     * 门店会员获取物流信息
     */
    public static final String MEMBER_GET_STORE_EXPRESS_INFO = HOSTS +"/express/getShopMemberOrderExpressInfo.json";//获取门店会员物流信息
//-----------------------招呼模块---------------------------------------
    public static final String MEMBER_GET_GREET = HOSTS + "/shop/greeting/getShopGreetingMessage/auth";//获取招呼信息
    public static final String MEMBER_GREET_DELETE_IMAGE = HOSTS + "/shop/greeting/delShopGreetingImage/auth";//删除招呼图片
    public static final String MEMBER_SET_GREET = HOSTS + "/shop/greeting/addShopGreetingMessage/auth";//添加招呼消息
    /**
     * The video and signature addresses are under HOSTS + "/product/" and end in ".json". The
     * greeting addresses just above end in "/auth".
     */
    public static final String DELETE_PRODUCT_VIDEO = HOSTS + "/product/deletevideo.json";//删除视频
    public static final String GET_VIDEO_SIGN = HOSTS + "/product/getsign.json";//获取签证码
    //-----------------提货分享接口------
    public static final String GET_SHARE_COMMAND = BASE_URL + "product/getShareCommand.json";//获取分享提货码命令
    public static final String PARSE_SHARE_COMMAND = BASE_URL + "product/parseShareCommand.json";//解析分享出来命令
    public static final String INSERT_SHARE_COMMAND_RECORD = BASE_URL + "product/insertShareCommandRecord.json";//分享记录
    //-------------用户活动中心-----------------
    public static final String CHOOSE_ACTIVITY_PRODUCT_LIST = HOSTS + "/store/mystore/getShopProductList/auth";//选择活动商品接口
    public static final String VIP_PRODUCT_LIST = BASE_URL + "product/memberProductSpecial.do?";//专供商品列表
    public static final String CREATE_GROUP_BUY_ACTIVITY = HOSTS + "/store/mystore/addTeamActivity/auth";//创建拼团活动
    public static final String CREATE_SECKILL_ACTIVITY = HOSTS + "/store/mystore/addSecondActivity/auth";//创建秒杀活动
    public static final String EDIT_GROUP_BUY_ACTIVITY = HOSTS + "/store/mystore/editTeamActivity/auth";//编辑拼团活动
    public static final String EDIT_SECKILL_ACTIVITY = HOSTS + "/store/mystore/editSecondActivity/auth";//编辑秒杀活动
    public static final String SPECIAL_ACTIVITY_CHECK_PRODUCT_CHOICE = HOSTS + "/store/mystore/checkProductChoice/auth";//选择活动商品检测
    /**
     * The group-buy and seckill list, history and detail addresses come in pairs that differ only
     * in one path segment: /store/team/buy/activity/... against /store/second/buy/activity/....
     */
    public static final String GET_GROUP_BUY_MANAGER_LIST = HOSTS + "/store/team/buy/activity/getList/auth";//获取拼团管理列表
    public static final String GET_SECKILL_ACTIVITY_LIST = HOSTS + "/store/second/buy/activity/getList/auth";//秒杀活动列表
    public static final String GET_GROUP_BUY_HISTORY_LIST = HOSTS + "/store/team/buy/activity/getHistoryList/auth";//拼团历史活动
    public static final String GET_SECKILL_HISTORY_LIST = HOSTS + "/store/second/buy/activity/getHistoryList/auth";//秒杀历史活动
    public static final String GROUP_BUY_ACTIVITY_DETAIL = HOSTS + "/store/team/buy/activity/getStoreTeamBuyActivityItem/auth";//拼团活动详情
    public static final String SECKILL_ACTIVITY_DETAIL = HOSTS + "/store/second/buy/activity/getStoreSecondBuyActivityItem/auth";//秒杀活动详情
    public static final String DELETE_SPECIAL_ACTIVITY = HOSTS + "/store/mystore/deleteAvtivity/auth";//删除活动
    public static final String HAND_CLOSE_SPECIAL_ACTIVITY = HOSTS + "/store/mystore/handCloseActivity/auth";//手动结束活动
//------------搭配模块------
    public static final String MATCH_PRODUCT = HOSTS + "/product/collocationList/auth";//搭配商品列表
    /**
     * Tag management uses two subtrees of BASE_URL: shopTag/ for the tags themselves and
     * shopTagProduct/ for binding them to products. The navigation categories below use HOSTS +
     * "/shop/shopTagNavigation/" instead.
     */
    public static final String GET_SHOP_TAG_LIST = BASE_URL + "shopTag/list/auth";//获取门店标签列表
    public static final String DELETE_SHOP_TAG = BASE_URL + "shopTag/deleteTag/auth";//删除门店标签
    public static final String ADD_SHOP_TAG = BASE_URL + "shopTag/save/auth";//添加或编辑门店标签
    public static final String PRODUCT_BIND_SHOP_TAG = BASE_URL + "shopTagProduct/bindTag/auth";//商品绑定标签
    public static final String GET_PRODUCT_BIND_TAG_LIST = BASE_URL + "shopTagProduct/getProductBindTag/auth";//获取商品绑定的标签列表
//-----------------门店导航分类-------------
    public static final String SAVE_SHOP_TAG_NAGIVATION = HOSTS + "/shop/shopTagNavigation/save/auth";//保存门店导航分类
    public static final String GET_SHOP_TAG_NAGIVATION_LIST = HOSTS + "/shop/shopTagNavigation/list/auth";//获取门店导航分类列表
    public static final String SAVE_SHOP_TAG_NAGIVATION_ORDER = HOSTS + "/shop/shopTagNavigation/orderSave/auth";//保存门店导航分类顺序
    public static final String DELETE_SHOP_TAG_NAGIVATION = HOSTS + "/shop/shopTagNavigation/deleteNavigation/auth";//删除门店导航分类
//-----------------预约订单模块----------------------------
    public static final String GET_RESERVATIONS_ORDERLIST = HOSTS + "/shop/reservations/order/getReservationsOrderList/auth";//预约订单列表
    public static final String GET_RESERVATION_DETAIL = HOSTS + "/shop/reservations/order/getReservationsOrderInfo/auth";//预约订单详情
    //---------------首页模块----------------------------------
    public static final String GET_HOME_MENU= HOSTS+"/home/getHomeMenuList.json";
    public static final String GET_BRAND_PRODUCT= HOSTS+"/brand/product/homepageList.json";
    public static final String OPEN_OR_CLOSE_RESERVATION = HOSTS+"/shop/reservations/order/switchShopReservations/auth";
    public static final String GET_MODULE_PRODUCTS = HOSTS +"/miniapp/mainview/getProductListByGroupId.json";//获得分组下的商品列表
    /**
     * The lock address has no trailing "?", while its unlock counterpart on the next line ends
     * with one, so query text is appended to the two differently.
     */
    public static final String PAY_LOCK_STORE_ORDER = HOSTS +"/shop/pay/lockStoreOrder/auth";//结算锁定促销活动
    public static final String PAY_UNLOCK_STORE_ORDER = HOSTS +"/shop/pay/unlockStoreOrder/auth?";//结算解锁促销活动
    public static final String GET_BRAND_COUPON = HOSTS +"/supplier/coupon/brandListDrawCoupon.json?";//获得品牌优惠券列表
    public static final String RECEIVE_BRAND_COUPON = HOSTS +"/supplier/coupon/drawSupplierCouponTemplate/auth?";//领取品牌优惠券
    public static final String RESTRICTION_ACTIVITY_PRODUCT = HOSTS +"/restrictionActivityProduct/getList.json";
public static final String SAVE_HOT_ONLINE = HOSTS+"/store/mystore/saveHotonline/auth"; //保存热线电话
public static final String UPDATE_HOT_ONLINE_STATUS = HOSTS+"/store/mystore/updateHotlineStatus/auth"; //电话联系我状态
//    ---------------购物车模块-----------
    public static final String GET_NEW_CART = BASE_URL+"cart/cartList/auth"; //获取新购物车
//    ----------------属性列表模块----------------
    public static final String COLOR_SIZE = HOSTS+"/property/value/storeUser/find/auth?codes="; //获取商品属性值
    /***
     * 添加商品属性自定义值
     */
    public static final String ADDATTRIBUTE = HOSTS+"/property/value/storeUser/add/auth";
//------------------订单模块-----------------------
    /**
     * 获取新版订单列表
     */
    public static final String MEMBER_GET_NEW_ORDER_LIST = HOSTS +"/shop/order/orderListNew/auth";//获取新版提货订单
    public static final String STORE_PAY = HOSTS +"/shop/pay4sendGoodOrder/auth";//支付
       /**
     * 获取新版订单详情
     */
    public static final String MEMBER_GET_NEW_ORDER_DETAIL = HOSTS +"/shop/order/getOrderInfo/auth";
    /**
     * 今日上新
     */
    public static final String MEMBER_GET_NEW_DAY_PRODUCT = HOSTS +"/home/dailyNew.json?size=10&current=";
    public static final String MEMBER_BATCH_GET_EXPRESS = HOSTS +"/shop/countOrderExpresses.json?";// 订单运费
    /**
     * 获得单个商品的有条件包邮信息
     */
    public static final String MEMBER_GET_PRODUCT_POSTAGE = HOSTS +"/home/productExpress.json?productId=";
    /**
     * 获取会员自己的模块
     */
    public static final String MEMBER_GET_STORE_MODULE = HOSTS +"/smartModule/findWithInit/auth";
/**
 * 排序模块
 */
public static final String MEMBER_UPDATE_STORE_MODULE = HOSTS +"/smartModule/batchUpd/auth";

    /***
     * 登出其他的设备
     */
public static final String MEMBER_DEVICE_LOGOUT=HOSTS+"/store/login/deviceLogout.json?phone=";
    /**
     * 手机登陆
     */
    public static final String PHONE_LOGIN_372 = PREFIX+"/user/user/verify/commit?";
    /***
     * 微信登录
     */
    public static final String WX_LOGIN_372 = PREFIX+"/user/user/wx/login?";
    /***
     * 微信绑定手机
     */
    public static final String WX_BIND_PHONE_372 = PREFIX+"/user/user/bind/weixin?";

    //--------------会员------
public static final String DREDGEVIP = HOSTS +"/static/wap/memberHome.html";//开通会员界面
    public static final String DREDGEVIPSUCCESS =  HOSTS +"/static/wap/memberSuccess.html";//开通会员成功界面
    //店铺编辑
    public static final String STORE_UPDATE =  HOSTS +"/business/information/update.json";
    //店铺查找
    public static final String STORE_FIND =  HOSTS +"/business/information/find.json";
    public static final String SUPPLERLIST=BASE_URL+"product/productList/auth";

//-------------------------------------会员------------------------------------------------
    public static final String RECHARGE = PREFIX+"/user/user/recharge/auth?"; //充值
    /**
     * Balance and recharge live under PREFIX + "/user/user/", while the refund list, detail,
     * delete and deal addresses live under PREFIX + "/store/store/order/". None includes
     * "/jstore". RECHARGE and the sheet and detail lookups end in "?"; BALANCE and the refund
     * addresses do not.
     */
    public static final String BALANCE = PREFIX+"/user/user/show/money/auth"; //查询余额
    public static final String RECHARGE_SHEET = PREFIX+"/user/user/account/list/auth?"; //充值单列表
    public static final String RECHAGE_DETAIL= PREFIX+"/user/user/account/detail/auth?"; //充值单详情
    public static final String REFOUNDLIST= PREFIX+"/store/store/order/myRefundList"; //退款单列表
    public static final String REFOUND_DETAIL= PREFIX+"/store/store/order/myRefundDetail"; //退款单详情
    public static final String REFOUND_DELETE= PREFIX+"/store/store/order/deleteMyOrder"; //删除订单
    public static final String REFUND_DEAL= PREFIX+"/store/store/order/store/deal"; //退款单商家处理
    /**
     * QA 挑重点问题
     */
    public static final String QA_HOT_PROBLEM= PREFIX+"/user/qa/store/hot/question";
    /**
     * QA 挑重点问题类型
     */
    public static final String QS_HOT_STYPEPROBLEM= PREFIX+"/user/qa/store/type/list";
    /**
     * 申请直播
     */
    public static final String LiveApply= PREFIX+"/user/live/apply/live/auth"; //申请直播
    /**
     * 查询是否直播
     */
    public static final String LiveOrNo= PREFIX+"/user/live/apply/live/status/auth";
    /**
     * QA 通过问题类型查找问题
     */
    public static final String QA_HOT_STYPE_INTRO= PREFIX+"/user/qa/store/type/question";
    /**
     * Every QA address is built on PREFIX + "/user/qa/store/". Among them, only this detail lookup
     * ends in "/auth"; the hot question and type lists above and the two addresses below do not.
     */
    public static final String QA_ANSWER= PREFIX+"/user/qa/store/question/detail/auth";
    public static final String QA_USEED= PREFIX+"/user/qa/store/question/useful";
    public static final String QA_QUERY_QUES= PREFIX+"/user/qa/store/question/search";
}
