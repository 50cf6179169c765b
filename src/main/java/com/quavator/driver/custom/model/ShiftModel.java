/*
 * Describes one shift on a line: its start and end points, start and end times, seat count, a rob
 * state and a flag for hiding the date. Instances can pass between Android components as a
 * Parcelable. Equality and hashing use only the String id, compared null-safely, so two shifts
 * whose ids are both null are equal. The copy constructor builds a separate instance from an
 * existing shift. writeToParcel and the Parcel constructor must keep the same field order, which
 * ends with hideDate sent as a single byte.
 */
package com.quavator.driver.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ShiftModel implements Parcelable {

    private String id;
    private int lineId;
    private int robState;
    private boolean hideDate;
    private String lineStartPoint;
    private String lineEndPoint;
    // 开始时间
    private long startDateTime;
    private long endDateTime;
    private int seats;

    public ShiftModel() {
    }

    /**
     * Reads the given shift's fields directly, so it must not be null. Every value it takes is a
     * primitive or a String, so the new instance shares no mutable state with its source.
     */
    public ShiftModel(ShiftModel shift) {
        this.lineId = shift.lineId;
        this.robState = shift.robState;
        this.lineStartPoint = shift.lineStartPoint;
        this.lineEndPoint = shift.lineEndPoint;
        this.startDateTime = shift.startDateTime;
        this.endDateTime = shift.endDateTime;
        this.seats = shift.seats;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getRobState() {
        return robState;
    }

    public void setRobState(int robState) {
        this.robState = robState;
    }

    public String getLineStartPoint() {
        return lineStartPoint;
    }

    public void setLineStartPoint(String lineStartPoint) {
        this.lineStartPoint = lineStartPoint;
    }

    public String getLineEndPoint() {
        return lineEndPoint;
    }

    public void setLineEndPoint(String lineEndPoint) {
        this.lineEndPoint = lineEndPoint;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public boolean isHideDate() {
        return hideDate;
    }

    public void setHideDate(boolean hideDate) {
        this.hideDate = hideDate;
    }

    /**
     * Requires the exact same runtime class, then compares id with Objects.equals. Two null ids
     * count as equal, and a null id never equals a non-null one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShiftModel that = (ShiftModel) o;
        return Objects.equals(id, that.id);
    }

    /**
     * Uses the same single field as equals, keeping hashing consistent with equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, lineId, robState, both points, both times, seats, then hideDate.
        // Changing it requires the same change in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeInt(this.lineId);
        dest.writeInt(this.robState);
        dest.writeString(this.lineStartPoint);
        dest.writeString(this.lineEndPoint);
        dest.writeLong(this.startDateTime);
        dest.writeLong(this.endDateTime);
        dest.writeInt(this.seats);
        // hideDate is sent as byte 1 for true and byte 0 for false.
        dest.writeByte(this.hideDate ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reordering one side alone would
     * shift every later value into the wrong field.
     */
    protected ShiftModel(Parcel in) {
        this.id = in.readString();
        this.lineId = in.readInt();
        this.robState = in.readInt();
        this.lineStartPoint = in.readString();
        this.lineEndPoint = in.readString();
        this.startDateTime = in.readLong();
        this.endDateTime = in.readLong();
        this.seats = in.readInt();
        // Any nonzero byte reads back as true.
        this.hideDate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShiftModel> CREATOR = new Parcelable.Creator<ShiftModel>() {
        @Override
        public ShiftModel createFromParcel(Parcel source) {
            return new ShiftModel(source);
        }

        @Override
        public ShiftModel[] newArray(int size) {
            return new ShiftModel[size];
        }
    };
}
