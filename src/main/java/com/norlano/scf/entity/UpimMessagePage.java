/*
 * Groups one page of messages with a list of user types and a total page count. Values are stored
 * exactly as set, and the page count is a separate field, not computed from the size of
 * messageList.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimMessagePage  implements Serializable{
	private List<UpimMessage> messageList;
	private List<UpimUserType> userTypeList;
	private int totalPages;
	public List<UpimMessage> getMessageList() {
		return messageList;
	}
	public void setMessageList(List<UpimMessage> messageList) {
		this.messageList = messageList;
	}
	public List<UpimUserType> getUserTypeList() {
		return userTypeList;
	}
	public void setUserTypeList(List<UpimUserType> userTypeList) {
		this.userTypeList = userTypeList;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
}
