/*
 * Wraps one page of UpimComment entries with the total page count. The count is stored as given
 * rather than derived from the list, and the list is null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimCommentPage implements Serializable {
    private List<UpimComment> commentList; // 评论的信息
    private int totalPages; // 评论分页的总分页数

    public List<UpimComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<UpimComment> commentList) {
        this.commentList = commentList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
