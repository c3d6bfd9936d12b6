/*
 * Holds a news item's title, content, image text and three counters behind getters and setters,
 * with non-zero starting values for the counters.
 */
package com.pellevel.youxiclient.bean;

public class NewsContentBean extends BaseResponse {
	String title;
	String content;
	/**
	 * A new instance reports 33, 12 and 30 for the three counters until a setter replaces them, so
	 * a default cannot be told apart from a real value.
	 */
	int dzCount = 33;// 赞
	int plCount = 12;// 评论
	int shareCount = 30;// 分享次数
	/**
	 * The image text starts non-null, unlike title and content, which start null.
	 */
	String imgUrl="666666";
	public String getContent() {
		return content;
	}
	public int getDzCount() {
		return dzCount;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public int getPlCount() {
		return plCount;
	}
	public int getShareCount() {
		return shareCount;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDzCount(int dzCount) {
		this.dzCount = dzCount;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setPlCount(int plCount) {
		this.plCount = plCount;
	}
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
