/*
 * Converts a latitude/longitude point between the GCJ-02 and BD-09 coordinate systems, one output
 * coordinate per method. The forward pair turns the point into a polar radius and angle and
 * perturbs each by a small sine or cosine of a coordinate times x_pi. It then shifts the result by
 * 0.006 in latitude and 0.0065 in longitude. The reverse pair removes that shift first and then
 * subtracts the perturbations, which makes it an approximate inverse.
 */
package com.pellevel.youxiclient.util;

public class BDAndGdTranslate {

    public static double  x_pi = 52.35987755982988;

    // 高德(GCJ02)纬度 转 百度(BD09)纬度
     public static double gdToBdLat(double gd_lat, double gd_lon) {
         double x = gd_lon, y = gd_lat;
         double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
         double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
         double bd_lat = z * Math.sin(theta) + 0.006;
         return bd_lat;
     }


    // 高德(GCJ02)经度 转 百度(BD09)经度
    public static double gdToBdLon(double gd_lat, double gd_lon) {
         double x = gd_lon, y = gd_lat;
         double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
         double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
         double bd_lon = z * Math.cos(theta) + 0.0065;
         return bd_lon;
     }

    // 百度(BD09)纬度 转 高德(GCJ02)纬度
    public static double bdToGdLat(double bd_lat, double bd_lon) {
        // Both reverse methods compute the same z and theta, so converting one point takes both
        // calls with the same arguments.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gd_lat = z * Math.sin(theta);
        return gd_lat;
    }

    // 百度(BD09)经度 转 高德(GCJ02)经度
    public static double bdToGdLon(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gd_lon = z * Math.cos(theta);
        return gd_lon;
    }

}
