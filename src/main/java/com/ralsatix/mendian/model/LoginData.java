/*
 * Serializable login result holding a cookie string and a FirstLogin payload.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class LoginData implements Serializable{
	/**
	 * 登录返回
	 */
	private static final long serialVersionUID = -1035693042157912171L;
	/**
	 * The field name is capitalized, so setCookie assigns it without "this." because its parameter
	 * differs only in case.
	 */
	private String Cookie;
	private FirstLogin data;
	
	
	
	public String getCookie() {
		return Cookie;
	}
	public void setCookie(String cookie) {
		Cookie = cookie;
	}
	public FirstLogin getData() {
		return data;
	}
	public void setData(FirstLogin data) {
		this.data = data;
	}
	
	

	

	

}
