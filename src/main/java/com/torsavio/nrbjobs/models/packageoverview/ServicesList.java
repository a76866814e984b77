/*
 * Maps a JSON object whose keys are numbers to one String field per key. Java names cannot begin
 * with a digit, so each field is the key with a leading underscore, and each accessor pair is the
 * key with get or set in front. Gson reads only the sixteen keys declared here, ignores any other
 * key, and leaves a declared key that is absent at null. Supporting a new key takes a field with a
 * matching SerializedName plus its getter and setter.
 */
package com.torsavio.nrbjobs.models.packageoverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesList implements Serializable
{

    /**
     * The SerializedName string, not the field name, decides which JSON key fills the field, so
     * the value under "34" lands in _34.
     */
    @SerializedName("34")
    @Expose
    private String _34;
    @SerializedName("35")
    @Expose
    private String _35;
    @SerializedName("36")
    @Expose
    private String _36;
    @SerializedName("37")
    @Expose
    private String _37;
    @SerializedName("39")
    @Expose
    private String _39;
    @SerializedName("40")
    @Expose
    private String _40;
    @SerializedName("41")
    @Expose
    private String _41;
    @SerializedName("43")
    @Expose
    private String _43;
    @SerializedName("63")
    @Expose
    private String _63;
    @SerializedName("100")
    @Expose
    private String _100;
    @SerializedName("58")
    @Expose
    private String _58;
    @SerializedName("59")
    @Expose
    private String _59;
    @SerializedName("60")
    @Expose
    private String _60;
    @SerializedName("61")
    @Expose
    private String _61;
    @SerializedName("62")
    @Expose
    private String _62;
    @SerializedName("65")
    @Expose
    private String _65;
    /**
     * Java serialization version for stored or passed instances; changing it makes earlier
     * serialized copies unreadable.
     */
    private final static long serialVersionUID = 3909932749791958630L;

    public String get34() {
        return _34;
    }

    public void set34(String _34) {
        this._34 = _34;
    }

    public String get35() {
        return _35;
    }

    public void set35(String _35) {
        this._35 = _35;
    }

    public String get36() {
        return _36;
    }

    public void set36(String _36) {
        this._36 = _36;
    }

    public String get37() {
        return _37;
    }

    public void set37(String _37) {
        this._37 = _37;
    }

    public String get39() {
        return _39;
    }

    public void set39(String _39) {
        this._39 = _39;
    }

    public String get40() {
        return _40;
    }

    public void set40(String _40) {
        this._40 = _40;
    }

    public String get41() {
        return _41;
    }

    public void set41(String _41) {
        this._41 = _41;
    }

    public String get43() {
        return _43;
    }

    public void set43(String _43) {
        this._43 = _43;
    }

    public String get63() {
        return _63;
    }

    public void set63(String _63) {
        this._63 = _63;
    }

    /**
     * Declaration order does not follow numeric order, so "100" sits before "58"; Gson matches
     * keys by name, so the order has no effect on parsing.
     */
    public String get100() {
        return _100;
    }

    public void set100(String _100) {
        this._100 = _100;
    }

    public String get58() {
        return _58;
    }

    public void set58(String _58) {
        this._58 = _58;
    }

    public String get59() {
        return _59;
    }

    public void set59(String _59) {
        this._59 = _59;
    }

    public String get60() {
        return _60;
    }

    public void set60(String _60) {
        this._60 = _60;
    }

    public String get61() {
        return _61;
    }

    public void set61(String _61) {
        this._61 = _61;
    }

    public String get62() {
        return _62;
    }

    public void set62(String _62) {
        this._62 = _62;
    }

    public String get65() {
        return _65;
    }

    public void set65(String _65) {
        this._65 = _65;
    }

}
