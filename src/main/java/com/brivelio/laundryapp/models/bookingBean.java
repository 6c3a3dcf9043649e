/*
 * Immutable holder of one booking as the service lists it. Every field is text except the integer
 * BID, and each is set once in the constructor.
 */
package com.brivelio.laundryapp.models;

/** One booking of the service's BookingLists, with its customer's details. */
public class bookingBean {

    private final String AccNo, Address, Area, BDate, City, Instant, Mobile1, Mobile2, Name, Payment, Qty, Society, Status, Type;
    private final int BID;

    /**
     * Arguments follow the field order, with the int BID between BDate and City. Its String
     * neighbours can be swapped by mistake and still compile, e.g. Mobile1 and Mobile2.
     */
    public bookingBean(String AccNo, String Address, String Area, String BDate, int BID, String City, String Instant,
                       String Mobile1, String Mobile2, String Name, String Payment, String Qty, String Society,
                       String Status, String Type) {
        this.AccNo = AccNo;
        this.Address = Address;
        this.Area = Area;
        this.BDate = BDate;
        this.BID = BID;
        this.City = City;
        this.Instant = Instant;
        this.Mobile1 = Mobile1;
        this.Mobile2 = Mobile2;
        this.Name = Name;
        this.Payment = Payment;
        this.Qty = Qty;
        this.Society = Society;
        this.Status = Status;
        this.Type = Type;
    }

    public String getAccNo() {
        return AccNo;
    }

    public String getAddress() {
        return Address;
    }

    public String getArea() {
        return Area;
    }

    /**
     * The date and time exactly as the service sent them; bookindAdapter shows this text
     * unchanged.
     */
    public String getBdate() {
        return BDate;
    }

    public int getBid() {
        return BID;
    }

    /**
     * bookindAdapter treats the exact text "True" as urgent and every other value as plain.
     */
    public String getInstant() {
        return Instant;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public String getMobile2() {
        return Mobile2;
    }

    public String getName() {
        return Name;
    }

    public String getPayment() {
        return Payment;
    }

    public String getSociety() {
        return Society;
    }
}
