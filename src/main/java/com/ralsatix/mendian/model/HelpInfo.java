/*
 * Carries three URL strings in a Serializable holder, each stored and returned exactly as given.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 帮助信息链接 
 *
 */
public class HelpInfo implements Serializable{
	
	
	/**
	 * Fixed serialization id; changing it makes forms of this class serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8401657782270626731L;
	private String agreementlUrl; 
	private String aboutUrl;
	private String helpUrl;
	
	public String getAgreementlUrl() {
		return agreementlUrl;
	}
	public void setAgreementlUrl(String agreementlUrl) {
		this.agreementlUrl = agreementlUrl;
	}
	public String getAboutUrl() {
		return aboutUrl;
	}
	public void setAboutUrl(String aboutUrl) {
		this.aboutUrl = aboutUrl;
	}
	public String getHelpUrl() {
		return helpUrl;
	}
	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}
	
	
	

}
