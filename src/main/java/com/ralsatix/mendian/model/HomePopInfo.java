/*
 * Pairs a display name with a PopEnum value; the constructor takes both at once, and the setters
 * let either change later without null checks.
 */
package com.ralsatix.mendian.model;

import com.ralsatix.mendian.inter.PopEnum;

public class HomePopInfo {
	
	private String name;
	private PopEnum popEnum;
	
	
	public HomePopInfo(String name,PopEnum popEnum) {
		super();
		this.name = name;
		this.popEnum = popEnum;
	}
	
	public PopEnum getPopEnum() {
		return popEnum;
	}
	public void setPopEnum(PopEnum popEnum) {
		this.popEnum = popEnum;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	

}
