/*
 * Groups the carousel News list with a NewsPm article holder for one news home screen. Both are
 * plain references, null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 咨讯首页的所有数据
 */

public class NewsPage implements Serializable {
    private List<News> slideArticle;// 轮播图信息
    private NewsPm pm; //文章信息

    public List<News> getSlideArticle() {
        return slideArticle;
    }

    public void setSlideArticle(List<News> slideArticle) {
        this.slideArticle = slideArticle;
    }

    public NewsPm getPm() {
        return pm;
    }

    public void setPm(NewsPm pm) {
        this.pm = pm;
    }
}
