/*
 * Holds one customer memo record as plain fields, each with a getter and a setter and no other
 * logic. The fields cover profile data, contact and address text, body measurements and budget
 * ranges for those measurements. They also hold option keys next to their option objects, a
 * birthday split into day, month and year, and a set of tip strings. Nothing is validated or
 * derived, so whatever a setter receives, including null, zero or reversed ranges, is what the
 * matching getter later returns. The class implements Serializable with a fixed version id.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * Fields listed in the block below are named exactly as its keys, district_name included without
 * the memo_ prefix; the block covers only some of the fields declared here.
 */
public class MemberMemoBean implements Serializable {
    /**
     * memo_name	string	姓名
     * memo_phone	string	电话
     * memo_province_name	 string	 地址-省
     * memo_city_name	string	地址-市
     * district_name	string	地址-区
     * memo_address_detail	string	地址-详细
     * career_option	string	职业id
     * character_option	 string	 性格id
     * earning_option	string	收入id
     * memo_gender	string	性别
     * memo_content	string	其它内容
     */

    private static final long serialVersionUID = 6747747843377631832L;

    /**
     * Each reference field stays null and each int field stays 0 until its setter runs, so a zero
     * measurement or birthday part cannot be told apart from one never supplied.
     */
    private String id;           //客户ID
    private String userIcon;
    private String userNickname;
    private String regTime;
    private String memo_name;            //姓名
    private String memo_phone;            //电话
    private String memo_province_name;            //地址-省
    private String memo_city_name;            //地址-市
    private String district_name;            //地址-区
    private String memo_address_detail;        //地址-详情
    /**
     * Measurements are ints while height and weight are Strings, so height and weight can hold
     * null or free text and need parsing before any arithmetic.
     */
    private int    bust_size;	                //详情信息-胸围
    private int    waist_size;	            //详情信息-腰围
    private int    hip_size;		            //详情信息-臀围
    private String height;				    //详情信息-身高
    private String weight;	                //详情信息-体重
    /**
     * Each start_ and end_ pair is stored on its own; the class never checks that start is at most
     * end, so a range such as start_bust 90 with end_bust 80 is kept as given.
     */
    private int    start_bust;	            //预算-开始胸围
    private int    end_bust;		            //预算-结束胸围
    private int    start_waist;	            //预算-开始腰围
    private int    end_waist;	            //预算-结束腰围
    private int    start_hip;	            //预算-开始臀围
    private int    end_hip;		                    //预算-结束臀围
    /**
     * Option data comes in pairs, a key string and a MemberMemoOption object; setting one never
     * updates the other, so code that changes the key must also replace the object, or the two
     * will disagree.
     */
    private String career_option;	            //职业-选项key
    private MemberMemoOption careerOption;            //职业选项

    private String character_option;            //个性-选项key
    private MemberMemoOption characterOption;    //性格选项

    private String earning_option;	            //收入-选项key
    private MemberMemoOption earningOption;         //收入选项

    private String memo_gender;                //性别
    private String memo_content;            //其它内容
    private String start_year;            //开始穿衣年龄
    /**
     * The birthday is three separate ints and no combination is checked, so day 31 with month 2 is
     * stored and returned unchanged.
     */
    private int birthday_day;                //出生日期-天
    private int birthday_month;            //出生日期-月
    private int birthday_year;            //出生日期-年
    /**
     * A second career pair, a MemberOptionSelect object beside the memo_career string, stored
     * independently of career_option and careerOption above; the character fields below follow the
     * same pattern.
     */
    private MemberOptionSelect memoCareer;
    private String memo_career;
    private MemberOptionSelect memoCharacter;
    private String memo_character;
    /**
     * Earning is held here as an int, while earning_option above is a String key; the two are not
     * linked.
     */
    private int memo_earning;
    /**
     * Held as an int, not a boolean, so any integer can be stored; nothing in this class gives
     * particular values a meaning.
     */
    private int is48HourBefore;
    /**
     * Six tip strings, one named after each of address, height, name, phone, weight and other
     * input; each is set and read separately from the value it is named after.
     */
    private String address_tip;
    private String height_tip;
    private String name_tip;
    private String phone_tip;
    private String weight_tip;
    private String other_input_tip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Registration time is kept as a String with no parsing or format check, so its layout is
     * whatever the setter was given.
     */
    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getIs48HourBefore() {
        return is48HourBefore;
    }

    public void setIs48HourBefore(int is48HourBefore) {
        this.is48HourBefore = is48HourBefore;
    }

    public String getAddress_tip() {
        return address_tip;
    }

    public void setAddress_tip(String address_tip) {
        this.address_tip = address_tip;
    }

    public String getHeight_tip() {
        return height_tip;
    }

    public void setHeight_tip(String height_tip) {
        this.height_tip = height_tip;
    }

    public String getName_tip() {
        return name_tip;
    }

    public void setName_tip(String name_tip) {
        this.name_tip = name_tip;
    }

    public String getOther_input_tip() {
        return other_input_tip;
    }

    public void setOther_input_tip(String other_input_tip) {
        this.other_input_tip = other_input_tip;
    }

    public String getPhone_tip() {
        return phone_tip;
    }

    public void setPhone_tip(String phone_tip) {
        this.phone_tip = phone_tip;
    }

    public String getWeight_tip() {
        return weight_tip;
    }

    public void setWeight_tip(String weight_tip) {
        this.weight_tip = weight_tip;
    }

