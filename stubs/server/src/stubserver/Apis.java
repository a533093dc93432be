package stubserver;

/** Every endpoint group of the stand-in; each registers its own paths. */
final class Apis {
    private Apis() {
    }

    static void registerAll(StubServer s) {
        ConfigApi.register(s);
        AccountApi.register(s);
        OssApi.register(s);
        CatalogApi.register(s);
        FundsApi.register(s);
        ArticleApi.register(s);
        ReservationApi.register(s);
        HelpApi.register(s);
        SettingApi.register(s);
        HomeApi.register(s);
        WebApi.register(s);
        GoodsApi.register(s);
        CartApi.register(s);
        VipApi.register(s);
        CouponApi.register(s);
        RushApi.register(s);
        SeckillApi.register(s);
        SpecialActivityApi.register(s);
        StoreProductApi.register(s);
        ShopTagApi.register(s);
        StoreModuleApi.register(s);
        VodApi.register(s);
        CustomerApi.register(s);
        NoticeApi.register(s);
        StoreApi.register(s);
        StoreOrderApi.register(s);
        AddressApi.register(s);
        OrderApi.register(s);
        StoreRefundApi.register(s);
        RefundOrderApi.register(s);
        ServiceTicketApi.register(s);
    }
}
