/*
 * Turns article text into a JSON array of typed blocks for display: plain text (type 1), linked
 * text with a URL (type 2) and image blocks (type 0) sized from the screen. getJsonString scans
 * the text once, keeping a buffer of pending characters and a single open/closed flag; each link
 * position or ☆ character toggles that flag, and each toggle flushes the buffer as one block. Link
 * positions are taken in order from a queue and URLs in order from a copied list. main runs the
 * same scan on a fixed sample, with '<' as the image marker.
 */
package com.ralsatix.mendian.ui.member.article;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Uutils {
    /**
     * indexList holds character positions in pairs: the first of a pair starts a link and the
     * second ends it, and both characters belong to the link text. Positions must be ascending,
     * since only the queue head is compared and a head already passed is never matched again.
     * urlMapList needs one URL per closed pair, in pair order, or urls.get throws. Example:
     * content "hello world", indexList [6, 10], urls ["u"] gives plain text "hello " then link
     * "world" with url "u".
     */
    public static String getJsonString(String content, List<String> urlMapList, List<Integer> indexList) {
        Log.d("getJsonString", content + "超链接集合" + indexList.toString());
        //读入文章内容
        String str = content;
        int len = str.length();
        char s;
        //创建队列
        Queue<Integer> indexs = new LinkedList<>(indexList);
        //队头
        int index = -1;
        if (indexs.size() != 0)
            index = indexs.poll();

        // The same flag is toggled by link positions and by ☆ markers, so a segment opened by one
        // kind of marker is closed by the next marker of either kind.
        boolean segmentOpen = false;     //判断是否是一组最开始出现的连接
        List<String> urls = new ArrayList<>(urlMapList);
        int k = 0;

        StringBuilder contentBuild = new StringBuilder();    //创建动态字符串
        JSONArray jsonArray = new JSONArray();    //json数组
        for (int i = 0; i < len; i++) {
            s = str.charAt(i);
            if (index == i) {
                JSONObject temp = new JSONObject();
                // Closing position: the character is kept, and the buffer from the opening
                // character through this one becomes a type-2 block with the next URL.
                if (segmentOpen) {
                    contentBuild.append(s);
                    temp.put("url", urls.get(k++));     //取出对应超链接
                    temp.put("content", contentBuild.toString());
                    segmentOpen = false;
                    temp.put("type", 2);
                    jsonArray.add(temp);
                    contentBuild.delete(0, contentBuild.length());
                } else {
                    // Opening position: any plain text gathered so far is emitted first as type 1,
                    // then the buffer restarts with this character.
                    segmentOpen = true;
                    if (contentBuild.length() != 0) {
                        temp.put("content", contentBuild.toString());
                        temp.put("type", 1);
                        jsonArray.add(temp);
                        contentBuild.delete(0, contentBuild.length());
                    }
                    contentBuild.append(s);

                }
                // When the queue is empty the head keeps its last value; i has already passed it,
                // so it cannot match again.
                if (indexs.size() != 0)
                    index = indexs.poll();      //更新对头
            } else {
                // The ☆ itself is never added to any block. An opening ☆ flushes pending plain
                // text, and a closing ☆ turns the text between the pair into a type-0 block, e.g.
                // "ab☆x☆cd" gives text "ab", image content "x", text "cd".
                if (s == '☆') {
                    JSONObject temp = new JSONObject();
                    if (segmentOpen) {
                        temp.put("content", contentBuild.toString());
                        segmentOpen = false;
                        temp.put("type", 0);
                        temp.put("width", ScreenUtils.getScreenWidth());
                        // The image takes the full screen width and 35% of the screen height, e.g.
                        // a 2000 px screen gives 700.0.
                        temp.put("height", ScreenUtils.getScreenHeight() * 0.35);
                    } else {
                        segmentOpen = true;
                        if (contentBuild.length() != 0) {
                            temp.put("content", contentBuild.toString());
                            temp.put("type", 1);
                        }
                    }
                    // An opening ☆ with an empty buffer leaves temp empty, so nothing is added; a
                    // closing ☆ always adds its block, even with empty content.
                    if (!temp.isEmpty()) {
                        jsonArray.add(temp);
                        contentBuild.delete(0, contentBuild.length());
                    }
                } else {
                    contentBuild.append(s);
                }
            }
        }
        // Whatever remains after the last marker, including the text of a segment that was opened
        // but never closed, is emitted as plain text.
        if (contentBuild.length() != 0) {
            JSONObject temp = new JSONObject();
            temp.put("content", contentBuild.toString());
            temp.put("type", 1);
            jsonArray.add(temp);
        }
        System.out.println(jsonArray);
        return jsonArray.toJSONString();
    }

    /**
     * Sample run: index starts at 0 with an empty queue, so '1' opens a segment with nothing to
     * flush, no later position matches, and all of "1234567" ends as one type-1 block.
     */
    public static void main(String[] args) {
        //读入文章内容
        String str = "1234567";
        int len = str.length();
        char s;
        //创建队列
        Queue<Integer> indexs = new LinkedList<>();
        //队头
        int index = 0;
        if (indexs.size() != 0)
            index = indexs.poll();

        boolean segmentOpen = false;     //判断是否是一组最开始出现的连接
        List<String> urls = new ArrayList<>();
        int k = 0;

        StringBuilder contentBuild = new StringBuilder();    //创建动态字符串
        JSONArray jsonArray = new JSONArray();    //json数组
        for (int i = 0; i < len; i++) {
            s = str.charAt(i);
            if (index == i) {
                JSONObject temp = new JSONObject();
                if (segmentOpen) {
                    contentBuild.append(s);
                    // Unlike getJsonString, a link block here stores its text under "text" and
                    // leaves "content" empty.
                    temp.put("text",contentBuild.toString());
                    temp.put("url", urls.get(k++));     //取出对应超链接
                    temp.put("content","");
                    segmentOpen = false;
                    temp.put("type", 2);
                    jsonArray.add(temp);
                    contentBuild.delete(0, contentBuild.length());
                } else {
                    segmentOpen = true;
                    if (contentBuild.length() != 0) {
                        temp.put("content", contentBuild.toString());
                        temp.put("type", 1);
                        jsonArray.add(temp);
                        contentBuild.delete(0, contentBuild.length());
                    }
                    contentBuild.append(s);

                }
                if (indexs.size() != 0)
                    index = indexs.poll();      //更新对头
            } else {
                // '<' takes the place of ☆ here, and the image block carries no width or height.
                if (s == '<') {
                    JSONObject temp = new JSONObject();
                    if (segmentOpen) {
                        temp.put("content", contentBuild.toString());
                        segmentOpen = false;
                        temp.put("type", 0);
                    } else {
                        segmentOpen = true;
                        if (contentBuild.length() != 0) {
                            temp.put("content", contentBuild.toString());
                            temp.put("type", 1);
                        }
                    }
                    if (!temp.isEmpty()) {
                        jsonArray.add(temp);
                        contentBuild.delete(0, contentBuild.length());
                    }
                } else {
                    contentBuild.append(s);
                }
            }
        }
        if (contentBuild.length() != 0) {
            JSONObject temp = new JSONObject();
            temp.put("content", contentBuild.toString());
            temp.put("type", 1);
            jsonArray.add(temp);
        }

        System.out.println(jsonArray);
    }
}
