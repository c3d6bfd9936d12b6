/*
 * Carries one news item: ids, title, links, times and four long counters that read 0 when unset.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class GetNewsDetailResponse extends BaseToResponse implements Serializable {
	/**
	 * Fixed version id used by Java serialization for this response.
	 */
	private static final long serialVersionUID = 1L;
	public Body body;
	
	public class Body{
		public News item;
	}
	
	public class News{
		public String newsId;
		public String title;
		public String thumbPictureUrl;
		public String detailUrl;
		public String createTime;
		public long discussionCount;
		public long likeCount;
		public long visitCount ;
		public long shareCount ;
		public String publishTime;
		public String expireTime;
	}
}
