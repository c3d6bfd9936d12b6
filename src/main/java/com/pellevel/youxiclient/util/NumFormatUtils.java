/*
 * Turns numbers into display strings with comma-grouped thousands.
 */
package com.pellevel.youxiclient.util;

import java.text.DecimalFormat;

public class NumFormatUtils {
	// 讯息阅读数按千分位格式化
	public static String formatNumForNews(int newsNum) {
		DecimalFormat df = new DecimalFormat("###,###,###,###");
		String resultNum = df.format(newsNum);
		return resultNum;
	}

	// 分数小数部分可忽略时只显示整数
	public static String formatScore(double score) {
		DecimalFormat df = new DecimalFormat("###,###,###,###.#");
		String result;
		int intScore = (int) score;
		double val = score - intScore;
		// A fraction of 0.00001 or less counts as whole: 85.0 gives "85" with no grouping, while
		// 85.5 gives "85.5".
		if (val <= 1e-05) {
			result = intScore + "";
		} else {
			result = df.format(score);
		}
		return result;
	}
}
