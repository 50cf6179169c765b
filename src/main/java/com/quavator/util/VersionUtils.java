/*
 * Compares two dotted version strings number by number to decide whether the second is newer, and
 * holds constants for update status and build type.
 */
package com.quavator.util;

/**
 * 管理工具
 *
 */
public class VersionUtils {

    public static final int NEW_NO = 0;//无更新
    public static final int NEW_NEED = 1;//需要更新	
    public static final int NEW_FORCE = 2;//需要强制更新
    
    public static final int VERSION_TEST_PC = -1;//当前APP为调试版
    public static final int VERSION_TEST = 1;//当前APP为测试版
    public static final int VERSION_BETA = 2;//当前APP为预发布版
    public static final int VERSION_OFFICIAL = 3;//当前APP为正式版
    
    /** 默认状态为正式设置，自己的测试BUILD的时候可设置为测试版，正式版不要修改！ */
    public static final int VERSION = VERSION_OFFICIAL;

    /**判断是否有新版
     */
    public static boolean hasNewVersion(String currentVersionName,String newVersionName){
        // Null or empty input on either side means no update.
        if(currentVersionName==null || currentVersionName.length()==0||newVersionName==null || newVersionName.length()==0){
            return false;
        }
        String cur_versions[] = currentVersionName.split("\\.");
        String new_versions[] = newVersionName.split("\\.");
        int len1 = cur_versions.length;
        int len2 = new_versions.length;
        // The shorter list is padded with "0", so "1.2" and "1.2.0" compare as equal.
        int len = len1>=len2?len1:len2;
        if(len1<len){//长度不等，补0
            String temps[] = cur_versions.clone();
            cur_versions = new String[len];
            for( int i=0;i<len;i++){
                if(i<temps.length) cur_versions[i] = temps[i];
                else cur_versions[i] = "0";
            }
        }
        if(len2<len){//长度不等，补0
            String temps[] = new_versions.clone();
            new_versions = new String[len];
            for( int i=0;i<len;i++){
                if(i<temps.length) new_versions[i] = temps[i];
                else new_versions[i] = "0";
            }
        }
        int temp1;
        int temp2;
        // The first segment that differs decides the result: "1.2.9" against "1.10" pads to
        // 1.10.0, and at index 1 the 2 is less than 10, so it returns true.
        for(int i=0; i<len; i++){
            temp1 = 0;
            temp2 = 0;
            try {
                temp1 = Integer.valueOf(cur_versions[i]);
            } catch (NumberFormatException e) {
                // A segment that is not a number counts as 0, so "1.a" compares like "1.0".
                temp1 = 0;
            }
            try {
                temp2 = Integer.valueOf(new_versions[i]);
            } catch (NumberFormatException e) {
                temp2 = 0;
            }
            if(temp1>temp2){
                return false;
            } else if(temp1<temp2){
                return true;
            }
        }
        // Every segment equal, so the versions match and there is no update.
        return false;
    }

}
