/*
 * Holds one driver message's fields and defines how messages are compared, copied and printed. Two
 * messages are equal when their detailId matches, whatever their id, and hashCode returns detailId
 * to agree with that. compareTo puts unread messages before read ones, then the newer
 * sendTimestamp first. copy builds a new instance and fills it through update, which overwrites
 * every data field from another message.
 */
package com.quavator.driver.model;

import java.io.Serializable;

/**
 * 消息实体类
 */

public class MessageModel implements Comparable, Serializable {

    /**
     * 消息id
     */
    private int id;
    /**
     * 消息详情id
     */
    private int detailId;
    /**
     * 消息所属司机id
     */
    private int driverId;
    /**
     * 是否已接收 0：未接收 1：已接收
     */
    private int isReceive;

    /**
     * 是否为语音消息
     */
    private int isAudio;

    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息类型
     */
    private int type;

    /**
     * 违章id
     */
    private int punishmentId;
    /**
     * 消息发送时间戳
     */
    private long sendTimestamp;
    /**
     * 消息跳转链接
     */
    private String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getIsReceive() {
        return isReceive;
    }

    /**
     * 消息是否已读
     */
    public final int isReaded = 1;

    /**
     * 语音消息标记
     */
    public final int IS_SPEAK = 1;

    /**
     * 消息是否已读
     */
    public boolean isRead() {
        // Read only when isReceive is exactly 1 (isReaded); any other value, including the default
        // 0, counts as unread.
        return isReceive == isReaded;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * 返回消息是否为语音消息
     */
    public int getIsAudio() {
        return isAudio;
    }

    /**
     * 设置消息是否为语音消息
     */
    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPunishmentId() {
        return punishmentId;
    }

    public void setPunishmentId(int punishmentId) {
        this.punishmentId = punishmentId;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Compares only detailId, so two records with different id but the same detailId are equal,
     * for example in contains or as keys of a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageModel that = (MessageModel) o;
        // not id
        return detailId == that.detailId;
    }

    /**
     * Returns detailId itself so that messages equal under equals always share a hash.
     */
    @Override
    public int hashCode() {
        return detailId;
    }

    /**
     * The new instance gets every field from this one via update; String fields share the same
     * immutable objects.
     */
    public MessageModel copy() {
        MessageModel model = new MessageModel();
        model.update(this);
        return model;
    }

    /**
     * A null source is ignored and leaves this message unchanged; otherwise all eleven data fields
     * are overwritten, id included, so the target matches the source field for field.
     */
    public void update(MessageModel from) {
        if (from != null) {
            setId(from.getId());
            setDetailId(from.getDetailId());
            setDriverId(from.getDriverId());
            setIsReceive(from.getIsReceive());
            setIsAudio(from.getIsAudio());
            setContent(from.getContent());
            setType(from.getType());
            setPunishmentId(from.getPunishmentId());
            setTitle(from.getTitle());
            setLink(from.getLink());
            setSendTimestamp(from.getSendTimestamp());
        }
    }

    /**
     * Orders unread before read, then by descending sendTimestamp. Example: this is unread at 100
     * and the other is read, so the result is -1 and this comes first; if both are unread with
     * this at 100 and the other at 200, the result is 1 and the newer one comes first. Anything
     * not a MessageModel yields -1. Equal read state and timestamp give 0 even when detailId
     * differs, so this ordering does not follow equals.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof MessageModel) {
            MessageModel message = (MessageModel) o;

            if (message.isRead() && !this.isRead())
                return -1;
            if (!message.isRead() && this.isRead())
                return 1;

            if (message.sendTimestamp > this.sendTimestamp)
                return 1;
            if (message.sendTimestamp < this.sendTimestamp)
                return -1;

            return 0;

        } else
            return -1;
    }

    @Override
    public String toString() {
        // Prints all data fields; title, content and link are single-quoted, and nulls appear as
        // null.
        return "MessageModel{" +
                "id=" + id +
                ", detailId=" + detailId +
                ", driverId=" + driverId +
                ", isReceive=" + isReceive +
                ", isAudio=" + isAudio +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", punishmentId=" + punishmentId +
                ", sendTimestamp=" + sendTimestamp +
                ", link='" + link + '\'' +
                '}';
    }
}
