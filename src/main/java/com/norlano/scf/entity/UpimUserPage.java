/*
 * Groups one page of users with the total page count, the overall user count and the count of new
 * users. Each count is an independent field, not taken from the size of userList, so a page of 20
 * users can sit beside an allUsers value of 500.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimUserPage  implements Serializable{
	private int totalPages;
	private int allUsers;
	private int newUsers;
	private List<UpimUser> userList;
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public int getAllUsers() {
		return allUsers;
	}
	public void setAllUsers(int allUsers) {
		this.allUsers = allUsers;
	}
	public int getNewUsers() {
		return newUsers;
	}
	public void setNewUsers(int newUsers) {
		this.newUsers = newUsers;
	}
	public List<UpimUser> getUserList() {
		return userList;
	}
	public void setUserList(List<UpimUser> userList) {
		this.userList = userList;
	}
	
}
