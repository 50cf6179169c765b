/*
 * Maps a route-calculation error code to a message for display. Codes 0 to 24 each have fixed
 * text, except 5, which has no case.
 */
package com.quavator.driver.util.nav;

/**
 * 导航算路错误码说明
 */
public class ErrorInfo {

    public static String getError(int code) {
        switch (code) {
            case 0: return "路径计算失败";
            case 1: return "路径计算成功";
            case 2: return "网络超时或网络失败";
            case 3: return "起点错误";
            case 4: return "协议解析错误";
            case 6: return "终点错误";
            case 7: return "算路服务端编码失败";
            case 8: return "数据缺乏预览数据";
            case 9: return "Buf数据格式错误";
            case 10: return "没有找到通向起点的道路";
            case 11: return "没有找到通向终点的道路";
            case 12: return "没有找到通向途经点的道路";
            case 13: return "用户key非法或过期";
            case 14: return "请求服务不存在";
            case 15: return "请求服务响应错误";
            case 16: return "无权限访问此服务";
            case 17: return "请求超出配额";
            case 18: return "请求参数非法";
            case 19: return "未知错误";
            case 20: return "起点/终点/途经点的距离太长";
            case 21: return "途经点错误";
            case 22: return "MD5安全码未通过验证";
            case 23: return "服务请求被拒绝";
            case 24: return "服务不可用";
            // Any unlisted code falls here with its number appended, including 5, negatives and
            // anything above 24. For example, code 30 gives the generic text followed by (30).
            default: return "未知错误(" + code + ")";
        }
    }
}