    public String getMemo_name() {
        return memo_name;
    }

    public void setMemo_name(String memo_name) {
        this.memo_name = memo_name;
    }

    public String getMemo_phone() {
        return memo_phone;
    }

    public void setMemo_phone(String memo_phone) {
        this.memo_phone = memo_phone;
    }

    public int getBirthday_day() {
        return birthday_day;
    }

    public void setBirthday_day(int birthday_day) {
        this.birthday_day = birthday_day;
    }

    public int getBirthday_month() {
        return birthday_month;
    }

    public void setBirthday_month(int birthday_month) {
        this.birthday_month = birthday_month;
    }

    public int getBirthday_year() {
        return birthday_year;
    }

    public void setBirthday_year(int birthday_year) {
        this.birthday_year = birthday_year;
    }

    public int getBust_size() {
        return bust_size;
    }

    public void setBust_size(int bust_size) {
        this.bust_size = bust_size;
    }

    public int getWaist_size() {
        return waist_size;
    }

    public void setWaist_size(int waist_size) {
        this.waist_size = waist_size;
    }

    public int getHip_size() {
        return hip_size;
    }

    public void setHip_size(int hip_size) {
        this.hip_size = hip_size;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getMemo_city_name() {
        return memo_city_name;
    }

    public void setMemo_city_name(String memo_city_name) {
        this.memo_city_name = memo_city_name;
    }

    public String getMemo_province_name() {
        return memo_province_name;
    }

    public void setMemo_province_name(String memo_province_name) {
        this.memo_province_name = memo_province_name;
    }

    public String getMemo_address_detail() {
        return memo_address_detail;
    }

    public void setMemo_address_detail(String memo_address_detail) {
        this.memo_address_detail = memo_address_detail;
    }

    public int getEnd_bust() {
        return end_bust;
    }

    public void setEnd_bust(int end_bust) {
        this.end_bust = end_bust;
    }

    public int getEnd_hip() {
        return end_hip;
    }

    public void setEnd_hip(int end_hip) {
        this.end_hip = end_hip;
    }

    public int getEnd_waist() {
        return end_waist;
    }

    public void setEnd_waist(int end_waist) {
        this.end_waist = end_waist;
    }

    public int getStart_bust() {
        return start_bust;
    }

    public void setStart_bust(int start_bust) {
        this.start_bust = start_bust;
    }

    public int getStart_hip() {
        return start_hip;
    }

    public void setStart_hip(int start_hip) {
        this.start_hip = start_hip;
    }

    public int getStart_waist() {
        return start_waist;
    }

    public void setStart_waist(int start_waist) {
        this.start_waist = start_waist;
    }

    public String getStart_year() {
        return start_year;
    }

    public void setStart_year(String start_year) {
        this.start_year = start_year;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getMemo_earning() {
        return memo_earning;
    }

    public void setMemo_earning(int memo_earning) {
        this.memo_earning = memo_earning;
    }

    public String getMemo_gender() {
        return memo_gender;
    }

    /**
     * Gender is free text; no set of allowed values is enforced here.
     */
    public void setMemo_gender(String memo_gender) {
        this.memo_gender = memo_gender;
    }

    public String getMemo_content() {
        return memo_content;
    }

    public void setMemo_content(String memo_content) {
        this.memo_content = memo_content;
    }

    public String getCareer_option() {
        return career_option;
    }

    public void setCareer_option(String career_option) {
        this.career_option = career_option;
    }

    /**
     * Returns the stored MemberMemoOption reference itself, not a copy, so changes a caller makes
     * to the returned object are seen by this bean as well.
     */
    public MemberMemoOption getCareerOption() {
        return careerOption;
    }

    /**
     * Replaces only the option object; career_option keeps its old key unless setCareer_option is
     * also called.
     */
    public void setCareerOption(MemberMemoOption careerOption) {
        this.careerOption = careerOption;
    }

    public String getCharacter_option() {
        return character_option;
    }

    public void setCharacter_option(String character_option) {
        this.character_option = character_option;
    }

    public MemberMemoOption getCharacterOption() {
        return characterOption;
    }

    public void setCharacterOption(MemberMemoOption characterOption) {
        this.characterOption = characterOption;
    }

    public String getEarning_option() {
        return earning_option;
    }

    public void setEarning_option(String earning_option) {
        this.earning_option = earning_option;
    }

    public MemberMemoOption getEarningOption() {
        return earningOption;
    }

    public void setEarningOption(MemberMemoOption earningOption) {
        this.earningOption = earningOption;
    }

    public String getMemo_career() {
        return memo_career;
    }

    public void setMemo_career(String memo_career) {
        this.memo_career = memo_career;
    }

    /**
     * Returns the stored MemberOptionSelect reference; no lookup is made from memo_career, so this
     * stays null until setMemoCareer is called even if memo_career holds a value.
     */
    public MemberOptionSelect getMemoCareer() {
        return memoCareer;
    }

    public void setMemoCareer(MemberOptionSelect memoCareer) {
        this.memoCareer = memoCareer;
    }

    public String getMemo_character() {
        return memo_character;
    }

    public void setMemo_character(String memo_character) {
        this.memo_character = memo_character;
    }

    public MemberOptionSelect getMemoCharacter() {
        return memoCharacter;
    }

    public void setMemoCharacter(MemberOptionSelect memoCharacter) {
        this.memoCharacter = memoCharacter;
    }
}
