/*
 * A two-field holder for one help-center question, its id and title, both null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 帮助中心的热门问题
 */
public class QuestionItem implements Serializable {
    private String id;    // 问题id
    private String title; // 问题标题

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
