/*
 * Holds two string fields of a login reply; both are public and are also reached through getters
 * and setters.
 */
package com.zenlavel.jscan.entity;

public  class LoginResponse {
	
	public String signedIn;
	public String mailSent;
	
	public String getSignedin() {
		return signedIn;
	}
	public void setSignedin(String signedin) {
		this.signedIn = signedin;
	}
	public String getMailSent() {
		return mailSent;
	}
	public void setMailSent(String mailSent) {
		this.mailSent = mailSent;
	}
	

}
