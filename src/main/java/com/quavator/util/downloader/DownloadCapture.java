/*
 * Mutable record of one download, filled in by DownloadTaskHelper and read back during the
 * transfer. Before the request, the helper sets the file name, directory, key, content length (-1
 * when unknown) and range flag. It then advances readLength as bytes are written, and toString
 * feeds its log lines.
 */
package com.quavator.util.downloader;

/**
 * 文件下载信息描述类
 * */
public class DownloadCapture {

    /**
     * Set by handleDownloadInfo to the request URL with its last segment replaced by the versioned
     * file name; download uses it as the key in the task map.
     */
    private String updateTaskKey;       //下载的唯一标识key(url)
    private String requestUrl;
    /**
     * Built from the URL's last segment plus the update version, e.g. "app_1_2_3_.apk".
     */
    private String filename;
    /**
     * Filled from FileUtils.getDownLoadDir; the file is created here under filename.
     */
    private String fileDirPath;        //下载文件的路径
    //http 文件的大小
    private long contentLength;

    //读取文件的大小
    private long readLength;

    //更新的版本号
    private String updateVersion;

    //是否支持断点下载
    private boolean isRangeSupport;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileDirPath() {
        return fileDirPath;
    }

    public void setFileDirPath(String fileDirPath) {
        this.fileDirPath = fileDirPath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getUpdateVersion() {
		return updateVersion;
	}
    
    public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}
    
    public String getUpdateTaskKey() {
		return updateTaskKey;
	}
    
    public void setUpdateTaskKey(String updateTaskKey) {
		this.updateTaskKey = updateTaskKey;
	}

    public boolean isRangeSupport() {
        return isRangeSupport;
    }

    public void setRangeSupport(boolean rangeSupport) {
        isRangeSupport = rangeSupport;
    }

	@Override
	public String toString() {
		return "DownloadCapture{" +
				"updateTaskKey='" + updateTaskKey + '\'' +
				", requestUrl='" + requestUrl + '\'' +
				", filename='" + filename + '\'' +
				", fileDirPath='" + fileDirPath + '\'' +
				", contentLength=" + contentLength +
				", readLength=" + readLength +
				", updateVersion='" + updateVersion + '\'' +
				", isRangeSupport=" + isRangeSupport +
				'}';
	}
}
