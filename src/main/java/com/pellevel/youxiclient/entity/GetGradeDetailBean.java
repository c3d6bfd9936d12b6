/*
 * Reply whose body.list holds the user's grades as ints, one per ListBean. No total or average is
 * computed here, so a caller that sums or averages them must handle a null or empty list.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The user's grades of an opera (grade/getGradeDetail).
 */
public class GetGradeDetailBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int grade;

            public int getGrade() {
                return grade;
            }
        }
    }
}
