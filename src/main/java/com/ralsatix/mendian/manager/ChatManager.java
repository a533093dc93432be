/*
 * Static helpers for the chat, broadcast and customer-note endpoints. Each creates its own
 * YjjHttpRequest, fills a parameter map, sends a GET or POST and hands the parsed reply to a
 * RequestListener. The list calls parse successful bodies with fastjson into the matching bean and
 * report a blank body as null; the unread-count call returns an empty UnreadMessageInfo instead.
 * getMemberInfo expands note fields stored as JSON strings into option objects, and
 * updateMemberInfo serializes the chosen options back into strings for the form. Transport
 * failures are forwarded unchanged, and getMemberInfo is the only call that adds its own error
 * code.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.model.MassReportBean;
import com.ralsatix.mendian.model.MemberMemoBean;
import com.ralsatix.mendian.model.MemberMemoOption;
import com.ralsatix.mendian.model.MemberOptionSelect;
import com.ralsatix.mendian.model.UnreadMessageInfo;
import com.ralsatix.mendian.model.chat.ChatMessageListBean;
import com.ralsatix.mendian.model.chat.MemberChatListBean;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChatManager {

    /**
     * 获取同顾客的会话消息列表
     */
    public static void getMemberChatMessageList(String memberId, int readState,
                                                final RequestListener<MemberChatListBean> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CHAT_MESSAGE_LIST;

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("readState", String.valueOf(readState));
        // Always requests the first page of 50 messages; this method has no paging parameter.
        map.put("current", String.valueOf(1));
        map.put("size", String.valueOf(50));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A blank body reports null, as the other list calls in this class do.
                if (StringUtils.isNotBlank(result)){
                    MemberChatListBean memberChatListBean = JSON.parseObject(result, MemberChatListBean.class);
                    listener.onSuccess(memberChatListBean);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Pages through customer conversations 200 at a time. mark is sent as given, while searchWord
     * is added only when it is not blank, so a blank search omits the field entirely.
     */
    public static void get48HourMemberMessageList(String mark, String searchWord, int current,
                                                            final RequestListener<ChatMessageListBean> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_MESSAGE_LIST;

        HashMap<String, String> map = new HashMap<>();
        map.put("mark",mark);
        map.put("current", String.valueOf(current));
        if(StringUtils.isNotBlank(searchWord)){
            map.put("searchWord",searchWord);
        }
        map.put("size", String.valueOf(200));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("get48HourMemberMessageList",result);
                if (StringUtils.isNotBlank(result)){
                    ChatMessageListBean chatMessageListBean = JSON.parseObject(result, ChatMessageListBean.class);
                    listener.onSuccess(chatMessageListBean);
                }else{
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Takes a raw RequestListener and on success always passes null, whatever the body holds, so
     * callers learn only that the send went through.
     */
    public static void sendMessage(long toMemberId, int messageType, String content, final RequestListener listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CHAT_SEND_MESSAGE;

        HashMap<String, String> map = new HashMap<>();
        map.put("messageType",String.valueOf(messageType));
        map.put("memberId",String.valueOf(toMemberId));
        map.put("content",content);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if(StringUtils.isNotBlank(result)){

                }
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

    public static void sendGroupMessage(String text, String imgs, final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SEND_GROUP_MESSAGE;

        HashMap<String,String> map = new HashMap<>();
        // Text and images are each optional, and a blank value is left out of the form, so both
        // blank posts an empty form; the reply body is passed to the listener as is.
        if(StringUtils.isNotBlank(text)){
            map.put("text",text);
        }
        if(StringUtils.isNotBlank(imgs)){
            map.put("imgs",imgs);
        }

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode,errorMessage);
            }
        });
    }


    /**
     * 获取群发品牌公告列表
     */

    public static void getMassReportList(int pageNum, final RequestListener<MassReportBean> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MASS_REPORT_LIST;

        HashMap<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(pageNum));
        // Pages through broadcast announcements 20 at a time, with pageNum sent as the current
        // page number.
        map.put("size", String.valueOf(20));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)){
                    MassReportBean reportBean = JSON.parseObject(result, MassReportBean.class);
                    listener.onSuccess(reportBean);
                }else{
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });

    }

    /**
     * 获取顾客情报
     */
    public static void getMemberInfo(long memberId,final RequestListener<MemberMemoBean> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_MEMBER_MEMO;

        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(memberId));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)){
                    // The note sits under the memberMemo key of the reply object.
                    JSONObject jsonObject = JSON.parseObject(result);
                    MemberMemoBean memberMemoBean = null;
                    try {
                        // A missing memberMemo key or malformed JSON anywhere in this block goes
                        // to onFailed with 1000, and the return keeps onSuccess from also firing.
                        JSONObject jObject = jsonObject.getJSONObject("memberMemo");
                        memberMemoBean = JSON.parseObject(jObject.toString(), MemberMemoBean.class);
                        // The option and selection fields arrive as JSON strings inside the note.
                        // Each is parsed into its object form and stored beside the raw string,
                        // and updateMemberInfo later serializes the memoCareer and memoCharacter
                        // objects back.
                        memberMemoBean.setCharacterOption(JSON.parseObject(memberMemoBean.getCharacter_option(), MemberMemoOption.class));
                        memberMemoBean.setCareerOption(JSON.parseObject(memberMemoBean.getCareer_option(), MemberMemoOption.class));
                        memberMemoBean.setEarningOption(JSON.parseObject(memberMemoBean.getEarning_option(), MemberMemoOption.class));
                        memberMemoBean.setMemoCareer(JSON.parseObject(memberMemoBean.getMemo_career(), MemberOptionSelect.class));
                        memberMemoBean.setMemoCharacter(JSON.parseObject(memberMemoBean.getMemo_character(), MemberOptionSelect.class));
                    }catch (Exception e){
                        listener.onFailed(1000,"数据格式错误");
                        return;
                    }
                    listener.onSuccess(memberMemoBean);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode,errorMessage);
            }
        });
    }

    /**
     * Posts every editable note field for one member as form strings. The career and character
     * selections are read from their object forms, so memoCareer and memoCharacter must hold the
     * current choices, not only the raw string fields.
     */
    public static void updateMemberInfo(long memberId, MemberMemoBean memberMemoBean, final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_MEMBER_INFO;

        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(memberId));
        map.put("memo_name", memberMemoBean.getMemo_name());
        map.put("memo_phone", memberMemoBean.getMemo_phone());
        map.put("memo_gender", memberMemoBean.getMemo_gender());
        // Selections are turned back into JSON strings, the reverse of the parsing in
        // getMemberInfo.
        map.put("memo_career", JSON.toJSONString(memberMemoBean.getMemoCareer()));
        map.put("memo_earning", String.valueOf(memberMemoBean.getMemo_earning()));
        map.put("memo_character", JSON.toJSONString(memberMemoBean.getMemoCharacter()));
        map.put("memo_province_name", memberMemoBean.getMemo_province_name());
        map.put("memo_city_name", memberMemoBean.getMemo_city_name());
        map.put("district_name", memberMemoBean.getDistrict_name());
        map.put("memo_address_detail", memberMemoBean.getMemo_address_detail());
        map.put("memo_content", memberMemoBean.getMemo_content());
        map.put("birthday_year", String.valueOf(memberMemoBean.getBirthday_year()));
        map.put("birthday_month", String.valueOf(memberMemoBean.getBirthday_month()));
        map.put("birthday_day", String.valueOf(memberMemoBean.getBirthday_day()));
        // A zero measurement is sent as an empty string rather than 0; for example, a bust of 0
        // goes out empty and a bust of 88 goes out as 88.
        map.put("bust_size", memberMemoBean.getBust_size() == 0 ? "" : String.valueOf(memberMemoBean.getBust_size()));
        map.put("waist_size", memberMemoBean.getWaist_size() == 0 ? "" : String.valueOf(memberMemoBean.getWaist_size()));
        map.put("hip_size", memberMemoBean.getHip_size() == 0 ? "" : String.valueOf(memberMemoBean.getHip_size()));
        map.put("height", memberMemoBean.getHeight());
        map.put("weight", memberMemoBean.getWeight());

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode,errorMessage);
            }
        });
    }


    //获取所有未读消息数量
    public static void getAllNoReadCount(final RequestListener<UnreadMessageInfo> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_ALL_NOREADCOUNT;

        // This endpoint takes no parameters, so an empty map is passed.
        HashMap<String,String> map = new HashMap<>();

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {

                LogUtils.e("获取未读","result="+result);

                if(StringUtils.isNotBlank(result)){
                    UnreadMessageInfo unreadMessageInfo = JSON.parseObject(result,UnreadMessageInfo.class);
                    listener.onSuccess(unreadMessageInfo);
                }else{
                    // A blank body yields a fresh UnreadMessageInfo rather than null, so callers
                    // always receive an object.
                    listener.onSuccess(new UnreadMessageInfo());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode,errorMessage);
            }
        });

    }

    /*
    消息改为已读
     */
    public static void setMessageRead(long messageId, final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SET_CHAT_MESSAGE_READ;

        HashMap<String, String> map = new HashMap<>();
        map.put("messageId", String.valueOf(messageId));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // On success the reply is only logged and the listener is not called; the listener
                // hears only of failures.
                LogUtils.e("setMessageRead", "成功 result" + result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                listener.onFailed(errorCode, errorMessage);
            }
        });
    }

}
